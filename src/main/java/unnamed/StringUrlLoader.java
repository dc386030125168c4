package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

/**
 * Glide-style model loader that adapts a model into a form the wrapped loader accepts. Type 0
 * turns a string into a Uri. Any other type wraps a URL in a URL source. handles always answers
 * true; whether a string can really be loaded is decided in buildLoadData.
 */
public final class StringUrlLoader implements ModelLoader {
    public final ModelLoader loader;
    public final int type;

    public StringUrlLoader(ModelLoader modelLoader, int i) {
        this.type = i;
        this.loader = modelLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, DecodeOptions decodeOptions) {
        int i3 = this.type;
        ModelLoader modelLoader = this.loader;
        switch (i3) {
            case 0:
                String str = (String) obj;
                Uri uri;
                // An empty string gives no Uri, so it yields no load data.
                if (TextUtils.isEmpty(str)) {
                    uri = null;
                } else if (str.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(str));
                } else {
                    uri = Uri.parse(str);
                    // A string without a scheme is treated as a local file path
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(str));
                    }
                }
                // Returning null when the wrapped loader refuses the Uri means this loader offers
                // no load data for that model.
                if (uri == null || !modelLoader.handles(uri)) {
                    return null;
                }
                return modelLoader.buildLoadData(uri, i, i2, decodeOptions);
            default:
                return modelLoader.buildLoadData(new UrlSource((URL) obj), i, i2, decodeOptions);
        }
    }
}
