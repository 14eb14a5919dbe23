/*
 * Lets a dialog report its answer in one call.
 */
package app.listeners;

/** Callback of a yes/no dialog: receives whether the user confirmed. */
public interface ConfirmListener {
    void setConfirmed(boolean confirmed);
}
