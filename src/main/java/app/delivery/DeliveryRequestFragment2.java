/*
 * Shows the summary of a placed delivery request. onCreate reads the id, the date and a
 * DeliveryRequestVariables parcel from the arguments. onViewCreated binds the text views, builds
 * one address line and a separator-swapped delivery cost, then appends each value to the label
 * text the layout already holds. A back-press callback is registered on attach, and a click
 * listener is set on the return view. checkSurveyStatus reads a stored JSON flag. If the flag is
 * true it pushes a survey fragment; otherwise it starts the home activity on a cleared task.
 */
package app.delivery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callbacks.ClickDispatcher;
import app.model.DeliveryRequestVariables;
import app.model.ItemDireccion;

import com.telsalin.pap.activities.ActivityHome;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeliveryRequestFragment2 extends BaseFragment {
    public static final int $stable;

    /**
     * Full address line assembled in onViewCreated from the address parts plus municipality and
     * department.
     */
    public String delivAddress;
    public String delivDate;
    /**
     * Set only from the arguments, as is the date; String.valueOf makes a missing key show as the
     * text "null" instead of failing.
     */
    public String delivID;
    public String delivMessage;
    /**
     * Set only when arguments exist, so a fragment created without arguments throws at its first
     * read in onViewCreated.
     */
    public DeliveryRequestVariables variablesSolicitudDomicilio;
    /**
     * Formatted fee with its "." and "," swapped, appended to the cost label.
     */
    public String costDelivery;
    public TextView textViewReturn;
    public TextView textViewRequestId;
    public TextView textViewRequestAddress;
    public TextView textViewRequestDate;
    public TextView textViewRequestPhone;
    public TextView textViewRequestDeliveryCost;
    public TextView textViewRequestPaymentMethod;
    public TextView textViewRequestRecommendations;
    /**
     * Assigned in onViewCreated and read in checkSurveyStatus, which therefore throws if called
     * before the view exists.
     */
    public SharedPreferences preferences;

    static {
        $stable = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Registers the back-press callback with the activity's dispatcher
        ScreenBackCallback callback = new ScreenBackCallback(this, 1);
        // Passing this fragment as lifecycle owner makes the dispatcher enable the callback only
        // while the fragment is started and remove it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.delivID = String.valueOf(arguments.getString("DeliveryID"));
            this.delivDate = String.valueOf(arguments.getString("DeliveryDate"));
            Parcelable parcelable = arguments.getParcelable("VariablesSolDomi");
            // Throws NullPointerException when the parcel is absent, so the arguments must carry
            // "VariablesSolDomi" whenever any arguments are given.
            Intrinsics.checkNotNull(parcelable);
            this.variablesSolicitudDomicilio = (DeliveryRequestVariables) parcelable;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // false leaves attaching the view to the fragment manager.
        return inflater.inflate(2131558533, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(2131362233);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.textViewReturn = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362272);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.textViewRequestId = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131362322);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.textViewRequestAddress = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131362325);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.textViewRequestDate = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131362327);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.textViewRequestPhone = (TextView) findViewById5;
        View findViewById6 = view.findViewById(2131362324);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.textViewRequestDeliveryCost = (TextView) findViewById6;
        View findViewById7 = view.findViewById(2131362326);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.textViewRequestPaymentMethod = (TextView) findViewById7;
        View findViewById8 = view.findViewById(2131362273);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.textViewRequestRecommendations = (TextView) findViewById8;
        // Mode 0 is MODE_PRIVATE; MenuFragment2 reads the same preferences file.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("data_audifarmapp", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
        DeliveryRequestVariables variables = this.variablesSolicitudDomicilio;
        if (variables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
            throw null;
        }
        ItemDireccion address = variables.address;
        String addressText = address.direccion;
        String complement = address.precision;
        // Each optional part is added only when non-empty. For example, direccion "Calle 1",
        // precision "Apto 2", an empty localidad and comoLlegar "Parque" give "Calle 1 - Apto 2,
        // Parque".
        if (complement.length() > 0) {
            addressText = addressText + " - " + complement;
        }
        String detail = address.localidad;
        if (detail.length() > 0) {
            addressText = addressText + ", " + detail;
        }
        String reference = address.comoLlegar;
        if (reference.length() > 0) {
            addressText = addressText + ", " + reference;
        }
        variables = this.variablesSolicitudDomicilio;
        if (variables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
            throw null;
        }
        // Municipality and department are always appended with comma separators, even when empty.
        this.delivAddress = addressText + ", " + variables.municipality + ", " + variables.department;
        variables = this.variablesSolicitudDomicilio;
        if (variables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
            throw null;
        }
        // Grouping follows the device's default locale, so the separator that appears depends on
        // that locale.
        String formatNumber = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(variables.deliveryFee));
        Intrinsics.checkNotNullExpressionValue(formatNumber, "format(...)");
        // This value is overwritten at once. Example: where 12500 formats as "12,500", the swap
        // below yields "12.500". The "+" placeholder keeps the second replacement from undoing the
        // first.
        this.costDelivery = formatNumber;
        // Swaps the "." and "," separators of the formatted number
        this.costDelivery = StringsKt.replace(StringsKt.replace(StringsKt.replace(formatNumber, ".", "+", false), ",", ".", false), "+", ",", false);
        variables = this.variablesSolicitudDomicilio;
        if (variables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
            throw null;
        }
        this.delivMessage = variables.deliveryMessage;
        TextView textView = this.textViewRequestId;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRequestId");
            throw null;
        }
        String delivID = this.delivID;
        if (delivID == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delivID");
            throw null;
        }
        // The id replaces the layout text outright, with a leading space, unlike the other fields,
        // which are appended to their labels.
        textView.setText(" ".concat(delivID));
        TextView textView2 = this.textViewRequestAddress;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRequestAddress");
            throw null;
        }
        CharSequence addressLabel = textView2.getText();
        String delivAddress = this.delivAddress;
        if (delivAddress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delivAddress");
            throw null;
        }
        // The value is appended to the label held in the layout. Each onCreateView inflates a
        // fresh view, so values don't pile up across view recreations.
        textView2.setText(addressLabel + delivAddress);
        TextView textView3 = this.textViewRequestDate;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRequestDate");
            throw null;
        }
        CharSequence dateLabel = textView3.getText();
        String delivDate = this.delivDate;
        if (delivDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delivDate");
            throw null;
        }
        textView3.setText(dateLabel + delivDate);
        TextView textView4 = this.textViewRequestPhone;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRequestPhone");
            throw null;
        }
        CharSequence phoneLabel = textView4.getText();
        variables = this.variablesSolicitudDomicilio;
        if (variables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
            throw null;
        }
        textView4.setText(phoneLabel + variables.phone);
        TextView textView5 = this.textViewRequestDeliveryCost;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRequestDeliveryCost");
            throw null;
        }
        CharSequence costLabel = textView5.getText();
        String costDelivery = this.costDelivery;
        if (costDelivery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("costDelivery");
            throw null;
        }
        textView5.setText(costLabel + costDelivery);
        variables = this.variablesSolicitudDomicilio;
        if (variables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
            throw null;
        }
        // Visibility 0 is VISIBLE. When payment is inactive, the row keeps whatever visibility the
        // layout gives it.
        if (variables.paymentActive) {
            TextView textView6 = this.textViewRequestPaymentMethod;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewRequestPaymentMethod");
                throw null;
            }
            textView6.setVisibility(0);
            TextView textView7 = this.textViewRequestPaymentMethod;
            if (textView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewRequestPaymentMethod");
                throw null;
            }
            CharSequence paymentLabel = textView7.getText();
            variables = this.variablesSolicitudDomicilio;
            if (variables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                throw null;
            }
            textView7.setText(paymentLabel + variables.paymentMethod);
        }
        TextView textView8 = this.textViewRequestRecommendations;
        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRequestRecommendations");
            throw null;
        }
        String delivMessage = this.delivMessage;
        if (delivMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delivMessage");
            throw null;
        }
        // Flag 0 is FROM_HTML_MODE_LEGACY; the stored message's markup is shown as styled text.
        textView8.setText(Html.fromHtml(delivMessage, 0));
        TextView textView9 = this.textViewReturn;
        if (textView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewReturn");
            throw null;
        }
        textView9.setOnClickListener(new ClickDispatcher(17, this));
    }

    /**
     * Decides where the user goes after this summary: to the survey when the stored flag is on,
     * otherwise to a fresh home activity.
     */
    public final void checkSurveyStatus() {
        try {
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // An empty or malformed stored value, or a missing key, makes JSONObject throw; that
            // is treated as an inactive survey, falling through to the home screen.
            boolean surveyActive;
            try {
                // For example, a stored {"activoDomiSolicitado":true} selects the survey.
                // org.json's getBoolean also accepts the strings "true" and "false".
                surveyActive = new JSONObject(sharedPreferences.getString("encuestaDomicilio", "")).getBoolean("activoDomiSolicitado");
            } catch (JSONException e) {
                surveyActive = false;
            }
            if (surveyActive) {
                // An empty JSON object, "{}", is handed to the survey fragment.
                String string = new JSONObject().toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                SurveyWebFragment surveyFragment = UrlBuilder.createSurveyFragment("activoDomiSolicitado", string);
                androidx.fragment.app.FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(2131362247, surveyFragment, null);
                transaction.addToBackStack(null);
                // Commits allowing state loss, since the state may already be saved.
                transaction.commitAllowingStateLoss();
                return;
            }
            Context context = requireContext();
            Intent intent = new Intent(context, ActivityHome.class);
            // The home activity replaces the whole back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Throwable undeclared$) {
            // Any throwable is rethrown unchanged; rethrow$ only hides it from checked-exception
            // rules.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, leaves as-is.
        throw (T) thrown;
    }
}
