/*
 * Four priority levels declared from IMMEDIATE to LOW, so ordinal 0 is IMMEDIATE and ordinal 3 is
 * LOW.
 */
package unnamed;

public enum Priority {
    IMMEDIATE,

    HIGH,

    NORMAL,

    LOW
}
