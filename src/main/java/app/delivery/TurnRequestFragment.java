/*
 * Sets up the turn-request form once its view exists. It binds the dropdowns, input layouts,
 * pharmacy info card and text labels to inherited fields, gives each dropdown a fresh empty
 * adapter, and registers listener objects on them. Every listener object receives this fragment
 * plus an int code, so they share state through the fragment's fields rather than their own. The
 * clients request goes out before any listener is wired. The department request goes out last,
 * after the saved department and city selections are restored from SharedPreferences.
 */
package app.delivery;

import app.listeners.TurnoResponseListener;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONException;

import app.model.ItemSelected;
import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Screen for requesting a turn. It loads clients and departments over HTTP as soon as its view
 * exists, and it shows the lookup error dialog at most once per instance through connectionErrorShown.
 */
public final class TurnRequestFragment extends VirtualTurnFragment implements ClientSelectListener {
    public static final int INITIAL_VALUE = 0;
    // Set by ActivityTurnoVirtual, which takes action codes (onActionRequested); not called here.
    public TurnoResponseListener listener;

    public TurnRequestFragment() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Inflates without attaching to container (false), leaving it to the fragment machinery to
     * attach the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_turn_request, container, false);
    }

    /**
     * Runs in a fixed order: bind every view, send the clients request, register listeners behind
     * a chain of null checks, then restore the saved selections and send the department request.
     * Each nested check reads a field again; if one is null, the matching trailing throw ends the
     * method with UninitializedPropertyAccessException, and nothing after that point runs,
     * including the department request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // R.id.atras is looked up again below as textViewClosed. findViewById returns the same
        // view both times, so the TurnRequestClickListener with code 0 set later replaces this
        // NoOpClickListener.
        TextView textViewBack = view.findViewById(R.id.atras);
        Intrinsics.checkNotNullExpressionValue(textViewBack, "findViewById(...)");
        textViewBack.setOnClickListener(new NoOpClickListener());

        // A new set of empty adapters, each using R.layout.dropdown for its rows, is built on
        // every view creation, so entries loaded for an earlier view of this fragment are not
        // carried over.
        adapterDepartments = new ArrayAdapter<>(view.getContext(), R.layout.dropdown, new ArrayList<>());
        adapterCities = new ArrayAdapter<>(view.getContext(), R.layout.dropdown, new ArrayList<>());
        adapterClients = new ArrayAdapter<>(view.getContext(), R.layout.dropdown, new ArrayList<>());
        adapterPharmacies = new ArrayAdapter<>(view.getContext(), R.layout.dropdown, new ArrayList<>());

        // Each lookup throws at once if the id is missing from fragment_turn_request
        // (checkNotNullExpressionValue) or names a view of another type (the cast), so a layout
        // change shows up here rather than later inside a listener.
        View departmentField = view.findViewById(R.id.et_departamento);
        Intrinsics.checkNotNullExpressionValue(departmentField, "findViewById(...)");
        // dropDownDepartment, dropDownCity, dropDownClients and dropDownPharmacies are the four
        // AutoCompleteTextView fields that the listeners below are attached to.
        this.dropDownDepartment = (AutoCompleteTextView) departmentField;

        View cityField = view.findViewById(R.id.et_city);
        Intrinsics.checkNotNullExpressionValue(cityField, "findViewById(...)");
        this.dropDownCity = (AutoCompleteTextView) cityField;

        View clientsField = view.findViewById(R.id.et_cusString);
        Intrinsics.checkNotNullExpressionValue(clientsField, "findViewById(...)");
        this.dropDownClients = (AutoCompleteTextView) clientsField;

        View pharmacyContainer = view.findViewById(R.id.screen_pharmacy);
        Intrinsics.checkNotNullExpressionValue(pharmacyContainer, "findViewById(...)");
        this.containerPharmacy = (ConstraintLayout) pharmacyContainer;

        View pharmacyField = view.findViewById(R.id.et_pharmacy);
        Intrinsics.checkNotNullExpressionValue(pharmacyField, "findViewById(...)");
        this.dropDownPharmacies = (AutoCompleteTextView) pharmacyField;

        View errorText = view.findViewById(R.id.txt_error_turn);
        Intrinsics.checkNotNullExpressionValue(errorText, "findViewById(...)");
        // The error label is only bound here; this method writes no text to it.
        mMessageErrorView = (TextView) errorText;

        View departmentLayout = view.findViewById(R.id.txt_f_depa);
        Intrinsics.checkNotNullExpressionValue(departmentLayout, "findViewById(...)");
        this.inputLayoutDepartment = (TextInputLayout) departmentLayout;

        View cityLayout = view.findViewById(R.id.txt_f_ciu);
        Intrinsics.checkNotNullExpressionValue(cityLayout, "findViewById(...)");
        this.inputLayoutCity = (TextInputLayout) cityLayout;

        View clientsLayout = view.findViewById(R.id.txt_f_cusString);
        Intrinsics.checkNotNullExpressionValue(clientsLayout, "findViewById(...)");
        this.inputLayoutClients = (TextInputLayout) clientsLayout;

        View pharmacyLayout = view.findViewById(R.id.txt_f_farmacia);
        Intrinsics.checkNotNullExpressionValue(pharmacyLayout, "findViewById(...)");
        this.inputLayoutCAF = (TextInputLayout) pharmacyLayout;

        View requestButtonView = view.findViewById(R.id.order_button);
        Intrinsics.checkNotNullExpressionValue(requestButtonView, "findViewById(...)");
        this.buttonRequestTurn = (MaterialButton) requestButtonView;

        // The info card and the labels bound after it are only stored; this method sets no text or
        // visibility on them.
        View cardView = view.findViewById(R.id.cardInfoPharmacy);
        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(...)");
        this.cardInfoPharmacy = (CardView) cardView;

        View firstText = view.findViewById(R.id.txt_first);
        Intrinsics.checkNotNullExpressionValue(firstText, "findViewById(...)");
        this.textViewFirst = (TextView) firstText;

        View secondText = view.findViewById(R.id.txt_second);
        Intrinsics.checkNotNullExpressionValue(secondText, "findViewById(...)");
        this.textViewTypeGiven = (TextView) secondText;

        View thirdText = view.findViewById(R.id.txt_third);
        Intrinsics.checkNotNullExpressionValue(thirdText, "findViewById(...)");
        this.textViewAdress = (TextView) thirdText;

        View fourthText = view.findViewById(R.id.txt_fourth);
        Intrinsics.checkNotNullExpressionValue(fourthText, "findViewById(...)");
        this.textViewDaysAtention = (TextView) fourthText;

        // textViewClosed and the back text view are one object, so a listener set through either
        // field applies to both.
        View closedText = view.findViewById(R.id.atras);
        Intrinsics.checkNotNullExpressionValue(closedText, "findViewById(...)");
        this.textViewClosed = (TextView) closedText;

        View fifthText = view.findViewById(R.id.txt_fifth);
        Intrinsics.checkNotNullExpressionValue(fifthText, "findViewById(...)");
        this.textViewInclusive = (TextView) fifthText;

        // JsonResponseHandler gets code 2 here and code 0 for the department request below; both
        // are built with this fragment, so the code is what sets the two handlers apart.
        try {
            // Lets the JSONException handler below compile.
            if (false) {
                throw (JSONException) null;
            }
            // requireContext() throws IllegalStateException if the fragment is not attached, and
            // that would end onViewCreated before any listener is wired.
            getHttpNetwork().client.get(requireContext(), UrlBuilder.build("generic/get/clientes"), new JsonResponseHandler(this, 2));
        } catch (JSONException e) {
            // connectionErrorShown keeps a second failure, such as the department request below, from
            // stacking another dialog.
            if (!connectionErrorShown) {
                // The title, message and button text come from string resources, and the
                // department failure below uses the same three, so both failures show an identical
                // dialog.
                Context context = requireContext();
                String title = getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = getString(R.string.no_client_found);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String okText = getString(R.string.OK);
                Intrinsics.checkNotNullExpressionValue(okText, "getString(...)");
                DialogHelper.showSimpleDialog(context, title, message, okText);
                connectionErrorShown = true;
            }
        }


        TextView textViewClosed = this.textViewClosed;
        if (textViewClosed != null) {
            // The closed text gets code 0 and the request button further down gets code 1; the two
            // TurnRequestClickListener instances differ only in that code.
            textViewClosed.setOnClickListener(new TurnRequestClickListener(this, 0));

            AutoCompleteTextView dropDown = this.dropDownDepartment;
            if (dropDown != null) {
                // Each dropdown gets two DropDownTextWatcher instances: department 4 then 0, city
                // 5 then 1, clients 6 then 2, pharmacies 7 then 3. A TextView keeps every watcher
                // added and calls them in the order they were added, so on each edit the higher
                // code for a field runs before the lower one.
                dropDown.addTextChangedListener(new DropDownTextWatcher(this, 4));

                dropDown = this.dropDownDepartment;
                if (dropDown != null) {
                    // Dismiss listener codes: pharmacies 0, department 1, city 2, clients 3, so
                    // each popup reports its own close through its own code.
                    dropDown.setOnDismissListener(new DropDownDismissListener2(this, 1));
                    // The check reads the field, while the call below goes through the local
                    // dropDown, which holds the same department view.
                    if (this.dropDownDepartment != null) {
                        dropDown.addTextChangedListener(new DropDownTextWatcher(this, 0));
                        AutoCompleteTextView cityDropDown = this.dropDownCity;
                        if (cityDropDown != null) {
                            // Editor action codes: city 0, department 1, clients 2; the pharmacy
                            // field gets no editor action listener in this method.
                            cityDropDown.setOnEditorActionListener(new EditorActionListener(this, 0));
                            dropDown.setOnEditorActionListener(new EditorActionListener(this, 1));
                            // dropDownClients is held as a TextView here, which is enough for
                            // setOnEditorActionListener and addTextChangedListener.
                            TextView clientsView = this.dropDownClients;
                            if (clientsView != null) {
                                clientsView.setOnEditorActionListener(new EditorActionListener(this, 2));
                                cityDropDown = this.dropDownCity;
                                if (cityDropDown != null) {
                                    cityDropDown.addTextChangedListener(new DropDownTextWatcher(this, 5));
                                    dropDown = this.dropDownCity;
                                    if (dropDown != null) {
                                        dropDown.setOnDismissListener(new DropDownDismissListener2(this, 2));
                                        clientsView = this.dropDownClients;
                                        if (clientsView != null) {
                                            clientsView.addTextChangedListener(new DropDownTextWatcher(this, 6));
                                            cityDropDown = this.dropDownCity;
                                            if (cityDropDown != null) {
                                                cityDropDown.addTextChangedListener(new DropDownTextWatcher(this, 1));
                                                dropDown = this.dropDownClients;
                                                if (dropDown != null) {
                                                    dropDown.setOnDismissListener(new DropDownDismissListener2(this, 3));
                                                    dropDown = this.dropDownClients;
                                                    if (dropDown != null) {
                                                        dropDown.addTextChangedListener(new DropDownTextWatcher(this, 2));
                                                        AutoCompleteTextView departmentDropDown = this.dropDownDepartment;
                                                        if (departmentDropDown != null) {
                                                            // Item click codes for DropDownItemClickListener2:
                                                            // department 0, city 1, clients 2. The pharmacy
                                                            // field uses DropDownItemClickListener instead,
                                                            // which also receives the root view.
                                                            departmentDropDown.setOnItemClickListener(new DropDownItemClickListener2(this, 0));
                                                            cityDropDown = this.dropDownCity;
                                                            if (cityDropDown != null) {
                                                                cityDropDown.setOnItemClickListener(new DropDownItemClickListener2(this, 1));
                                                                dropDown = this.dropDownClients;
                                                                // Here the null test is reversed and throws inline,
                                                                // so the clients call below runs on the non-null
                                                                // path without another level of nesting.
                                                                if (dropDown == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                                                                    throw null;
                                                                }
                                                                dropDown.setOnItemClickListener(new DropDownItemClickListener2(this, 2));
                                                                TextView pharmacyView = this.dropDownPharmacies;
                                                                if (pharmacyView != null) {
                                                                    pharmacyView.addTextChangedListener(new DropDownTextWatcher(this, 7));
                                                                    AutoCompleteTextView pharmacyDropDown = this.dropDownPharmacies;
                                                                    if (pharmacyDropDown != null) {
                                                                        pharmacyDropDown.setOnDismissListener(new DropDownDismissListener2(this, 0));
                                                                        TextView pharmacyTextView = this.dropDownPharmacies;
                                                                        if (pharmacyTextView != null) {
                                                                            pharmacyTextView.addTextChangedListener(new DropDownTextWatcher(this, 3));
                                                                            AutoCompleteTextView pharmacyAutoComplete = this.dropDownPharmacies;
                                                                            if (pharmacyAutoComplete != null) {
                                                                                pharmacyAutoComplete.setOnItemClickListener(new DropDownItemClickListener(this, view, 0));

                                                                                // scrollView and space are bound after the dropdown
                                                                                // listeners and before the focus listeners, which
                                                                                // receive this fragment and are registered next.
                                                                                View scrollRef = view.findViewById(R.id.scroll);
                                                                                Intrinsics.checkNotNullExpressionValue(scrollRef, "findViewById(...)");
                                                                                this.scrollView = (ScrollView) scrollRef;
                                                                                View spaceRef = view.findViewById(R.id.space);
                                                                                Intrinsics.checkNotNullExpressionValue(spaceRef, "findViewById(...)");
                                                                                this.space = spaceRef;

                                                                                AutoCompleteTextView cityView = this.dropDownCity;
                                                                                if (cityView != null) {
                                                                                    // Focus listener codes: city 0, clients 1; the
                                                                                    // department and pharmacy fields get none here.
                                                                                    cityView.setOnFocusChangeListener(new ScrollOnFocusListener(this, 0));

                                                                                    TextView clientsTextView = this.dropDownClients;
                                                                                    if (clientsTextView != null) {
                                                                                        clientsTextView.setOnFocusChangeListener(new ScrollOnFocusListener(this, 1));

                                                                                        MaterialButton materialButton = this.buttonRequestTurn;
                                                                                        if (materialButton != null) {
                                                                                            materialButton.setOnClickListener(new TurnRequestClickListener(this, 1));

                                                                                            // Mode 0 is Context.MODE_PRIVATE. The same
                                                                                            // preferences file supplies the department and city
                                                                                            // codes read below.
                                                                                            SharedPreferences sharedPref = requireContext().getSharedPreferences("data_audifarmapp", 0);
                                                                                            int codClient = sharedPref.getInt("codCliente", 0);
                                                                                            String.valueOf(codClient);

                                                                                            // A missing codDpto key yields "-1". The stored text
                                                                                            // becomes the second argument of an ItemSelected
                                                                                            // whose other four arguments are empty; a saved "05"
                                                                                            // gives new ItemSelected("", "05", "", "", ""), and
                                                                                            // nothing saved gives the same with "-1".
                                                                                            String storedDeptCode = sharedPref.getString("codDpto", "-1");
                                                                                            this.selectedDepartment = storedDeptCode != null ? new ItemSelected("", storedDeptCode, "", "", "") : null;

                                                                                            // City follows the same rule with codMunicipio, so
                                                                                            // both selections exist before the department
                                                                                            // request goes out, even when nothing was saved.
                                                                                            String storedCityCode = sharedPref.getString("codMunicipio", "-1");
                                                                                            this.selectedCity = storedCityCode != null ? new ItemSelected("", storedCityCode, "", "", "") : null;

                                                                                            try {
                                                                                                // Lets the JSONException handler below compile.
                                                                                                if (false) {
                                                                                                    throw (JSONException) null;
                                                                                                }
                                                                                                // The department request goes last, so
                                                                                                // selectedDepartment and selectedCity already hold
                                                                                                // the restored values by the time its handler, code
                                                                                                // 0, can run.
                                                                                                String urlDepartments = UrlBuilder.build("generic/get/departamentos");
                                                                                                getHttpNetwork().client.get(requireContext(), urlDepartments, new JsonResponseHandler(this, 0));
                                                                                                // Returning here on success skips the chain of
                                                                                                // trailing throws below.
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                // The guard is shared with the clients request
                                                                                                // above, so if that failure already showed the
                                                                                                // dialog, this path returns without showing another.
                                                                                                if (!connectionErrorShown) {
                                                                                                    Context context = requireContext();
                                                                                                    String title = getString(R.string.info);
                                                                                                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                                                                                    String message = getString(R.string.no_client_found);
                                                                                                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                                                                                    String okText = getString(R.string.OK);
                                                                                                    Intrinsics.checkNotNullExpressionValue(okText, "getString(...)");
                                                                                                    DialogHelper.showSimpleDialog(context, title, message, okText);
                                                                                                    connectionErrorShown = true;
                                                                                                    return;
                                                                                                }
                                                                                                return;
                                                                                            }
                                                                                        }

                                                                                        // Reached only when buttonRequestTurn is null.
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("buttonRequestTurn");
                                                                                        throw null;
                                                                                    }

                                                                                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                                                                                    throw null;
                                                                                }

                                                                                Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                                                                throw null;
                                                                            }

                                                                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                                                            throw null;
                                                                        }

                                                                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                                                        throw null;
                                                                    }

                                                                    Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                                                    throw null;
                                                                }

                                                                Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                                                throw null;
                                                            }

                                                            Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                                            throw null;
                                                        }

                                                        Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                                                        throw null;
                                                    }

                                                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                                                    throw null;
                                                }

                                                Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                                                throw null;
                                            }

                                            Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                            throw null;
                                        }

                                        Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                                        throw null;
                                    }

                                    Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                    throw null;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                            throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                        throw null;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
            throw null;
        }

        // Each remaining throw belongs to one of the nested null checks, matched from the
        // innermost outward, and ends onViewCreated before the department request is sent.
        Intrinsics.throwUninitializedPropertyAccessException("textViewClosed");
        throw null;
    }

    /**
     * Overrides onClick(View) with an empty body; no view wired above uses this fragment as its
     * click listener, since each gets a separate listener object.
     */
    @Override
    public final void onClick(View view) {
    }
}
