/*
 * Collects parsed date-time field values and turns them into epoch milliseconds. Parsing code
 * calls obtainSavedField to add one slot per field and fills it with either a number or a text
 * label plus a locale. computeMillis then sorts the slots by unit, applies them to a UTC
 * chronology starting at 0, and converts the result using the saved offset or the zone.
 * restoreState brings back an earlier snapshot of zone, offset and fields; fieldsShared marks the
 * field array as shared with that snapshot, so it is copied before it is changed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.IllegalInstantException;
import org.joda.time.chrono.ISOChronology;

public final class ParseBucket {
    public final Chronology chronology;
    /**
     * Number of slots in use in savedFields; slots past it may still hold objects that
     * obtainSavedField reuses.
     */
    public int fieldCount;
    public LocaleSortKey[] savedFields;
    /**
     * True while savedFields is the array held by a restored snapshot; computeMillis and
     * obtainSavedField copy it before they change it.
     */
    public boolean fieldsShared;
    public DateTimeZone zone;
    /**
     * Fixed offset that overrides zone when set; computeMillis subtracts it from the local millis.
     */
    public Integer savedOffset;
    /**
     * Snapshot restored most recently; obtainSavedField clears it once the fields change.
     */
    public ScheduleSettings savedState;
    public final Locale locale;
    public final int pivotYear;

    /**
     * A null chronology falls back to ISO, and a null locale falls back to the default. Fields are
     * applied in the chronology's UTC form, while its zone is kept apart for the final conversion.
     */
    public ParseBucket(Chronology chronology, Locale locale) {
        AtomicReference atomicReference = DateTimeUtils.cache;
        if (chronology == null) {
            chronology = ISOChronology.T();
        }
        DateTimeZone zone = chronology.getZone();
        this.chronology = chronology.withUTC();
        this.locale = locale == null ? Locale.getDefault() : locale;
        this.pivotYear = 2000;
        this.zone = zone;
        // Starts with room for 8 slots; obtainSavedField doubles the array when it is full.
        this.savedFields = new LocaleSortKey[8];
    }

    /**
     * Null or unsupported units tie with each other (0) and rank below every supported unit;
     * supported units use compareTo with its sign flipped. Example: first unsupported and second
     * supported gives -1, so an ascending sort puts the unsupported one first.
     */
    public static int compareDurations(DurationUnit first, DurationUnit second) {
        if (first == null || !first.isSupported()) {
            return (second == null || !second.isSupported()) ? 0 : -1;
        }
        if (second == null || !second.isSupported()) {
            return 1;
        }
        return -first.compareTo(second);
    }

    public final long computeMillis(CharSequence charSequence) {
        DurationFieldType durationFieldType;
        LocaleSortKey[] localeSortKeyArr = this.savedFields;
        int i = this.fieldCount;
        // A shared array is copied before sorting, so the restored snapshot's order stays as it
        // was.
        if (this.fieldsShared) {
            localeSortKeyArr = (LocaleSortKey[]) this.savedFields.clone();
            this.savedFields = localeSortKeyArr;
            this.fieldsShared = false;
        }
        // More than 10 slots are sorted with Arrays.sort, which uses LocaleSortKey's natural
        // ordering; 10 or fewer use the insertion sort below.
        if (i > 10) {
            Arrays.sort(localeSortKeyArr, 0, i);
        } else {
            // insertion sort: by range duration field, then by duration field
            for (int i2 = 0; i2 < i; i2++) {
                for (int i3 = i2; i3 > 0; i3--) {
                    int i4 = i3 - 1;
                    LocaleSortKey previous = localeSortKeyArr[i4];
                    DateField field = localeSortKeyArr[i3].entry;
                    // The duration field is compared only when the range duration fields tie; a
                    // result above 0 means the earlier slot must move after this one.
                    int result = compareDurations(previous.entry.getRangeDurationField(), field.getRangeDurationField());
                    if (result == 0) {
                        result = compareDurations(previous.entry.getDurationField(), field.getDurationField());
                    }
                    // Stops once a pair is in order, so slots with equal keys keep the order in
                    // which they were added.
                    if (result <= 0) {
                        break;
                    }
                    LocaleSortKey localeSortKey = localeSortKeyArr[i3];
                    localeSortKeyArr[i3] = localeSortKeyArr[i4];
                    localeSortKeyArr[i4] = localeSortKey;
                }
            }
        }
        // After sorting, slot 0 is checked. If its duration field lies between lowerBound and
        // upperBound by compareDurations, a slot for DateTimeFieldType.e with value pivotYear
        // (2000) is added and the computation starts again with it included.
        if (i > 0) {
            durationFieldType = DurationFieldType.e;
            Chronology chronology = this.chronology;
            DurationUnit lowerBound = durationFieldType.a(chronology);
            DurationUnit upperBound = DurationFieldType.g.a(chronology);
            DurationUnit durationField = localeSortKeyArr[0].entry.getDurationField();
            if (compareDurations(durationField, lowerBound) >= 0 && compareDurations(durationField, upperBound) <= 0) {
                DateTimeFieldType dateTimeFieldType = DateTimeFieldType.e;
                LocaleSortKey localeSortKeyObtainSavedField = obtainSavedField();
                localeSortKeyObtainSavedField.entry = dateTimeFieldType.b(this.chronology);
                localeSortKeyObtainSavedField.order = this.pivotYear;
                // Clearing label and locale makes the added slot apply as a number, not as parsed
                // text.
                localeSortKeyObtainSavedField.label = null;
                localeSortKeyObtainSavedField.locale = null;
                return computeMillis(charSequence);
            }
        }
        // The result is built from 0 ms in the UTC chronology, applying slots in sorted order.
        long j = 0;
        try {
            for (int i5 = 0; i5 < i; i5++) {
                LocaleSortKey localeSortKey2 = localeSortKeyArr[i5];
                if (localeSortKey2.label == null) {
                    // Numeric slots go through addWrappedValue; slots with a label set their field
                    // from text in the slot's locale.
                    j = localeSortKey2.entry.addWrappedValue(j, localeSortKey2.order);
                } else {
                    j = localeSortKey2.entry.set(j, localeSortKey2.label, localeSortKey2.locale);
                }
                // Each field's roundHalfFloor runs right after that field is applied, before the
                // next slot.
                j = localeSortKeyArr[i5].entry.roundHalfFloor(j);
            }
            // The second pass applies every non-lenient slot again on top of the first pass's
            // result; z is true only at index i - 1, so only the last slot is rounded again.
            for (int i6 = 0; i6 < i; i6++) {
                if (!localeSortKeyArr[i6].entry.isLenient()) {
                    LocaleSortKey localeSortKey3 = localeSortKeyArr[i6];
                    boolean z = i6 == i + (-1);
                    if (localeSortKey3.label == null) {
                        j = localeSortKey3.entry.addWrappedValue(j, localeSortKey3.order);
                    } else {
                        j = localeSortKey3.entry.set(j, localeSortKey3.label, localeSortKey3.locale);
                    }
                    if (z) {
                        j = localeSortKeyArr[i6].entry.roundHalfFloor(j);
                    }
                }
            }
        } catch (IllegalFieldValueException e) {
            if (charSequence != null) {
                // When input text is available, the exception gets a "Cannot parse" message naming
                // it before it is rethrown.
                e.b("Cannot parse \"" + ((Object) charSequence) + "\"");
            }
            throw e;
        }
        // A saved offset takes priority over the zone: for example, local 3600000 with offset
        // 3600000 returns 0.
        if (this.savedOffset != null) {
            return j - ((long) this.savedOffset.intValue());
        }
        // Otherwise the zone's offset at the local millis is subtracted, and the zone is asked
        // again at the result. If the two offsets differ, the local time has no single instant
        // across an offset transition, and an IllegalInstantException is thrown.
        DateTimeZone dateTimeZone = this.zone;
        if (dateTimeZone != null) {
            int offset = dateTimeZone.l(j);
            long j2 = j - ((long) offset);
            if (offset != this.zone.k(j2)) {
                String str = "Illegal instant due to time zone offset transition (" + this.zone + ")";
                if (charSequence != null) {
                    str = "Cannot parse \"" + ((Object) charSequence) + "\": " + str;
                }
                throw new IllegalInstantException(str);
            }
            return j2;
        }
        // With no zone and no offset, the local millis are returned unchanged.
        return j;
    }

    /**
     * Adds one slot and returns it. A full array is doubled (8 in use of 8 gives 16), and a shared
     * array is copied at the same size. An old slot object past fieldCount is reused, so callers
     * must set every part of it they depend on.
     */
    public final LocaleSortKey obtainSavedField() {
        LocaleSortKey[] localeSortKeyArr = this.savedFields;
        int i = this.fieldCount;
        if (i == localeSortKeyArr.length || this.fieldsShared) {
            LocaleSortKey[] localeSortKeyArr2 = new LocaleSortKey[i == localeSortKeyArr.length ? i * 2 : localeSortKeyArr.length];
            System.arraycopy(localeSortKeyArr, 0, localeSortKeyArr2, 0, i);
            this.savedFields = localeSortKeyArr2;
            this.fieldsShared = false;
            localeSortKeyArr = localeSortKeyArr2;
        }
        // Any change to the fields makes the last restored snapshot out of date, so it is dropped.
        this.savedState = null;
        LocaleSortKey localeSortKey = localeSortKeyArr[i];
        if (localeSortKey == null) {
            localeSortKey = new LocaleSortKey();
            localeSortKeyArr[i] = localeSortKey;
        }
        this.fieldCount = i + 1;
        return localeSortKey;
    }

    public final void restoreState(Object obj) {
        // Only a ScheduleSettings created for this same bucket is restored; any other object is
        // ignored.
        if (obj instanceof ScheduleSettings) {
            ScheduleSettings scheduleSettings = (ScheduleSettings) obj;
            if (this == scheduleSettings.source) {
                this.zone = scheduleSettings.timeZone;
                this.savedOffset = scheduleSettings.startOffset;
                this.savedFields = scheduleSettings.entries;
                int i = scheduleSettings.count;
                // When the snapshot holds fewer fields than are in use now, the array is marked
                // shared, so the next append or sort copies it instead of changing the snapshot's
                // array in place.
                if (i < this.fieldCount) {
                    this.fieldsShared = true;
                }
                this.fieldCount = i;
                this.savedState = scheduleSettings;
            }
        }
    }
}
