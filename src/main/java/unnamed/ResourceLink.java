/*
 * Immutable value holding a name, a URL and a label, all set by the constructor.
 */
package unnamed;

import java.net.URL;

public final class ResourceLink {

    public ResourceLink(String str, URL url, String str2) {
        this.name = str;
        this.url = url;
        this.label = str2;
    }

    public final String name;
    public final URL url;
    public final String label;
}
