/*
 * Holds fixed text labels for analytics. These include screen names, "Section | Page" style page
 * names, and module, tap-area, action, tool, app-area and app-spot values, plus attribute values
 * such as yes/no, widget and share types. The class declares only static String fields and no
 * methods, so it works as a shared table of literals that other code reads. Many constants share
 * the same text under different prefixes, so a received value alone does not reveal which constant
 * produced it. Every field is final except LOGOUT_USER_INITIATED.
 */
package com.fenvetix.pregbaby.analytics;

/**
 * The class is neither final nor given a private constructor, so it can be instantiated or
 * extended, even though all its members are static.
 */
public class AnalyticsConstants {
    /**
     * Has the same text as METHOD_TRYING_TO_CONCEIVE, so a receiver comparing strings cannot tell
     * a screen value from a method value with this text.
     */
    public static final String SCREEN_TTC = "Trying to conceive";
    /**
     * Shares "Calculate due date" with METHOD_DUE_DATE. SCREEN_DUE_DATE_CALCULATOR below uses the
     * different text "Due date calculator", so choose the constant by the text the receiver
     * expects, not by name.
     */
    public static final String SCREEN_DUE_DATE = "Calculate due date";
    public static final String SCREEN_MEMORIES_GALLARY = "Memories gallery";
    /**
     * TOOL_KICK_TRACKER and APP_AREA_KICK_TRACKER hold identical text. Editing one of the three
     * splits values that currently match.
     */
    public static final String SCREEN_KICK_TRACKER = "Kick tracker";
    public static final String SCREEN_IS_IT_SAFE_LANDING = "Is it safe landing";
    /**
     * "Registry checklist" here differs from TOOL_REGISTRY_CHECK_LIST, which is "Registry check
     * list" with a space, so the two never compare equal.
     */
    public static final String SCREEN_REGISTRY_CHECKLIST = "Registry checklist";
    public static final String SCREEN_REGISTRY_BUILDER = "Registry builder";
    public static final String SCREEN_CONTRACTION_TIMER = "Contraction timer";
    public static final String SCREEN_BOOKMARKS = "Bookmarks";
    public static final String SCREEN_BABY_NAMES = "Baby names";
    public static final String SCREEN_OVULATION_CALCULATOR = "Ovulation calculator";
    public static final String SCREEN_DUE_DATE_CALCULATOR = "Due date calculator";
    public static final String SCREEN_BIRTH_CLASS = "Birth class";
    public static final String SCREEN_BIRTH_CLUB = "Birth club tab";
    public static final String SCREEN_BIRTH_PREFERENCES_STARTED = "Birth preferences get started";
    public static final String SCREEN_FEEDING_GUIDE = "Feeding guide landing";
    public static final String SCREEN_SLEEP_GUIDE_LANDING = "Sleep guide landing";
    public static final String SCREEN_REGISTRATION = "Registration";
    public static final String SCREEN_ADDRESS = "Mailing Address Capture";
    public static final String SCREEN_LOGIN = "Log in";
    public static final String SCREEN_WELCOME = "Welcome";
    /**
     * The DESCRIPTION_ and RESPONSE_ groups below are sentence-case values. DESCRIPTION_RATE_US
     * and RESPONSE_RATE_US both hold "Rate us", so only the key they are sent under tells them
     * apart.
     */
    public static final String APP_RATER="App rater";
    public static final String SCREEN_TOOLS="Tools tab";
    public static final String MODULE_PROMO="Promo";
    /**
     * "Bumpie" is the text of four constants: this one, TOOL_BUMPIE, VIDEO_TYPE_BUMPIE and
     * APP_AREA_BUMPIE_PHOTO.
     */
    public static final String MODULE_BUMPIE="Bumpie";
    public static final String MODULE_STAGE_HERO="Stage hero";
    public static final String MODULE_POLL="Poll";
    public static final String TITLE_YOUR_BODY="Your body";
    public static final String TITLE_YOUR_BABY="Your baby";
    public static final String TITLE_BABY_SIZE="Baby size";
    /**
     * These four stage-detail values and MORE_DAILY_READS end in the word "week" with no trailing
     * space. Appending a number such as 12 directly gives "...week12", so any separator has to be
     * added by the caller.
     */
    public static final String STAGE_DETAIL_YOUR_BODY="Stage detail - your body - week";
    public static final String STAGE_DETAIL_SIZE_OF="Stage detail - size of - week";
    public static final String STAGE_DETAIL_YOUR_BABY="Stage detail - your baby - week";
    public static final String STAGE_DETAIL_SUMMARY="Stage detail - summary - week";
    public static final String MORE_DAILY_READS="More daily reads - week";
    /**
     * Tap-area values are sentence case, with one exception: TAP_AREA_THUMB_NAIL below is all
     * lower case.
     */
    public static final String TAP_AREA_BUTTON="Button";
    public static final String TAP_AREA_CARD="Card";
    public static final String TAP_AREA_TAKE_BUMPIE="Take bumpie";
    public static final String TAP_AREA_GO_TO_GALLERY="Go to gallery";
    public static final String TAP_AREA_TAKE_BUMPIE_IMAGE="Take bumpie image";
    public static final String TAP_AREA_VIEW_BUMPIE_IMAGE="View bumpie image";
    public static final String TAP_AREA_DAILY_READS="Daily reads";
    public static final String TAP_AREA_VOTE_BUTTON="Vote button";
    public static final String TAP_AREA_SEE_RESULTS="See results without voting";
    public static final String TAP_AREA_VOTE_IN_POLL="Vote in this poll";
    public static final String TAP_AREA_VIEW_BUMPIE="View bumpie";
    public static final String TAP_AREA_MORE_ABOUT_WEEK="More about this week";
    /**
     * Because this value is lower case, a case-sensitive comparison with "Thumbnail" is false.
     */
    public static final String TAP_AREA_THUMB_NAIL="thumbnail";
    public static final String INTERACTION_REFRESH="Refresh";
    public static final String DESCRIPTION_HOW_WE_ARE_DOING="How are we doing";
    public static final String DESCRIPTION_RATE_US="Rate us";
    public static final String DESCRIPTION_GIVE_FEEDBACK="Give feedback";
    public static final String RESPONSE_NOT_NOW="Not now";
    public static final String RESPONSE_LOVE_IT="Love it";
    public static final String RESPONSE_NEEDS_WORK="Needs work";
    public static final String RESPONSE_EMAIL_FEEDBACK="Email feedback";
    public static final String RESPONSE_RATE_US="Rate us";
    /** The app rater's event attribute keys (type, description, response) and its dismissal response. */
    public static final String TYPE="Type";
    public static final String DESCRIPTION="Description";
    public static final String RESPONSE="Response";
    public static final String DISMISSED="Dismissed";
    /**
     * Tab values are lower case. For example, TAB_TRYING_TO_CONCEIVE differs from SCREEN_TTC only
     * in its first letter, so String.equals treats them as different while equalsIgnoreCase
     * matches them.
     */
    public static final String TAB_BABY="baby";
    public static final String TAB_PREGNANCY="pregnancy";
    public static final String TAB_TRYING_TO_CONCEIVE="trying to conceive";
    /**
     * The text reads "Bookmark removed" even though the name says deleted. Receivers see only the
     * text.
     */
    public static final String ACTION_BOOKMARK_DELETED="Bookmark removed";
    public static final String ACTION_BOOKMARK_ADDED="Bookmark added";
    public static final String ACTION_BOOKMARK_OPENEND="Bookmark opened";
    /**
     * Ends with " | ", so prefixing a title such as "Bookmarks" yields "Webview | Bookmarks". That
     * has the same two-part shape as the PAGE_ constants.
     */
    public static final String WEB_PAGENAME_PREFIX="Webview | ";
    /**
     * The value is "Welcome button", not the words of the constant's name.
     */
    public static final String METHOD_GET_STARTED="Welcome button";
    public static final String METHOD_DUE_DATE="Calculate due date";
    public static final String METHOD_TRYING_TO_CONCEIVE="Trying to conceive";
    public static final String VALUE_SHOP_ALL="Shop all";
    /**
     * Tool values repeat several screen texts exactly, such as "Due date calculator" and
     * "Ovulation calculator", but not all of them, as the registry checklist pair shows.
     */
    public static final String TOOL_DUE_DATE_CALCULATOR="Due date calculator";
    public static final String TOOL_REGISTRY_CHECK_LIST="Registry check list";
    public static final String TOOL_IS_IT_SAFE="Is it safe";
    public static final String TOOL_KICK_TRACKER="Kick tracker";
    public static final String TOOL_MEMORIES="Memories";
    public static final String TOOL_BUMPIE="Bumpie";
    public static final String TOOL_GROWTH_TRACKER="Growth tracker";
    public static final String TOOL_BABY_NAMES="Baby names";
    public static final String TOOL_BIRTH_CLASS="Birth class";
    public static final String TOOL_BIRTH_PREFERENCES="Birth preferences";
    public static final String TOOL_SLEEP_GUIDE="Sleep guide";
    public static final String TOOL_OVULATION_CALCULATOR="Ovulation calculator";
    public static final String TOOL_CONTRACTION_TIMER="Contraction timer";
    public static final String TOOL_REGISTRY_BUILDER="Registry builder";
    public static final String TOOL_FEEDING_GUIDE="Feeding guide";
    /**
     * Most page names join a section and a page with " | ". Splitting on that separator gives two
     * parts for these, but only one for PAGE_BIRTH_CLUB and PAGE_BIRTH_PREFERENCES_CHOICE, which
     * contain no separator.
     */
    public static final String PAGE_BOOKMARKS = "Bookmarks | Bookmark List";
    public static final String PAGE_SIGN_IN="Sign Up or Login | Login";
    public static final String PAGE_SIGN_UP="Sign Up or Login | Sign Up Pregnancy & Baby";
    public static final String PAGE_DUE_DATE="Sign Up or Login | Due Date Calculator";
    public static final String ADDED_FROM_NO_CHILD="No child";
    public static final String ADDED_FROM_CALENDAR="Calendar";
    public static final String ADDED_FROM_DEEP_LINKS="Deep links";
    public static final String ADDED_FROM_MY_PROFILE="My profile";
    public static final String REMOVE_CHILD_TYPE="Remove child";
    /**
     * Page names use title case, as in "Ovulation Calculator", while the matching screen and tool
     * values use sentence case.
     */
    public static final String PAGE_OVULATION_CALCULATOR="Tools | Ovulation Calculator";
    public static final String PAGE_REGISTRY_CHECKLIST="Tools | Registry Checklist";
    public static final String PAGE_REGISTRY_BUILDER="Tools | Registry Builder";
    public static final String PAGE_CONTRACTION_TIMER="Contraction Timer | Contraction Timer";
    public static final String PAGE_TOOLS="Tools | Tools";
    public static final String PAGE_BABY_NAMES="Tools | Baby Names";
    public static final String PAGE_KICK_TRACKER="Kick Tracker | Kick Tracker";
    public static final String PAGE_IS_IT_SAFE="Is It Safe | Landing Screen";
    public static final String PAGE_IS_IT_SAFE_SEARCH="Is It Safe | Search Results";
    public static final String PAGE_WELCOME_SCREEN="Welcome Screen | Welcome Screen";
    public static final String PAGE_BUMPIES_GALLERY="Bumpie | Gallery";
    public static final String PAGE_BUMPIES_SHARE="Bumpie | Share";
    public static final String PAGE_FEEDING_TOOL_LANDING="Feeding Tool | Landing Page";
    /**
     * The section is "Feeding Tool" even though the constant's name does not mention feeding. This
     * applies to the two community feeding pages after it as well.
     */
    public static final String PAGE_COMMUNITY_LANDING="Feeding Tool | Community";
    public static final String PAGE_COMMUNITY_BREAST_FEEDING="Feeding Tool | Community: Breast feeding";
    public static final String PAGE_COMMUNITY_FORMULA_FEEDING="Feeding Tool | Community: Formula feeding";
    /**
     * The five age-range pages share the prefix "Feeding Tool | Age by Age: ", and the range
     * exists only in the text after the colon.
     */
    public static final String PAGE_AGE_BY_AGE_BIRTH_TO_3="Feeding Tool | Age by Age: Birth to 3 months";
    public static final String PAGE_AGE_BY_AGE_4_TO_6="Feeding Tool | Age by Age: 4 to 6 months";
    public static final String PAGE_AGE_BY_AGE_6_TO_8="Feeding Tool | Age by Age: 6 to 8 months";
    public static final String PAGE_AGE_BY_AGE_8_TO_10="Feeding Tool | Age by Age: 8 to 10 months";
    public static final String PAGE_AGE_BY_AGE_10_TO_12="Feeding Tool | Age by Age: 10 to 12 months";
    public static final String PAGE_GETTING_ENOUGH="Feeding Tool | Getting Enough";
    public static final String PAGE_GETTING_ENOUGH_BREAST_MILK="Feeding Tool | Getting Enough: Breast milk";
    public static final String PAGE_GETTING_ENOUGH_FORMULA="Feeding Tool | Getting Enough: Formula";
    public static final String PAGE_SLEEP_LANDING="Sleep Tool | Landing Page";
    public static final String PAGE_SLEEP_METHOD="Sleep Tool | Methods Landing Page";
    public static final String PAGE_SLEEP_LULLABIES="Sleep Tool | Lullabies";
    public static final String PAGE_BIRTH_CLUB="Birth Club";
    public static final String PAGE_BIRTH_CLASS="Tools | Birth Class";
    public static final String PAGE_BIRTH_PREFERENCES="Birth Preferences | Get Started";
    public static final String PAGE_BIRTH_PREFERENCES_INFO="Birth Preferences | Info";
    public static final String PAGE_BIRTH_PREFERENCES_CHOICE="Birth Preferences Choice";
    public static final String PAGE_BIRTH_PREFERENCES_PDF="Birth Preferences | PDF Preview";
    public static final String PAGE_MORE="More | More landing page";
    public static final String PAGE_MORE_PROFILE="More | Profile";
    public static final String PAGE_MORE_SETTINGS="More | Settings";
    public static final String PAGE_MORE_ABOUT="More | About";
    public static final String PAGE_MORE_FAQ="More | FAQ";
    public static final String PAGE_MORE_COMMUNITY="More | Community";
    public static final String PAGE_NOTIFICATIONS_LIST="Notifications | Notification List";
    /**
     * Has three segments, so splitting on " | " yields three parts here rather than two.
     */
    public static final String PAGE_AGED_OUT="Calendar | AgedOut | Homepage";
    /**
     * The address form values differ in wording from APP_AREA_ADDRESS_FORM ("Address") and
     * SCREEN_ADDRESS ("Mailing Address Capture").
     */
    public static final String ADDRESS_SCREEN="Address form";
    public static final String CALENDAR_SNAPSHOT="Calendar snapshot";
    public static final String ADDRESS_FORM_SKIP_BOTTOM="Skip bottom";
    public static final String ADDRESS_FORM_SKIP_TOP="Skip top";
    public static final String ADDRESS_FORM_SUBMITTED="Completed";
    public static final String ADDRESS_AUTOCOMPLETE="Address autocomplete";
    /**
     * Bumpie page names use a title-case "Bumpie | ..." form, while the SCREEN_BUMPIE_ values that
     * follow use sentence case without a separator. The same view therefore has two distinct
     * labels.
     */
    public static final String PAGE_BUMPIES_CREATE_VIDEO = "Bumpie | Create Video";
    public static final String PAGE_BUMPIES_SHARE_VIDEO = "Bumpie | Share Video";
    public static final String PAGE_BUMPIES_DETAIL = "Bumpie | Detail";
    public static final String PAGE_BUMPIES_VIEW_VIDEO = "Bumpie | View Video";
    public static final String PAGE_BUMPIES_PREVIEW_VIDEO = "Bumpie | Preview Video";
    public static final String SCREEN_BUMPIE_PREVIEW_VIDEO = "Bumpie preview video";
    public static final String SCREEN_BUMPIE_CREATE_VIDEO = "Bumpie create video";
    public static final String SCREEN_BUMPIE_DETAIL = "Bumpie detail";
    public static final String SCREEN_BUMPIE_GALLARY = "Bumpie gallery";
    public static final String SCREEN_BUMPIE_SHARE = "Bumpie share";
    public static final String SCREEN_BUMPIE_VIDEO = "Bumpie view video";

