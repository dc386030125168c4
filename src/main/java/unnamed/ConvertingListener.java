/*
 * Turns a tab selection into a source callback: the selected tab's title is matched to a
 * SourceType in the view holder's context, and its converted source goes to onSource.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function1;

public final class ConvertingListener implements TabLayout.OnTabSelectedListener {

    public final CommunityPostsViewHolder viewHolder;
    public final Function1 onSource;

    public ConvertingListener(CommunityPostsViewHolder viewholder, Function1 function1) {
        this.viewHolder = viewholder;
        this.onSource = function1;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // getClass only forces a NullPointerException on a null tab; unselect and reselect do
        // nothing else.
        tab.getClass();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        tab.getClass();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab groupComponent) {
        groupComponent.getClass();
        Context context = CoroutineLauncher.getContext(viewHolder);
        // The tab's title names its source, as CommunityPostsViewHolder.bindItem wrote it.
        String valueOf = String.valueOf(groupComponent.getText());
        SourceType source = SourceType.Companion.fromValue(context, valueOf);
        // A title that fromValue can't match gives null, and then the callback isn't run.
        if (source != null) {
            onSource.invoke(source.convertToSource());
        }
    }
}
