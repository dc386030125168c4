/*
 * Holds a stage id, sort order, checklist flag and an ordered list of days. It writes and reads
 * those fields in one fixed order so that subclasses can chain into it from their own external
 * serialization.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class CalendarContainer implements Serializable {
    private static final long serialVersionUID = 2L;
    private int stageId;
    private int sortOrder;
    public boolean hasChecklistArtifact;
    /**
     * Starts empty and is replaced as a whole by readExternal, so a list taken from getDays before
     * a read is not the one read in.
     */
    protected List<Day> days = new ArrayList<Day>();

    public void setHasChecklistArtifact(boolean hasChecklistArtifact) {
        this.hasChecklistArtifact = hasChecklistArtifact;
    }

    /**
     * Each subclass defines the number that places it in sequence; Month returns its age in
     * months.
     */
    public abstract int getSequenceNumber();

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getStageId() {
        return stageId;
    }

    /**
     * Returns the live list, so changes made by callers change this container.
     */
    public List<Day> getDays() {
        return days;
    }

    public void addDay(Day day) {
        days.add(day);
    }

    /**
     * The write order must match readExternal exactly; the day count goes out before the list, so
     * a reader must consume that int first.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(stageId);
        out.writeInt(sortOrder);
        out.writeBoolean(hasChecklistArtifact);
        out.writeInt(days.size());
        out.writeObject(days);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        stageId = in.readInt();
        sortOrder = in.readInt();
        hasChecklistArtifact = in.readBoolean();
        // day count is written but not needed, the list is read whole
        in.readInt();
        days = (List<Day>) in.readObject();
    }

}
