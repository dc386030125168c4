package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ConvertingListener implements Listener3 {

    public final CommunityPostsViewHolder viewHolder;
    public final Function1 onSource;

    public ConvertingListener(CommunityPostsViewHolder viewholder, Function1 function1) {
        this.viewHolder = viewholder;
        this.onSource = function1;
    }

    @Override
    public final void onStart(TabItem obj) {
        obj.getClass();
    }

    @Override
    public final void onStop(TabItem obj) {
        obj.getClass();
    }

    @Override
    public final void onChanged(TabItem groupComponent) {
        groupComponent.getClass();
        SourceTypeCompanion companion = SourceType.Companion;
        Context context = CoroutineLauncher.getContext(viewHolder);
        String valueOf = String.valueOf(groupComponent.id);
        companion.getClass();
        SourceType source = SourceTypeCompanion.fromValue(context, valueOf);
        if (source != null) {
            onSource.invoke(source.convertToSource());
        }
    }
}
