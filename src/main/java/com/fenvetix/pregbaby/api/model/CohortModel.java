/*
 * Immutable view of one cohort entry, copied from the member response's cohort value. It stores
 * the indicators list by reference rather than as a copy. Two models are equal when cohort,
 * confidence and indicators are all equal; nulls are allowed. The hash is built from the same
 * three fields, so it stays consistent with equals.
 */
package com.fenvetix.pregbaby.api.model;

import androidx.core.util.ObjectsCompat;

import com.fenvetix.authentication.model.BCMember;

import java.util.List;

public class CohortModel {

    private final String cohort;
    private final String confidence;
    private final List<String> indicators;

    public CohortModel(BCMember.CohortValue cohortValues) {
        this.cohort = cohortValues.cohort;
        this.confidence = cohortValues.confidence;
        // Assigns the same list object, so later changes to the response's indicators list show
        // through this model.
        this.indicators = cohortValues.indicators;
    }

    public String getCohort() {
        return cohort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CohortModel that = (CohortModel) o;
        return ObjectsCompat.equals(cohort, that.cohort)
                && ObjectsCompat.equals(confidence, that.confidence)
                && ObjectsCompat.equals(indicators, that.indicators);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(cohort, confidence, indicators);
    }
}
