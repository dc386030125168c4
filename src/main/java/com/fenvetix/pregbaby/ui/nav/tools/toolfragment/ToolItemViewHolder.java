/*
 * Binds one tool tile in the tools grid: label text, an icon loaded by Picasso from the item's
 * resource id, and a click on the root view that launches the tool. ToolsAdapter creates it
 * through build and calls setContent on every bind.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.squareup.picasso.Picasso;

public class ToolItemViewHolder extends RecyclerView.ViewHolder {

    private View mRoot;
    private ImageView mIcon;
    private TextView mLabel;

    public ToolItemViewHolder(View itemView) {
        super(itemView);
        mIcon = (ImageView) itemView.findViewById(R.id.icon);
        mLabel = (TextView) itemView.findViewById(R.id.label);
        mRoot = itemView.findViewById(R.id.root);
    }

    public void setContent(final Context context, final ToolsItem item) {
        // When the layout lacks the icon or label view, nothing is bound, including the click
        // listener.
        if (mIcon != null && mLabel != null) {
            mLabel.setText(item.label);
            Picasso.get().load(item.resourceID).into(mIcon);
            // A new listener is set on each bind so a recycled holder launches its current item's
            // tool.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.startTool(context);
                }
            });
        }
    }

    public static ToolItemViewHolder build(ViewGroup parent) {
        return new ToolItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_item, parent, false));
    }
}
