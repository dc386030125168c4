/*
 * Parcelable saved state for a side sheet, storing one int sheet state after the parent view
 * state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends ViewSavedState {
  public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator(11);
  public final int sheetState;

  public SideSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The int is read after the superclass state, the same order writeToParcel uses; changing one
    // order without the other would corrupt restore.
    this.sheetState = source.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.sheetState);
  }

  public SideSheetSavedState(SideSheetBehavior behavior) {
    super(AbsSavedState.EMPTY_STATE);
    // Captures behavior.i on save, with the empty state as the parent.
    this.sheetState = behavior.i;
  }
}
