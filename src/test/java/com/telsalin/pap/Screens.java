/*
 * Helpers that drive the app's screens under Robolectric for the tests. backend() starts a
 * BackendStandIn and repoints the static ApiUrls.baseUrl, so it has to run before any screen sends
 * a request. Waiting works by polling: idleUntil drains the main looper until a condition holds,
 * and next, start, logIn, openList, dialogSaying and pick build on it to wait for activities,
 * dialogs and list rows. withText, first and texts walk the view tree depth-first. texts flattens
 * the visible text into one string that tests, row and dialogWith search with contains.
 */
package com.telsalin.pap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.delivery.ApiUrls;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** What the tests and the start share: the stand-in backend, the main looper, the screens the app opens. */
public final class Screens {
    /**
     * Only static helpers live here, so nothing ever creates an instance.
     */
    private Screens() {
    }

    /** A one-pixel PNG in Base64, as the backend sends images. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Starts the stand-in backend on a free port and points the app's base URL at it. */
    public static BackendStandIn backend() throws Exception {
        // The port is picked when the server starts, so the URL has to be read back from the
        // running backend rather than fixed in advance.
        BackendStandIn backend = BackendStandIn.start(0);
        // baseUrl is a static field, so every later request in this JVM goes to this backend until
        // something assigns the field again.
        ApiUrls.baseUrl = backend.url();
        return backend;
    }

