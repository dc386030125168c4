/*
 * Four priority levels in declared order, IMMEDIATE first and LOW last.
 */
package unnamed;

public enum EventPriority {

    IMMEDIATE,

    HIGH,

    NORMAL,

    LOW
}
