/*
 * Turns JSON array responses into name-and-code items for the request-for-someone-else screen.
 * Mode 0 fills its document type list from nombre and codDocumento, and any other mode fills its
 * EPS list from nombre and codigo. Each list is assigned only after the loop, so a malformed entry
 * leaves the earlier list and the error propagates unchecked. Nothing here updates the screen.
 */
package app.callbacks;

import com.telsalin.pap.activities.ActivitySolicitudDomicilioParaAlguienMas;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;

public final class SolicitudListResponseHandler extends JsonHttpResponseHandler {
    // Selects which list of the activity this response fills.
    public final int mode;
    public final ActivitySolicitudDomicilioParaAlguienMas activity;

    public SolicitudListResponseHandler(ActivitySolicitudDomicilioParaAlguienMas activitySolicitudDomicilioParaAlguienMas, int i) {
        this.mode = i;
        this.activity = activitySolicitudDomicilioParaAlguienMas;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int i, Header[] headers, JSONArray response) {
        try {
            switch (this.mode) {
                case 0:
                    Intrinsics.checkNotNullParameter(response, "response");
                    ActivitySolicitudDomicilioParaAlguienMas activitySolicitudDomicilioParaAlguienMas = this.activity;
                    ArrayList arrayList = new ArrayList();
                    int length = response.length();
                    // An empty array yields an empty list, which still replaces any earlier one.
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject jsonObject = response.getJSONObject(i2);
                        String nombre = jsonObject.getString("nombre");
                        // Document types use codDocumento for their code, unlike the EPS entries
                        // below, so each key must match its endpoint's field name.
                        String codigo = jsonObject.getString("codDocumento");
                        arrayList.add(new ItemSelected(nombre, codigo, "", "", ""));
                    }
                    activitySolicitudDomicilioParaAlguienMas.tiposDocumento = arrayList;
                    break;
                default:
                    Intrinsics.checkNotNullParameter(response, "response");
                    ActivitySolicitudDomicilioParaAlguienMas activitySolicitudDomicilioParaAlguienMas2 = this.activity;
                    ArrayList arrayList2 = new ArrayList();
                    int length2 = response.length();
                    for (int i3 = 0; i3 < length2; i3++) {
                        JSONObject jsonObject2 = response.getJSONObject(i3);
                        String nombre2 = jsonObject2.getString("nombre");
                        String codigo2 = jsonObject2.getString("codigo");
                        arrayList2.add(new ItemSelected(nombre2, codigo2, "", "", ""));
                    }
                    activitySolicitudDomicilioParaAlguienMas2.epsList = arrayList2;
                    break;
            }
        } catch (JSONException e) {
            // Rethrown unchanged rather than wrapped.
            throw rethrow(e);
        }
    }

    // Lets JSON errors propagate unchecked, since the overridden method cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the checked exception escape without being declared.
        throw (T) thrown;
    }
}
