/*
 * Fragments need only an action code, not the host's type, to ask for something.
 */
package app.listeners;

/** Host of the virtual-turn fragments: they report what they need by an action code. */
public interface TurnoResponseListener {
    void onActionRequested(int action);
}
