/*
 * Contract for starting a load from a request and cancelling by target.
 */
package unnamed;

public interface RequestLoader {
    void cancel(ImageTarget imageTarget);

    LoadHandle load(LoadRequest request);
}
