/*
 * Fills the ThemeConfig slots (layouts, view ids, strings, arrays, drawables and colors) so the
 * shared calendar views and screens load this app's resources. Everything happens in the
 * constructor, so the values are ready as soon as an instance exists. Several slot names differ
 * from the resources they hold, so a slot name alone cannot be used to find its resource.
 */
package com.fenvetix.pregnancytracker.app;

import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.ThemeConfig;

/**
 * Fills the shared ThemeConfig slots with resource ids. The calendar layouts and views come from
 * the imported com.fenvetix.calendarapp.R; app screens and text come from
 * com.fenvetix.pregnancytracker.R, written out in full. Taking an id from the wrong R class
 * still compiles but points at the wrong resource.
 */
public class PregnancyThemeConfig extends ThemeConfig{
    public PregnancyThemeConfig(){
        // The first three layouts are the calendar list cells, inflated by the shared day and
        // container items.
        layout_2.calendar_container = R.layout.calendar_container;
        layout_2.calendarlist_day = R.layout.calendarlist_day;
        layout_2.calendarlist_bookend = R.layout.calendarlist_bookend;
        layout_2.about = com.fenvetix.pregnancytracker.R.layout.about;
        layout_2.signup = com.fenvetix.pregnancytracker.R.layout.signup;
        layout_2.login = com.fenvetix.pregnancytracker.R.layout.login;

        // PregnancyDayListItem toggles these shadow, divider and days-to-go views, so renaming
        // them in the layout breaks its getView.
        id_2.day_item_container = R.id.day_item_container;
        id_2.calendarlist_day_shadow_upper = R.id.calendarlist_day_shadow_upper;
        id_2.calendarlist_day_shadow_lower = R.id.calendarlist_day_shadow_lower;
        id_2.calendarlist_day_divider = R.id.calendarlist_day_divider;
        id_2.activity_checkbox = R.id.activity_checkbox;
        id_2.day_label = R.id.day_label;
        id_2.artifact_category_label = R.id.artifact_category_label;
        id_2.artifact_title_label = R.id.artifact_title_label;
        id_2.artifact_teaser = R.id.artifact_teaser;
        id_2.artifact_thumbnail = R.id.artifact_thumbnail;
        id_2.artifact_divider = R.id.artifact_divider;
        id_2.day_right_outer_container = R.id.day_right_outer_container;
        id_2.days_togo_label = R.id.days_togo_label;
        id_2.calendar_container_label = R.id.calendar_container_label;
        id_2.calendar_container_detail_label = R.id.detail_label;
        id_2.about_copyright = com.fenvetix.pregnancytracker.R.id.about_copyright;
        id_2.about_version = com.fenvetix.pregnancytracker.R.id.about_version;

        // Signup and login fields are app-specific and come from the full pregnancy R class.
        id_2.signupEmail = com.fenvetix.pregnancytracker.R.id.signup_email;
        id_2.loginEmail = com.fenvetix.pregnancytracker.R.id.login_email;
        id_2.signupPass = com.fenvetix.pregnancytracker.R.id.signup_password;
        id_2.loginPass = com.fenvetix.pregnancytracker.R.id.login_password;
        id_2.signupBirthDate = com.fenvetix.pregnancytracker.R.id.signup_birth_date;

        string.app = 1;
        // These two strings form the today header: the uppercase today label followed by the
        // formatted days-to-go text.
        string.timeline_today = com.fenvetix.pregnancytracker.R.string.timeline_today;
        string.calendarview_daystogo_n = com.fenvetix.pregnancytracker.R.string.calendarview_daystogo_n;
        string.no_network_msg_video = com.fenvetix.pregnancytracker.R.string.no_network_msg_video;
        string.birth_club  = com.fenvetix.pregnancytracker.R.string.birth_club;
        string.lead_source = com.fenvetix.pregnancytracker.R.string.lead_source;
        // The too-late slots point at baby website resources, and the too-soon slot points at the
        // preconception one.
        string.website_toolate_url = com.fenvetix.pregnancytracker.R.string.website_baby_url;
        string.website_toolate_url_amazon = com.fenvetix.pregnancytracker.R.string.website_baby_url_amazon;
        string.website_toosoon_url = com.fenvetix.pregnancytracker.R.string.website_preconception_url;
        string.calendar_toolate_category = com.fenvetix.pregnancytracker.R.string.calendar_toolate_category;
        string.calendar_toosoon_category = com.fenvetix.pregnancytracker.R.string.calendar_toosoon_category;
        string.calendar_toolate_teaser = com.fenvetix.pregnancytracker.R.string.calendar_toolate_teaser;
        string.calendar_toosoon_teaser = com.fenvetix.pregnancytracker.R.string.calendar_toosoon_teaser;
        string.more_feedback_body = com.fenvetix.pregnancytracker.R.string.more_feedback_body;
        string.more_feedback_choice = com.fenvetix.pregnancytracker.R.string.more_feedback_choice;
        string.more_feedback_subject = com.fenvetix.pregnancytracker.R.string.more_feedback_subject;
        string.bc_player_id = com.fenvetix.pregnancytracker.R.string.bc_player_id;
        string.bc_player_key = com.fenvetix.pregnancytracker.R.string.bc_player_key;
        string.bc_player_token = com.fenvetix.pregnancytracker.R.string.bc_player_token;

        // Shared code reads these arrays as whole resources, so the related arrays must be kept in
        // step with each other.
        array.more_urls = com.fenvetix.pregnancytracker.R.array.more_urls;
        array.more_icons = com.fenvetix.pregnancytracker.R.array.more_icons;
        array.more_titles = com.fenvetix.pregnancytracker.R.array.more_titles;
        array.video_urls = com.fenvetix.pregnancytracker.R.array.video_urls;

        drawable.shape_bg_current_day = com.fenvetix.pregnancytracker.R.drawable.shape_bg_current_day;
        // The container header slot takes the week header drawable.
        drawable.cal_container_header_background = com.fenvetix.pregnancytracker.R.drawable.week_header_background;
        drawable.bg_header_tiled = com.fenvetix.pregnancytracker.R.drawable.bg_header_tiled;
        // The tile slot takes the plain background drawable, and the header slot reuses
        // bg_header_tiled, the same drawable as the line above.
        drawable.background_tile = com.fenvetix.pregnancytracker.R.drawable.background;
        drawable.background_header = com.fenvetix.pregnancytracker.R.drawable.bg_header_tiled;

        color.background_blue = com.fenvetix.pregnancytracker.R.color.background_blue;
        color.current_category_text_color = com.fenvetix.pregnancytracker.R.color.current_category_text_color;
        // The header text slot takes the header_tan color.
        color.header_text = com.fenvetix.pregnancytracker.R.color.header_tan;
        color.selector_blue = com.fenvetix.pregnancytracker.R.color.selector_blue;

    }
}
