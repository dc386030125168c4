/*
 * Binds one child row in a drawer list: a picture, a name and a birth-date line, plus a click
 * handler. The static factory get inflates the row and stores the selection callback in a static
 * field that every holder shares, so each get call replaces the callback all rows use. populate
 * then fills the views and wires a click that reports the child's id.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.nav.drawer.DrawerFragment;
import com.squareup.picasso.Picasso;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read when a row is clicked, not when it is bound, so rows bound earlier report to whichever
     * callback the last get call stored.
     */
    private static DrawerFragment.ChildSelectedCallbacks sCallbacks;
    private ImageView mProfPic;
    private TextView mName;
    private TextView mAge;
    private View mRoot;

    public ChildViewHolder(View itemView) {
        super(itemView);
        mProfPic = (ImageView) itemView.findViewById(R.id.prof_pic);
        mName = (TextView) itemView.findViewById(R.id.name);
        mAge = (TextView) itemView.findViewById(R.id.age);
        mRoot = itemView.findViewById(R.id.root);
    }

    /**
     * A null child leaves the views and any earlier click listener as they were, which matters
     * when a recycled row is rebound.
     */
    public void populate(final ChildViewModel child, Context context) {
        if(null != child) {
            // A null or empty URL falls back to a bundled avatar chosen by the pregnancy flag.
            if(!TextUtils.isEmpty(child.getImageUrl())) {
                Picasso.with(context).load(child.getImageUrl()).into(mProfPic);
            } else {
                mProfPic.setImageResource(child.isPregnancy() ? R.drawable.avatar_preg : R.drawable.avatar_baby);
            }
            mName.setText(!TextUtils.isEmpty(child.getName()) ? child.getName() : "");
            // The age line uses the formatted birth date only when a raw birth date is present;
            // otherwise it is blanked so a recycled row shows no stale age.
            mAge.setText(!TextUtils.isEmpty(child.getBirthDate()) ? child.getFormattedBirthDate(context) : "");

            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != sCallbacks) {
                        sCallbacks.childSelected(child.getId());
                    }
                }
            });

      }

    }

    public static ChildViewHolder get(Context context, ViewGroup root, DrawerFragment.ChildSelectedCallbacks callbacks) {
        sCallbacks = callbacks;
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_child, root, false));
    }
}
