/*
 * Callbacks for an action mode's life: create and prepare receive its menu, clicks receive the
 * chosen item, and destroy ends the mode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public abstract interface ActionModeCallback
{
	public abstract boolean onCreateActionMode(  ActionMode2 mode,   Menu menu);
	public abstract boolean onPrepareActionMode(  ActionMode2 mode,   Menu menu);
	public abstract boolean onActionItemClicked(  ActionMode2 mode,   MenuItem item);
	public abstract void onDestroyActionMode(  ActionMode2 mode);
}
