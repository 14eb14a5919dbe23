// Stand-in for d-max spots-dialog (dmax.dialog.SpotsDialog): not served by Maven Central. A plain
// android.app.AlertDialog showing an indeterminate ProgressBar, in the theme given to the builder.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context, int theme, boolean cancelable) {
        // A theme of 0 selects the context's default alert dialog theme.
        super(context, theme);
        Context themed = getContext();
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, themed.getResources().getDisplayMetrics());

        LinearLayout content = new LinearLayout(themed);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progress = new ProgressBar(themed);
        progress.setIndeterminate(true);
        content.addView(progress);

        setView(content);
        setCancelable(cancelable);
    }

    public static class Builder {
        private Context context;
        private int themeId;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** Style resource for the dialog window; 0 (the default) uses the context's dialog theme. */
        public Builder setTheme(int themeId) {
            this.themeId = themeId;
            return this;
        }

        /** Whether back and outside touches close the dialog; true unless set. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Creates the dialog; it is not shown yet. setContext must have been called. */
        public AlertDialog build() {
            if (context == null) {
                throw new IllegalStateException("SpotsDialog.Builder: setContext was not called");
            }
            return new SpotsDialog(context, themeId, cancelable);
        }
    }
}
