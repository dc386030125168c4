// Stand-in for Firebase App Indexing's Action, which no registry here serves: a user action on an object (type, name, URL).
package com.google.firebase.appindexing;

public final class Action {
    private final String type;
    private final String objectName;
    private final String objectUrl;

    public Action(String type, String objectName, String objectUrl) {
        this.type = type;
        this.objectName = objectName;
        this.objectUrl = objectUrl;
    }

    public String getType() {
        return type;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectUrl() {
        return objectUrl;
    }
}
