/*
 * Shared flag that decides whether the next click may run.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async;

public interface ClickArbiter {
    public boolean getCanClick();

    public void setCanClick(boolean canTheyClick);
}
