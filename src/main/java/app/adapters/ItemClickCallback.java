/*
 * Declares no methods; CardListAdapter holds one in its itemCallback field.
 */
package app.adapters;

public interface ItemClickCallback {
}
