/*
 * RecyclerView adapter with two modes in one class. Mode 0, built from a selected color, a context
 * and a click callback, shows color swatches with the selected one marked. Mode 1, built from a
 * PlayerControlView plus label and value arrays, shows a text list with a check mark on the
 * selected row. The shared fields data, source and store hold different types in each mode, and
 * every method casts them by mode, so each field must be read the way the constructor that set the
 * mode stored it.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.ui.PlayerControlView;

import com.fenvetix.pregnancytracker.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class SelectionAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * Mode 0 keeps the LayoutInflater here; mode 1 keeps the float array passed in.
     */
    public final Object data;
    public final int mode;
    /**
     * Mode 0 stores the selected color value; mode 1 stores the selected row position.
     */
    public int selected;
    /**
     * Mode 0 keeps the click callback here; mode 1 keeps the label strings.
     */
    public final Object source;
    /**
     * Mode 0 keeps a lazy list of color ints here; mode 1 keeps the PlayerControlView.
     */
    public final Object store;

    public SelectionAdapter(int i, Context context, Function1 function1) {
        this.mode = 0;
        this.selected = i;
        this.source = function1;
        this.data = LayoutInflater.from(context);
        // ColorListFactory builds the color list on first use, with this adapter and context.
        this.store = new SafeLazy(new ColorListFactory(this, context), null);
    }

    /**
     * For mode 0, where store is the color list: it takes a color, not a position, and refreshes
     * the old and new rows by finding each color's index with indexOf.
     */
    public void setSelected(int i) {
        int selected = this.selected;
        this.selected = i;
        kotlin.Lazy safeLazy = (kotlin.Lazy) this.store;
        notifyItemChanged(((List) safeLazy.getValue()).indexOf(Integer.valueOf(selected)));
        notifyItemChanged(((List) safeLazy.getValue()).indexOf(Integer.valueOf(i)));
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // The count comes from the color list in mode 0 and from the label array in mode 1.
        switch (this.mode) {
            case 0:
                return ((List) ((kotlin.Lazy) this.store).getValue()).size();
            default:
                return ((String[]) this.source).length;
        }
    }

    @Override // RecyclerView.Adapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                View viewInflate = Objects.requireNonNull(((LayoutInflater) this.data).inflate(R.layout.view_color_item, viewGroup, false));
                return new SelectableViewHolder(viewInflate, (Function1) this.source);
            default:
                // Mode 1 inflates with the context of the PlayerControlView held in store.
                View viewInflate2 = LayoutInflater.from(((PlayerControlView) this.store).getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false);
                return new SettingsItemViewHolder(viewInflate2);
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder iVar, int i) {
        int i2 = this.mode;
        boolean isSelected = false;
        switch (i2) {
            case 0:
                SelectableViewHolder selectableViewHolder = (SelectableViewHolder) iVar;
                // In mode 0, selected holds a color, so a row is marked when its color matches it.
                int color = ((Number) ((List) ((kotlin.Lazy) this.store).getValue()).get(i)).intValue();
                if (color == this.selected) {
                    isSelected = true;
                }
                // The check tint is black on light swatches (luminance above 0.5) and white on
                // dark ones, and it is cleared when the row is not selected; for example, white
                // 0xFFFFFFFF has luminance 1.0 and gets black (-16777216).
                View view = selectableViewHolder.itemView;
                ((ImageView) view).setImageTintList(isSelected ? ColorStateList.valueOf(ColorUtils.calculateLuminance(color) > 0.5d ? -16777216 : -1) : null);
                // boundPosition receives the color value, not the adapter position.
                selectableViewHolder.boundPosition = color;
                selectableViewHolder.itemView.setActivated(isSelected);
                selectableViewHolder.itemView.setBackgroundColor(color);
                return;
            default:
                SettingsItemViewHolder holder = (SettingsItemViewHolder) iVar;
                String[] strArr = (String[]) this.source;
                // A position past the label array leaves the row's previous text in place.
                if (i < strArr.length) {
                    holder.textView.setText(strArr[i]);
                }
                // Mode 1 compares positions here, where mode 0 compares colors.
                if (i == this.selected) {
                    holder.itemView.setSelected(true);
                    // INVISIBLE rather than GONE, so the check mark keeps its space and rows stay
                    // aligned.
                    holder.checkView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setSelected(false);
                    holder.checkView.setVisibility(View.INVISIBLE);
                }
                // Each bind sets a new PositionClickListener for this position, replacing the one
                // from the row's previous binding.
                holder.itemView.setOnClickListener(new PositionClickListener(this, i, 1));
                return;
        }
    }

    /**
     * Mode 1 constructor; selected stays at its default 0, so the first row starts checked.
     */
    public SelectionAdapter(PlayerControlView playerControlView, String[] strArr, float[] fArr) {
        this.mode = 1;
        this.store = playerControlView;
        this.source = strArr;
        this.data = fArr;
    }
}
