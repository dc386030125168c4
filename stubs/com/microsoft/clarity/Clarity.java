// Stand-in for Microsoft Clarity, which no registry here serves: nothing is recorded; the masked
// views and the current screen name are only kept in memory.
package com.microsoft.clarity;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class Clarity {
    private static final Set<View> maskedViews = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private static volatile String currentScreenName;

    private Clarity() {
    }

    public static boolean maskView(View view) {
        if (view == null) {
            return false;
        }
        maskedViews.add(view);
        return true;
    }

    public static boolean unmaskView(View view) {
        if (view == null) {
            return false;
        }
        maskedViews.remove(view);
        return true;
    }

    public static boolean setCurrentScreenName(String screenName) {
        currentScreenName = screenName;
        return true;
    }
}
