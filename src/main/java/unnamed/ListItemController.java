/*
 * Turns each kind's state object into a flat list of rows and registers the view factories that
 * draw them. A constructor fixes kind and the three callbacks, then calls registerFactories once
 * registered is true. buildInputItems and buildItems read state and append either layout-only
 * entries through AppUtils5.addEntry or typed items that carry their data. The same kind value
 * selects the branch in each overridden method, so a new list type needs a case in buildItems, a
 * registration in registerFactories for each layout it emits, and a constructor that sets it.
 */
package unnamed;

import model.FaqContent;

import kotlin.jvm.functions.Function3;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One adapter for five lists, chosen by kind: 0 baby names, 2 loyalty FAQ, 3 point history, 4
 * notification settings, and any other value search. Kind 1 (the kick sessions), which no file
 * builds, stands in DetachedListItemController. The data passed to buildItems must
 * be the matching type, or the cast throws. first, second and third hold callbacks whose meaning
 * depends on kind.
 */
public final class ListItemController extends BaseDiffAdapter {
    /**
     * Fixed per instance: 2 and 4 come from their own constructors and any other value from the
     * general one; a value other than 0, 2, 3 or 4 gets the search list.
     */
    public final int kind;
    /**
     * first, second and third are handed on only to the view factories given this controller; this
     * class never calls them.
     */
    public final Function first;
    public final Function second;
    public final Function third;
    /** False while the base constructor calls registerFactories, before kind is set. */
    private boolean registered;

    /**
     * Loyalty FAQ list, kind 2.
     */
    public ListItemController(Context context, Function1 onToggleExpand, kotlin.jvm.functions.Function2 onButtonClick, kotlin.jvm.functions.Function2 onLinkClick) {
        super(context);
        kind = 2;
        context.getClass();
        first = onToggleExpand;
        second = onButtonClick;
        third = onLinkClick;
        // The base constructor ran registerFactories before kind was set.
        registered = true;
        // During the base constructor kind still held its default of 0, so without the registered
        // guard that earlier call would have registered the baby-names factories for every kind;
        // this call registers the ones for the real kind.
        registerFactories(viewFactories);
    }


    /**
     * Notification settings list, kind 4; the three callbacks take zero, three and two arguments.
     */
    public ListItemController(Context context, kotlin.jvm.functions.Function0 onManageNotificationsClicked, Function3 onNotificationToggled, kotlin.jvm.functions.Function2 onReminderTimeClicked) {
        super(context);
        kind = 4;
        context.getClass();
        first = onManageNotificationsClicked;
        second = onNotificationToggled;
        third = onReminderTimeClicked;
        // The base constructor ran registerFactories before kind was set.
        registered = true;
        registerFactories(viewFactories);
    }

    /**
     * General constructor for the kinds without their own, with kind taken from the caller and
     * callbacks accepted as any Function; unlike the other two, it does not check context for null
     * itself.
     */
    public ListItemController(Context context, Function onItemClicked, Function onLoadMoreClicked, Function onErrorRetryClicked, int i) {
        super(context);
        this.kind = i;
        this.first = onItemClicked;
        this.second = onLoadMoreClicked;
        this.third = onErrorRetryClicked;
        // The base constructor ran registerFactories before kind was set.
        registered = true;
        registerFactories(viewFactories);
    }

