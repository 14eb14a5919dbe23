/*
 * Fields start false and zero. reset reads and writes only isDropDownOpen and enabled; the two
 * times are not read here.
 */
package widget;

/**
 * Open/close state of a dropdown toggle: whether it is checked, when it was last opened or
 * clicked, and whether the dropdown has just been closed by its own dismiss.
 */
public class ClickThrottle {
    public boolean isDropDownOpen;

    public long lastOpenTime;

    public long lastClickTime;

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Toggles the checked state, unless the dropdown was just closed by its own dismiss.
    public void reset() {
        // A set dismiss marker is consumed without toggling, e.g. a true marker becomes false
        // while enabled keeps its value, and the next call flips enabled.
        if (isDropDownOpen) {
            isDropDownOpen = false;
        } else {
            setEnabled(!enabled);
        }
    }
}
