/*
 * Builds the ordered list of cards that make up one stage's calendar feed. The constructor injects
 * the application through the Dagger component and seeds the list with a size-of-baby card at
 * index 0. Callers then append date headers, content cards and ads, addBumpieTool inserts a tool
 * card a few places after the first header while stepping past ads, and addFooter closes the list.
 * The nested classes model cards, their artifacts, bodies, attributes and poll data; several are
 * built from the current row of a database Cursor by column name.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.content.Context;
import android.database.Cursor;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.Bumpie;
import com.fenvetix.pregbaby.util.DateChecker;
import com.fenvetix.pregbaby.util.PregBabyDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.StringUtils;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WeeklyCalendarFeed {

    public static final String CARD_TYPE_STANDARD = "standard";
    public static final String CARD_TYPE_TOOL = "tool";
    public static final String CARD_TYPE_FETAL_DEV = "fetalDev";
    public static final String CARD_TYPE_SLIDE_SHOW = "slideShow";
    public static final String CARD_TYPE_VIDEO = "video";
    public static final String CARD_TYPE_POLL = "poll";
    public static final String CARD_TYPE_HEADER = "header";
    public static final String CARD_TYPE_BABY_SIZE = "sizeOfBaby";
    public static final String CARD_TYPE_FOOTER = "footer";
    public static final String CARD_TYPE_BUMPIE_TOOL = "bumpieTool";
    public static final String CARD_TYPE_NATIVE_AD = "nativeAd";
    public static final String CARD_TYPE_IMAGE_AD = "imageAd";
    public static final String CHILD_PHASE_PREG = "preg";

    /**
     * The search starts one card after the header and stops before header + 4, so the tool lands
     * at most three places past the first header before any ad skipping.
     */
    public static final int BUMPIE_DEPTH_INDEX = 4;

    private int stageId;
    /**
     * Public and not set or read anywhere in this class.
     */
    public String failureReason;

    public ArrayList<Card> cards;

    @Inject PregBabyApplication application;

    public WeeklyCalendarFeed(int stageId) {
        // Must run before addDateHeader, which reads strings through the injected application.
        PregBabyApplication.getDaggerComponent().inject(this);
        this.cards = new ArrayList<Card>();
        // This placeholder keeps index 0 occupied, so the list is never empty after construction
        // and addFooter's size check counts it.
        Card sizeOfBaby = new Card();
        sizeOfBaby.type = CARD_TYPE_BABY_SIZE;
        this.cards.add(sizeOfBaby);
        this.stageId = stageId;
    }

    /**
     * Returns the index the card landed at; the first card added after the placeholder gets index
     * 1.
     */
    public int addCard(Card card) {
        cards.add(card);
        return this.cards.size()-1;
    }

    /**
     * Replaces the card at index instead of inserting, so the list size does not change; index
     * must be in 0..size-1 or the list throws IndexOutOfBoundsException.
     */
    public void addCard(int index, Card card) {
        cards.set(index, card);
    }

    /**
     * Later cards shift left by one, so indices returned earlier by addCard or the ad methods no
     * longer point at the same cards.
     */
    public void removeCard(int index) {
        cards.remove(index);
    }

    /**
     * Add a header card to the feed based on the passed in StageDay. Return true if the StageDay represents today.
     */
    public boolean addDateHeader(StageDay stageDay, Context context) {
        Card header = new Card();
        header.type = CARD_TYPE_HEADER;

        // Despite the name, this flag is true when the stage day's reference date is today.
        boolean isDueDate = DateChecker.isToday(stageDay.getReferenceDate());
        header.actualDate = PregBabyDateTimeFormatUtil.getLongDateString(stageDay.getReferenceDate(), context);

        // Stays empty unless the date is today, when it becomes the localized "today" word
        // followed by ": ".
        String title = "";
        String junk = "";

        String date = application.getResources().getString(R.string.today);
        date += ": ";

        if (isDueDate) {
            title = date;
        }

        header.isToday = isDueDate;

        // The phase name must not be null; any phase other than "preg" is treated as the baby
        // phase.
        if (stageDay.getPhaseName().equals(CHILD_PHASE_PREG)) {

            header.isBaby = false;

            junk = StringUtils.getDayString(stageDay.getDay(), context);

            String weekStr = StringUtils.getWeekString(stageDay.getWeek(), application.getApplicationContext());
            // Builds the week number, the week word, a middle dot, the day word and the day
            // number; in week 12, day 3, when the date is today, this gives "Today: 12 <week word>
            // · <day word> 3".
            title += new StringBuilder().append(stageDay.getWeek()).append(" ").append(weekStr).append(" \u00b7 ").append(junk).append(" ").append(stageDay.getDay()).toString();
        } else {

            header.isBaby = true;
            // Baby-phase headers show the long formatted date instead of week and day.
            title = title + header.actualDate;
        }

        header.title = title;
        cards.add(header);
        return isDueDate;
    }

    /**
     * If the feed does not only contain the header card, add a feed footer card
     */
    public void addFooter() {
        // Because the constructor always adds a placeholder, a footer is added only once at least
        // one other card has been added.
        if (cards.size() > 1) {
            Card footer = new Card();
            footer.type = CARD_TYPE_FOOTER;
            cards.add(footer);
        }
    }

    public void addBumpieTool(Bumpie bumpie) {

        // Find the insert position
        int index = -1;
        // Only the first header counts; the outer loop breaks as soon as it has handled one.
        for (int i = 0; i < cards.size(); i++) {

            if (cards.get(i).type != null && cards.get(i).type.equals(CARD_TYPE_HEADER)) {
                // Get the index for the next header card or after a certain number of cards from the header
                for (int k = i + 1; k < cards.size() && k < i + BUMPIE_DEPTH_INDEX; k++) {
                    index = k;
                    if (cards.get(k).type != null && cards.get(k).type.equals(CARD_TYPE_HEADER)) {
                        break;
                    }
                }
                break;
            }
        }

        // No place to put the tool
        if (index == -1) {
            // Either there is no header or nothing follows it, so the feed gets no tool card.
            return;
        }

        // Insert the tool after any native or image ads
        boolean isNativeAd;
        // Steps past consecutive ad cards but never beyond the last position. If index 5 holds a
        // native ad, 6 an image ad and 7 a standard card, index moves to 7.
        do {
            isNativeAd = false;
            if (index < cards.size() - 1 && (cards.get(index).type.equals(CARD_TYPE_NATIVE_AD) || cards.get(index).type.equals(CARD_TYPE_IMAGE_AD))) {
                index++;
                isNativeAd = true;
            }
        } while (isNativeAd);

        // Create the tool card
        Card bumpieCard = new Card();
        bumpieCard.type = CARD_TYPE_BUMPIE_TOOL;
        bumpieCard.imageUrl = bumpie.getFlagPhotoPath();
        bumpieCard.teaser = bumpie.getNote();
        bumpieCard.week = bumpie.getWeek();

        // Add the tool
        cards.add(index, bumpieCard);
    }

    /**
     * The csw value goes on the card, and the returned index is where the ad was appended.
     */
    public int addNativeAdd(String csw) {
        Card nativeAd = new Card(csw);
        nativeAd.type = CARD_TYPE_NATIVE_AD;
        return this.addCard(nativeAd);
    }

    public int addImageAdd(String csw) {
        Card imageAd = new Card(csw);
        imageAd.type = CARD_TYPE_IMAGE_AD;
        return this.addCard(imageAd);
    }

    public int getStageId() {
        return this.stageId;
    }

    // Card and attached sub-models
    public static class Card {
        public String id;
        public String category;
        public String stageMappingId;
        public String type;
        public String imageUrl;
        public String teaser;
        public String title;
        public String ctaText;
        public String targetUrl;
        public List<CardArtifact> artifactData;
        public int week;
        public boolean isToday;
        public boolean isBaby;
        public String actualDate;
        public String csw;

        public Card() {

        }

        public Card(String csw) {
            this.csw = csw;
        }

        /**
         * Reads one card from the cursor's current row by column name; week, isToday, isBaby,
         * actualDate and artifactData are not filled in here.
         */
        public Card(Cursor cursor, String csw) {
            this(csw);
            id = cursor.getString(cursor.getColumnIndex("cardId"));
            stageMappingId = cursor.getString(cursor.getColumnIndex("stageMappingId"));
            type = cursor.getString(cursor.getColumnIndex("type"));
            category = cursor.getString(cursor.getColumnIndex("category"));
            title = cursor.getString(cursor.getColumnIndex("title"));
            imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
            teaser = cursor.getString(cursor.getColumnIndex("teaser"));
            ctaText = cursor.getString(cursor.getColumnIndex("ctaText"));
            targetUrl = cursor.getString(cursor.getColumnIndex("targetUrl"));
        }

        /**
         * Both cards must be bumpie tool cards for the same week. A null image URL or teaser is
         * first replaced by an empty string on both cards, which changes their fields, so null and
         * "" compare equal.
         */
        public boolean bumpiePromotionEquals (Card card) {

            boolean isSame = false;
            if (type != null && type.equals(CARD_TYPE_BUMPIE_TOOL) &&
                    card.type != null && card.type.equals(CARD_TYPE_BUMPIE_TOOL)) {

                if (week == card.week) {

                    if (imageUrl == null) {
                        imageUrl = "";
                    }

                    if (card.imageUrl == null) {
                        card.imageUrl = "";
                    }

                    if (teaser == null) {
                        teaser = "";
                    }

                    if (card.teaser == null) {
                        card.teaser = "";
                    }

                    isSame = (imageUrl.equals(card.imageUrl) && teaser.equals(card.teaser));
                }
            }

            return isSame;
        }

        /**
         * Derives the count from the last body piece of the first artifact, whose sort order is
         * zero based; a last sortOrder of 4 gives 5 slides. Cards that are not slide shows, or
         * that have no artifacts or no body, give 0.
         */
        public int getSlideCount() {
            int slideCount = 0;
            if (type.equals(CARD_TYPE_SLIDE_SHOW) && artifactData != null && artifactData.get(0) != null && artifactData.get(0).body != null ) {
                List<CardBody> list = artifactData.get(0).body;
                if (list.size() > 0) {
                    CardBody body = list.get(list.size() - 1);
                    slideCount = body.sortOrder + 1; //zero indexed
                }
            }
            return slideCount;
        }
    }

    public static class CardBody {
        public int sortOrder;
        public String type;
        public String value;

        public CardBody (Cursor cursor) {
            sortOrder = cursor.getInt(cursor.getColumnIndex("sortOrder"));
            type = cursor.getString(cursor.getColumnIndex("type"));
            value = cursor.getString(cursor.getColumnIndex("value"));
        }
    }

    public static class RelatedCardArtifact {
        public String title;
        public String url;
    }
    public static class PollAnswer{

        public String answerText;
        public String responseText;
        public int sortOrder;
        public int voteCount;
        public String answerId;

        public PollAnswer(Cursor cursor) {
            answerText = cursor.getString(cursor.getColumnIndex("answerText"));
            responseText = cursor.getString(cursor.getColumnIndex("responseText"));
            sortOrder = cursor.getInt(cursor.getColumnIndex("sortOrder"));
            // The vote count is read as a string and parsed, so a null or non-numeric value throws
            // NumberFormatException.
            voteCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("voteCount")));
            answerId = cursor.getString(cursor.getColumnIndex("answerId"));
        }

        /**
         * Lets callers update the stored count directly, for example after a vote.
         */
        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }
    }
    public static class CardAdInfo{
        public String keyword;
        public List<String> values;
    }

    public static class CardAttribute {
        public String name;
        public String value;

        public CardAttribute (Cursor cursor) {
            name = cursor.getString(cursor.getColumnIndex("name"));
            value = cursor.getString(cursor.getColumnIndex("value"));
        }
    }
    public static class PollCardData {
        public List<PollAnswer> pollAnswers;
        public String answerId;
        public String baseUrl;
        public String shareUrl;
        public boolean isMemberAlreadyVoted;
        public int cardArtifactId;
        public String pollTitle;
        public String pollDescription;
        public String pollQuestionId;
    }
    public static class MemberPollAnswer{
        public long memberId;
        public String questionId;
        public String answerId;
        /**
         * Kept as the raw string read from the isSentToServer column rather than as a boolean.
         */
        public String isSent;

        public MemberPollAnswer(Cursor cursor) {
            memberId = cursor.getLong(cursor.getColumnIndex("memberId"));
            questionId = cursor.getString(cursor.getColumnIndex("pollQuestionId"));
            answerId = cursor.getString(cursor.getColumnIndex("answerId"));
            isSent = cursor.getString(cursor.getColumnIndex("isSentToServer"));
        }
    }
    public static class CardArtifact {
        /**
         * Index of the first entry in an artifact list.
         */
        public static final int FIRST_ARTIFACT = 0;

        public String baseUrl;
        public String shareUrl;
        public String topic;
        public String subtopic;
        public int id;
        public int section;
        public String videoId;
        public String videoLength;
        public List<CardBody> body;
        public List<RelatedCardArtifact> relatedArtifacts;
        public List<CardAdInfo> adInfo;
        public List<CardAttribute> attributes;
        public PollCardData pollData;

        public CardArtifact () {

        }

        /**
         * Only scalar columns are read; body, related artifacts, ad info, attributes and poll data
         * stay null until a caller attaches them.
         */
        public CardArtifact (Cursor cursor) {
            id = cursor.getInt(cursor.getColumnIndex("artifactId"));
            section = cursor.getInt(cursor.getColumnIndex("section"));
            baseUrl = cursor.getString(cursor.getColumnIndex("baseUrl"));
            shareUrl = cursor.getString(cursor.getColumnIndex("shareUrl"));
            topic = cursor.getString(cursor.getColumnIndex("topic"));
            subtopic = cursor.getString(cursor.getColumnIndex("subtopic"));
            videoId = cursor.getString(cursor.getColumnIndex("videoId"));
            videoLength = cursor.getString(cursor.getColumnIndex("videoLength"));
        }
    }

}
