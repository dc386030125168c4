/*
 * Turns one calendar page's data into the rows of a list adapter and places a single ad row among
 * them. buildItems starts with an empty-layout row, adds one row per calendar entry chosen by the
 * entry's type, then inserts an ad waterfall row after the (adFrequency - 1)th event row, or at
 * the end when there are fewer. registerFactories pairs each row layout with the factory that
 * builds its view holder, and four of those factories receive the adapter itself. The
 * constructor's ad unit and callbacks are kept in public fields.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.fenvetix.pregnancytracker.R;

import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

public final class CalendarItemsAdapter extends AdsAwareAdapter {

    /**
     * Fixed at 3 by the constructor, so the ad row follows the second event row.
     */
    public final int adFrequency;
    public final String adUnitId;
    public final WorkerFunctionReference eventsMapper;
    public final CalendarActionFunction eventRepository;
    /** The fragment's logged-symptom sheet (symptom, initiator screen, tactic). */
    public final Function3 sponsorshipSource;
    public final Function3 stateListener;
    public final ReceiverDispatchFunction3 adLoader;

    public CalendarItemsAdapter(Context context, LifecycleOwner lifecycleOwner,
            String adUnitId, WorkerFunctionReference eventsMapper,
            CalendarActionFunction eventRepository, Function3 sponsorshipSource,
            Function3 stateListener, ReceiverDispatchFunction3 adLoader) {
        super(context, lifecycleOwner);
        this.adFrequency = 3;
        this.adUnitId = adUnitId;
        this.eventsMapper = eventsMapper;
        this.eventRepository = eventRepository;
        this.sponsorshipSource = sponsorshipSource;
        this.stateListener = stateListener;
        this.adLoader = adLoader;
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        CalendarItem calendarItem = (CalendarItem) data;
        // This row comes first, so it is position 0 in the search for the ad position below.
        AppUtils5.addEntry(R.layout.view_holder_empty, listBuilder);
        // Each entry becomes exactly one row, in entry order.
        for (Timestamped entry : calendarItem.entries) {
            ListItem5 calendarEventContentItem;
            if (entry instanceof DateItem) {
                calendarEventContentItem = new WeekRangeItem((DateItem) entry);
            } else if (entry instanceof EditorialContent3) {
                // Editorial content rows are built with an empty first argument.
                calendarEventContentItem = new CalendarEventContentItem("", ((EditorialContent3) entry).getEvent());
            } else if (entry instanceof EventWithActions) {
                // EventWithActions and AppointmentEvent both become CalendarEventActionsItem rows,
                // so both count as events when placing the ad.
                calendarEventContentItem = new CalendarEventActionsItem(((EventWithActions) entry).label, ((EventWithActions) entry).event);
            } else if (entry instanceof AppointmentEvent) {
                calendarEventContentItem = new CalendarEventActionsItem(((AppointmentEvent) entry).getLabel(), ((AppointmentEvent) entry).getEvent());
            } else {
                // EmptyNote gives a layout-only row; any other entry type goes to
                // throwNoWhenBranch, and the method returns without adding the ad row.
                if (!(entry instanceof EmptyNote)) {
                    KotlinErrors.throwNoWhenBranch();
                    return;
                }
                calendarEventContentItem = new AppUtils5.LayoutItem(R.layout.view_holder_calendar_empty_without_notes);
            }
            listBuilder.add(calendarEventContentItem);
        }
        // Position of the item at which (adFrequency - 1) events have been counted, or -1.
        Iterator iterator = listBuilder.iterator();
        int index = 0;
        int eventCount = 0;
        // Walks the rows, counting event rows, and stops at the row where the count reaches
        // adFrequency - 1; index stays -1 when the end is reached first.
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            // index only advances after the checks, so on break it still holds the position of the
            // row that reached the count.
            int nextIndex = index + 1;
            ListItem5 listItem5 = (ListItem5) iterator.next();
            if ((listItem5 instanceof CalendarEventContentItem) || (listItem5 instanceof CalendarEventActionsItem)) {
                eventCount++;
            }
            if (eventCount >= this.adFrequency - 1) {
                break;
            }
            index = nextIndex;
        }
        AdViewHolderItem adViewHolderItem = createAdItem(R.layout.view_holder_calendar_ad_waterfall,
                buildAdWaterfall(calendarItem.targeting), new AdViewFactory(2));
        // A negative index means fewer than two event rows, none included, so the ad goes last.
        if (index < 0) {
            listBuilder.add(adViewHolderItem);
            return;
        }
        // Example: rows [empty, week, event, event, event] reach a count of 2 at index 3, so the
        // ad is inserted at 4, between the second and third events; the clamp keeps the position
        // within 0..size.
        listBuilder.add(RangesKt.coerceIn(index + 1, 0, listBuilder.size()), adViewHolderItem);
    }

    /**
     * The list's ad: the calendar's medium rectangle, then its native ad, at position "2" (the native
     * slot "native2"), with the page's targeting; the first of them is the main request.
     */
    private Waterfall buildAdWaterfall(java.util.Map targeting) {
        String link = this.context.getString(R.string.endpoint__fenvetix__prod);
        com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
        Ad2 banner = new Ad2(size, null, link, "calendar", "2", AppUtils8.getAmoFormat(size, "2"), AppUtils8.getAdSizeSlot(size, "2"),
                null, targeting, null, new AdRequestBuilder(""), false);
        ContentHeader nativeAd = new ContentHeader(kotlin.collections.CollectionsKt.listOf(new String[]{"", ""}), link, "calendar", "2",
                AppUtils8.getNativeAdFormat("calendar", "native2"), AppUtils8.getNativeLayoutName("calendar", "native2"), targeting, null, null, new AdRequestBuilder(""));
        return new Waterfall(kotlin.collections.CollectionsKt.listOf(new AdItem[]{banner, nativeAd}), new SwitchFunction(27), new AdRequestBuilder(""), true);
    }

    @Override
    public final void registerFactories(ViewFactoryMap viewFactoryMap) {
        // Each layout id is paired with the factory that creates its view holder; the
        // CalendarViewHolderFactory instances differ only by their case number, 0 to 3.
        viewFactoryMap.register(new int[]{R.layout.view_holder_empty}, new SwitchFunction(11));
        viewFactoryMap.register(new int[]{R.layout.view_holder_calendar_events_week_range}, new SwitchFunction(12));
        viewFactoryMap.register(new int[]{R.layout.view_holder_calendar_event_with_actions}, new CalendarViewHolderFactory(this, 0));
        viewFactoryMap.register(new int[]{R.layout.view_holder_calendar_event_editorial_content}, new CalendarViewHolderFactory(this, 1));
        viewFactoryMap.register(new int[]{R.layout.view_holder_calendar_empty_without_notes}, new CalendarViewHolderFactory(this, 2));
        viewFactoryMap.register(new int[]{R.layout.view_holder_calendar_ad_waterfall}, new CalendarViewHolderFactory(this, 3));
    }
}
