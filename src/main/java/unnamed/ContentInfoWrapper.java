/*
 * Wraps either a finished platform ContentInfo (kind 1) or a ContentInfo.Builder (kind 0) behind
 * both the compat builder and content interfaces. Setters cast info to the builder and getters
 * cast it to ContentInfo, so each method works only on the matching kind and otherwise throws
 * ClassCastException. build turns a builder wrapper into a new kind-1 wrapper held by a
 * ContentInfoHolder.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoWrapper implements ContentInfoBuilderImpl, ContentInfoImpl {
    public final int kind;
    public final Object info;

    public ContentInfoWrapper(final ContentInfo info) {
        this.kind = 1;
        // Throws NullPointerException on a null info before it is stored.
        info.getClass();
        this.info = info;
    }

    public ContentInfoWrapper(final ClipData clipData, final int n) {
        this.kind = 0;
        this.info = ContentInfoApiHelper.newBuilder(clipData, n);
    }

    @Override
    public void setUri(final Uri linkUri) {
        ((ContentInfo.Builder)this.info).setLinkUri(linkUri);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo)this.info;
    }

    @Override
    public ContentInfoHolder build() {
        return new ContentInfoHolder(new ContentInfoWrapper(((ContentInfo.Builder)this.info).build()));
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo)this.info).getClip();
    }

    @Override
    public void setType(final int flags) {
        ((ContentInfo.Builder)this.info).setFlags(flags);
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo)this.info).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo)this.info).getSource();
    }

    @Override
    public void setExtras(final Bundle extras) {
        ((ContentInfo.Builder)this.info).setExtras(extras);
    }

    @Override
    public String toString() {
        // Builder wrappers fall back to Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                return "ContentInfoCompat{" + (ContentInfo)this.info + "}";
            }
        }
    }
}
