package com.fenvetix.pregbaby.ui.nav.calendar.model;

import java.io.Serializable;

/**
 * One ad targeting keyword of a stage and its values (a "stageAdInfo" row).
 */
public class StageAdInfo implements Serializable {

    private String keyword;
    private String[] values;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
