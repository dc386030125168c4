/*
 * Shows lullabies as a list of titles and highlights the one currently playing. updateLullabyInfo
 * stores the latest playback state and forces every visible row to be redrawn through getView,
 * which compares each row's title resource with that state.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player.PlayingLullabyInfo;

import java.util.List;

public class LullabyAdapter extends ArrayAdapter<Lullaby> {

    /**
     * Latest playback state; while it is null, getView sets titles but leaves row backgrounds
     * untouched.
     */
    private PlayingLullabyInfo lullabyInfo = null;

    public LullabyAdapter(Context context, int resource, List<Lullaby> objects) {
        super(context, resource, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.lullaby_item_view, parent, false);
        }

        Lullaby lullaby = getItem(position);
        if (lullaby != null) {
            ((TextView) convertView.findViewById(R.id.title)).setText(lullaby.resId);

            if (lullabyInfo != null) {
                // A row is highlighted only when its title resource matches and playback is
                // running, so a matching but paused lullaby is shown on white.
                boolean selected = lullaby.resId == lullabyInfo.titleRes && lullabyInfo.isPlaying;
                convertView.findViewById(R.id.root).setBackgroundColor(getContext().getResources().getColor(selected ? R.color.lullaby_highlight : R.color.white));
            }
        }

        return convertView;
    }

    public void updateLullabyInfo(PlayingLullabyInfo lullabyInfo) {
        this.lullabyInfo = lullabyInfo;
        notifyDataSetChanged();
    }

}
