/*
 * Holds one flag, true at first, that callers read and set to allow or block clicks.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async;

public class BaseClickArbiter implements ClickArbiter {
	private boolean canClick = true;

	@Override
	public boolean getCanClick() {
		return canClick;
	}

	@Override
	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
	}
}
