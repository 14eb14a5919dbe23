/*
 * Parses a JSON array from a catalog request into ItemSelected options for the write-to-us
 * activity. Kind 0 fills the EPS options; any other kind fills the request-type options. Each
 * element becomes one option. When an option's value matches the item already selected on the
 * activity, that option replaces the selection and its name is written into the matching TextView.
 * The finished list is assigned to the activity only after the whole array is read, so a failure
 * partway through leaves the previous list untouched.
 */
package app.callbacks;

import android.widget.TextView;

import com.telsalin.pap.activities.ActivityEscribenos;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogResponseHandler extends JsonHttpResponseHandler {
    public final ActivityEscribenos activity;
    public final int kind;

    public CatalogResponseHandler(ActivityEscribenos activityEscribenos, int i) {
        this.kind = i;
        this.activity = activityEscribenos;
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, JSONArray jSONArray) {
        try {
            // Kind 0 reads the keys nombre and codigo; every other kind reads nombreDetalle and
            // valor.
            switch (kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(jSONArray, "response");
                    ArrayList<ItemSelected> list = new ArrayList<>();
                    int length = jSONArray.length();
                    for (int index =
                         0; index < length; index++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(index);
                        String name = jSONObject.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        String code = jSONObject.getString("codigo");
                        Intrinsics.checkNotNullExpressionValue(code, "getString(...)");
                        // Only the first two constructor arguments come from the JSON; the other
                        // three are always empty strings.
                        ItemSelected itemSelected = new ItemSelected(name, code, "", "", "");
                        list.add(itemSelected);
                        ItemSelected selectedEps = activity.selectedEps;
                        // Options are matched on value only. For example, a stored selection with
                        // value 12 is replaced by the element whose codigo is 12, which brings in
                        // that element's current name. With duplicate codes, each match replaces
                        // the selection again, so the last match wins.
                        if (selectedEps == null || !Intrinsics.areEqual(selectedEps.value, itemSelected.value)) {
                            continue;
                        }
                        activity.selectedEps = itemSelected;
                        TextView textView = activity.epsTextView;
                        if (textView != null) {
                            textView.setText(itemSelected.name);
                        } else {
                            // An unset TextView ends parsing with an exception before the list is
                            // stored, even though the selection has already been replaced.
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewEps");
                            throw null;
                        }
                    }
                    // The field gets the new list as a whole, so the activity sees either the old
                    // list or the complete new one, never a partial list.
                    activity.epsOptions = list;
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(jSONArray, "response");
                    ArrayList<ItemSelected> list = new ArrayList<>();
                    int length = jSONArray.length();
                    for (int index =
                         0; index < length; index++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(index);
                        String name = jSONObject.getString("nombreDetalle");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        String value = jSONObject.getString("valor");
                        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                        ItemSelected itemSelected = new ItemSelected(name, value, "", "", "");
                        list.add(itemSelected);
                        // This branch follows the same rules as kind 0, applied to the
                        // request-type selection and its TextView.
                        ItemSelected selectedTipoSolicitud = activity.selectedTipoSolicitud;
                        if (selectedTipoSolicitud == null || !Intrinsics.areEqual(selectedTipoSolicitud.value, itemSelected.value)) {
                            continue;
                        }
                        activity.selectedTipoSolicitud = itemSelected;
                        TextView textView = activity.tipoSolicitudTextView;
                        if (textView != null) {
                            textView.setText(itemSelected.name);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewTipoSolicitud");
                            throw null;
                        }
                    }
                    activity.tipoSolicitudOptions = list;
                    return;
                }
            }
        } catch (Throwable thrown) {
            // A missing key or a non-object element stops processing here and passes on the
            // original exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
