/*
 * Lookup table from each PlayerUiState ordinal to a fixed case number, 1 for OVERLAY through 17
 * for ADS_CONTROL in listed order, so a switch over the enum branches on these numbers rather than
 * on ordinals.
 */
package unnamed;

public abstract class PlayerUiStateSwitchMap {
    /**
     * Sized by values().length so every ordinal has a slot; a constant not assigned below keeps 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$unnamed$PlayerUiState = new int[PlayerUiState.values().length];

    static {
        // Each store has its own NoSuchFieldError catch, so a constant absent from PlayerUiState
        // at run time leaves only its own slot at 0 and the remaining stores still run.
        try {
            // Example: if OVERLAY has ordinal 3, slot 3 gets 1.
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.OVERLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.CONTROLBAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.CENTER_CONTROLS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.NEXT_UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.SIDE_SEEK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.LOGO_VIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.PLAYLIST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.SETTINGS_QUALITY_SUBMENU.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.SETTINGS_CAPTIONS_SUBMENU.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.SETTINGS_PLAYBACK_SUBMENU.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.SETTINGS_AUDIOTRACKS_SUBMENU.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.SETTINGS_MENU.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.PLAYER_CONTROLS_CONTAINER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.CASTING_MENU.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.CHAPTERS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerUiState[PlayerUiState.ADS_CONTROL.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