    public static final String PAGE_MEMORIES_GALLERY="Memories | Gallery";
    public static final String PAGE_MEMORIES_SHARE="Memories | Share";
    public static final String PAGE_MEMORIES_DETAIL_VIEW="Memories | Detail";
    public static final String PAGE_MEMORIES_CHOOSE_MONTH="Memories | Choose Month";

    public static final String SCREEN_BUMPIE_SHARE_VIDEO = "Bumpie share video";
    public static final String TITLE_HIGHLIGHTS="Highlights";


    /**
     * Differs from PAGE_DUE_DATE both in section ("Tools" versus "Sign Up or Login") and in casing
     * ("Due date Calculator" versus "Due Date Calculator").
     */
    public static final String PAGE_DUE_DATE_CALCULATOR = "Tools | Due date Calculator";

    public static final String VIDEO_TYPE_BUMPIE = "Bumpie";

    /**
     * App-area values are sentence-case labels. Their APP_SPOT_ counterparts below are separate
     * lower-case tokens, so the two sets cannot be swapped for each other.
     */
    public static final String APP_AREA_TOOLS = "Tools";
    public static final String APP_AREA_COMMUNITY = "Community";
    public static final String APP_AREA_ADDRESS_FORM = "Address";
    public static final String APP_AREA_KICK_TRACKER = "Kick tracker";
    public static final String APP_AREA_IS_IT_SAFE = "Is it safe";
    public static final String APP_AREA_CONTRACTION_TIMER = "Contraction timer";
    public static final String APP_AREA_SHARE_APP = "Share app";
    public static final String APP_AREA_HAMBURGER_MENU = "Hamburger menu";
    public static final String APP_AREA_CALENDAR_DETAIL = "Calendar detail";
    public static final String APP_AREA_BUMPIE_VIDEO = "Bumpie video";
    public static final String APP_AREA_BUMPIE_PHOTO = "Bumpie";
    public static final String APP_AREA_MEMORIES = "Memories";
    public static final String APP_AREA_CALENDAR = "Calendar";
    public static final String APP_AREA_BIRTH_PREFERENCES = "Birth preferences";

