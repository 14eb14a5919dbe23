/*
 * Collects a document type and number, and requests the list of identity document types as soon as
 * the screen is created. The dropdown displays documentTypeNames, but a selection is resolved
 * against documentTypes by position, so the two lists must stay in the same order. The search
 * button, the focus on the dropdown and the number field pass their events to shared listener
 * classes, each with a fixed code.
 */
package com.telsalin.pap.activities;

import app.delivery.DialogHelper;
import app.delivery.UrlBuilder;

import app.model.ItemSelected;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.RecoveryResponseHandler;
import app.callbacks.ViewFocusListener;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import widgets.TextChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public final class ActivityRecoveryPasswordStep1 extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextInputLayout inputLayoutDocumentType, inputLayoutNumberDocument;
    public TextInputEditText editTextNumberDocument;
    public TextView mMessageErrorView;
    public MaterialButton buttonSearch;
    public AutoCompleteTextView dropDownDocumentType;
    public ArrayAdapter documentTypeAdapter;
    public AlertDialog progressDialog;

    /**
     * Starts with a single entry so that selectedDocumentType has a value even if the user never
     * touches the dropdown.
     */
    public ArrayList documentTypes = new ArrayList<>(Arrays.asList(
            new ItemSelected("Cédula de ciudadanía", "1", "", "", "")
    ));
    public ItemSelected selectedDocumentType = (ItemSelected) documentTypes.get(0);
    /**
     * Starts empty. The ArrayAdapter below keeps a reference to this same list, so names added to
     * it later show in the dropdown once the adapter is notified.
     */
    public List documentTypeNames = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_password_step1);

        inputLayoutDocumentType = findViewById(R.id.iptDocumentType);
        inputLayoutNumberDocument = findViewById(R.id.iptNumberDocument);
        editTextNumberDocument = findViewById(R.id.edtNumberDocument);
        mMessageErrorView = findViewById(R.id.tvError);
        dropDownDocumentType = findViewById(R.id.actDocumentType);

        documentTypeAdapter = new ArrayAdapter(ActivityRecoveryPasswordStep1.this, R.layout.dropdown_menu_popup_item, documentTypeNames);
        dropDownDocumentType.setAdapter(documentTypeAdapter);
        buttonSearch = findViewById(R.id.btnSearch);

        // The clicked position indexes documentTypes directly, so position 0 picks the first
        // ItemSelected. A dropdown with more entries than documentTypes would throw
        // IndexOutOfBoundsException here.
        dropDownDocumentType.setOnItemClickListener((parent, view, position, id) -> {
            selectedDocumentType = (ItemSelected) documentTypes.get(position);
        });
        dropDownDocumentType.setOnFocusChangeListener(new ViewFocusListener(1, this));
        buttonSearch.setOnClickListener(new ClickDispatcher(11, this));

        editTextNumberDocument.addTextChangedListener(new TextChangeListener(this, 2));

        try {
            // lets the request's JSONException be caught as a checked exception
            if (false) {
                throw (JSONException) null;
            }
            // The reply is passed to RecoveryResponseHandler with code 0 rather than back to this
            // method, so the catch below covers only errors raised while starting the request.
            getHttpNetwork().client.get(this, UrlBuilder.build("generic/get/listarTiposDocumentosIdentidad"), new RecoveryResponseHandler(this, 0));
        } catch (JSONException e) {
            DialogHelper.showSimpleDialog(this, getString(R.string.error_request_api),
                    getString(R.string.debes_caption_continue), getString(R.string.debes_caption_close));
        }
    }
}
