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
    public final void onTabUnselected(TabLayout.Tab obj) {
        obj.getClass();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab obj) {
        obj.getClass();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab groupComponent) {
        groupComponent.getClass();
        SourceTypeCompanion companion = SourceType.Companion;
        Context context = CoroutineLauncher.getContext(viewHolder);
        String valueOf = String.valueOf(groupComponent.getId());
        companion.getClass();
        SourceType source = SourceTypeCompanion.fromValue(context, valueOf);
        if (source != null) {
            onSource.invoke(source.convertToSource());
        }
    }
}
