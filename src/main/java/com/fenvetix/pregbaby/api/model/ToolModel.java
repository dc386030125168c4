/*
 * Abstract serializable base holding a timestamp, leaving storage of the raw item list to
 * subclasses.
 */
package com.fenvetix.pregbaby.api.model;

import java.io.Serializable;
import java.util.List;

public abstract class ToolModel implements Serializable {

    /**
     * Defaults to zero until setTimestamp is called.
     */
    private long timestamp;

    public abstract List getItems();

    public long getTimestamp() {
        return timestamp;
    }

    public abstract void setItems(List items);

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
