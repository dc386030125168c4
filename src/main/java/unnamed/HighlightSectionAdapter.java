/*
 * Builds the item list for one of two list types, chosen by kind. Kind 0 turns stage size images
 * into one image item each, and any other kind builds a fixed run of streak week cells.
 * registerFactories and onAttachedToRecyclerView switch on the same kind, so each list gets the
 * matching layout factory and, for kind 0 only, its own item animator.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.List;


public final class HighlightSectionAdapter extends BaseDiffAdapter {
    /**
     * Selects the item builder, the view factory and the attach behaviour: 0 means the image list,
     * and every other value means the streak grid.
     */
    public final int kind;

    public HighlightSectionAdapter(Context context, int i) {
        super(context);
        this.kind = i;
        // The base constructor registered the factories before kind was set (as kind 0); register
        // another kind's now.
        if (i != 0) registerFactories(viewFactories);
    }

    /**
     * data must be a List: for kind 0 it holds SizeImage objects, and otherwise it holds Integer
     * week numbers. Items are appended to listBuilder in order.
     */
    @Override
    public final void buildItems(java.util.List<ListItem5> listBuilder, Object data) {
        switch (this.kind) {
            case 0:
                List list = (List) data;
                list.getClass();
                int position = 0;
                for (Object next : (Iterable) list) {
                    int nextPosition = position + 1;
                    String imageUrl = ((com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages.SizeImage) next).getUrl();
                    // The target width is 145dp converted to pixels for this context, and it is
                    // recomputed on every iteration.
                    int width = CommonUtils2.dpToPx(145, this.context);
                    imageUrl.getClass();
                    String url;
                    // Appends a width query parameter to the URL, for example width=290 when 145dp
                    // is 290px. If parsing or building throws, the raw URL is used unchanged.
                    try {
                        url = Uri.parse(imageUrl).buildUpon().appendQueryParameter("width", String.valueOf(width)).toString();
                        url.getClass();
                    } catch (Throwable e) {
                        url = imageUrl;
                    }
                    // One page of the layout per image, carrying the sized URL.
                    listBuilder.add(new AppUtils5.TextItem(R.layout.view_holder_stage_details_baby_size_image, url, null));
                    position = nextPosition;
                }
                return;
            default:
                List list2 = (List) data;
                list2.getClass();
                // Weeks 2 through 41 give exactly 40 cells. A cell is marked when the list
                // contains that week, and weeks outside this range in the list are ignored.
                for (int week = 2; week < 42; week++) {
                    listBuilder.add(new StreakWeekItem(week, list2.contains(Integer.valueOf(week))));
                }
                return;
        }
    }

    @Override
    public final void registerFactories(ViewFactoryMap viewFactoryMap) {
        switch (this.kind) {
            case 0:
                viewFactoryMap.register(new int[]{R.layout.view_holder_stage_details_baby_size_image}, new LayoutViewHolderFactory(10));
                return;
            default:
                viewFactoryMap.register(new int[]{R.layout.view_holder_bumpie_celebration_streak_week_cell}, new LayoutViewHolderFactory(22));
                return;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.kind) {
            case 0:
                recyclerView.getClass();
                super.onAttachedToRecyclerView(recyclerView);
                // Only the image list replaces the item animator, and it does so after the base
                // attach has run.
                recyclerView.setItemAnimator(new CalendarItemAnimator(1));
                return;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                return;
        }
    }
}
