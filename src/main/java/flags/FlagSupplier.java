/*
 * Has one abstract method, so a lambda can implement it; values come back as Object.
 */
package flags;

/** Reads the current value of one feature flag. */
public interface FlagSupplier {
    Object read();
}
