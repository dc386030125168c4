/*
 * Shows one milestone label per list row and, when the row is tapped, hands that row's milestone
 * number back to the milestone picker screen as its result. Rows run in reverse: position 12 is
 * the newborn entry and position 0 is the last, open-ended one, so the stored milestone is 12
 * minus the position.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;

public class BabyPhotoMilestoneViewHolder extends RecyclerView.ViewHolder {
    TextView mText;
    int mPosition;

    public BabyPhotoMilestoneViewHolder(View itemView) {
        super(itemView);
        mText = (TextView) itemView.findViewById(R.id.milestone_text);
    }

    public void setContent(int position) {
        // The position maps to a milestone number in reverse order. For example, position 9 gives
        // milestone 3, and position 12 gives 0 for newborn.
        mPosition = 12 - position;

        if (position == 12) {
            mText.setText(R.string.milestone_newborn);
        } else if (position == 11) {
            mText.setText(String.format(mText.getContext().getString(R.string.milestone_one_month), 1));
        } else if (position == 0) {
            //The last milestone uses the "+" string to cover every month after it.
            mText.setText(String.format(mText.getContext().getString(R.string.months_milestone_plus), 12 - position));
        } else {
            mText.setText(String.format(mText.getContext().getString(R.string.milestone_month), 12 - position));
        }

        mText.setClickable(true);
        // The listener reads mPosition at tap time, so after the holder is rebound it returns the
        // value from the latest setContent call.
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes only when it is the milestone picker. In any other context
                // the tap does nothing.
                if (v.getContext() instanceof BabyPhotoMilestoneActivity) {
                    Intent resultIntent = new Intent();
                    // The result carries the milestone number, not the adapter position.
                    resultIntent.putExtra("PHOTO_MILESTONE_EXTRA", mPosition);
                    ((BabyPhotoMilestoneActivity) v.getContext()).setResult(Activity.RESULT_OK, resultIntent);
                    ((BabyPhotoMilestoneActivity) v.getContext()).finish();
                }
            }
        });
    }
}
