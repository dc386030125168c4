/*
 * Binds a section header row, showing its label, an optional new badge and an arrow checkbox that
 * is checked while the section is expanded. A click anywhere on the header flips the checkbox,
 * asks the CollapseToolInterface to toggle the section at this holder's adapter position, hides
 * the badge and, if the bound item showed the badge, sends a local new_tools_expanded broadcast
 * once.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;

public class ToolHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView mLabel;
    private TextView mNewLabel;
    private CheckBox collapserCheckBox;
    private RelativeLayout collapserHeader;
    private CollapseToolInterface toolInterface;
    /**
     * Set only while the bound item shows the badge and cleared after the broadcast, so a non-null
     * value doubles as the flag that a broadcast is still owed.
     */
    private Context context;

    public ToolHeaderViewHolder(View itemView, CollapseToolInterface toolInterface) {
        super(itemView);
        mLabel = (TextView) itemView.findViewById(R.id.label);
        mNewLabel = (TextView) itemView.findViewById(R.id.label_new);
        collapserCheckBox = (CheckBox) itemView.findViewById(R.id.toggle_arrow);
        collapserHeader = (RelativeLayout) itemView.findViewById(R.id.tools_header);
        collapserHeader.setOnClickListener(this);
        this.toolInterface = toolInterface;
    }

    public void setContent(final ToolsItem item, Context context) {
        if (mLabel != null) {
            mLabel.setText(item.label);
        }
        if (mNewLabel != null) {
            if (item.showNew) {
                mNewLabel.setVisibility(View.VISIBLE);
                this.context = context;
            } else {
                mNewLabel.setVisibility(View.GONE);
                this.context = null;
            }
        }
        // Checked means expanded, the inverse of headerCollapsed.
        collapserCheckBox.setChecked(!item.headerCollapsed ? true : false);
    }

    public static ToolHeaderViewHolder build(ViewGroup parent, CollapseToolInterface toolInterface) {
        return new ToolHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_header, parent, false), toolInterface);
    }

    /**
     * Requires context to be set; onClick calls it only in that case.
     */
    public void sendBroadcast() {
        Intent intent = new Intent("new_tools_expanded");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        // The checkbox is flipped here directly while the adapter flips headerCollapsed itself, so
        // the two stay in step without a rebind.
        collapserCheckBox.setChecked(!collapserCheckBox.isChecked());
        toolInterface.toggleCollapse(getAdapterPosition());

        if (mNewLabel.getVisibility() == View.VISIBLE) {
            mNewLabel.setVisibility(View.GONE);
        }

        if (context != null) {
            sendBroadcast();
            context = null;
        }
    }
}
