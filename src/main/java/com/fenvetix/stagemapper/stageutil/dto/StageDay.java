package com.fenvetix.stagemapper.stageutil.dto;

/**
 * One day of a child's stages as the stage mapper works it out: the stage (id, name, mapping id),
 * its phase, the week, month, year and day within it, the phase week index, the age in days and
 * the reference date (yyyy-MM-dd) it was computed for.
 */
public class StageDay implements java.io.Serializable {
    private Long stageId;
    private String stageName;
    private String adStageName;
    private String stageMappingId;
    private String phaseName;
    private int week;
    private int phaseWeekIndex;
    private int daysOld;
    private int year;
    private int month;
    private int day;
    private String referenceDate;

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /** The stage's name in the content and ad database (the stage map's dbname), as ad targeting reads it. */
    public String getAdStageName() {
        return adStageName;
    }

    public void setAdStageName(String adStageName) {
        this.adStageName = adStageName;
    }

    public String getStageMappingId() {
        return stageMappingId;
    }

    public void setStageMappingId(String stageMappingId) {
        this.stageMappingId = stageMappingId;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    /** In a preconception stage: the stage mapper's phase key "precon". */
    public boolean isPreconception() {
        return "precon".equals(phaseName);
    }

    /** In a pregnancy week: the stage mapper's phase key "preg". */
    public boolean isPregnancy() {
        return "preg".equals(phaseName);
    }

    /** After the birth: the stage mapper's phase key "baby". */
    public boolean isBaby() {
        return "baby".equals(phaseName);
    }

    /** A baby in the first week of life (under seven days old): the home screen greets a newborn. */
    public boolean isNewborn() {
        return isBaby() && daysOld < 7;
    }

    /** A pregnancy week: the home screen shows the week-by-week highlights grid and week number. */
    public boolean isHighlightsWeek() {
        return isPregnancy();
    }

    /** A week outside pregnancy (preconception or baby): the home hero is the daily-reads card. */
    public boolean isCardWeek() {
        return isPreconception() || isBaby();
    }

    /** The day the stage mapper computed is today (its reference date, yyyy-MM-dd, device zone). */
    public boolean isActive() {
        return referenceDate != null && referenceDate.equals(
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
    }

    /** The stage mapper placed the day in a stage (it has a stage id and a stage mapping). */
    public boolean isTracked() {
        return stageId != null && stageMappingId != null && !stageMappingId.isEmpty();
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getPhaseWeekIndex() {
        return phaseWeekIndex;
    }

    public void setPhaseWeekIndex(int phaseWeekIndex) {
        this.phaseWeekIndex = phaseWeekIndex;
    }

    public int getDaysOld() {
        return daysOld;
    }

    public void setDaysOld(int daysOld) {
        this.daysOld = daysOld;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }
}
