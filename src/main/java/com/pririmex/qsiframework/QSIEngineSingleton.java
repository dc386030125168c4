/*
 * Keeps one shared registry of QSIView objects keyed by intercept name. Callers can create a view,
 * look one up by name, or call start, load or unload on every registered view. The map is built on
 * the first createInterceptView call, so before then the lookup returns null and the bulk methods
 * do nothing.
 */
package com.pririmex.qsiframework;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

public class QSIEngineSingleton {

    private static QSIEngineSingleton _instance = null;
    private SimpleArrayMap<String, QSIView> _qsiViews = null;

    private QSIEngineSingleton() {
    }

    public static QSIEngineSingleton instance() {
        if (QSIEngineSingleton._instance == null) {
            QSIEngineSingleton._instance = new QSIEngineSingleton();
        }
        return QSIEngineSingleton._instance;
    }

    public QSIView createInterceptView(Context context, String interceptName, String zoneName, String projectName) {
        if (_qsiViews == null) {
            _qsiViews = new SimpleArrayMap<>();
        }
        QSIView newQSIView = new QSIView(context, interceptName, zoneName,projectName);
        // A repeated interceptName replaces the earlier view, which then no longer receives bulk
        // calls; the new view is still returned.
        _qsiViews.put(interceptName, newQSIView);
        return newQSIView;
    }

    public QSIView getIntercept(String interceptName) {
        QSIView intercept = null;
        // Yields null when no view was ever created or the name is unknown.
        if (_qsiViews != null && _qsiViews.containsKey(interceptName)) {
            intercept = _qsiViews.get(interceptName);
        }
        return intercept;
    }

    public void startAllIntercepts() {
        if (_qsiViews == null) {
            return;
        }
        // Visits each key by index and looks up its view; the order need not match creation order.
        for (int i = 0; i < _qsiViews.size(); i++) {
            _qsiViews.get(_qsiViews.keyAt(i)).start();
        }
    }

    public void unloadAllIntercepts() {
        if (_qsiViews == null) {
            return;
        }
        for (int i = 0; i < _qsiViews.size(); i++) {
            _qsiViews.get(_qsiViews.keyAt(i)).unload();
        }
    }

    public void loadAllIntercepts() {
        if (_qsiViews == null) {
            return;
        }
        for (int i = 0; i < _qsiViews.size(); i++) {
            _qsiViews.get(_qsiViews.keyAt(i)).load();
        }
    }
}
