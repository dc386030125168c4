/*
 * View-holder factory for a birth-preferences list adapter. Given an item view, kind 0 asks the
 * adapter for an ad holder, 1 builds a nav holder, 2 builds a ViewBinder, and any other kind
 * builds a note-input holder. Each holder except the ad holder gets the adapter's click,
 * check-change or navigation callbacks.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFactoryFunction2 implements Function1 {
    public final int kind;
    public final BirthPreferencesListAdapter owner;

    public ViewFactoryFunction2(BirthPreferencesListAdapter adapter, int n) {
        this.kind = n;
        this.owner = adapter;
    }

    @Override
    public final Object invoke(Object object) {

        switch (this.kind) {
            case 0: {
                View itemView = (View)object;
                return this.owner.createAdViewHolder(itemView);
            }
            case 1: {
                View itemView = (View)object;
                return new BirthPreferencesNavViewHolder(itemView, this.owner.onNoteClick, this.owner.onGetStarted);
            }
            case 2: {
                return new ViewBinder(
                        (View) object, this.owner.onNavigate, this.owner.onCheckedChange
                );
            }
        }

        View itemView = (View)object;
        return new NoteInputViewHolder(itemView, this.owner.onNavigate);
    }
}
