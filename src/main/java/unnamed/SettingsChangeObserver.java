/*
 * One Observer type serving several view-model sources, with kind choosing what onChanged does.
 * Kinds 0 to 3 only refresh the view model. Kind 4 stores the value as the selected quality and
 * kind 6 as the selected text; these two, kind 5 and any other kind then mark the menu shown and
 * close it.
 */
package unnamed;

public final class SettingsChangeObserver implements Observer {
    public final int kind;
    public final SettingsMenuViewModel viewModel;

    public SettingsChangeObserver(SettingsMenuViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        SettingsMenuViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                viewModel.refresh();
                return;
            case 1:
                viewModel.refresh();
                return;
            case 2:
                viewModel.refresh();
                return;
            case 3:
                viewModel.refresh();
                return;
            case 4:
                // The value must be a QualityLevel here, and a String for kind 6, or the cast
                // throws ClassCastException.
                viewModel.selectedQuality.setValue((QualityLevel) obj);
                viewModel.menuShown.setValue(Boolean.TRUE);
                viewModel.setOpen(Boolean.FALSE);
                return;
            case 5:
                viewModel.menuShown.setValue(Boolean.TRUE);
                viewModel.setOpen(Boolean.FALSE);
                return;
            case 6:
                viewModel.selectedText.setValue((String) obj);
                viewModel.menuShown.setValue(Boolean.TRUE);
                viewModel.setOpen(Boolean.FALSE);
                return;
            default:
                viewModel.menuShown.setValue(Boolean.TRUE);
                viewModel.setOpen(Boolean.FALSE);
                return;
        }
    }
}
