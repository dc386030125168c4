/*
 * Concrete tool selection with only the shared filters and a null base URI.
 */
package com.fenvetix.pregbaby.persistence.provider.tool;

import android.net.Uri;

public class ToolSelection extends BaseToolSelection<ToolSelection> {
    @Override
    protected Uri baseUri() {
        return null;
    }
}
