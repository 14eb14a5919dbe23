/*
 * Watches an edit field in one of four modes chosen by kind. Kinds 0 and 1 debounce typing: each
 * change cancels the task queued by the previous edit, and a fresh one is queued on a Handler, so
 * the task runs only once the text has stayed unchanged for 500 ms. Kinds 2 and 3 check the input
 * view's text on every edit and enable or dim a second view to match. What handler and pending
 * hold depends on kind, so the constructor used must fit the kind that the callbacks later assume.
 */
package app.callbacks;

import app.delivery.ScrollRunnable;
import app.delivery.AddressFragment;
import app.delivery.PhoneListBottomSheet;
import app.delivery.StringListEditorFragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityRegistro;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class DelayedTextWatcher implements TextWatcher {
    /**
     * Selects the mode; any value other than 0, 1 or 2 takes the ten-character branch in
     * afterTextChanged.
     */
    public final int kind;
    public final Object handler;
    /**
     * Not final because kinds 0 and 1 replace it with each newly posted Runnable; the debounce
     * constructors leave it null, so the first edit has nothing to cancel.
     */
    public Object pending;
    public final Object owner;

    /**
     * For kinds 2 and 3, handler holds the input view and pending holds the control view, both
     * wrapped in Ref.ObjectRef.
     */
    public DelayedTextWatcher(Ref.ObjectRef handler, Ref.ObjectRef pending, Fragment owner, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.pending = pending;
        this.owner = owner;
    }

    public DelayedTextWatcher(ActivityRegistro activityRegistro) {
        this.kind = 0;
        this.owner = activityRegistro;
        // new Handler() binds to the Looper of the constructing thread, so the delayed task runs
        // on that thread; build the watcher on the UI thread.
        this.handler = new Handler();
    }

    public DelayedTextWatcher(AddressFragment owner) {
        this.kind = 1;
        this.owner = owner;
        this.handler = new Handler();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Kinds 0 and 1 cancel the task still waiting from the previous edit.
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.pending;
                if (runnable != null) {
                    ((Handler) this.handler).removeCallbacks(runnable);
                }
                return;
            case 1:
                Runnable runnables = (Runnable) this.pending;
                if (runnables != null) {
                    ((Handler) this.handler).removeCallbacks(runnables);
                }
                return;
            default:
                return;
        }
    }

    // Kinds 0 and 1 run a task 500 ms after the last edit; kinds 2 and 3 enable the second view only for valid input.
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                UiActionRunnable activityRunnable = new UiActionRunnable(9, (ActivityRegistro) this.owner);
                // Stored before posting so the next onTextChanged can remove it; with edits at 0,
                // 200 and 400 ms only the last task survives, and it runs near 900 ms.
                this.pending = activityRunnable;
                ((Handler) this.handler).postDelayed(activityRunnable, 500);
                return;
            case 1:
                ScrollRunnable addressStepRunnable = new ScrollRunnable((AddressFragment) this.owner, 2);
                this.pending = addressStepRunnable;
                ((Handler) this.handler).postDelayed(addressStepRunnable, 500);
                return;
            case 2:
                // Trimmed before measuring, so blank input such as three spaces keeps the control
                // disabled and dimmed.
                if (StringsKt.trim(String.valueOf(((TextInputEditText) ((Ref.ObjectRef) this.handler).element).getText())).toString().length() > 0) {
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setEnabled(true);
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setTextColor(((StringListEditorFragment) this.owner).requireContext().getColor(R.color.colorPrimary));
                    return;
                } else {
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setEnabled(false);
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setTextColor(((StringListEditorFragment) this.owner).requireContext().getColor(R.color.white_40));
                    return;
                }
            default:
                // Counts raw characters without trimming and needs exactly 10: nine or eleven
                // characters disable the control, while ten characters that include spaces still
                // enable it.
                if (String.valueOf(((TextInputEditText) ((Ref.ObjectRef) this.handler).element).getText()).length() == 10) {
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setEnabled(true);
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setTextColor(((PhoneListBottomSheet) this.owner).requireContext().getColor(R.color.colorPrimary));
                    return;
                } else {
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setEnabled(false);
                    ((TextView) ((Ref.ObjectRef) this.pending).element).setTextColor(((PhoneListBottomSheet) this.owner).requireContext().getColor(R.color.white_40));
                    return;
                }
        }
    }
}
