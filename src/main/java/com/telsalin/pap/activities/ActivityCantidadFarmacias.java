/*
 * Collects a location and a list of up to five medicines with quantities, sends medicine queries
 * to the server's saldos endpoint, and opens a results screen with the pharmacies that come back.
 * addMedicineList is a two-stage click handler. While addState is below 2, and only if the
 * checkbox is checked, it validates the department and municipality selections, and on success
 * swaps excludeLayout for includeLayout. From then on, each click validates the medicine name,
 * presentation and quantity fields and appends a row to the table. onCreate must run first: it
 * binds every view field the other methods read, wires the listeners, restores the saved selection
 * and disables both buttons. onListResponse turns a JSON array into CantidadFarmaciaItem objects
 * held in itemList, then either shows an apology dialog or starts ActivityConsultaMedicamentos
 * with the list.
 */
package com.telsalin.pap.activities;

import common.AppConstants;

import app.delivery.UrlBuilder;

import app.model.CantidadFarmaciaItem;
import app.model.ItemSelected;


import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.RequestParams;

import widgets.TextChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.LocationPickerActivity;
import app.callbacks.CheckedChangeListener;
import app.callbacks.ItemClickListener;
import app.callbacks.RowClickListener;
import app.callbacks.FarmaciasClickListener;
import app.callbacks.JsonResponseHandler;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCantidadFarmacias extends LocationPickerActivity {
    /**
     * Fallback used when shared preferences hold no "codCliente", so clientCode becomes the string
     * "0" in that case.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Raw list of CantidadFarmaciaItem objects. onListResponse clears and refills it on every
     * response, and clearData empties it as well. It is handed whole to the results activity as a
     * Parcelable list extra.
     */
    public final ArrayList itemList = new ArrayList();
    /**
     * Stage of addMedicineList: 1 until the location passes validation, then 2. The medicine block
     * runs only at 2, and the location block only below 2, so at most one of them changes
     * validationState in any one call.
     */
    public int addState = 1;
    public AlertDialog alertDialog;
    /**
     * String form of the integer client code read from shared preferences in onCreate.
     */
    public String clientCode;
    public LinearLayout excludeLayout;
    public CheckBox checkAdd;
    public MaterialButton buttonAdd;
    public MaterialButton buttonSearch;
    public LinearLayout includeLayout;
    public TableLayout tableLayout;
    public AutoCompleteTextView autoTextMedicine;
    public TextView textViewCant;
    public TextView textAddMedView;
    public TextView textGeolocationView;
    public AutoCompleteTextView spinnerMedicine;
    public AutoCompleteTextView departmentView;
    /**
     * Result of the last validation in addMedicineList: 1 when the checked fields passed, 0
     * otherwise. Both the medicine block and the location block write it, and each then reads its
     * own result straight away.
     */
    public int validationState;

    /**
     * Resets the medicine inputs after a row is added. Both autocomplete fields get empty text and
     * a null adapter, so no stale suggestions stay attached. Their selection and open dropdown are
     * dropped, and the quantity text is emptied. Every field is read again and checked before each
     * call, so calling this before onCreate has bound the views throws instead of failing with a
     * NullPointerException.
     */
    public final void clearMedicineFields() {
        AutoCompleteTextView textView = this.autoTextMedicine;
        if (textView == null) {
            // throwUninitializedPropertyAccessException always throws, so the following throw null
            // is never reached. The same pattern guards every field read in this class.
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        textView.setText("");
        textView = this.autoTextMedicine;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        textView.setAdapter(null);
        textView = this.autoTextMedicine;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        textView.clearListSelection();
        textView = this.autoTextMedicine;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        textView.dismissDropDown();
        textView = this.spinnerMedicine;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
            throw null;
        }

        textView.setText("");
        textView = this.spinnerMedicine;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
            throw null;
        }

        textView.setAdapter(null);
        textView = this.spinnerMedicine;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
            throw null;
        }

        textView.clearListSelection();
        textView = this.spinnerMedicine;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
            throw null;
        }

        textView.dismissDropDown();
        TextView cantView = this.textViewCant;
        if (cantView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewCant");
            throw null;
        }

        cantView.setText("");
    }

    /**
     * Sends the typed medicine name as "nombre" with "parametro" set to "C". The only differences
     * from loadSaldosNombre are the parameter value and the integer passed to JsonResponseHandler,
     * 0 here and 1 there, which lets the responses of the two requests be told apart.
     */
    public final void loadSaldosCantidad() {
        RequestParams params = new RequestParams();
        EditText medicineText = this.autoTextMedicine;
        if (medicineText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        params.put("nombre", medicineText.getText().toString());
        params.put("parametro", "C");
        // UrlBuilder.build turns the relative path into the full request URL. Both query methods
        // use the same path and differ only in their parameters.
        String url = UrlBuilder.build("generic/get/saldos/");
        // The GET runs asynchronously. This method returns at once, and the reply reaches this
        // activity through the handler later, so nothing after this call can depend on the result.
        this.getHttpNetwork().client.get(url, params, new JsonResponseHandler(this, 0));
    }

    /**
     * Same request as loadSaldosCantidad, but with "parametro" set to "N" and handler tag 1.
     */
    public final void loadSaldosNombre() {
        EditText medicineText = this.autoTextMedicine;
        if (medicineText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        medicineText.getText().toString();
        RequestParams params = new RequestParams();
        medicineText = this.autoTextMedicine;
        if (medicineText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        params.put("nombre", medicineText.getText().toString());
        params.put("parametro", "N");
        String url = UrlBuilder.build("generic/get/saldos/");
        this.getHttpNetwork().client.get(url, params, new JsonResponseHandler(this, 1));
    }

    /**
     * Handles the add button in two stages, keyed on addState. On a first click with the checkbox
     * checked and a valid location, the medicine block is skipped, the location block sets
     * validationState to 1, the layouts swap and addState becomes 2. Every later click runs only
     * the medicine block. If the checkbox is unchecked while addState is still 1, the call changes
     * nothing on screen.
     */
    public void addMedicineList(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Cleared first so a success from an earlier click cannot carry over into this one.
        this.validationState = 0;
        if (this.addState == 2) {
            TextInputLayout mTextInputLayoutMedicina = (TextInputLayout) this.findViewById(2131361953);
            TextInputLayout mTextInputLayoutPresentacion = (TextInputLayout) this.findViewById(2131361904);
            TextInputLayout mTextInputCantidad = (TextInputLayout) this.findViewById(2131361884);
            TextView textView = this.autoTextMedicine;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
                throw null;
            }

            // Each flag is 1 when its field fails, here when the text is empty, and 0 when it
            // passes. Everything below treats non-zero as an error.
            int valideAutocompleteMedicine = textView.getText().toString().length() == 0 ? 1 : 0;
            textView = this.spinnerMedicine;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
                throw null;
            }

            int validateSpinnerMedicine = textView.getText().toString().length() == 0 ? 1 : 0;
            textView = this.textViewCant;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTextViewCant");
                throw null;
            }

            int validateTextCant;
            // Quantity fails when it is empty or is exactly the string "0". Only that string is
            // compared, so a value like "00" or "05" passes.
            if (textView.getText().toString().length() != 0) {
                textView = this.textViewCant;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewCant");
                    throw null;
                }

                validateTextCant = textView.getText().toString().equals("0") ? 1 : 0;
            } else {
                validateTextCant = 1;
            }

            // All three fields pass: the warning text is cleared, each input gets its normal
            // stroke, a gray hint and black text, and the row may be added.
            if (valideAutocompleteMedicine == 0 && validateSpinnerMedicine == 0 && validateTextCant == 0) {
                textView = this.textAddMedView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextAddMedView");
                    throw null;
                }

                textView.setText("");
                Object lock = AppConstants.lock;
                mTextInputLayoutMedicina.setBoxStrokeColor(ContextCompat.getColor(this, 2131099720));
                mTextInputLayoutMedicina.setDefaultHintTextColor(ColorStateList.valueOf(Color.GRAY));
                textView = this.autoTextMedicine;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
                    throw null;
                }

                textView.setTextColor(Color.BLACK);
                mTextInputLayoutPresentacion.setBoxStrokeColor(ContextCompat.getColor(this, 2131099720));
                mTextInputLayoutPresentacion.setDefaultHintTextColor(ColorStateList.valueOf(Color.GRAY));
                textView = this.spinnerMedicine;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
                    throw null;
                }

                textView.setTextColor(Color.BLACK);
                mTextInputCantidad.setBoxStrokeColor(ContextCompat.getColor(this, 2131099720));
                mTextInputCantidad.setDefaultHintTextColor(ColorStateList.valueOf(Color.GRAY));
                textView = this.textViewCant;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewCant");
                    throw null;
                }

                textView.setTextColor(Color.BLACK);
                this.validationState = 1;
            } else {
                // At least one field failed. The shared warning is shown, and each field is
                // colored on its own flag. For example, with a name filled in, an empty
                // presentation and a quantity of "0", only the presentation and quantity boxes
                // turn red.
                textView = this.textAddMedView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextAddMedView");
                    throw null;
                }

                textView.setText("Recuerda diligenciar correctamente los campos requeridos");
                Object lock = AppConstants.lock;
                int primaryColor = ContextCompat.getColor(this, 2131099720);
                mTextInputLayoutMedicina.setBoxStrokeColor(valideAutocompleteMedicine != 0 ? Color.RED : primaryColor);
                mTextInputLayoutMedicina.setDefaultHintTextColor(valideAutocompleteMedicine != 0 ? ColorStateList.valueOf(Color.RED) : ColorStateList.valueOf(Color.GRAY));
                textView = this.autoTextMedicine;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
                    throw null;
                }

                textView.setTextColor(valideAutocompleteMedicine != 0 ? Color.RED : Color.BLACK);
                mTextInputLayoutPresentacion.setBoxStrokeColor(validateSpinnerMedicine != 0 ? Color.RED : primaryColor);
                mTextInputLayoutPresentacion.setDefaultHintTextColor(validateSpinnerMedicine != 0 ? ColorStateList.valueOf(Color.RED) : ColorStateList.valueOf(Color.GRAY));
                textView = this.spinnerMedicine;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
                    throw null;
                }

                textView.setTextColor(validateSpinnerMedicine != 0 ? Color.RED : Color.BLACK);
                mTextInputCantidad.setBoxStrokeColor(validateTextCant != 0 ? Color.RED : primaryColor);
                mTextInputCantidad.setDefaultHintTextColor(validateTextCant != 0 ? ColorStateList.valueOf(Color.RED) : ColorStateList.valueOf(Color.GRAY));
                textView = this.textViewCant;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewCant");
                    throw null;
                }

                textView.setTextColor(validateTextCant != 0 ? Color.RED : Color.BLACK);
                this.validationState = 0;
            }

            if (this.validationState == 1) {
                textView = this.autoTextMedicine;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
                    throw null;
                }

                String medicineName = textView.getText().toString();
                textView = this.textViewCant;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewCant");
                    throw null;
                }

                String quantity = textView.getText().toString();
                textView = this.spinnerMedicine;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
                    throw null;
                }

                String medicine = textView.getText().toString();
                if (medicineName.length() > 0 && quantity.length() > 0) {
                    TableLayout medTable = this.tableLayout;
                    if (medTable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                        throw null;
                    }

                    // Caps the table at five rows, counted as the TableLayout's children. With 0
                    // to 4 rows a new row is added, so the fifth add brings the count to 5. The
                    // sixth attempt shows the dialog instead and leaves the fields as they are.
                    if (medTable.getChildCount() < 5) {
                        TableRow tableRow = new TableRow(this);
                        ImageButton delButton = new ImageButton(this);
                        delButton.setImageResource(2131230933);
                        delButton.setBackgroundColor(-1);
                        // The delete button's listener is bound to this particular row, so each
                        // button acts on its own row.
                        delButton.setOnClickListener(new RowClickListener(tableRow, this));
                        tableRow.addView(delButton);
                        TextView tagView = new TextView(this);
                        // "NO APLICA" as the presentation means none applies: the row shows only
                        // the name and the tag stores an empty presentation, so later readers of
                        // the tag see "" rather than the placeholder.
                        if (medicine.equals("NO APLICA")) {
                            tagView.setText(medicineName);
                            medicine = "";
                        } else {
                            String nameMedicine = medicineName + " " + medicine;
                            tagView.setText(nameMedicine);
                        }

                        // Left-aligned. Together with at most four lines and horizontal scrolling
                        // turned off, a long name and presentation wrap instead of widening the
                        // column.
                        tagView.setGravity(3);
                        tagView.setInputType(131072);
                        tagView.setMaxLines(4);
                        tagView.setHorizontallyScrolling(false);
                        // The tag keeps the name and the presentation apart, even though the
                        // visible text may join them with a space. Code that reads a row back can
                        // therefore recover both values without parsing the label.
                        tagView.setTag(new kotlin.Pair<>(medicineName, medicine));
                        // Width 0 with weight 1, here and on the quantity column, makes the two
                        // text columns split the space left by the buttons equally. Height wraps
                        // the content.
                        tagView.setLayoutParams(new TableRow.LayoutParams(0, -2, 1.0F));
                        tableRow.addView(tagView);
                        TextView quantityView = new TextView(this);
                        quantityView.setText(quantity);
                        quantityView.setGravity(17);
                        quantityView.setLayoutParams(new TableRow.LayoutParams(0, -2, 1.0F));
                        tableRow.addView(quantityView);
                        ImageButton editButton = new ImageButton(this);
                        editButton.setImageResource(2131230931);
                        editButton.setBackgroundColor(-1);
                        // The edit button gets its own RowClickListener for the same row, created
                        // with the arguments in the other order.
                        editButton.setOnClickListener(new RowClickListener(this, tableRow));
                        tableRow.addView(editButton);
                        TableLayout rowsTable = this.tableLayout;
                        if (rowsTable == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                            throw null;
                        }

                        // The row goes in before the inputs are cleared, so the values already
                        // read into locals are the ones shown.
                        rowsTable.addView(tableRow);
                        this.clearMedicineFields();
                        textView = this.textViewCant;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewCant");
                            throw null;
                        }

                        textView.setText("");
                        MaterialButton searchButton = this.buttonSearch;
                        if (searchButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonSearch");
                            throw null;
                        }

                        // With at least one row in the table, a search becomes possible.
                        // refreshTable turns the button off again once the table is empty.
                        searchButton.setEnabled(true);
                    } else {
                        this.showMessageDialog("Atención: ", "Ya se agregaron 5 medicamentos");
                    }
                }
            }
        }

        CheckBox checkBox = this.checkAdd;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkAdd");
            throw null;
        }

        // The location stage runs only while addState is still below 2 and the checkbox is
        // checked. After the switch to stage 2, unchecking the box no longer matters here.
        if (checkBox.isChecked() && this.addState < 2) {
            TextInputLayout mAutoTextLayoutFragmento = (TextInputLayout) this.findViewById(2131362318);
            TextInputLayout mAutoTextLayoutRegional = (TextInputLayout) this.findViewById(2131362319);
            ItemSelected municipality = this.selectedMunicipality;
            // The labeled block lets the success path break out and skip the error path that
            // follows it. Every failed condition falls through to that error path.
            validation: {
                // The location passes only if both selections exist, the department value is not
                // "-1", and the municipality value is none of "-1", "000" and "0". For example, a
                // chosen department with municipality "000" falls through to the error path.
                if (municipality != null && this.selectedDepartment != null) {
                    Intrinsics.checkNotNull(municipality);
                    if (!Intrinsics.areEqual(municipality.value, "-1")) {
                        ItemSelected selected = this.selectedDepartment;
                        Intrinsics.checkNotNull(selected);
                        if (!Intrinsics.areEqual(selected.value, "-1")) {
                            selected = this.selectedMunicipality;
                            Intrinsics.checkNotNull(selected);
                            if (!Intrinsics.areEqual(selected.value, "000")) {
                                selected = this.selectedMunicipality;
                                Intrinsics.checkNotNull(selected);
                                if (!Intrinsics.areEqual(selected.value, "0")) {
                                    TextView geolocationView = this.textGeolocationView;
                                    if (geolocationView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mTextGeolocationView");
                                        throw null;
                                    }

                                    geolocationView.setText("");
                                    Object lock = AppConstants.lock;
                                    mAutoTextLayoutFragmento.setBoxStrokeColor(ContextCompat.getColor(this, 2131099720));
                                    mAutoTextLayoutFragmento.setDefaultHintTextColor(ColorStateList.valueOf(Color.GRAY));
                                    this.setDepartmentTextColor(Color.BLACK);
                                    mAutoTextLayoutRegional.setBoxStrokeColor(ContextCompat.getColor(this, 2131099720));
                                    mAutoTextLayoutRegional.setDefaultHintTextColor(ColorStateList.valueOf(Color.GRAY));
                                    this.setMunicipioTextColor(Color.RED);
                                    this.validationState = 1;
                                    break validation;
                                }
                            }
                        }
                    }
                }

                // Error path: show the warning, then color the department and regional inputs
                // according to the checks below.
                TextView geolocationView = this.textGeolocationView;
                if (geolocationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextGeolocationView");
                    throw null;
                }

                geolocationView.setText("Recuerda diligenciar correctamente los campos requeridos");
                // Only a missing department is marked red here. A department that is present but
                // has value "-1" keeps the normal colors, even though it failed the check above.
                if (this.selectedDepartment == null) {
                    mAutoTextLayoutFragmento.setBoxStrokeColor(Color.RED);
                    mAutoTextLayoutFragmento.setDefaultHintTextColor(ColorStateList.valueOf(Color.RED));
                    this.setDepartmentTextColor(Color.RED);
                } else {
                    Object lock = AppConstants.lock;
                    mAutoTextLayoutFragmento.setBoxStrokeColor(ContextCompat.getColor(this, 2131099720));
                    mAutoTextLayoutFragmento.setDefaultHintTextColor(ColorStateList.valueOf(Color.GRAY));
                    this.setDepartmentTextColor(Color.BLACK);
                }

                EditText spinnerText = this.spinnerMedicine;
                if (spinnerText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
                    throw null;
                }

                if (Intrinsics.areEqual(spinnerText.getText().toString(), "")) {
                    mAutoTextLayoutRegional.setBoxStrokeColor(Color.RED);
                    mAutoTextLayoutRegional.setDefaultHintTextColor(ColorStateList.valueOf(Color.RED));
                    this.setMunicipioTextColor(Color.RED);
                } else {
                    Object lock = AppConstants.lock;
                    mAutoTextLayoutRegional.setBoxStrokeColor(ContextCompat.getColor(this, 2131099720));
                    mAutoTextLayoutRegional.setDefaultHintTextColor(ColorStateList.valueOf(Color.GRAY));
                    this.setMunicipioTextColor(Color.BLACK);
                }

                // Marks the location as failed, so the layouts stay as they are and addState
                // remains 1.
                this.validationState = 0;
            }

            // On success, excludeLayout is hidden (GONE, 8), includeLayout is shown (VISIBLE, 0)
            // and addState moves to 2. From then on, clicks go to the medicine block above.
            if (this.validationState == 1) {
                LinearLayout layout = this.excludeLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mExcludeLayout");
                    throw null;
                }

                layout.setVisibility(8);
                layout = this.includeLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIncludeLayout");
                    throw null;
                }

                layout.setVisibility(0);
                TextView geolocationView = this.textGeolocationView;
                if (geolocationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextGeolocationView");
                    throw null;
                }

                geolocationView.setText("");
                this.addState = 2;
            }
        }

    }

    /**
     * Rebuilds itemList from the server's array. It is cleared first so results from an earlier
     * search never pile up. For each entry the fields are read into a CantidadFarmaciaItem, along
     * with a schedule text built from the three day ranges, and then the method either shows a
     * dialog or navigates.
     */
    @Override
    public final void onListResponse(JSONArray jsonArray) {
        try {
            Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
            this.itemList.clear();
            // getJSONObject, getString, getInt and getDouble throw JSONException on a missing key
            // or a wrong type. A single bad entry therefore aborts the whole response through the
            // catch below, and the list is left partly filled.
            for (int index = 0; index < jsonArray.length(); ++index) {
                JSONObject item = jsonArray.getJSONObject(index);
                String horarioLuVi = item.getString("horarioLuVi");
                String horarioSab = item.getString("horarioSab");
                String horarioDom = item.getString("horarioDom");
                String horario24HLuVi = "";
                // A weekday value of "24 H" is used on its own, and the weekend values are
                // ignored. Otherwise, each day range that is non-empty and not "NA" is labeled and
                // joined with newlines. For example, "8-18", "NA" and "9-12" give "Lunes a
                // Viernes: 8-18\nDomingo: 9-12". If all three are "NA", the text is "".
                if (Intrinsics.areEqual(horarioLuVi, "24 H")) {
                    horario24HLuVi = horarioLuVi;
                } else {
                    Intrinsics.checkNotNull(horarioLuVi);
                    if (horarioLuVi.length() > 0 && !Intrinsics.areEqual(horarioLuVi, "NA")) {
                        horario24HLuVi = horario24HLuVi + "Lunes a Viernes: " + horarioLuVi;
                    }

                    Intrinsics.checkNotNull(horarioSab);
                    if (horarioSab.length() > 0 && !Intrinsics.areEqual(horarioSab, "NA")) {
                        // A newline goes in only when text already exists, so the schedule never
                        // begins with a blank line.
                        if (horario24HLuVi.length() > 0) {
                            horario24HLuVi = horario24HLuVi + "\n";
                        }

                        horario24HLuVi = horario24HLuVi + "Sábado: " + horarioSab;
                    }

                    Intrinsics.checkNotNull(horarioDom);
                    if (horarioDom.length() > 0 && !Intrinsics.areEqual(horarioDom, "NA")) {
                        if (horario24HLuVi.length() > 0) {
                            horario24HLuVi = horario24HLuVi + "\n";
                        }

                        horario24HLuVi = horario24HLuVi + "Domingo: " + horarioDom;
                    }
                }

                String nombrecaf = item.getString("nombreCaf");
                Intrinsics.checkNotNullExpressionValue(nombrecaf, "getString(...)");
                String codGenerico = item.getString("codGenerico");
                Intrinsics.checkNotNullExpressionValue(codGenerico, "getString(...)");
                String codComercial = item.getString("codComercial");
                Intrinsics.checkNotNullExpressionValue(codComercial, "getString(...)");
                int codCaf = item.getInt("codCaf");
                String nombreMedicamento = item.getString("nombreMedicamento");
                Intrinsics.checkNotNullExpressionValue(nombreMedicamento, "getString(...)");
                String direccion = item.getString("direccion");
                Intrinsics.checkNotNullExpressionValue(direccion, "getString(...)");
                int topeVerde = item.getInt("topeVerde");
                int adu = item.getInt("adu");
                int exceso = item.getInt("exceso");
                // The balance arrives as a JSON number read as a double and is narrowed to float
                // for the item.
                float saldo = (float) item.getDouble("saldo");
                int codEmpresa = item.getInt("codEmpresa");
                String fechaRegistro = item.getString("fechaRegistro");
                Intrinsics.checkNotNullExpressionValue(fechaRegistro, "getString(...)");
                // The arguments are positional and must follow CantidadFarmaciaItem's constructor
                // order. The schedule text goes last.
                this.itemList.add(new CantidadFarmaciaItem(nombrecaf, codGenerico, codComercial, codCaf, nombreMedicamento, direccion, topeVerde, adu, exceso, saldo, codEmpresa, fechaRegistro, horario24HLuVi));
            }

            // An empty array, or one with no entries, shows the no-availability dialog and does
            // not open the results screen.
            if (this.itemList.isEmpty()) {
                this.showMessageDialog("¡Lo sentimos!", "Actualmente nuestros centros de atención no cuentan con disponibilidad de los medicamentos solicitados.\n\nTe invitamos a consultar nuevamente\nen 24 horas para confirmar disponibilidad.");
            } else {
                Intent intent = new Intent(this, ActivityConsultaMedicamentos.class);
                // The list goes as Parcelables, as the results screen reads it.
                intent.putParcelableArrayListExtra("farmacias", this.itemList);
                this.startActivity(intent);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }

    }

    /**
     * Binds the layout and the view fields, wires the listeners and sets the initial button state.
     * setContentView has to come before every findViewById, and the fields assigned here have to
     * be set before any other method in this class runs, because each read throws if its field is
     * still null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558428);
        this.setupToolbar();
        View foundView = this.findViewById(2131361896);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        TextView titleView = (TextView) foundView;
        foundView = this.findViewById(2131361894);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        TextView descriptionView = (TextView) foundView;
        foundView = this.findViewById(2131361945);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        TextView geolocationDescriptionView = (TextView) foundView;
        foundView = this.findViewById(2131361912);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        TextView bottomView = (TextView) foundView;
        foundView = this.findViewById(2131361914);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.autoTextMedicine = (AutoCompleteTextView) foundView;
        foundView = this.findViewById(2131361913);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.textViewCant = (TextView) foundView;
        foundView = this.findViewById(2131361887);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.buttonSearch = (MaterialButton) foundView;
        foundView = this.findViewById(2131361885);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.buttonAdd = (MaterialButton) foundView;
        foundView = this.findViewById(2131361895);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.checkAdd = (CheckBox) foundView;
        foundView = this.findViewById(2131362101);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.tableLayout = (TableLayout) foundView;
        foundView = this.findViewById(2131361892);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.includeLayout = (LinearLayout) foundView;
        foundView = this.findViewById(2131361891);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.excludeLayout = (LinearLayout) foundView;
        foundView = this.findViewById(2131362103);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.departmentView = (AutoCompleteTextView) foundView;
        foundView = this.findViewById(2131362100);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.spinnerMedicine = (AutoCompleteTextView) foundView;
        foundView = this.findViewById(2131361942);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.textGeolocationView = (TextView) foundView;
        foundView = this.findViewById(2131361883);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.textAddMedView = (TextView) foundView;
        AutoCompleteTextView departmentText = this.departmentView;
        if (departmentText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mdepartmentTextView");
            throw null;
        }

        // One FarmaciasClickListener class serves three views, told apart by the integer passed
        // in: 0 for the department field, 1 for the next field and 2 for the search button.
        departmentText.setOnClickListener(new FarmaciasClickListener(this, 0));
        foundView = this.findViewById(2131362106);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        ((AutoCompleteTextView) foundView).setOnClickListener(new FarmaciasClickListener(this, 1));
        MaterialButton consultButton = this.buttonSearch;
        if (consultButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonSearch");
            throw null;
        }

        consultButton.setOnClickListener(new FarmaciasClickListener(this, 2));
        CheckBox checbox = this.checkAdd;
        if (checbox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkAdd");
            throw null;
        }

        // The checkbox, the medicine text watcher and the item-click listener each receive this
        // activity, so they can call back into it.
        checbox.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
        AutoCompleteTextView medicineText = this.autoTextMedicine;
        if (medicineText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        medicineText.addTextChangedListener(new TextChangeListener(this, 1));
        medicineText = this.autoTextMedicine;
        if (medicineText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
            throw null;
        }

        medicineText.setOnItemClickListener(new ItemClickListener(0, this));
        // Mode 0 is private mode. Both the client code and the restored selection come from this
        // one preferences file.
        SharedPreferences prefs = this.getSharedPreferences("data_audifarmapp", 0);
        // A missing key yields DEFAULT_VALUE, so clientCode is "0" rather than null.
        this.clientCode = String.valueOf(prefs.getInt("codCliente", DEFAULT_VALUE));
        // restoreSelection gets the same preferences so it can reload the previously chosen
        // location.
        this.restoreSelection(prefs);
        MaterialButton button = this.buttonSearch;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonSearch");
            throw null;
        }

        // Both buttons start disabled. Search is enabled only in addMedicineList, once a row has
        // been added.
        button.setEnabled(false);
        button = this.buttonAdd;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonAdd");
            throw null;
        }

        button.setEnabled(false);
    }

    // Checks the chosen medicine with the server, which also loads its presentations.
    public final void validateForm() {
        this.loadSaldosCantidad();
    }

    // After a row leaves the table, search stays enabled only while rows remain.
    public final void refreshTable() {
        // Child count 0 means no medicine rows remain. A negative count cannot occur, so the check
        // below acts as an equality test.
        TableLayout medTable = this.tableLayout;
        if (medTable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
            throw null;
        }

        if (medTable.getChildCount() <= 0) {
            MaterialButton searchButton = this.buttonSearch;
            if (searchButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonSearch");
                throw null;
            }

            searchButton.setEnabled(false);
        }
    }

    /**
     * Opens the data-policy web page in whatever app handles ACTION_VIEW for that URI. If no such
     * app exists, startActivity throws ActivityNotFoundException.
     */
    public final void openTerminosyCondiciones(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.drugstore.example/inicio/politica-de-datos"));
        this.startActivity(intent);
    }

    /**
     * Clears the base class state first, then drops any pharmacy results kept from the last
     * response.
     */
    @Override
    public final void clearData() {
        super.clearData();
        this.itemList.clear();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original throwable
        // is thrown as is. The RuntimeException return type only lets callers write "throw
        // rethrow(e)" so their code compiles as ending there. The method never actually returns.
        throw (T) thrown;
    }
}
