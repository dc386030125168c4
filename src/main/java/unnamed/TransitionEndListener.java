/*
 * Transition listener with two modes. Mode 0 toggles the owner's visibility on reset and clear.
 * When the panel hides, it detaches itself and removes the target view's ghost, through a
 * reflected removeGhost on Android P or otherwise by decrementing the tagged ghost's count and
 * removing it at zero. It then clears two transform tags. Mode 1 removes the ended transition from
 * the running list under the set's root and detaches itself.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class TransitionEndListener extends NoOpListener  {
	public final int mode;
		@Override public void resetPanel() {
			switch (mode) {
				case 0 -> ((View2) owner).setVisibility(View.VISIBLE);
				default -> {}
			}
		}
		@Override public void clearPanel() {
			switch (mode) {
				case 0 -> ((View2) owner).setVisibility(View.INVISIBLE);
				default -> {}
			}
		}

		@Override
		public final void hidePanel(Transition transition) {
			switch (mode) {
				case 0 -> {
					transition.removeListener(this);
					View view = (View) target;
					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
						if (!ControllerCallback.removeGhostMethodFetched) {
							try {
								ControllerCallback.fetchGhostViewClass();
								ControllerCallback.removeGhostMethod = ControllerCallback.ghostViewClass.getDeclaredMethod("removeGhost", View.class);
								ControllerCallback.removeGhostMethod.setAccessible(true);
							} catch (NoSuchMethodException e) {
								Log.i("GhostViewApi21", "Failed to retrieve removeGhost method", e);
							}

							// The flag is set even when the lookup failed, so a missing method is
							// not searched for again and the call is skipped.
							ControllerCallback.removeGhostMethodFetched = true;
						}

						Method removeGhost = ControllerCallback.removeGhostMethod;
						if (removeGhost != null) {
							try {
								removeGhost.invoke(null, view);
							} catch (IllegalAccessException ignored) {
							} catch (InvocationTargetException e) {
								// A failure inside removeGhost is rethrown as its cause, and the
								// two tags stay set.
								ErrorThrower.throwRuntime(e.getCause());
								return;
							}
						}
					} else {
						int id = GhostView.NO_FLAGS;
						GhostView ghostView = (GhostView) view.getTag(R.id.ghost_view);
						if (ghostView != null) {
							int i = ghostView.savedVisibility - 1;
							ghostView.savedVisibility = i;
							if (i <= 0) {
								GhostViewHolder container = (GhostViewHolder) ghostView.getParent();
								container.removeView(ghostView);
							}
						}
					}

					view.setTag(R.id.transition_transform, null);
					view.setTag(R.id.parent_matrix, null);
				}
				default ->
					 {
						((ArrayList) ((ArrayMap) target).get(((TransitionSet) owner).root)).remove(transition);
						transition.removeListener(this);
					}
			}
		}
	public TransitionEndListener(TransitionSet owner, ArrayMap runningTransitions) {
				super();
				this.mode = 1;
				this.owner = owner;
				this.target = runningTransitions;
		}
	public TransitionEndListener() {
			super();
			this.mode = 0;
		}
	public Object owner;
	public Object target;
}
