/*
 * A plain Object, so it equals only itself and carries no data.
 */
package defaults;

/** Shared default value handed out by providers that have nothing specific to supply. */
public final class Defaults {
    public static final Object DEFAULT = new Object();
}
