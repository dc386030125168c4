// Stand-in for Play services' app set id (com.google.android.gms:play-services-appset), which no registry here
// serves: an app set id with its scope (SCOPE_APP or SCOPE_DEVELOPER).
package com.google.android.gms.appset;

public class AppSetIdInfo {
    public static final int SCOPE_APP = 1;
    public static final int SCOPE_DEVELOPER = 2;

    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
