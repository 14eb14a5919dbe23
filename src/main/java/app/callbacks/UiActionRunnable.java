/*
 * Gives several scheduled actions one Runnable type: kind picks which activity method run calls on
 * target. Target must be the activity that kind expects, or the cast throws ClassCastException;
 * other kinds do nothing.
 */
package app.callbacks;

import com.telsalin.pap.activities.ActivityChat;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRegistro;

/**
 * Runnable that runs the delayed or UI-thread action selected by kind against target.
 */
public final class UiActionRunnable implements Runnable {
    /**
     * Kind 7 needs an ActivityChat, 8 an ActivityLogin, 9 an ActivityRegistro.
     */
    public final int kind;
    public final Object target;

    public UiActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                // the chat's 30 s poll: reload the messages; the answer schedules the next poll
                ((ActivityChat) target).loadMessages();
                return;
            case 8:
                // the login lock-out time has passed
                ((ActivityLogin) target).setLoginEnabled(true);
                return;
            case 9:
                // the registration number was left alone for the delay: look the document up
                ((ActivityRegistro) target).validateDocumentAndSearch();
                return;
        }
    }
}
