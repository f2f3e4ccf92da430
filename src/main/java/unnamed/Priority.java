/*
 * Four priority levels declared from LOW up to IMMEDIATE.
 */
package unnamed;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE;

}
