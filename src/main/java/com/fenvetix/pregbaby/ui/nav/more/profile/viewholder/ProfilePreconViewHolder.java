/*
 * Row holder with no bound fields. Its one action starts AddPregnancyActivity, tagged with an
 * addChildFrom extra, using the context of the layout passed in.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyActivity;
import com.fenvetix.pregnancytracker.R;

public class ProfilePreconViewHolder extends RecyclerView.ViewHolder {

    private ProfilePreconViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Puts the string "My profile" under the key addChildFrom, so AddPregnancyActivity must read
     * that same key to see it.
     */
    void displayEnterDueDate(LinearLayout mLayout) {
        Context context = mLayout.getContext();
        Intent intent = new Intent(context, AddPregnancyActivity.class);
        intent.putExtra("addChildFrom", "My profile");
        context.startActivity(intent);
    }

    public static ProfilePreconViewHolder create(ViewGroup parent) {
        return new ProfilePreconViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.profile_view_holder_precon, parent, false));
    }
}
