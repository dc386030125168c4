package com.fenvetix.pregbaby.util.service;

import android.content.Context;

/**
 * The data behind the home screen widgets: brings the signed-in member's children up to today's
 * stage before the widgets read them.
 */
public class WidgetDataService {

    private final AgeUpdateUtil ageUpdateUtil;

    public WidgetDataService(AgeUpdateUtil ageUpdateUtil) {
        this.ageUpdateUtil = ageUpdateUtil;
    }

    public void refresh(Context context) {
        ageUpdateUtil.updateAge(context);
    }
}
