/*
 * Holds the string constants used to build ad requests: a base URL for video ad requests, the
 * names of request keys, and groups of allowed values. Each value group sits in the companion
 * object of an annotation class kept at runtime. The annotations declare no members of their own,
 * so code reads the strings as plain constants such as BCADSlot.BANNER. Key supplies the parameter
 * names and the nested groups supply values for them; BCAdSpot is the group documented as pairing
 * with Key.SPOT.
 */
package com.fenvetix.advertisement

object AdConstants {
    /**
     * The bracketed tokens for referrer URL, description URL and timestamp are part of the literal
     * string and are not filled in here.
     */
    const val VIDEO_BASE_URL =
        "http://pubads.g.doubleclick.net/gampad/ads?&ciu_szs&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]"

    /**
     * Parameter names as they appear in requests; most strings are short forms, so search by the
     * constant value when tracing a key.
     */
    object Key {
        const val BAND = "band"
        const val BCG_ID = "bcgid"
        const val CT = "ct"
        const val ENV = "env"
        // Number of children.
        const val NUM_OF_CHILDREN = "ch"
        // Application version.
        const val APP_VERSION = "app"
        const val P2 = "p2"
        const val SPOT = "spot"
        const val ZD_ID = "zdid"
        const val PAGE = "page"
        const val SLOT = "slot"
        const val PHASE = "phase"
        const val POS = "pos"
        const val CSW = "csw"
        const val TOPIC = "topic"
        const val SUB_TOPIC = "subtopic"
        const val CONTAINER = "cntnr"
        const val USER_STAGE = "us"
        const val VIDEO_ID = "ttid"
        const val SZ = "sz"
        const val UGC = "ugc"
    }

    object Value {
        // Content type values for the community group page and the community main page.
        const val COMMUNITY_GROUPS_CT = "groups"
        const val COMMUNITY_HOME_PAGE_CT = "homepage"
    }

    /**
     * Defines the DFP ad slot ids.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BCADSlot {
        /**
         * CAROUSEL, INTERSTITIAL and VIDEO share their strings with BCAdSpot, and NATIVE_1 to
         * NATIVE_3 share theirs with BCAdPosition, yet each group owns its own constant, so
         * editing one does not change the other.
         */
        companion object {
            const val BANNER = "adhesion"
            const val MEDIUM_RECTANGLE = "box1"
            const val NATIVE_1 = "native1"
            const val NATIVE_2 = "native2"
            const val NATIVE_3 = "native3"
            const val NATIVE_DETAIL = "boxnative"
            const val CAROUSEL = "carousel1"
            const val INTERSTITIAL = "interstitial"
            const val VIDEO = "video"
        }
    }

    /**
     * Ad environments: test and production.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BCAdEnvironment {
        companion object {
            const val TEST = "test"
            const val PROD = "prod"
        }
    }

    /**
     * Defines ad sizes.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BCAdSize {
        /**
         * IMAGE and MEDIUM_RECTANGLE hold the same string, so the two names yield identical
         * values; each size is two numbers joined by 'x'.
         */
        companion object {
            const val VIDEO = "480x360"
            const val IMAGE = "300x250"
            const val MEDIUM_RECTANGLE = "300x250"
            const val BANNER = "320x50"
        }
    }

    /**
     * Defines ad template ids.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BCAdTemplate {
        /**
         * Template ids are numeric strings and must be copied exactly as they stand.
         */
        companion object {
            const val DEFAULT = "12022452"
            const val CAROUSEL = "11975236"
            const val CALENDAR = "11980904"
            const val STAGE_DETAILS = "11980907"
        }
    }

    /**
     * Defines ad positions.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BCAdPosition {
        /**
         * Only the banner positions are numbered strings; NATIVE_1 to NATIVE_3 reuse the exact
         * slot strings.
         */
        companion object {
            const val BANNER_1 = "1"
            const val BANNER_2 = "2"
            const val BANNER_3 = "3"
            const val BANNER_NATIVE_TOP = "top"
            const val NATIVE_1 = "native1"
            const val NATIVE_2 = "native2"
            const val NATIVE_3 = "native3"
            const val CAROUSEL_POSITION = "carousel"
            const val INTERSTITIAL = "interstitial"
        }
    }

    /**
     * Defines the ad spot values used with [Key.SPOT].
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BCAdSpot {
        /**
         * Some strings drop separators (birthprefs, isitsafe) while others keep hyphens, so copy
         * the strings rather than deriving them from the constant names.
         */
        companion object {
            const val COMMUNITY = "community"
            const val DETAIL = "detail"
            const val CAROUSEL = "carousel1"
            const val INTERSTITIAL = "interstitial"
            const val BIRTH_PREFS = "birthprefs"
            const val CHILD_GROWTH = "child-growth"
            const val SLEEP_GUIDE = "sleep-guide"
            const val FEEDING_GUIDE = "feeding-guide"
            const val CALENDAR = "calendar"
            const val MEMORIES = "memories"
            const val IS_IT_SAFE = "isitsafe"
            const val VIDEO = "video"
            const val ARTICLE = "article"
            const val BUMPIE = "bumpie"
        }
    }

    /**
     * Most values line up by name with a BCADSlot entry, for example DFP_VALUE_BANNER beside
     * BANNER, but the strings themselves differ from the slot strings.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DfpAdValue {
        companion object {
            const val DFP_VALUE_MEDIUM_RECTANGLE = "amedrect"
            const val DFP_VALUE_BANNER = "amobleader"
            const val DFP_VALUE_NATIVE_1 = "anative"
            const val DFP_VALUE_NATIVE_2 = "anative2"
            const val DFP_VALUE_NATIVE_3 = "anative3"
            const val DFP_VALUE_STAGE_DETAIL = "anativedetail"
            const val DFP_VALUE_INTERSTITIAL = "ainterstitial"
            const val DFP_VALUE_CAROUSEL = "acarouselnative"
            const val DFP_VALUE_VIDEO = "avid"
        }
    }

    /**
     * Only three trimester values exist, tri1 to tri3.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BCAdUserTrimester {
        companion object {
            const val TRI_1 = "tri1"
            const val TRI_2 = "tri2"
            const val TRI_3 = "tri3"
        }
    }
}
