/*
 * A click listener whose onClick does nothing, ignoring every click.
 */
package app.delivery;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
