/*
 * Collects, separately for weight, height and head circumference, an age in months, a date, a
 * value and a percentile, all as text. Every setter ignores null or empty input. So calling the
 * setters for several rows in turn leaves each field with the last non-empty value given. A field
 * that is never given a non-empty value stays null.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler;

import android.text.TextUtils;

public class PercentileBarModel {
    /**
     * Weight fields are set independently of the height and head ones, so the three measures can
     * come from different rows.
     */
    private String weightMonths;
    private String weightDate;
    private String weightValue;
    private String weightPercentile;

    private String heightMonths;
    private String heightDate;
    private String heightValue;
    private String heightPercentile;

    private String headMonths;
    private String headDate;
    private String headValue;
    private String headPercentile;

    public String getHeadDate() {
        return headDate;
    }

    public String getHeadMonths() {
        return headMonths;
    }

    public String getHeadPercentile() {
        return headPercentile;
    }

    public String getHeadValue() {
        return headValue;
    }

    public String getHeightDate() {
        return heightDate;
    }

    public String getHeightMonths() {
        return heightMonths;
    }

    public String getHeightPercentile() {
        return heightPercentile;
    }

    public String getHeightValue() {
        return heightValue;
    }

    public String getWeightDate() {
        return weightDate;
    }

    public String getWeightMonths() {
        return weightMonths;
    }

    public String getWeightPercentile() {
        return weightPercentile;
    }

    public String getWeightValue() {
        return weightValue;
    }

    /**
     * The empty check means blank input never clears an earlier value; for example
     * setHeadDate("x") followed by setHeadDate("") leaves "x". Each setter below follows the same
     * rule.
     */
    public void setHeadDate(String headDate) {
        if (!TextUtils.isEmpty(headDate)) {
            this.headDate = headDate;
        }
    }

    public void setHeadMonths(String headMonths) {
        if (!TextUtils.isEmpty(headMonths)) {
            this.headMonths = headMonths;
        }
    }

    public void setHeadPercentile(String headPercentile) {
        if (!TextUtils.isEmpty(headPercentile)) {
            this.headPercentile = headPercentile;
        }
    }

    public void setHeadValue(String headValue) {
        if (!TextUtils.isEmpty(headValue)) {
            this.headValue = headValue;
        }
    }

    public void setHeightDate(String heightDate) {
        if (!TextUtils.isEmpty(heightDate)) {
            this.heightDate = heightDate;
        }
    }

    public void setHeightMonths(String heightMonths) {
        if (!TextUtils.isEmpty(heightMonths)) {
            this.heightMonths = heightMonths;
        }
    }

    public void setHeightPercentile(String heightPercentile) {
        if (!TextUtils.isEmpty(heightPercentile)) {
            this.heightPercentile = heightPercentile;
        }
    }

    public void setHeightValue(String heightValue) {
        if (!TextUtils.isEmpty(heightValue)) {
            this.heightValue = heightValue;
        }
    }

    public void setWeightDate(String weightDate) {
        if (!TextUtils.isEmpty(weightDate)) {
            this.weightDate = weightDate;
        }
    }

    public void setWeightMonths(String weightMonths) {
        if (!TextUtils.isEmpty(weightMonths)) {
            this.weightMonths = weightMonths;
        }
    }

    public void setWeightPercentile(String weightPercentile) {
        if (!TextUtils.isEmpty(weightPercentile)) {
            this.weightPercentile = weightPercentile;
        }
    }

    public void setWeightValue(String weightValue) {
        if (!TextUtils.isEmpty(weightValue)) {
            this.weightValue = weightValue;
        }
    }

}
