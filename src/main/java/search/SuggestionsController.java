/*
 * Cursor adapter base that starts with no cursor and no auto-requery and keeps the context and an
 * anchor view. Subclasses supply getSuggestions for a query, and formatSuggestion turns a cursor
 * row into text through the adapter's convertToString.
 */
package search;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.CursorAdapter;

// Search-suggestions cursor adapter that a kind-0 SuggestionFilter queries and updates.
public abstract class SuggestionsController extends CursorAdapter {
    public final Context context;
    public final View anchorView;

    public SuggestionsController(Context context, View anchorView) {
        super(context, null, false);
        this.context = context;
        this.anchorView = anchorView;
    }

    public CharSequence formatSuggestion(Cursor cursor) {
        return convertToString(cursor);
    }

    public abstract Cursor getSuggestions(Context context, String query);
}
