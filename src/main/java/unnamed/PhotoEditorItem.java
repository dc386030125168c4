/*
 * View binder whose kind, fixed at construction, decides what bindView looks up. Kind 0 finds a
 * text view, centers it and draws it on a software layer; any other kind finds an image view. The
 * found view is kept in contentView.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

public final class PhotoEditorItem extends ViewBinder2 {
	public View contentView;
	public final int kind;

	public PhotoEditorItem(Context context, int layoutResId, ViewRecycleCallback consumerTypeFactory, BrushUndoHandler undoHandler, int i) {
		super(context, layoutResId, consumerTypeFactory, undoHandler);
		this.kind = i;
	}

	@Override
	public final void bindView(View view) {
		int kind = this.kind;
		// getClass throws NullPointerException on a null view.
		view.getClass();
		switch (kind) {
			case 0:
				this.contentView = (TextView) view.findViewById(R.id.tvPhotoEditorText);
				View view2 = this.contentView;
				// If the text view id is not found, contentView stays null and no styling is
				// applied.
				if (view2 != null) {
					TextView textView = (TextView) view2;
					textView.setGravity(Gravity.CENTER);
					textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					return;
				}
				return;
			default:
				this.contentView = (ImageView) view.findViewById(R.id.imgPhotoEditorImage);
				return;
		}
	}
}
