/*
 * Three modes, with UNKNOWN first at ordinal 0.
 */
package unnamed;

public enum DateRangeMode {
    UNKNOWN,
    DATE_RANGE,
    PROGRAM_DATE_TIME;
}
