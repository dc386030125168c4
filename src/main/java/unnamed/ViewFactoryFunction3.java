package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFactoryFunction3 implements Function1 {
    public final int kind;
    public final AppCalendarTimelineAdapter owner;

    public ViewFactoryFunction3(AppCalendarTimelineAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        Object holder;
        var kind = this.kind;
        var v = this.owner;
        var view = (View) object;
        switch (kind) {
            case 0:
                view.getClass();
                holder = new DescriptionBinding(view, v.descriptionListener);
                break;
            case 1:
                view.getClass();
                holder = new SimpleViewHolder(view, v.itemListener, '\u0000');
                break;
            case 2:
                view.getClass();
                holder = new SimpleViewHolder(view, v.itemClickListener, 0);
                break;
            case 3:
                view.getClass();
                holder = new CalendarTimelineRowHolder(view, v.holderListener, v.holderCallback);
                break;
            case 4:
                view.getClass();
                holder = new SimpleViewHolder(view, v.itemActionListener, (byte) 0);
                break;
            case 5:
                view.getClass();
                holder = new SimpleViewHolder(view, v.itemCallback);
                break;
            case 6:
                view.getClass();
                holder = new MultiTypeViewHolder3(view, v.timelineListener, v.sectionListener);
                break;
            case 7:
                view.getClass();
                holder = new MultiTypeViewHolder2(view, v.sectionListener);
                break;
            case 8:
                view.getClass();
                holder = new SimpleViewHolder(view, v.primaryListener);
                break;
            case 9:
                view.getClass();
                holder = new SimpleViewHolder(view, v.secondaryListener, (byte) 0);
                break;
            case 10:
                view.getClass();
                holder = new CalendarGroupRowHolder(view, v.groupListener, v.groupItemListener, v.groupActionListener);
                break;
            case 11:
                view.getClass();
                holder = new LabelBinder(view, new LazyValueSupplier(3), v.labelListener);
                break;
            case 12:
                view.getClass();
                holder = new MultiTypeViewHolder3(view, v.timelineListener, 2);
                break;
            case 13:
                view.getClass();
                holder = new CalendarTimelineItemRowHolder(view, v.timelineListener, v.timelineItemListener);
                break;
            case 14:
                view.getClass();
                holder = new CalendarTimelineActionRowHolder(view, v.timelineListener, v.timelineActionListener, v.timelineExtraListener);
                break;
            default:
                view.getClass();
                holder = v.createAdViewHolder(view);
        }

        return holder;
    }
}
