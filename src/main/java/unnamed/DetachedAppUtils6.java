package unnamed;

import com.amazonaws.regions.Region;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Helpers of AppUtils6 that no file calls (copies of library internals: the AWS SDK's region list,
 * a media box formatter, an element pair and a handler registry), kept apart so that they may stay
 * out of the build.
 */
public abstract class DetachedAppUtils6 {
    public static final Region addRegion(
        String code,
        String name,
        ArrayList registry) {
        Region region = new Region(code, name);
        registry.add(region);
        return region;
    }

    public static final void formatWith(DataSource source, Formatter formatter) {
        formatter.format(new BoxContent(source));
    }

    public static final String concatElements(
        String prefix,
        Element first,
        String separator,
        Element second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static final LinkedHashSet putAndNewSet(
        LinkedHashMap accumulator,
        String key,
        Handler2 value) {
        accumulator.put(key, value);
        // The returned set is new and empty and is unrelated to the map.
        return new LinkedHashSet<>();
    }
}
