package com.fenvetix.pregbaby.ui.fetaldev.model;

import fl.c_2;

public class FetalDevModel {

    /**
     * week and captionId have no getters here; only body and baby are exposed.
     */
    @c_2("week")
    private int week;

    @c_2("captionId")
    private String captionId;

    @c_2("body")
    private FetalDevBabyBody body;

    @c_2("baby")
    private FetalDevBabyBody baby;

    public FetalDevBabyBody getBaby() {
        return baby;
    }

    public FetalDevBabyBody getBody() {
        return body;
    }
}
