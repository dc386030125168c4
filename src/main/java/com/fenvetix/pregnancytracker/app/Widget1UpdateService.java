/*
 * Supplies the first widget's layout, string and id prefixes, and its widget class Widget1.
 */
package com.fenvetix.pregnancytracker.app;

public class Widget1UpdateService extends BaseWidgetUpdateService {
	@Override
	protected String getLayoutPrefix() {
		return "widget1";
	}
	
	@Override
	protected String getStringPrefix(){
		return "widget1";
	}
	
	@Override
	protected String getIdPrefix() {
		return "w1";
	}

	/**
	 * The cast is unchecked because Widget1.class is Class<Widget1>, not the caller's T.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected <T extends BaseWidget> Class<T> getWidgetClass() {
		return (Class<T>) Widget1.class;
	}
}
