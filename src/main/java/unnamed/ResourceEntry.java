/*
 * Immutable holder that pairs a url string, a URL object and a label.
 */
package unnamed;

import java.net.URL;

public final class ResourceEntry
{
    public final String label;
    public final URL name;
    public final String url;
    
    public ResourceEntry(final String url, final URL name, final String label) {
        this.url = url;
        this.name = name;
        this.label = label;
    }
}
