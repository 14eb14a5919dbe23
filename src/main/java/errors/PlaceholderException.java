/*
 * Extends Error, not Exception, so ordinary catch (Exception) blocks let it through.
 */
package errors;

// Kotlin TODO(): the same as kotlin.NotImplementedError.
public class PlaceholderException extends Error {
    public PlaceholderException() { super("An operation is not implemented."); }
}
