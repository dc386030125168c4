/*
 * Lists seventeen player UI layers, from overlay and control bar through settings submenus to ads
 * control and logo view.
 */
package unnamed;

public enum PlayerLayer {
    OVERLAY,
    CONTROLBAR,
    CENTER_CONTROLS,
    NEXT_UP,
    ERROR,
    PLAYLIST,
    SETTINGS_MENU,
    SETTINGS_QUALITY_SUBMENU,
    SETTINGS_CAPTIONS_SUBMENU,
    SETTINGS_PLAYBACK_SUBMENU,
    SETTINGS_AUDIOTRACKS_SUBMENU,
    PLAYER_CONTROLS_CONTAINER,
    CASTING_MENU,
    SIDE_SEEK,
    CHAPTERS,
    ADS_CONTROL,
    LOGO_VIEW;

}