    /**
     * App-spot values are lower case, some joined ("kicktracker", "birthprefs") and some
     * hyphenated ("feeding-guide"). APP_SPOT_CALENDAR_DETAIL is just "detail", unlike
     * APP_AREA_CALENDAR_DETAIL's "Calendar detail".
     */
    public static final String APP_SPOT_CALENDAR = "calendar";
    public static final String APP_SPOT_CALENDAR_DETAIL = "detail";
    public static final String APP_SPOT_BUMPIE = "bumpie";
    public static final String APP_SPOT_MEMORIES = "memories";
    public static final String APP_SPOT_KICK_TRACKER = "kicktracker";
    public static final String APP_SPOT_IS_IT_SAFE = "isitsafe";
    public static final String APP_SPOT_FEEDING_GUIDE = "feeding-guide";
    public static final String APP_SPOT_SLEEP_GUIDE = "sleep-guide";
    public static final String APP_SPOT_BIRTH_PREFERENCES = "birthprefs";
    public static final String APP_SPOT_VIDEO = "video";

    /**
     * These are two distinct placeholders, "No value set" and "N/A", so code choosing between them
     * decides which text the receiver sees.
     */
    public static final String ATTRIBUTE_NO_VALUE_SET = "No value set";
    public static final String ATTRIBUTE_NOT_APPLICABLE = "N/A";
    public static final String YES = "Yes";
    public static final String NO = "No";
    public static final String SLIDE_OR_SEE_NOW="Slide or See now";
    public static final String SOURCE_BODY="Body";
    public static final String SOURCE_BABY="Baby";
    /**
     * CHANGED, SET and NO_CHANGE form three separate values, and SET is the single word "Set".
     */
    public static final String CHANGED = "Changed";
    public static final String SET = "Set";
    public static final String NO_CHANGE = "No change";

