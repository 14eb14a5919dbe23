/*
 * One listener can serve every row, since the position tells rows apart.
 */
package app.listeners;

import android.view.View;

/** Click on a list row: the view clicked and the row's position. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
