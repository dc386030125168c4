/*
 * Click listener for a profile child row that forwards the row's child profile to a callback. All
 * five kind branches run the same steps, so kind changes nothing about the outcome.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener2
		implements View.OnClickListener {
	public final int kind;
	public final Function1 callback;
	public final ProfileChildViewHolder holder;

	public ItemClickListener2(ProfileChildViewHolder holder, Function1 callback, int i) {
		kind = i;
		this.holder = holder;
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		ProfileChildViewHolder holder = this.holder;
		Function1 callback = this.callback;
		switch (kind) {
			case 0: {
				// The item is read from the holder at click time, not at construction, so a
				// recycled holder passes whichever child it is currently bound to.
				ProfileChildItem childItem = (ProfileChildItem) holder.item;
				// A click on a row with no item, or on an item without a child profile, is
				// ignored, and the callback does not run.
				if (childItem != null) {
					UserChild child = childItem.getChildProfile();
					if (child != null) {
						callback.invoke(child);
					}
				}
				return;
			}
			case 1: {
				ProfileChildItem childItem = (ProfileChildItem) holder.item;
				if (childItem != null) {
					UserChild child = childItem.getChildProfile();
					if (child != null) {
						callback.invoke(child);
					}
				}
				return;
			}
			case 2: {
				ProfileChildItem childItem = (ProfileChildItem) holder.item;
				if (childItem != null) {
					UserChild child = childItem.getChildProfile();
					if (child != null) {
						callback.invoke(child);
					}
				}
				return;
			}
			case 3: {
				ProfileChildItem childItem = (ProfileChildItem) holder.item;
				if (childItem != null) {
					UserChild child = childItem.getChildProfile();
					if (child != null) {
						callback.invoke(child);
					}
				}
				return;
			}
			default: {
				ProfileChildItem childItem = (ProfileChildItem) holder.item;
				if (childItem != null) {
					UserChild child = childItem.getChildProfile();
					if (child != null) {
						callback.invoke(child);
					}
				}
				return;
			}
		}
	}
}
