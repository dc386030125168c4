/*
 * Runs actualOnClick only when its ClickArbiter allows it, then re-enables clicks. Setting the
 * flag false therefore suppresses exactly one click, and onClick is final, so subclasses put their
 * work in actualOnClick.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async;

import android.view.View;

public abstract class LinkAwareOnClickListener implements View.OnClickListener {

    private final ClickArbiter clickArbiter;

    protected LinkAwareOnClickListener (ClickArbiter clickArbiter) {
        this.clickArbiter = clickArbiter;
    }

    @Override
    public final void onClick(View view) {
        if (clickArbiter.getCanClick()) {
            actualOnClick(view);
        }
        clickArbiter.setCanClick(true);
    }

    protected abstract void actualOnClick(View view);
}
