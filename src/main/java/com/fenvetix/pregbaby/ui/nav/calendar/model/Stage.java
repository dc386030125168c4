/*
 * Holds a stage name with its ad keyword entries and attribute entries as get/set properties; it
 * and both item types are Serializable, so a whole stage can be serialized.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A stage with the ad targeting keywords and attributes stored under its name.
 */
public class Stage implements Serializable {

    private String name;
    /**
     * Both lists stay null until set, and the getters hand back the stored list itself, so a
     * caller's edits change this stage.
     */
    private ArrayList<StageAdInfo> adInfo;
    private ArrayList<StageAttributes> attributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<StageAdInfo> getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(ArrayList<StageAdInfo> adInfo) {
        this.adInfo = adInfo;
    }

    public ArrayList<StageAttributes> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<StageAttributes> attributes) {
        this.attributes = attributes;
    }
}