    /** Runs what loopj and the app posted to the main looper until the condition holds (30 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 seconds in nanoseconds, and nanoTime is monotonic, so changes to the
        // wall clock do not move it.
        long deadline = System.nanoTime() + 30_000_000_000L;
        // The looper is drained before the first check, so idleUntil(() -> true) works as a single
        // drain of the main looper.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The pause lets work on other threads, such as HTTP replies, post its callbacks
            // before the next drain.
            Thread.sleep(10);
        } while (System.nanoTime() < deadline);
        // Turning a hang into an AssertionError makes the test fail with a message instead of
        // blocking the run.
        throw new AssertionError("timed out waiting on the app");
    }

    /** Waits for the activity to start another one, then starts that one as Android would. */
    public static Activity next(Activity from) throws InterruptedException {
        // The array is a one-slot holder, because the lambda cannot assign a captured local
        // variable.
        Intent[] started = new Intent[1];
        // Permission requests start no activity of the app's: they are passed over.
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        try {
            // asSubclass throws ClassCastException when the started class is not an Activity,
            // which also fails the test.
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent is passed on, so its extras reach the new activity, and setup()
            // runs it through create, start and resume.
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher and waits for what it shows: its tour (the launcher itself) or the screen it opens. */
    public static Activity start() throws InterruptedException {
        // What earlier screens started is not the launcher's doing.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A fresh launcher is built every time, so no state from an earlier activity instance
        // carries over.
        com.telsalin.pap.activities.ActivityRecorrido start = Robolectric.buildActivity(com.telsalin.pap.activities.ActivityRecorrido.class).setup().get();
        // peekNextStartedActivity leaves the intent in the queue, so next(start) can still take it
        // afterwards.
        idleUntil(() -> start.findViewById(R.id.viewPager) != null || shadowOf(start).peekNextStartedActivity() != null);
        // A view pager on the launcher means it is showing its tour, so the launcher itself is the
        // screen to return.
        return start.findViewById(R.id.viewPager) != null ? start : next(start);
    }

    /** Logs the seeded user in through the Login screen and returns the screen the app opens (Home). */
    public static Activity logIn(String documento, String contrasena) throws InterruptedException {
        Activity login = Robolectric.buildActivity(com.telsalin.pap.activities.ActivityLogin.class).setup().get();
        ((TextView) login.findViewById(R.id.numeroDocumentoView)).setText(documento);
        ((TextView) login.findViewById(R.id.passwordView)).setText(contrasena);
        // The click sends the login request, and next waits until the reply makes Login start its
        // follow-up screen.
        login.findViewById(R.id.btn_Login).performClick();
        return next(login);
    }

    /** Waits until the activity shows a view with this id, and returns it. */
    public static <T extends View> T idleUntilFound(Activity activity, int id) throws InterruptedException {
        idleUntil(() -> activity.findViewById(id) != null);
        // T is inferred at the call site, so a view of another type fails there with
        // ClassCastException.
        return activity.findViewById(id);
    }

    /** Lays a list out (RecyclerViews bind rows only then) and returns it. */
    public static <T extends View> T bind(T list) {
        // The exact 480×8000 pixel size is tall enough to bind every row of a short list at once.
        // Rows beyond 8000 pixels would not be laid out, and getChildCount would not count them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        // Draining the looper runs whatever the layout pass posted, such as adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** A showing dialog with this text, or null. */
    public static android.app.Dialog dialogWith(String text) {
        // Dialogs that were shown and then closed still appear in getShownDialogs, hence the
        // isShowing filter. The match is on a substring of texts, so a fragment such as "¿Esta
        // seguro" is enough.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)).findFirst().orElse(null);
    }

    /** Waits for a dialog showing the text, and returns it. */
    public static androidx.appcompat.app.AlertDialog dialogSaying(String text) throws InterruptedException {
        idleUntil(() -> dialogWith(text) != null);
        // The cast fails when the matching dialog is not an androidx AlertDialog.
        return (androidx.appcompat.app.AlertDialog) dialogWith(text);
    }

    /** The view under root whose text is exactly text (a link, a button), or null. */
    public static View withText(View root, String text) {
        // The comparison is exact, with no trimming. Unlike texts, it does not skip hidden views.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        // The search is depth-first in child order, so the first match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the entry with that name (the first when null) in the list dialog shown under the tag; returns its name. */
    public static String pick(Activity activity, String tag, String name) throws InterruptedException {
        // The activity has to be a FragmentActivity, or this cast fails.
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        idleUntil(() -> fragments.findFragmentByTag(tag) != null);
        // The picker's entries are taken from the first ListView inside the dialog fragment's
        // window.
        android.widget.ListView list = first(((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag(tag)).requireDialog().getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is expected to be an ItemSelected, and its name field is what
            // gets compared.
            String item = ((app.model.ItemSelected) list.getAdapter().getItem(i)).name;
            if (name == null || name.equals(item)) {
                // The item click is sent with a null view, and the position is used as the id.
                list.performItemClick(null, i, i);
                return item;
            }
        }
        // When name is null this is reached only for an empty list, and the message then reads "no
        // null under" followed by the tag.
        throw new AssertionError("no " + name + " under " + tag);
    }

    /** The first view of that type in the tree. */
    public static <T extends View> T first(View view, Class<T> type) {
        // Depth-first: the view itself is checked before its children, and the loop condition
        // stops at views that are not groups.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens Home's services menu, then the card, and waits for the list to show rows. */
    public static androidx.recyclerview.widget.RecyclerView openList(Activity home, int card, int list) throws InterruptedException {
        ViewGroup tab = home.findViewById(R.id.fragmentHome);
        // The Home tab has to hold content before the menu is opened.
        Screens.idleUntil(() -> tab.getChildCount() > 0);
        home.findViewById(R.id.navigation_menu).performClick();
        // The card has to be shown, not merely present, before it can be clicked.
        Screens.idleUntil(() -> home.findViewById(card) != null && home.findViewById(card).isShown());
        home.findViewById(card).performClick();
        androidx.recyclerview.widget.RecyclerView rows = Screens.idleUntilFound(home, list);
        // bind runs on every poll, so rows that arrive later get laid out too. The wait ends only
        // when every adapter item has a bound child.
        Screens.idleUntil(() -> rows.getAdapter().getItemCount() > 0 && Screens.bind(rows).getChildCount() == rows.getAdapter().getItemCount());
        return rows;
    }

    /**
     * Returns the first laid-out row whose texts contain the text as a substring. Only bound
     * children are searched, so the list has to go through openList or bind first. The failure
     * message lists the texts of the whole list.
     */
    public static View row(androidx.recyclerview.widget.RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + Screens.texts(rows));
    }

    /** The texts and hints the screen shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView falls back to its hint in brackets. For example, a field with hint
            // "Nombre" yields "[Nombre]\n".
            if (text.getText().length() > 0) out.append(text.getText()).append('\n');
            else if (text.getHint() != null) out.append('[').append(text.getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
