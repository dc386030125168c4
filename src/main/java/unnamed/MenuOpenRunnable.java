/*
 * Deferred action that opens the menu through a ControlsEvent presenter and, depending on
 * menuType, sets its submenu to playback or captions settings.
 */
package unnamed;

/**
 * Opens the menu and, for menu types 1 and 2, the playback or captions submenu.
 */
public final class MenuOpenRunnable implements Runnable {
  /**
   * 0 only opens the menu, 1 selects the playback submenu, and any other value selects captions.
   */
  public final int menuType;
  public final ControlsEvent presenter;

  public MenuOpenRunnable(ControlsEvent presenter, int someParam) {
    this.menuType = someParam;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    int type = this.menuType;
    ControlsEvent presenter = this.presenter;
    switch (type) {
      case 0:
        if (presenter != null) {
          presenter.setMenuOpened(Boolean.TRUE);
        }
        break;
      case 1:
        if (presenter != null) {
          presenter.setMenuOpened(Boolean.TRUE);
          // The submenu cases cast the presenter to MenuViewModel, so it must be one. A null
          // presenter turns every case into a no-op.
          MenuViewModel x = (MenuViewModel) presenter;
          x.submenu.setValue(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
        }
        break;
      default:
        if (presenter != null) {
          presenter.setMenuOpened(Boolean.TRUE);
          MenuViewModel p = (MenuViewModel) presenter;
          p.submenu.setValue(UiGroup.SETTINGS_CAPTIONS_SUBMENU);
        }
    }
  }
}
