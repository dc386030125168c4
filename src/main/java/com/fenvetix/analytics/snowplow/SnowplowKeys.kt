/*
 * Holds the string constants used to describe analytics events, grouped into nested objects.
 * SourceContext covers where an event came from: source, section, page type, sub-source, tactic,
 * page id, form id and form page. ScreenViewContext groups screen values into Type, Name and Id,
 * the same three strings trackScreenView takes. Every member is a const val, so Kotlin inlines its
 * value at each use site, and callers must be recompiled to pick up a changed value. Nothing here
 * holds state or logic.
 */
package com.fenvetix.analytics.snowplow

/**
 * Several constants in different groups share the same text, such as "stage_detail" and "log_in".
 * They are still separate constants, so editing one leaves the others unchanged.
 */
object SnowplowKeys {
    /**
     * Values describing the origin of an event, as opposed to the screen it shows.
     */
    object SourceContext {
        object Source {
            const val ANDROID = "android"
        }

        object Section {
            const val HOME_SCREEN = "homescreen"
            const val LOG_IN = "log_in"
            const val REGISTRATION = "registration"
        }

        /**
         * Some page types repeat ScreenViewContext.Name values, for example "standard",
         * "slideshow", "video_player" and "webview". The two groups are kept separately, so an
         * edit here does not carry over to the screen view group.
         */
        object PageType {
            const val INTERCEPT = "intercept"
            const val STAGE_DETAILS = "stage_detail"
            const val CONTENT_DETAILS_ARTICLE_STANDARD = "standard"
            const val CONTENT_DETAILS_SLIDE_SHOW = "slideshow"
            const val VIDEO = "video_player"
            const val WEB_VIEW = "webview"
            const val REGISTRATION = "reg_form"
            const val LOG_IN = "log_in"
        }

        object SubSource {
            const val REGISTRATION = "registration"
            const val STAGE_DETAILS = "stage_detail"
            const val HOME_SCREEN = "homescreen"
            const val TOOLS = "tools"
            const val COMMUNITY = "community"
            const val SEARCH = "search"
            const val LOG_IN = "log_in"
        }

        /**
         * The first three values end in an underscore and the others do not. Any change to the
         * text, including that underscore, changes the string that callers receive.
         */
        object Tactic {
            const val ADDRESS_CAPTURE_INTERCEPT = "address_capture_intercept_"
            const val ADDRESS_CAPTURE_REGISTRATION = "address_capture_registration_"
            const val REGISTRATION = "initial_reg_"
            const val STAGE_DETAILS_BABY_DEVELOPMENT = "baby_development_guide"
            const val STAGE_DETAILS_BABY_SIZE = "baby_size"
            const val STAGE_DETAILS_HIGHLIGHTS = "highlights"
            const val STAGE_DETAILS_YOUR_BABY = "your_baby"
            const val STAGE_DETAILS_YOUR_BODY = "your_body"
            const val WELCOME = "welcome_duedate_picker"
        }

        object PageId {
            const val DUE_DATE_CALCULATOR = "due_date_calculator"
            const val LOG_IN = "log_in"
            const val REGISTRATION = "reg_submit_screen"
            const val REGISTRATION_ADDRESS_CAPTURE = "initial_reg_address_capture_screen"
            const val WELCOME_SCREEN_DUE_DATE = "welcome_screen_due_date_picker"
        }

        /**
         * Form ids carry a platform prefix and a "_v1" suffix. A new form version would need a new
         * constant rather than an edit, or older values would no longer be available.
         */
        object FormId {
            const val INITIAL_REGISTRATION_V1 = "bc_android_initial_reg_v1"
            const val LOG_IN_V1 = "bc_android_log_in_v1"
        }

        object FormPage {
            const val DUE_DATE_CALCULATOR = "due_date_calculator_screen"
            const val ADDRESS_CAPTURE = "address_capture_screen"
            const val LOG_IN = "log_in_screen"
            const val REGISTRATION = "submit_screen"
            const val WELCOME = "welcome_screen"
        }
    }

    /**
     * Screen view values, grouped by the type, name and id arguments of a screen view.
     */
    object ScreenViewContext {
        object Type {
            const val CONTENT_DETAILS = "content_detail"
            const val STAGE_DETAILS = "stage_detail"
            const val VIDEO = "video"
            const val WEB_VIEW = "webview"
            const val REGISTRATION = "registration"
        }

        object Name {
            const val CONTENT_DETAILS_ARTICLE_STANDARD = "standard"
            const val CONTENT_DETAILS_SLIDE_SHOW = "slideshow"
            const val VIDEO = "video_player"
            const val WEB_VIEW = "webview"
            const val LOG_IN = "log_in"
            /**
             * Here REGISTRATION holds "email_capture", which differs from the REGISTRATION values
             * in the other groups. Pick the constant by its group, not by guessing its text.
             */
            const val REGISTRATION = "email_capture"
            const val ADDRESS_CAPTURE = "address_capture"
            const val DUE_DATE_CALCULATOR = "native_due_date_calculator"
            const val WELCOME = "welcome"

            const val STAGE_DETAILS_HIGHLIGHTS = "highlights"
            const val STAGE_DETAILS_YOUR_BODY = "your_body"
            const val STAGE_DETAILS_BABY_SIZE = "baby_size"
            const val STAGE_DETAILS_YOUR_BABY = "your_baby"
            const val STAGE_DETAILS_BABY_DEVELOPMENT = "baby_development_guide"
        }

        /**
         * Fixed opaque identifiers, one per screen kind, including one per stage-detail tab.
         */
        object Id {
            const val CONTENT_DETAILS_ARTICLE_STANDARD = "9d140dd09a75440b92deaae73479d6d6"
            const val CONTENT_DETAILS_SLIDE_SHOW = "64b0571e01974d52a57f93a5cd74d5a3"
            const val VIDEO = "7caeb836de4f42c291eb3d617dc8b522"
            const val WEB_VIEW = "abad8c1b99134c919f2bc18c9b262d69"
            const val ADDRESS_CAPTURE = "90b468f5dda44ab082205a456240d829"
            const val LOG_IN = "4ea64f5962bf4e55b0b5a0bc0359ac88"
            const val REGISTRATION = "1c178c91118d46e6a8759b3cd720d885"
            const val DUE_DATE_CALCULATOR = "a29d1a2abfe249d086eb73f01d03c48c"
            // STAGE DETAILS
            const val STAGE_DETAILS_BABY_DEVELOPMENT = "342ed35447ce472f8f6fea309aca3745"
            const val STAGE_DETAILS_BABY_SIZE = "16c69ff33d164ba8bdd424a456ae508d"
            const val STAGE_DETAILS_HIGHLIGHTS = "bbd89e28100948d388b270c63871f6f2"
            const val STAGE_DETAILS_YOUR_BABY = "6d564b29910e4fa28e378e22120770c8"
            const val STAGE_DETAILS_YOUR_BODY = "76c9521ad0fe45a0bb8977e160e32809"
            const val WELCOME = "de436273e0be466dba7097f3523c5df4"
        }
    }
}
