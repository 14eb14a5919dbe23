/*
 * Subtracting one recovers the ordinal, e.g. a stored 3 gives ordinal 2.
 */
package enums;

// R8 enum-unboxing helper: an unboxed enum value is its ordinal + 1.
public class IntEnums {
    public static int ordinal(int value) { return value - 1; }
}
