package com.fenvetix.pregbaby.ui.nav.calendar.model;

import java.io.Serializable;

/**
 * One named attribute of a stage and its values (a "stageAttributes" row).
 */
public class StageAttributes implements Serializable {

    private String name;
    private String[] value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getValue() {
        return value;
    }

    public void setValue(String[] value) {
        this.value = value;
    }
}
