/*
 * Callbacks for when a menu action view expands or collapses.
 */
package unnamed;

public interface MenuActionViewListener {
    void onActionViewCollapsed();

    void onActionViewExpanded();
}
