/*
 * Supplies ToolModel's item list from a payload of tracker records; setItems stores whatever list
 * it is given, unchecked.
 */
package com.fenvetix.pregbaby.api.model;

import java.util.List;

public class ToolTrackerModel extends ToolModel {
    private List<ToolTrackerRecord> payload;

    @Override
    public List getItems() {
        return payload;
    }

    @Override
    public void setItems(List items) {
        this.payload = items;
    }
}
