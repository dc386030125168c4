/*
 * Builds descriptions of two medium-rectangle and banner ad placements for a checklist screen, as
 * objects returned through the ProviderSource methods. The variant passed to the constructor picks
 * how the section slug is derived: 0 matches the checklist title against the three trimester
 * titles, and any other value matches it against the shopping checklist titles. Both placements
 * read the same endpoint string resource and attach the page view id as a "pageviewid" parameter
 * when one is given. Each call recomputes everything from the context, so the resource strings are
 * read again on every request.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregnancytracker.R;
import com.google.android.gms.ads.AdSize;

import java.util.Map;

import kotlin.text.StringsKt;

public final class AdRequestFactory implements ProviderSource {
    /**
     * Selects the slug rule in every switch below: 0 means trimester slugs and any other value
     * means shopping checklist slugs.
     */
    public final int variant;

    public final Context context;
    public final String checklistTitle;
    public final String pageViewId;

    /**
     * The getClass() calls throw NullPointerException at once for a null context or title, while
     * screenViewId may be null. Both branches assign the same values, so the variant only matters
     * in the later switches.
     */
    public AdRequestFactory(Context context, String checklistTitle, String screenViewId, int i) {
        this.variant = i;
        context.getClass();
        checklistTitle.getClass();
        if (i != 1) {
            this.context = context;
            this.checklistTitle = checklistTitle;
            this.pageViewId = screenViewId;
        } else {
            this.context = context;
            this.checklistTitle = checklistTitle;
            this.pageViewId = screenViewId;
        }
    }

    /**
     * Returns null whatever the variant is.
     */
    public final AdItem createEmptyAd() {
        switch (variant) {
            case 0: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Describes the medium-rectangle placement, passed to Ad2 at position "2".
     */
    @Override public final AdItem getBannerAd() {
        switch (variant) {
            case 0: {
                final String section;
                final AdSize size = AdSize.MEDIUM_RECTANGLE;
                size.getClass();
                final String link = context.getString(R.string.endpoint__fenvetix__prod);
                link.getClass();
                // Variant 0 takes the trimester slug, for example "trimester-1" when the title
                // starts with the first trimester title.
                section = getTrimesterSlug();
                // The format string and the slot string are both derived from the same size and
                // position "2".
                final String amoFormat = AppUtils8.getAmoFormat(size, "2");

                final String adSizeSlot = AppUtils8.getAdSizeSlot(size, "2");
                Map paramMap;

                // The map is built only for a non-null pageViewId, with the key "pageviewid" and a
                // one-element list holding the id. A null id, or a null result from toParamMap,
                // falls back to EmptyMap.INSTANCE.
                if (pageViewId == null || (paramMap = FormatUtils.toParamMap("pageviewid", java.util.Collections.singletonList(pageViewId))) == null) {
                    paramMap = EmptyMap.INSTANCE;
                    paramMap.getClass();
                }
                return new Ad2(size, null, link, section, "2", amoFormat, adSizeSlot, null, paramMap, null, new AdRequestBuilder(null), false);
            }
            default: {
                final String section;
                final AdSize size = AdSize.MEDIUM_RECTANGLE;
                size.getClass();
                final String link = context.getString(R.string.endpoint__fenvetix__prod);
                link.getClass();
                // Any variant other than 0 uses the shopping checklist slug, and every other
                // argument matches case 0.
                section = getChecklistSlug();
                final String amoFormat = AppUtils8.getAmoFormat(size, "2");

                final String adSizeSlot = AppUtils8.getAdSizeSlot(size, "2");
                Map paramMap;

                if (pageViewId == null || (paramMap = FormatUtils.toParamMap("pageviewid", java.util.Collections.singletonList(pageViewId))) == null) {
                    paramMap = EmptyMap.INSTANCE;
                    paramMap.getClass();
                }
                return new Ad2(size, null, link, section, "2", amoFormat, adSizeSlot, null, paramMap, null, new AdRequestBuilder(null), false);
            }
        }
    }

    /**
     * Same steps as getBannerAd, but with AdSize.BANNER and position "1" for the format, the slot
     * and the Ad2 argument.
     */
    @Override public final AdItem getToolsTopAd() {
        switch (variant) {
            case 0: {
                final String section;
                final AdSize size = AdSize.BANNER;
                size.getClass();
                final String link = context.getString(R.string.endpoint__fenvetix__prod);
                link.getClass();
                section = getTrimesterSlug();
                final String amoFormat = AppUtils8.getAmoFormat(size, "1");

                final String adSizeSlot = AppUtils8.getAdSizeSlot(size, "1");
                Map paramMap;

                if (pageViewId == null || (paramMap = FormatUtils.toParamMap("pageviewid", java.util.Collections.singletonList(pageViewId))) == null) {
                    paramMap = EmptyMap.INSTANCE;
                    paramMap.getClass();
                }
                return new Ad2(size, null, link, section, "1", amoFormat, adSizeSlot, null, paramMap, null, new AdRequestBuilder(null), false);
            }
            default: {
                final String section;
                final AdSize size = AdSize.BANNER;
                size.getClass();
                final String link = context.getString(R.string.endpoint__fenvetix__prod);
                link.getClass();
                section = getChecklistSlug();
                final String amoFormat = AppUtils8.getAmoFormat(size, "1");

                final String adSizeSlot = AppUtils8.getAdSizeSlot(size, "1");
                Map paramMap;

                if (pageViewId == null || (paramMap = FormatUtils.toParamMap("pageviewid", java.util.Collections.singletonList(pageViewId))) == null) {
                    paramMap = EmptyMap.INSTANCE;
                    paramMap.getClass();
                }
                return new Ad2(size, null, link, section, "1", amoFormat, adSizeSlot, null, paramMap, null, new AdRequestBuilder(null), false);
            }
        }
    }

    /**
     * Compares the title against the three trimester resource strings in order and returns the
     * slug of the first prefix match, ignoring case. If the first trimester resource were
     * "Trimester 1", a title "TRIMESTER 1 visits" would give "trimester-1".
     */
    public String getTrimesterSlug() {
        final Context context = this.context;
        final String trimester1Title = context.getString(R.string.midwife_checklist__trimester_1);
        trimester1Title.getClass();
        final String checklistTitle = this.checklistTitle;
        // Order matters when one resource string is a prefix of another, because the earlier check
        // wins.
        if (StringsKt.startsWith(checklistTitle, trimester1Title, true)) {
            return "trimester-1";
        }

        final String trimester2Title = context.getString(R.string.midwife_checklist__trimester_2);
        trimester2Title.getClass();
        if (StringsKt.startsWith(checklistTitle, trimester2Title, true)) {
            return "trimester-2";
        }

        final String trimester3Title = context.getString(R.string.midwife_checklist__trimester_3);
        trimester3Title.getClass();
        if (StringsKt.startsWith(checklistTitle, trimester3Title, true)) {
            return "trimester-3";
        }

        // A title matching none of the three prefixes, including an empty title, falls back to
        // this slug.
        return "midwifechecklist";
    }

    /**
     * Works the same way as getTrimesterSlug over the hospital bag, nursery and out-and-about
     * titles, falling back to "shoppingchecklist" when none is a case-insensitive prefix of the
     * title.
     */
    public String getChecklistSlug() {
        final Context context = this.context;
        final String hospitalBagTitle = context.getString(R.string.hospital_bag_checklist);
        hospitalBagTitle.getClass();
        final String checklistTitle = this.checklistTitle;
        if (StringsKt.startsWith(checklistTitle, hospitalBagTitle, true)) {
            return "checklist-hospital-bag";
        }

        final String nurseryTitle = context.getString(R.string.nursery_essentials);
        nurseryTitle.getClass();
        if (StringsKt.startsWith(checklistTitle, nurseryTitle, true)) {
            return "checklist-nursery";
        }

        final String outAndAboutTitle = context.getString(R.string.out_and_about);
        outAndAboutTitle.getClass();
        if (StringsKt.startsWith(checklistTitle, outAndAboutTitle, true)) {
            return "checklist-out-and-about";
        }

        return "shoppingchecklist";
    }
}
