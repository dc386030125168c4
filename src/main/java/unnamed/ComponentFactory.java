/*
 * Creates a Glide DataFetcher for a given model object and reports which class it handles.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

public interface ComponentFactory {
    DataFetcher createHandler(Object obj);

    Class getTargetClass();
}
