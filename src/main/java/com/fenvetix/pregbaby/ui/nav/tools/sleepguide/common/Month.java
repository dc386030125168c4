/*
 * A calendar container whose sequence number is its age in months. It serializes that age ahead of
 * the base fields.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * As an Externalizable class, it is rebuilt through its implicit public no-argument constructor
 * before readExternal runs.
 */
public class Month extends CalendarContainer implements Serializable, Externalizable {
    private static final long serialVersionUID = 2L;
    private int ageInMonths;

    public void setAgeInMonths(int age) {
        this.ageInMonths = age;
    }

    public int getAgeInMonths() {
        return ageInMonths;
    }

    @Override
    public int getSequenceNumber() {
        return getAgeInMonths();
    }

    /**
     * The age is written first, then the base fields; readExternal reads them back in the same
     * order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(ageInMonths);
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        ageInMonths = in.readInt();
        super.readExternal(in);
    }
}