    /**
     * For point history, a LoadingState or ErrorResult becomes its single layout row and any other
     * state adds nothing; every other kind leaves this to the base class.
     */
    @Override
    public void buildInputItems(List list, EmptyStateModel data) {
        switch (this.kind) {
            case 3:
                // A null state throws NullPointerException here rather than adding nothing.
                data.getClass();
                if (data instanceof LoadingState) {
                    AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_loading, list);
                    return;
                } else {
                    if (data instanceof ErrorResult) {
                        AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_error, list);
                        return;
                    }
                    return;
                }
            default:
                super.buildInputItems(list, data);
                return;
        }
    }

    /**
     * Appends rows in display order; each case returns once its rows are added, so nothing falls
     * through between kinds.
     */
    @Override
    public final void buildItems(List listBuilder, Object data) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                BabyNamesListData babyNamesListData = (BabyNamesListData) data;
                babyNamesListData.getClass();
                // The empty placeholder entry comes first in every state.
                AppUtils5.addEntry(R.layout.view_holder_empty, listBuilder);
                List pages = babyNamesListData.getPages();
                boolean isLoading = babyNamesListData.isLoadingNextPage();
                boolean isEmpty = babyNamesListData.isEmpty();
                if (isEmpty) {
                    AppUtils5.addEntry(R.layout.view_holder_baby_names_list_empty, listBuilder);
                } else {
                    // Names from all pages are flattened in page order: pages holding two names
                    // and one name give three BabyNameItem rows, followed by the error row if
                    // isError is set.
                    Iterable iterable = pages;
                    ArrayList arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        CollectionUtils.addAll(arrayList, ((BabyNamesPage) it.next()).getBabyNames());
                    }
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        listBuilder.add(new BabyNameItem((BabyName) it2.next()));
                    }
                    if (babyNamesListData.isError()) {
                        AppUtils5.addEntry(R.layout.view_holder_baby_names_list_error, listBuilder);
                    }
                }
                // The full loading row appears only before any page exists; once pages exist,
                // loading shows through the load-more item. Example: isEmpty false, no pages,
                // loading and a next page give the empty entry, the loading row,
                // LoadMoreListItem(true), then the more-inspiration entry.
                if (((Collection) pages).isEmpty() && isLoading) {
                    AppUtils5.addEntry(R.layout.view_holder_baby_names_list_loading, listBuilder);
                }
                if (babyNamesListData.getHasNextPage()) {
                    listBuilder.add(new LoadMoreListItem(isLoading));
                }
                // The more-inspiration entry is always last.
                AppUtils5.addEntry(R.layout.view_holder_baby_names_list_more_inspiration, listBuilder);
                return;
            case 2:
                LoyaltyFaqState state = (LoyaltyFaqState) data;
                state.getClass();
                UserInfo2 userInfo = state.userInfo;
                // Membership depends only on userInfo being an OptedInUser; the flag goes
                // unchanged to every section row.
                boolean isMember = userInfo instanceof OptedInUser;
                boolean showLinks = state.showLinks;
                boolean showPoints = state.showPoints;
                // One row per FAQ item, in order: titles become header text rows and sections
                // become LoyaltyFaqRow items.
                for (FaqContent faq : state.items) {
                    ListItem5 item;
                    if (faq instanceof FaqContent.FaqTitle) {
                        FaqContent.FaqTitle loyaltyFaqHeader = (FaqContent.FaqTitle) faq;
                        item = new TextSegment(R.layout.view_holder_loyalty_faq_header, loyaltyFaqHeader.getTitle(), null);
                    } else {
                        // Any other FaqContent subtype goes to throwNoWhenBranch and the return
                        // stops adding rows, so a new subtype needs a branch here.
                        if (!(faq instanceof FaqContent.FaqSection)) {
                            ErrorThrower.throwNoWhenBranch();
                            return;
                        }
                        FaqContent.FaqSection entry = (FaqContent.FaqSection) faq;
                        boolean isExpandable = entry instanceof FaqContent.FaqSection.FaqSectionWithId;
                        String title;
                        // Questions with an id supply title, id and their expanded state from
                        // expandedIds. Sections without an id have no title or id and are always
                        // expanded.
                        if (isExpandable) {
                            title = ((FaqContent.FaqSection.FaqSectionWithId) entry).getTitle();
                        } else {
                            if (!(entry instanceof FaqContent.FaqSection.FaqSectionWithoutId)) {
                                ErrorThrower.throwNoWhenBranch();
                                return;
                            }
                            title = null;
                        }
                        String id;
                        if (isExpandable) {
                            id = ((FaqContent.FaqSection.FaqSectionWithId) entry).getId();
                        } else {
                            if (!(entry instanceof FaqContent.FaqSection.FaqSectionWithoutId)) {
                                ErrorThrower.throwNoWhenBranch();
                                return;
                            }
                            id = null;
                        }
                        boolean expanded;
                        if (isExpandable) {
                            expanded = state.expandedIds.contains(((FaqContent.FaqSection.FaqSectionWithId) entry).getId());
                        } else {
                            if (!(entry instanceof FaqContent.FaqSection.FaqSectionWithoutId)) {
                                ErrorThrower.throwNoWhenBranch();
                                return;
                            }
                            expanded = true;
                        }
                        List entryItems;
                        if (isExpandable) {
                            entryItems = ((FaqContent.FaqSection.FaqSectionWithId) entry).getItems();
                        } else {
                            if (!(entry instanceof FaqContent.FaqSection.FaqSectionWithoutId)) {
                                ErrorThrower.throwNoWhenBranch();
                                return;
                            }
                            entryItems = ((FaqContent.FaqSection.FaqSectionWithoutId) entry).getItems();
                        }
                        item = new LoyaltyFaqRow(title, id, expanded, entryItems, isMember, showLinks, showPoints);
                    }
                    listBuilder.add(item);
                }
                return;
            case 3:
                PointHistoryData historyData = (PointHistoryData) data;
                historyData.getClass();
                List days = historyData.days;
                // With no days only the inactive row is shown: no disclaimer, load-more item or
                // error row, whatever loadState is.
                if (days.isEmpty()) {
                    AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_inactive, listBuilder);
                } else {
                    AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_disclaimer, listBuilder);
                    int lastDayIndex = days.size() - 1;
                    Iterator dayIterator = days.iterator();
                    int dayIndex = 0;
                    while (dayIterator.hasNext()) {
                        Object next = dayIterator.next();
                        int nextDayIndex = dayIndex + 1;
                        // The index can go negative only by int overflow; this is the indexed-loop
                        // guard.
                        if (dayIndex < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        EntriesByDate entries = (EntriesByDate) next;
                        long date = entries.getTimestamp();
                        List dayEntries = entries.getEntries();
                        // A date header precedes each day's entries even when that day has none.
                        listBuilder.add(new DateHeaderItem(date));
                        int lastEntryIndex = dayEntries.size() - 1;
                        int entryIndex = 0;
                        for (Object dayEntry : dayEntries) {
                            int nextEntryIndex = entryIndex + 1;
                            if (entryIndex < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            LoyaltyEntry vote = (LoyaltyEntry) dayEntry;
                            // The two flags mark the last entry of its day and whether that day is
                            // the last one. Days A with 2 entries and B with 1 give header A,
                            // (false, false), (true, false), header B, (true, true).
                            listBuilder.add(new LoyaltyHistoryItem(vote, entryIndex == lastEntryIndex, dayIndex == lastDayIndex));
                            entryIndex = nextEntryIndex;
                        }
                        dayIndex = nextDayIndex;
                    }
                    Object loadState = historyData.loadState;
                    // The last page's state (ChecklistFlagStep): a LoadingState adds a load-more
                    // item flagged true, and an ErrorResult adds the error row. LoadedState adds a
                    // load-more item flagged false only when more remain.
                    if (loadState instanceof LoadingState) {
                        listBuilder.add(new LoadMoreItem(true));
                    } else if (loadState instanceof ErrorResult) {
                        AppUtils5.addEntry(R.layout.view_holder_loyalty_point_history_error, listBuilder);
                    } else if (loadState instanceof LoadedState) {
                        if (((LoadedState) loadState).hasNextPage) {
                            listBuilder.add(new LoadMoreItem(false));
                        }
                    } else {
                        // A load state of any other type goes to throwNoWhenBranch.
                        ErrorThrower.throwNoWhenBranch();
                    }
                }
                return;
            case 4:
                NotificationsSettingsData settings = (NotificationsSettingsData) data;
                settings.getClass();
                // The manage-notifications row leads the list only while notifications are
                // disabled.
                if (!settings.getAreNotificationsEnabled()) {
                    AppUtils5.addEntry(R.layout.view_holder_settings_notifications_manage_notifications, listBuilder);
                }
                List<NotificationSettingsSection> groups = settings.getCategories();
                for (NotificationSettingsSection group : groups) {
                    List notifications = group.notifications;
                    NotificationCategory category = group.category;
                    // Categories with no notifications are left out entirely; each other one adds
                    // a ReminderItem, a title entry and one NotificationCategoryRows item holding
                    // all its notifications.
                    if (!notifications.isEmpty()) {
                        listBuilder.add(new ReminderItem(category));
                        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_settings_notifications_category_title, group.title, null);
                        listBuilder.add(new NotificationCategoryRows(category, notifications));
                    }
                }
                return;
            default:
                // Any kind outside 0, 2, 3 and 4 treats data as a SearchResult.
                SearchResult searchState = (SearchResult) data;
                searchState.getClass();
                if (searchState instanceof SearchHistory2) {
                    // Search history shows one text row per query string and nothing else.
                    Iterator queries = ((SearchHistory2) searchState).getQueries().iterator();
                    while (queries.hasNext()) {
                        listBuilder.add(new TextSegment(R.layout.view_holder_search_history_item, (String) queries.next(), null));
                    }
                    return;
                }
                if (!(searchState instanceof SearchResultsData)) {
                    ErrorThrower.throwNoWhenBranch();
                    return;
                }
                SearchResultsData searchResultsData = (SearchResultsData) searchState;
                // The header string gets two format arguments: the total result count and the
                // search term as a bold span.
                Object[] formatArgs = new Object[2];
                formatArgs[0] = searchResultsData.getTotal();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                StyleSpan boldSpan = new StyleSpan(1);
                // The span runs from the length before the append to the length after it, so it
                // covers exactly the appended term.
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append(searchResultsData.getSearchTerm());
                spannableStringBuilder.setSpan(boldSpan, length, spannableStringBuilder.length(), 17);
                Unit unit = Unit.INSTANCE;
                formatArgs[1] = new SpannedString(spannableStringBuilder);
                // A TextSegment, as the header's holder (kind 29, the masked text row: it names the query) binds.
                listBuilder.add(new TextSegment(R.layout.view_holder_search_results_header, context.getString(R.string.search_header, formatArgs), null));
                for (Article article : (List<Article>) (List<?>) searchResultsData.getArticles()) {
                    listBuilder.add(new SearchResultArticleItem(article));
                }
                // The inline progress row follows the articles only while the next page is
                // loading.
                if (searchResultsData.getLoadingNextPage()) {
                    AppUtils5.addEntry(R.layout.view_holder_inline_progress, listBuilder);
                    return;
                }
                return;
        }
    }

    @Override
    public final void registerFactories(ViewFactoryMap factories) {
        if (!registered) {
            return;
        }
        // Each kind registers factories for the layout ids its own build methods add as entries,
        // so an id emitted without a registration here has no view factory.
        switch (this.kind) {
            case 0:
                factories.register(new int[]{R.layout.view_holder_baby_names_list_item}, new BabyNamesViewFactory(this, 0));
                factories.register(new int[]{R.layout.view_holder_baby_names_list_load_more}, new BabyNamesViewFactory(this, 1));
                // The four layout-only entries of the baby-names list share
                // AppUtils5.LAYOUT_ITEM_FACTORY.
                factories.register(new int[]{R.layout.view_holder_empty, R.layout.view_holder_baby_names_list_loading, R.layout.view_holder_baby_names_list_empty, R.layout.view_holder_baby_names_list_error}, AppUtils5.LAYOUT_ITEM_FACTORY);
                factories.register(new int[]{R.layout.view_holder_baby_names_list_more_inspiration}, new BabyNamesViewFactory(this, 2));
                return;
            case 2:
                factories.register(new int[]{R.layout.view_holder_loyalty_faq_header}, new SwitchFunction(13));
                factories.register(new int[]{R.layout.view_holder_loyalty_faq_expandable}, new LoyaltyFaqViewFactory(this, 13));
                return;
            case 3:
                // Disclaimer and loading rows share one factory.
                factories.register(new int[]{R.layout.view_holder_loyalty_point_history_disclaimer, R.layout.view_holder_loyalty_point_history_loading}, new SwitchFunction(16));
                factories.register(new int[]{R.layout.view_holder_loyalty_point_history_date_header}, new SwitchFunction(17));
                factories.register(new int[]{R.layout.view_holder_loyalty_point_history_entry_row}, new SwitchFunction(18));
                factories.register(new int[]{R.layout.view_holder_loyalty_point_history_load_more}, new ViewFactory2(this, 0));
                factories.register(new int[]{R.layout.view_holder_loyalty_point_history_error}, new ViewFactory2(this, 1));
                factories.register(new int[]{R.layout.view_holder_loyalty_point_history_inactive}, new ViewFactory2(this, 2));
                return;
            case 4:
                factories.register(new int[]{R.layout.view_holder_settings_notifications_manage_notifications}, new ViewFactory4(this, 0));
                factories.register(new int[]{R.layout.view_holder_settings_notifications_category_title}, new ViewHolderFactory2(15));
                factories.register(new int[]{R.layout.view_holder_settings_notifications_category_notifications}, new ViewFactory4(this, 1));
                factories.register(new int[]{R.layout.view_holder_settings_notifications_category_anchor}, new ViewHolderFactory2(16));
                return;
            default:
                factories.register(new int[]{R.layout.view_holder_search_history_item}, new SearchViewFactory(this, 0));
                factories.register(new int[]{R.layout.view_holder_search_results_header}, new ViewHolderFactory2(29));
                factories.register(new int[]{R.layout.view_holder_search_results_article}, new SearchViewFactory(this, 1));
                factories.register(new int[]{R.layout.view_holder_inline_progress}, new DispatchFunction5(0));
                return;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recycler) {
        // Only kind 4 sets its own item animator, after the base attach. Other kinds keep the
        // default.
        switch (this.kind) {
            case 4:
                recycler.getClass();
                super.onAttachedToRecyclerView(recycler);
                recycler.setItemAnimator(new CalendarItemAnimator(17));
                return;
            default:
                super.onAttachedToRecyclerView(recycler);
                return;
        }
    }
}
