/*
 * Wraps a list of bumpie memory records as a tool model. The raw-typed item getter and setter read
 * and replace the same payload reference without copying it.
 */
package com.fenvetix.pregbaby.api.model;

import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;

import java.util.List;

public class BumpieMemorySyncModel extends ToolModel {

    private List<BumpieMemoryRecord> payload;

    @Override
    public List getItems() {
        return payload;
    }

    @Override
    public void setItems(List items) {
        this.payload = items;
    }
}
