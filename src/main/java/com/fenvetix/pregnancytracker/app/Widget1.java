/*
 * Home-screen widget whose update work goes to Widget1UpdateService.
 */
package com.fenvetix.pregnancytracker.app;

public class Widget1 extends BaseWidget {
    @Override
    protected Class<?> getUpdateServiceClass() {
        return Widget1UpdateService.class;
    }
}
