/*
 * Feeds a RecyclerView with weekly calendar cards. getItemViewType maps each Card's type string to
 * a view-type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder gives that holder its card, or for ad cards a renderer from the ad map. The
 * dial and footer holders are kept in fields when they are created, so that binding and setupHeros
 * can reach them later. Callers replace the cards with setData and the ad renderers with setAds,
 * and each triggers a full refresh, while updateBumpieTool swaps a single card in place. The
 * adapter also registers with PollViewHolder, so reported vote counts are written back into the
 * poll card's data.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.advertisement.renderer.AdRenderer;
import com.fenvetix.authentication.model.polls.PollAnswers;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.HeroModel;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.BumpieToolViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.DialViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.FeedToolViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.FetalDevViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.FooterButtonsViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.HeaderViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.SlideShowViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.StandardViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.VideoViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.PollViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PollViewHolder.UpdatePollsListener {

    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder, so each
     * one must stay distinct for RecyclerView to reuse a holder only for the same kind of card.
     */
    public static final int VIEW_TYPE_DIAL = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_STANDARD = 2;
    public static final int VIEW_TYPE_HEADER = 3;
    public static final int VIEW_TYPE_TOOL = 4;
    public static final int VIEW_TYPE_VIDEO = 5;
    public static final int VIEW_TYPE_FETAL_DEV = 6;
    public static final int VIEW_TYPE_NATIVE_AD = 7;
    public static final int VIEW_TYPE_IMAGE_AD = 8;
    public static final int VIEW_TYPE_BUMPIE = 9;
    public static final int VIEW_TYPE_SLIDE_SHOW = 10;
    public static final int VIEW_TYPE_POLL = 11;
    /**
     * These are the keys into adMap: 0 holds the native ad renderer and 1 the image ad renderer.
     * Every ad card of one kind is bound with the same renderer, whatever its position.
     */
    public static final int KEY_NATIVE_AD_MAP_POS = 0;
    public static final int KEY_IMAGE_AD_MAP_POS = 1;

    /**
     * Cards in display order, and adapter positions index this list directly. setData assigns the
     * caller's list itself, so later changes the caller makes to that list show up here.
     */
    private List<Card> data;
    private CalendarModel calendarModel;

    /**
     * Loaded by setupHeros and null until then. Each new dial holder receives whatever value this
     * field holds when the holder is created.
     */
    private HeroModel[] images;
    private Context context;
    /**
     * Holds the most recently created dial and footer holders. Binding for those cards goes
     * through these fields, not through the holder passed to onBindViewHolder.
     */
    private DialViewHolder dial;
    private FooterButtonsViewHolder footer;
    /**
     * The week given to setData, or -1 until setData is first called.
     */
    private int stageId;
    @Inject Datastore datastore;
    @Inject PregBabyApplication application;
    /**
     * Ad renderers keyed by KEY_NATIVE_AD_MAP_POS and KEY_IMAGE_AD_MAP_POS. The map starts empty,
     * so ad cards bound before setAds get a null renderer from Map.get.
     */
    private Map<Integer, AdRenderer> adMap;

    /**
     * Injects datastore and application through the application's Dagger component. The list
     * starts empty, so getItemCount is 0 until setData is called.
     */
    public CalendarAdapter(Context context, CalendarModel calendarModel) {
        adMap = new HashMap<>();
        this.context = context;
        // Registered through a static setter on PollViewHolder, so poll holders report new vote
        // counts to this adapter's onPollsUpdated.
        PollViewHolder.setUpdatePollsEventListener(this);
        PregBabyApplication.getDaggerComponent().inject(this);
        data = new ArrayList<>();
        this.calendarModel = calendarModel;
        stageId = -1;
    }

    /**
     * Builds one holder per view type. An unmatched type returns null; getItemViewType produces -1
     * for a position past the end or for a null card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //This will get called whenever a new view holder has to be created like in case of new dataset.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder target;

        switch (viewType) {
            case VIEW_TYPE_DIAL:
                View dialTool = inflater.inflate(R.layout.view_dial_card, parent, false);
                // The dial gets the images loaded so far. If setupHeros runs later, it pushes new
                // images through updateImages.
                dial = new DialViewHolder(dialTool, images, context);
                target = dial;
                break;
            case VIEW_TYPE_FOOTER:
                View buttons = inflater.inflate(R.layout.view_calendar_buttons, parent, false);
                footer = new FooterButtonsViewHolder(buttons, context);
                target = footer;
                break;
            case VIEW_TYPE_STANDARD:
                View standard = inflater.inflate(R.layout.view_standard_calendar_card, parent, false);
                target = new StandardViewHolder(standard,context);
                break;
            case VIEW_TYPE_HEADER:
                View header = inflater.inflate(R.layout.view_date_view_holder, parent, false);
                target = new HeaderViewHolder(header);
                break;
            case VIEW_TYPE_TOOL:
                View tool = inflater.inflate(R.layout.view_calendar_tool_card, parent, false);
                target = new FeedToolViewHolder(tool,context);
                break;
            case VIEW_TYPE_VIDEO:
                View video = inflater.inflate(R.layout.view_video_calendar_card, parent, false);
                target = new VideoViewHolder(video,context);
                break;
            case VIEW_TYPE_FETAL_DEV:
                View fetalDev = inflater.inflate(R.layout.view_fetal_dev_calendar_card, parent, false);
                target = new FetalDevViewHolder(fetalDev,context);
                break;
            case VIEW_TYPE_NATIVE_AD:
                View ad = inflater.inflate(R.layout.view_native_ad_card, parent, false);
                target = new NativeAdViewHolder(ad, context);
                break;
            case VIEW_TYPE_IMAGE_AD:
                View imageAd = inflater.inflate(R.layout.view_image_ad_card, parent, false);
                target = new ImageAdViewHolder(imageAd, context);
                break;
            case VIEW_TYPE_BUMPIE:
                View bumpieView = inflater.inflate(R.layout.view_bumpie_tool_view_holder, parent, false);
                target = new BumpieToolViewHolder(bumpieView, context);
                break;
            case VIEW_TYPE_SLIDE_SHOW:
                View slideShow = inflater.inflate(R.layout.view_slide_show_calendar_card, parent, false);
                target = new SlideShowViewHolder(slideShow,context);
                break;
            case VIEW_TYPE_POLL:
                View poll = inflater.inflate(R.layout.view_poll_card, parent, false);
                target = new PollViewHolder(poll, context);
                break;
            // Reached for -1 or any value not among the constants above.
            default:
                target = null;
                break;
        }

        return target;
    }

    /**
     * Dispatches on the holder's class, not on the view type. Content cards receive the Card at
     * this position. A poll receives only the pollData of the card's first artifact. Ad holders
     * ignore the position and receive the pregnancy flag plus the shared renderer for their kind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //Based on the view type of the viewholder, data is set.

        //Set Header
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setContent(data.get(position), context);
        }
        //Set Tool
        else if (holder instanceof FeedToolViewHolder) {
            ((FeedToolViewHolder) holder).setContent(data.get(position));
        }
        //Set Video
        else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setContent(data.get(position));
        }
        //Set Standard
        else if (holder instanceof StandardViewHolder) {
            ((StandardViewHolder) holder).setContent(data.get(position));
        }
        //Set Slide Show
        else if (holder instanceof SlideShowViewHolder) {
            ((SlideShowViewHolder) holder).setContent(data.get(position));
        }
        //Set Poll
        else if (holder instanceof PollViewHolder) {
            ((PollViewHolder) holder).setContent(data.get(position).artifactData.get(0).pollData);
        }
        //Set Fetal Dev
        else if (holder instanceof FetalDevViewHolder) {
            ((FetalDevViewHolder) holder).setContent(data.get(position));
        }
        //set Native ad
        else if (holder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder) holder).setContent(calendarModel.currentChildIsPreg(), adMap.get(KEY_NATIVE_AD_MAP_POS));
        }
        //set Image Ad
        else if (holder instanceof ImageAdViewHolder) {
            ((ImageAdViewHolder) holder).setContent(calendarModel.currentChildIsPreg(), adMap.get(KEY_IMAGE_AD_MAP_POS));
        }
        //set Bumpie Tool
        else if (holder instanceof BumpieToolViewHolder) {
            ((BumpieToolViewHolder) holder).setContent(data.get(position));
        }
        //Set Dial and footer
        else {
            // Only the dial and footer holders reach here, because they match none of the checks
            // above. The card's type chooses which stored holder to bind: "sizeOfBaby" binds the
            // dial with the card and the model, and "footer" binds the footer with the model
            // alone.
            if (position < data.size() && data.get(position) != null && !TextUtils.isEmpty(data.get(position).type)) {

                if (data.get(position).type.equals("sizeOfBaby")) {
                    dial.setContent(data.get(position), calendarModel);
                } else if (data.get(position).type.equals("footer")) {
                    footer.setContent(calendarModel);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 when setData has been given a null list.
        return data != null ? data.size() : 0;
    }

    /**
     * Works in two steps. The first switch turns the type string into a constant, leaving -1 for
     * any unmatched string; "standard" has no case of its own. The second switch sends -1 and
     * VIEW_TYPE_STANDARD to VIEW_TYPE_STANDARD and passes every other constant through unchanged.
     * For example, a card whose type matches no case becomes 2, a standard card.
     */
    @Override
    public int getItemViewType(int position) {
        //Will return the type of the viewholder which has to be set as per the data type
        int dataType = -1;
        int type;

        // An out-of-range position or a null card yields -1, for which onCreateViewHolder returns
        // no holder.
        if (position < data.size() && data.get(position) != null) {

            switch (data.get(position).type) {
                case "sizeOfBaby":
                    dataType = VIEW_TYPE_DIAL;
                    break;
                case "footer":
                    dataType = VIEW_TYPE_FOOTER;
                    break;
                case "header":
                    dataType = VIEW_TYPE_HEADER;
                    break;
                case "tool":
                    dataType = VIEW_TYPE_TOOL;
                    break;
                case "video":
                    dataType = VIEW_TYPE_VIDEO;
                    break;
                case "fetalDev":
                    dataType = VIEW_TYPE_FETAL_DEV;
                    break;
                case "nativeAd":
                    dataType = VIEW_TYPE_NATIVE_AD;
                    break;
                case "imageAd":
                    dataType = VIEW_TYPE_IMAGE_AD;
                    break;
                case "bumpieTool":
                    dataType = VIEW_TYPE_BUMPIE;
                    break;
                case "slideShow":
                    dataType = VIEW_TYPE_SLIDE_SHOW;
                    break;
                case "poll":
                    dataType = VIEW_TYPE_POLL;
                    break;
                default:
                    break;
            }

            switch (dataType) {
                case VIEW_TYPE_NATIVE_AD:
                    type = VIEW_TYPE_NATIVE_AD;
                    break;
                case VIEW_TYPE_BUMPIE:
                    type = VIEW_TYPE_BUMPIE;
                    break;
                case VIEW_TYPE_HEADER:
                    type = VIEW_TYPE_HEADER;
                    break;
                case VIEW_TYPE_TOOL:
                    type = VIEW_TYPE_TOOL;
                    break;
                case VIEW_TYPE_FETAL_DEV:
                    type = VIEW_TYPE_FETAL_DEV;
                    break;
                case VIEW_TYPE_SLIDE_SHOW:
                    type = VIEW_TYPE_SLIDE_SHOW;
                    break;
                case VIEW_TYPE_FOOTER:
                    type = VIEW_TYPE_FOOTER;
                    break;
                case VIEW_TYPE_DIAL:
                    type = VIEW_TYPE_DIAL;
                    break;
                case VIEW_TYPE_VIDEO:
                    type = VIEW_TYPE_VIDEO;
                    break;
                case VIEW_TYPE_IMAGE_AD:
                    type = VIEW_TYPE_IMAGE_AD;
                    break;
                case VIEW_TYPE_POLL:
                    type = VIEW_TYPE_POLL;
                    break;
                case VIEW_TYPE_STANDARD:
                default:
                    type = VIEW_TYPE_STANDARD;
                    break;
            }
        } else {
            type = -1;
        }

        return type;
    }

    /**
     * To load a list of fruits or babies in a JSON into {@link HeroModel}.
     */
    public void setupHeros() {
        // Loads the fruits list from raw resources while the current child is a pregnancy, and the
        // babies list otherwise.
        images =
                HeroModel
                        .loadJSON(
                                context,
                                calendarModel.currentChildIsPreg()
                                        ? R.raw.fruits
                                        : R.raw.babies);
        // The dial holder exists only after its card has been created. Until then the images reach
        // it through its constructor.
        if (dial != null) {
            dial.updateImages(images);
        }
        // Rebinds every card, which includes the dial card that shows these images.
        notifyDataSetChanged();
    }

    /**
     * Sets the calendar cards to display.
     *
     * @param serverFeed the cards to display
     */
    public void setData(ArrayList<Card> serverFeed, int currentStageWeek) {
        // Replaces the cards and refreshes all rows, because positions and view types may all
        // change.
        stageId = currentStageWeek;
        data = serverFeed;
        notifyDataSetChanged();
    }

    /**
     * Replacing the whole map and refreshing all rows rebinds every ad card with the new
     * renderers.
     */
    public void setAds(Map<Integer, AdRenderer> ads) {
        adMap = ads;
        notifyDataSetChanged();
    }

    /**
     * Will return the week of the Bumpie tool card, or -1 if there is none
     */
    public int getBumpieToolWeek() {
        // Returns the week of the first "bumpieTool" card in the list. Any later ones are ignored.
        int week = -1;
        for (Card card : data) {
            if (card.type.equals("bumpieTool")) {
                week = card.week;
                break;
            }
        }
        return week;
    }

    /**
     * Replaces the bumpie tool card of the same week with the given promo card if they differ.
     *
     * @param promoArtifact
     */
    public void updateBumpieTool(Card promoArtifact) {
        // Only the first "bumpieTool" card whose week matches the promo's week is considered. If
        // no card matches, nothing changes.
        for (int i = 0; i < data.size(); i++) {
            Card card = data.get(i);
            if (card.type.equals("bumpieTool") && card.week == promoArtifact.week) {
                // When the promotion is equal, the card is kept and no rebind happens. Otherwise
                // only that position is notified.
                if (!card.bumpiePromotionEquals(promoArtifact)) {
                    data.set(i, promoArtifact);
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Will return today's position in the data list
     */
    public int getTodaysPosition() {
        // Returns 0 both when no card is marked isToday or the list is empty, and when the first
        // card is today.
        int pos = 0;
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isToday) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * questionStableId is used directly as a position in data. Answers are matched by order: the
     * vote count of the i-th reported answer goes to the i-th stored answer. Each count arrives as
     * a string, and Integer.parseInt throws NumberFormatException on text that is not a number.
     */
    @Override
    public void onPollsUpdated(List<PollAnswers> pollAnswers, int questionStableId) {
        if(pollAnswers != null && pollAnswers.size() > 0) {
            WeeklyCalendarFeed.PollCardData pollData = data.get(questionStableId).artifactData.get(0).pollData;
            for (int i = 0; i < pollAnswers.size(); i++) {
                pollData.pollAnswers.get(i).setVoteCount(Integer.parseInt(pollAnswers.get(i).getVoteCount()));
            }
        }
    }


}
