/*
 * Has one abstract method, so a lambda can implement it; callers cast the Object result.
 */
package inject;

/** Supplies a value on request. */
public interface Provider {
    Object get();
}
