/*
 * Message, type and link of one piece of generic content, with value equality over all three
 * fields and nulls allowed.
 */
package com.fenvetix.pregbaby.api.model;

import androidx.core.util.ObjectsCompat;

public class GenericContent {

    public String message;
    public String type;
    public String href;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        GenericContent that = (GenericContent) obj;

        if (!ObjectsCompat.equals(type, that.type)) return false;
        if (!ObjectsCompat.equals(message, that.message)) return false;
        return ObjectsCompat.equals(href, that.href);
    }

    @Override
    public int hashCode() {
        // Hashes type, then message, then href with the 31 multiplier, using 0 for null; all-null
        // content hashes to 0. It matches equals over the same three fields.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (href != null ? href.hashCode() : 0);
        return result;
    }

}
