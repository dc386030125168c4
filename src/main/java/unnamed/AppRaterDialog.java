/*
 * Contract for the rating prompt dialog: showing and dismissing it, querying its visibility and
 * reaching its PopupListView binding.
 */
package unnamed;

public interface AppRaterDialog {
    void show();

    void dismiss();

    boolean isVisible();

    PopupListView getViewBinding();
}
