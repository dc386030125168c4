/*
 * Holds one notification entry with value semantics. equals compares all eight fields, and
 * hashCode combines the same fields, so equal notifications produce equal hashes.
 */
package com.fenvetix.pregbaby.api.model;

import androidx.core.util.ObjectsCompat;

public class Notification {

    public String action;
    public String snippet;
    public boolean read;
    public GenericContent genericContent;
    public int count;
    public long contentId;
    public long postId;
    public long replyId;

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Comparing getClass means an instance of a subclass never equals a plain Notification.
        if (object == null || getClass() != object.getClass()) return false;
        Notification that = (Notification) object;
        if (read != that.read) return false;
        if (count != that.count) return false;
        if (contentId != that.contentId) return false;
        if (postId != that.postId) return false;
        if (replyId != that.replyId) return false;
        if (!ObjectsCompat.equals(action, that.action)) return false;
        if (!ObjectsCompat.equals(snippet, that.snippet)) return false;
        return ObjectsCompat.equals(genericContent, that.genericContent);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 before adding the next field, so the same
        // values in different fields give different hashes.
        int result = (action != null ? action.hashCode() : 0);
        result = 31 * result + (snippet != null ? snippet.hashCode() : 0);
        result = 31 * result + (read ? 1 : 0);
        result = 31 * result + (genericContent != null ? genericContent.hashCode() : 0);
        result = 31 * result + count;
        // Folds a long into an int by XORing its high and low halves; for contentId 5 the high
        // half is 0, so it contributes 5.
        result = 31 * result + (int) (contentId ^ (contentId >>> 32));
        result = 31 * result + (int) (postId ^ (postId >>> 32));
        result = 31 * result + (int) (replyId ^ (replyId >>> 32));
        return result;
    }
}
