/*
 * RecyclerView holder for one row that belongs to a PlayerControlView. It looks up the main text,
 * sub text and icon views by id once, at construction, and sends each click on the row to a
 * PlayerControlClickListener of kind 6 that holds this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

public final class PlayerItemViewHolder extends RecyclerView.ViewHolder {
    public final PlayerControlView playerControlView;
    public final TextView mainTextView;
    public final TextView subTextView;
    public final ImageView iconView;

    public PlayerItemViewHolder(PlayerControlView controlView, View v) {
        super(v);
        this.playerControlView = controlView;
        // findViewById returns null when the layout lacks the id, so these fields may be null.
        TextView textView = (TextView) v.findViewById(R.id.exo_main_text);
        this.mainTextView = textView;
        TextView textView2 = (TextView) v.findViewById(R.id.exo_sub_text);
        this.subTextView = textView2;
        ImageView imageView = (ImageView) v.findViewById(R.id.exo_icon);
        this.iconView = imageView;
        // Clicks go to the whole row view, not only to its text or icon.
        v.setOnClickListener(new PlayerControlClickListener(this, 6));
    }
}
