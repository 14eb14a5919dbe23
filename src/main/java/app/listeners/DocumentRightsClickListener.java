/*
 * On a tap, decides between checking a person's rights on the server and going straight to the
 * delivery address form. For three specific client codes it sends a GET to the
 * "solicitud/get/validarDerechos/" endpoint with the document type, document number and client
 * code. The reply goes to a TypedJsonResponseHandler of kind 0 bound to the same fragment. Every
 * other client code opens an AddressFragment with "myself" set to true.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.delivery.AddressFragment;
import app.delivery.DialogHelper;
import app.delivery.UrlBuilder;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;


public final class DocumentRightsClickListener implements View.OnClickListener {
    public final int clientCode;
    public final SignOffFragment fragment;
    public final String docType;
    public final String documentId;

    public DocumentRightsClickListener(int clientCode, SignOffFragment signOffFragment, String docType, String documentId) {
        this.clientCode = clientCode;
        this.fragment = signOffFragment;
        this.docType = docType;
        this.documentId = documentId;
    }

    @Override
    public final void onClick(View view) {
        int i = SignOffFragment.staticState;
        SignOffFragment fragment = this.fragment;
        // All three captured values must be non-null, or the tap fails before any request or
        // navigation.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.docType, "$codTipoDocumento");
        Intrinsics.checkNotNullParameter(this.documentId, "$documentoIdentidad");
        int code = this.clientCode;
        // Only these three codes take the server path; for example code 100 skips the request and
        // falls through to the address form below.
        if (code == 457 || code == 574 || code == 1284) {
            RequestParams requestParams = new RequestParams();
            requestParams.add("codTipoDocumento", this.docType);
            requestParams.add("documentoIdentidad", this.documentId);
            requestParams.add("codCliente", String.valueOf(this.clientCode));
            String apiUrl = UrlBuilder.buildUrl("solicitud/get/validarDerechos/");
            // The same tag is stored on the fragment and set on the returned request handle, so
            // the pending request can later be matched or cancelled by that tag.
            fragment.tag = "validarDerechos";
            try {
                // keeps the checked catch below legal in Java
                if (false) {
                    throw (JSONException) null;
                }
                fragment.getHttpNetwork().client.get(fragment.requireContext(), apiUrl, requestParams, new TypedJsonResponseHandler(0, fragment)).setTag(fragment.tag);
                return;
            } catch (JSONException e) {
                // Reports the failure in a one-button dialog whose title, message and button text
                // come from string resources, then stops without navigating.
                Context context = fragment.requireContext();
                String title = fragment.getString(2131952222);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = fragment.getString(2131951893);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String buttonText = fragment.getString(2131951838);
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                DialogHelper.showSimpleDialog(context, title, message, buttonText);
                return;
            }
        }
        // Reached for any client code outside the three above.
        Fragment deliveryFormFragment = new AddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("myself", true);
        deliveryFormFragment.setArguments(bundle);
        fragment.replaceFragment(deliveryFormFragment);
    }
}
