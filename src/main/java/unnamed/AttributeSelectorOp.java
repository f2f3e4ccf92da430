/*
 * Four constant values with no fields or methods of their own.
 */
package unnamed;

public enum AttributeSelectorOp {
    EXISTS,
    EQUALS,

    INCLUDES,

    DASHMATCH

}
