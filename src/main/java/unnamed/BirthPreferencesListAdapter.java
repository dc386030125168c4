/*
 * Base list adapter for the birth preferences screen. Subclasses fill a list builder through the
 * static and instance add helpers, and register their own layouts in bindViewTypes.
 * registerFactories links each layout id those helpers use to a view factory, then calls
 * bindViewTypes. The two ad helpers build slots that share the screen name "birthprefs" and the
 * same page view targeting. They differ only in size, slot number and layout.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;
import com.google.android.gms.ads.AdSize;

import java.util.Map;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class BirthPreferencesListAdapter extends AdsAwareAdapter {
    /**
     * The constructor sets these callbacks once and this class only stores them. Each
     * ViewFactoryFunction2 made in registerFactories receives the whole adapter.
     */
    public final Function2 onCheckedChange;
    public final Function1 onNavigate;
    public final Function0 onNoteClick;
    public final Function0 onGetStarted;
    /**
     * May be null. When it is null, both ad helpers send an empty targeting map instead of a
     * pageviewid entry.
     */
    public final String pageViewId;

    public BirthPreferencesListAdapter(Context context, LifecycleOwner ownerProducer, Function2 onCheckedChange, Function1 onNavigate, Function0 onNoteClick, Function0 onGetStarted, String pageViewId) {
        super(context, ownerProducer);
        this.onCheckedChange = onCheckedChange;
        this.onNavigate = onNavigate;
        this.onNoteClick = onNoteClick;
        this.onGetStarted = onGetStarted;
        this.pageViewId = pageViewId;
    }

    /**
     * Adds a BANNER-size ad item in slot "1" with the top banner layout. AppUtils8 derives the
     * format and size-slot strings from that size and slot.
     */
    public final void addTopBannerAd(List listBuilder) {
        AdSize size = AdSize.BANNER;
        // Both ad helpers read this same endpoint string resource.
        String rootPath = context.getString(R.string.endpoint__fenvetix__prod);
        String format = AppUtils8.getAmoFormat(size, "1");
        String adSizeSlot = AppUtils8.getAdSizeSlot(size, "1");
        String pageViewId = this.pageViewId;
        // Page view targeting is sent only when an id exists. Otherwise the targeting is empty.
        Map targeting = pageViewId != null ? java.util.Collections.singletonMap("pageviewid", java.util.Collections.singletonList(pageViewId)) : null;
        if (targeting == null) {
            targeting = java.util.Collections.emptyMap();
        }
        // Compared with addBottomBannerAd, only the size, slot, format, size slot and layout
        // differ; every other argument is identical.
        listBuilder.add(createAdItem(R.layout.view_holder_top_banner_ad, new Ad2(size, null, rootPath, "birthprefs", "1", format, adSizeSlot, null, targeting, null, new AdRequestBuilder(null), false)));
    }

    /**
     * Hook for subclass layouts. registerFactories calls it after every shared layout is
     * registered.
     */
    public abstract void bindViewTypes(ViewFactoryMap viewFactoryMap);

    @Override
    public final void registerFactories(ViewFactoryMap viewFactoryMap) {
        // Each ViewFactoryFunction2 receives this adapter and an int from 0 to 3. That int is the
        // only thing that differs between the four registrations.
        viewFactoryMap.register(new int[]{R.layout.view_holder_top_banner_ad, R.layout.view_holder_bottom_banner_ad}, new ViewFactoryFunction2(this, 0));
        // The text layouts share AppUtils5.TEXT_ITEM_FACTORY. The empty header, footer and divider
        // layouts use LAYOUT_ITEM_FACTORY.
        viewFactoryMap.register(new int[]{R.layout.view_holder_compliance_copy_centered, R.layout.view_holder_birth_preferences_section_header, R.layout.view_holder_birth_preferences_radio_group_explanation, R.layout.view_holder_birth_preferences_radio_group_explanation_get_started, R.layout.view_holder_birth_preferences_section_explanation}, AppUtils5.TEXT_ITEM_FACTORY);
        viewFactoryMap.register(new int[]{R.layout.view_holder_birth_preferences_navigation}, new ViewFactoryFunction2(this, 1));
        viewFactoryMap.register(new int[]{R.layout.view_holder_birth_preferences_section_header_empty, R.layout.view_holder_birth_preferences_section_footer}, AppUtils5.LAYOUT_ITEM_FACTORY);
        viewFactoryMap.register(new int[]{R.layout.view_holder_birth_preferences_check_box, R.layout.view_holder_birth_preferences_radio_button}, new ViewFactoryFunction2(this, 2));
        viewFactoryMap.register(new int[]{R.layout.view_holder_birth_preferences_note}, new ViewFactoryFunction2(this, 3));
        viewFactoryMap.register(new int[]{R.layout.view_holder_birth_preferences_divider}, AppUtils5.LAYOUT_ITEM_FACTORY);
        bindViewTypes(viewFactoryMap);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces the RecyclerView's item animator on every attach.
        recyclerView.setItemAnimator(new CalendarItemAnimator(2));
    }

    public static void addExplanationItem(List listBuilder, BirthPreferences birthPreferences, String title, String subtitle, Function2 function2) {
        // The getClass calls act as null checks and throw before any item is built. Here subtitle is
        // allowed to be null; function2 is not (the note item saves each edit of its text through it).
        birthPreferences.getClass();
        title.getClass();
        listBuilder.add(new BirthPreferencesNoteItem(birthPreferences, title, subtitle, function2));
    }

    /**
     * The Boolean flag is not checked, so null reaches FilterableItem. The other three arguments
     * throw NullPointerException when null.
     */
    public static void addCheckBoxItem(List listBuilder, BirthPreferences birthPreferences, Boolean flag, String key, Function2 function2) {
        birthPreferences.getClass();
        key.getClass();
        function2.getClass();
        listBuilder.add(new FilterableItem(R.layout.view_holder_birth_preferences_check_box, birthPreferences, flag, key, function2));
    }

    /**
     * Same as addCheckBoxItem except that it uses the radio button layout.
     */
    public static void addRadioButtonItem(List listBuilder, BirthPreferences birthPreferences, Boolean flag, String key, Function2 function2) {
        birthPreferences.getClass();
        key.getClass();
        function2.getClass();
        listBuilder.add(new FilterableItem(R.layout.view_holder_birth_preferences_radio_button, birthPreferences, flag, key, function2));
    }

    /**
     * Adds a MEDIUM_RECTANGLE ad in slot "2" with the bottom banner layout. It follows the same
     * targeting rule as addTopBannerAd.
     */
    public final void addBottomBannerAd(List listBuilder) {
        String rootPath = context.getString(R.string.endpoint__fenvetix__prod);
        AdSize size = AdSize.MEDIUM_RECTANGLE;
        String format = AppUtils8.getAmoFormat(size, "2");
        String adSizeSlot = AppUtils8.getAdSizeSlot(size, "2");
        String pageViewId = this.pageViewId;
        Map targeting = pageViewId != null ? java.util.Collections.singletonMap("pageviewid", java.util.Collections.singletonList(pageViewId)) : null;
        if (targeting == null) {
            targeting = java.util.Collections.emptyMap();
        }
        listBuilder.add(createAdItem(R.layout.view_holder_bottom_banner_ad, new Ad2(size, null, rootPath, "birthprefs", "2", format, adSizeSlot, null, targeting, null, new AdRequestBuilder(null), false)));
    }

    public final void addComplianceCopy(List listBuilder) {
        // Builds the compliance text from the context, with null as the second argument. It then
        // hands the text to AppUtils5.addNonEmptySequence under the centered compliance layout.
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_compliance_copy_centered, ComplianceHelper.buildComplianceText(context, null), null);
    }

    /**
     * getClass checks the getString result, so a null throws NullPointerException here rather than
     * later in a caller.
     */
    public final String getNonNullString(int resId) {
        String string = context.getString(resId);
        string.getClass();
        return string;
    }
}
