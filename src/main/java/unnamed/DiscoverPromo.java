/*
 * A single shared Story that has no content of its own. It has an empty title and thumbnail, empty
 * stage, category and week lists, sort order 0 and HomeFeed placement, and it never reports
 * completed. Equality holds for any DiscoverPromo and pairs with a constant hash. Parceling writes
 * one int, and ParcelCreator kind 11 is the creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;

public final class DiscoverPromo implements Story {
    public static final DiscoverPromo INSTANCE = new DiscoverPromo();
    /**
     * Computed once when the class loads, so every call to getId returns this same string.
     */
    public static final String ID = StringUtils.generateId();
    public static final ImageContent EMPTY_CTA = new ImageContent("", null);
    public static final String TITLE;
    public static final EmptyList EMPTY_ITEMS;
    public static final StoriesSource SECTION_TYPE;
    @NotNull
    public static final Parcelable.Creator<DiscoverPromo> CREATOR;

    static {
        TITLE = "";
        EMPTY_ITEMS = EmptyList.INSTANCE;
        SECTION_TYPE = StoriesSource.HomeFeed;
        CREATOR = new ParcelCreator(11);
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Any DiscoverPromo equals any other, which the constant hashCode below has to match.
            return !(other instanceof DiscoverPromo) ? false : true;
        }
        return true;
    }

    @Override
    public final int getSortOrder() {
        return 0;
    }

    @Override
    public final String getId() {
        return ID;
    }

    @Override
    public final String getTitle() {
        return TITLE;
    }

    @Override
    public final ImageContent getThumbnail() {
        return EMPTY_CTA;
    }

    @Override
    public final int hashCode() {
        // The hash is constant because equality does not depend on any field.
        return -873592348;
    }

    @Override
    public final List<String> getStages() {
        // The same empty list backs the stages, categories and rotation weeks.
        return (List) EMPTY_ITEMS;
    }

    @Override
    public final List<Category2> getCategories() {
        return (List) EMPTY_ITEMS;
    }

    @Override
    public final List<Integer> getRotationWeeks() {
        return (List) EMPTY_ITEMS;
    }

    @Override
    public final String toString() {
        return "DiscoverPromo";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes one int and no fields, since the object holds no state.
        dest.writeInt(1);
    }

    @Override
    public final StoriesSource getPlacement() {
        return SECTION_TYPE;
    }
}
