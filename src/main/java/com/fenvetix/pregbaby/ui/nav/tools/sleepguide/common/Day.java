package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common;

import java.io.Serializable;

/**
 * One day of a calendar container, placed by the number of days in. Days are written with their
 * container's list, so the class stays Serializable.
 */
public class Day implements Serializable {
    private static final long serialVersionUID = 2L;
    private int daysIn;

    public void setDaysIn(int daysIn) {
        this.daysIn = daysIn;
    }

    public int getDaysIn() {
        return daysIn;
    }
}
