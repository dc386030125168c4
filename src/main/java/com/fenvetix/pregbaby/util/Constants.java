/*
 * Holds shared literal keys and tuning values: phase and stage identifiers, card and destination
 * type names, broadcast action names, intent extra keys, confetti particle settings,
 * bottom-navigation fragment tags and deep-link path segments. None of the values is computed;
 * each is a plain literal, so changing one changes the key itself, not only a label. The class has
 * no state and no methods.
 */
package com.fenvetix.pregbaby.util;

public class Constants {

    /**
     * A readable label, separate from the lowercase phase and stage keys that follow.
     */
    public static final String PRECONCEPTION = "Preconception";
    public static final String PRECON_PHASE = "precon";
    /**
     * Stage key built from the phase key plus a two-digit suffix.
     */
    public static final String PRECON_STAGE = "precon00";

    public static final String STAGE_PAGE_STARTING_TAB = "startingTab";

    /*
    Card types
    */
    public static final String CARD_TYPE_SLIDESHOW = "Slideshow";
    public static final String CARD_TYPE_STANDARD = "Standard";
    /**
     * Contains a space, as do "Web view" below; exact spelling matters wherever these strings are
     * compared.
     */
    public static final String CARD_TYPE_FETAL = "Fetal dev";
    public static final String CARD_TYPE_VIDEO = "Video";
    public static final String CARD_TYPE_ISITSAFE = "IsItSafe";

    public static final String DESTINATION_TYPE_NATIVE = "Native";
    public static final String DESTINATION_TYPE_WEBVIEW = "Web view";

    /**
     * "CALENDER" in the constant name differs from "calendar" in its value; use the constant
     * rather than retyping either.
     */
    public static final String INTENT_FILTER_CHANGE_CALENDER_CARDS = "change_calendar_cards";
    public static final String INTENT_FILTER_UPDATE_BUMPIE = "update_bumpie";

    public static final String INTENT_FILTER_SNAPSHOT_CALENDAR_DOWNLOAD_FAILED = "snap_shot_download_failed";
    public static final String INTENT_FILTER_FULL_CALENDAR_DOWNLOAD_FAILED = "full_calendar_download_failed";

    /**
     * Fully qualified action string, unlike the short intent-filter names above.
     */
    public static final String INTENT_ACTION_DEBUG_PANEL = "com.fenvetix.pregbaby.action.DEBUG_PANEL";

    public static final String EXTRA_ARTIFACT_ID = "Artifact Id";
    public static final String EXTRA_CARD_ID = "Card Id";
    public static final String EXTRA_TITLE = "Title";

    /**
     * Particle edge size, with the emission rate, angle range, speed range and mass below
     * describing one confetti burst.
     */
    public static final int PARTICLE_SIZE = 12;
    public static final int PARTICLES_PER_SECOND = 150;
    /**
     * With the 0 minimum below, emission angles cover 0–359 degrees, nearly a full circle.
     */
    public static final float PARTICLE_MAX_ANGLE = 359; //in degrees

    /**
     * Speeds are drawn between this minimum and the 5.0 maximum below.
     */
    public static final float PARTICLE_MIN_SPEED = 3.0f;
    public static final float PARTICLE_MAX_SPEED = 5.0f;
    public static final float PARTICLE_MIN_ANGLE = 0f;
    public static final float PARTICLE_MASS = 5.0f;

    /**
     * 6,000 ms, i.e. six seconds of confetti.
     */
    public static final long CONFETTI_ANIMATION_DURATION = 6000;

    /**
     * Offset in the same float units as the particle settings.
     */
    public static final float POSITION_OFFSET = 50.0f;

    //PULL_TO_REFRESH CLOSING TIME
    public static final int PULL_TO_REFRESH_CLOSING_TIME = 5000;

    /*
    * Tags for the Android Back Stack Management
    * for the bottom navigation
    * */
    public static final String TAG_HOME_FRAGMENT = "homeFragment";
    /**
     * Each tag names one bottom-navigation tab fragment on the back stack, so each must stay
     * unique.
     */
    public static final String TAG_TOOLS_FRAGMENT = "toolsFragment";
    public static final String TAG_BIRTH_CLUB_FRAGMENT = "birthClubFragment";
    public static final String TAG_COMMUNITY_FRAGMENT = "communityFragment";
    public static final String TAG_MORE_FRAGMENT = "moreFragment";

