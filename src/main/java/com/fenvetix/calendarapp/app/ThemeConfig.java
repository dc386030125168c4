/*
 * Process-wide holder for one ThemeConfig, whose nested groups expose public int fields named
 * after layouts, ids, strings, arrays, drawables and colors. The class is abstract, so a concrete
 * subclass instance must be registered with setInstance before getInstance returns anything but
 * null. Access to the holder goes through one lock.
 */
package com.fenvetix.calendarapp.app;

public abstract class ThemeConfig {
    /**
     * Null until setInstance is called; getInstance returns null before then.
     */
    private static ThemeConfig config;
    /**
     * Guards both the read and the write, so an instance set on one thread is seen by getInstance
     * on another.
     */
    private static Object lock = new Object();

    public static ThemeConfig getInstance() {
        synchronized (lock) {
            return config;
        }
    }

    /**
     * Replaces any earlier instance without checks; passing null clears it.
     */
    public static void setInstance(ThemeConfig instance) {
        synchronized (lock) {
            config = instance;
        }
    }

    public static final int APP_BABY = 0;
    public static final int APP_PREG = 1;

    /**
     * Each ThemeConfig gets its own group objects. The references are final but the int fields
     * inside are mutable, and each reads 0 until assigned.
     */
    public final ThemeLayout layout_2 = new ThemeLayout();
    public final ThemeId id_2 = new ThemeId();
    public final ThemeString string = new ThemeString();
    public final ThemeArray array = new ThemeArray();
    public final ThemeDrawable drawable = new ThemeDrawable();
    public final ThemeColor color = new ThemeColor();

    /**
     * Nothing in this class assigns these fields; their values come only from code that writes to
     * them after construction.
     */
    public static final class ThemeLayout {
        public int about;
        public int calendar_container;
        public int calendarlist_bookend;
        public int calendarlist_day;
        public int login;
        public int signup;
    }

    public static final class ThemeId {
        public int about_version;
        public int about_copyright;
        public int activity_checkbox;
        public int artifact_category_label;
        public int artifact_divider;
        public int artifact_teaser;
        public int artifact_thumbnail;
        public int artifact_title_label;
        public int calendar_container_detail_label;
        public int calendar_container_label;
        public int calendarlist_day_divider;
        public int calendarlist_day_shadow_lower;
        public int calendarlist_day_shadow_upper;
        public int day_item_container;
        public int day_label;
        public int day_right_outer_container;
        public int days_togo_label;
        public int loginPass;
        public int loginEmail;
        public int signupBirthDate;
        public int signupEmail;
        public int signupPass;
    }

    public static final class ThemeString {
        public int app;
        public int bc_player_id;
        public int bc_player_key;
        public int bc_player_token;
        public int birth_club;
        public int calendarview_daystogo_n;
        public int calendar_toolate_category;
        public int calendar_toolate_teaser;
        public int calendar_toosoon_category;
        public int calendar_toosoon_teaser;
        public int lead_source;
        public int more_feedback_body;
        public int more_feedback_choice;
        public int more_feedback_subject;
        public int no_network_msg_video;
        public int timeline_today;
        public int website_toolate_url;
        public int website_toosoon_url;
        public int website_toolate_url_amazon;
    }

    /**
     * Same pattern as the other groups: plain public ints with no defaults beyond zero.
     */
    public static final class ThemeArray {
        public int more_icons;
        public int more_titles;
        public int more_urls;
        public int video_urls;
    }

    public static final class ThemeDrawable {
        public int background_header;
        public int background_tile;
        public int bg_header_tiled;
        public int btn_add_checklist_item;
        public int cal_container_header_background;
        public int shape_bg_current_day;
    }

    public static final class ThemeColor {
        public int background_blue;
        public int selector_blue;
        public int current_category_text_color;
        public int header_text;
    }
}