    public static final String WIDGET_SIZE_SMALL="2x2";
    public static final String WIDGET_SIZE_MEDIUM="4x2";
    /**
     * The widget actions are past tense ("Added", "Removed"), unlike the "Add entry" style of the
     * ACTION_ constants below.
     */
    public static final String WIDGET_ACTION_ADDED ="Added";
    public static final String WIDGET_ACTION_REMOVED ="Removed";

    /**
     * Although named as a key, its text "Authentication failure" is a value in the same
     * sentence-case style as LOGOUT_USER_INITIATED.
     */
    public static final String KEY_LOGOUT_AUTHENTICATION_FAILURE ="Authentication failure";
    /**
     * Not final, so this is read at run time rather than inlined into other classes, and any
     * assignment elsewhere changes what later readers see.
     */
    public static String LOGOUT_USER_INITIATED ="User initiated";
    /**
     * Camel case with no spaces, unlike the sentence-case values around it, so it must be matched
     * exactly as "markAllRead".
     */
    public static final String VALUE_ALL_READ ="markAllRead";
    public static final String REPORT_LOSS ="Report a loss";
    public static final String ADD_TO_REGISTRY ="Add to registry";

    /**
     * The entry actions share the word "entry", so only the first word separates add, edit and
     * delete.
     */
    public static final String ACTION_ADD_ENTRY = "Add entry";
    public static final String ACTION_EDIT_ENTRY = "Edit entry";
    public static final String ACTION_DELETE_ENTRY = "Delete entry";
    public static final String ACTION_FETAL_TOGGLE_BODY = "Toggle to Body";
    public static final String ACTION_FETAL_TOGGLE_BABY = "Toggle to Baby";
    public static final String ACTION_FETAL_FULL_SCREEN = "Fullscreen";
    public static final String ACTION_FETAL_HOTSPOT_CLICK = "Hotspot";
    public static final String ACTION_UPDATE_BABY_DATA = "Update baby data";

    public static final String SCREEN_GROWTH_TRACKER_BABY_INFO = "Growth tracker baby info";
    public static final String SCREEN_GROWTH_TRACKER_INFO = "Growth tracker info";



    /**
     * Share types are title or sentence case. SHARE_TYPE_MORE's "More" matches no other constant
     * exactly; PAGE_MORE only begins with it.
     */
    public static final String SHARE_TYPE_EMAIL = "Email";
    public static final String SHARE_TYPE_FACEBOOK ="Facebook";
    public static final String SHARE_TYPE_INSTAGRAM ="Instagram";
    public static final String SHARE_TYPE_NATIVE = "Native share";
    public static final String SHARE_TYPE_MORE ="More";


}