    /**
     * custom scheme plus deep link keys
     */
    public static final String DEEP_LINK_PREG_TRANSITION = "precon_preg_transition";
    public static final String DEEP_LINK_BABY_TRANSITION = "baby_transition";
    /**
     * Scheme prefix; the shortcut URIs below repeat this literal rather than build on it, so
     * changing it does not update them.
     */
    public static final String DEEP_LINK_CUSTOM = "babycenterpreg://";
    public static final String DEEP_LINK_FETAL_DEV = "fetal_dev";
    public static final String DEEP_LINK_VIDEO = "video";
    public static final String DEEP_LINK_BIRTH_CLUB = "birth_club";
    public static final String DEEP_LINK_SIGNUP = "signup";
    public static final String DEEP_LINK_CALENDAR = "calendar";
    public static final String DEEP_LINK_WIDGET = "widget";
    public static final String DEEP_LINK_APP_TARGET = "app_target";
    public static final String DEEP_LINK_CARD_ID = "card_id";
    public static final String DEEP_LINK_ARTICLE = "article";
    public static final String DEEP_LINK_POLLS = "poll";
    public static final String DEEP_LINK_LOGIN = "login";
    public static final String DEEP_LINK_LOGOUT = "logout";
    public static final String DEEP_LINK_DEBUG = "debug";
    public static final String DEEP_LINK_SEARCH = "search";
    public static final String DEEP_LINK_MORE = "more";
    /**
     * Uses a hyphen, like the growth-tracker segment, while most other segments use underscores.
     */
    public static final String DEEP_LINK_MOBILE_APPS = "mobile-apps";
    /**
     * Holds two path segments separated by a slash, unlike the single-segment keys around it.
     */
    public static final String DEEP_LINK_ADDRESS_FORM = "more/address";
    public static final String DEEP_LINK_SHARE_THE_APP = "share_the_app";
    public static final String DEEP_LINK_GROWTH_TRACKER = "baby-child-growth-percentile-calculator";

    //deep links from app shortcuts
    public static final String DEEP_LINK_APP_SHORTCUT_PATH_BUMPIE = "babycenterpreg://tools/bumpie?scid=quick_action_bumpie";
    /**
     * Each shortcut URI names its target path and tags itself with an scid query parameter
     * identifying the shortcut.
     */
    public static final String DEEP_LINK_APP_SHORTCUT_PATH_CALENDAR = "babycenterpreg://calendar?scid=quick_action_calendar";
    public static final String DEEP_LINK_APP_SHORTCUT_PATH_COMMUNITY = "babycenterpreg://birth_club?scid=quick_action_community";
    public static final String DEEP_LINK_APP_SHORTCUT_PATH_SEARCH = "babycenterpreg://search?scid=quick_action_search";

    /**
     * Add Child Activity
     */
    public static final String EXTRA_CHILD = "updatedChild";
    /**
     * Intent extra keys for the add-child flow, each value distinct from the others.
     */
    public static final String EXTRA_IS_ADD_BABY_FLOW = "addBabyFlow";
    public static final String EXTRA_CHILD_GENDER = "addChildGender";
    public static final String EXTRA_REFERRING_SOURCE = "referrer_source";
    public static final String EXTRA_ADD_CHILD_FROM = "addChildFrom";

    /**
     * Takes the user from Preg side of the app to the Baby side of the app.
     */
    public static final String EXTRA_IS_PREG_BABY_TRANSITION_FLOW = "myBabyArrivedFlow";

    /**
     * REST API
     */
    public static final String CHILD_GROWTH_SYNC_API_HEAD_CIRCUMFERENCE_VALUE = "headCircumference";

    /**
     * Ad flow stage constants
     */
    public static final String AD_INFO_STRING = "adInfoString";

    /**
     * Ad flow for coreg service
     */
    public static final String EXTRA_CO_REG = "coReg";
    /**
     * Intent extra key under which an auth token string is passed.
     */
    public static final String EXTRA_AUTH_TOKEN = "auth_token";

    public static final String EXTRA_IS_FULL_SYNC = "is_full_sync";

    public static final String EXTRA_IMAGE_RECORDS = "imageRecords";

    /**
     * Keys for passing a fetal-development title and image URL between screens.
     */
    public static final String EXTRA_FETAL_DEV_TITLE = "fetalDevTitle";
    public static final String EXTRA_FETAL_DEV_IMAGE_URL = "fetalDevImageUrl";
    public static final String APP_RATER_DIALOG_TYPE = "appRaterDialogType";
}
