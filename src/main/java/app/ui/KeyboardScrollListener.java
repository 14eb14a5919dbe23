/*
 * Layout listener that checks, on each global layout pass, whether the on-screen keyboard covers
 * much of the field's window. If it does and the field has focus, it posts a ListenerRunnable
 * built from the scroll view, kind 6 and the button onto the scroll view.
 */
package app.ui;

import android.graphics.Rect;
import android.widget.ScrollView;
import android.view.ViewTreeObserver;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;


import tasks.ListenerRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MaterialButton button;
    public final TextInputEditText editText;
    public final ScrollView scrollView;

    public KeyboardScrollListener(ScrollView scrollView, MaterialButton materialButton, TextInputEditText textInputEditText) {
        this.editText = textInputEditText;
        this.scrollView = scrollView;
        this.button = materialButton;
    }

    @Override
    public final void onGlobalLayout() {
        TextInputEditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$editTextElement");
        ScrollView scrollView = this.scrollView;
        Intrinsics.checkNotNullParameter(scrollView, "$scrollView");
        MaterialButton button = this.button;
        Intrinsics.checkNotNullParameter(button, "$button");

        Rect rect = new Rect();
        // The visible frame's bottom rises by the keyboard's height, so height minus rect.bottom
        // measures what it hides; for example, a 2000 px root with the frame ending at 1200 gives
        // 800, which is over the 300 px threshold.
        editText.getWindowVisibleDisplayFrame(rect);
        int height = editText.getRootView().getHeight();
        // The keyboard counts as open when it hides more than 15% of the root view.
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d && editText.isFocused()) {
            // Posting defers the task until after the current layout pass; because this check runs
            // on every layout while the keyboard is open and the field is focused, the task may be
            // posted many times.
            scrollView.post(new ListenerRunnable(scrollView, 6, button));
        }
    }
}
