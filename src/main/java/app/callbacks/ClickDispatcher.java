/*
 * Dispatches click events to one of many screen actions, chosen by the integer fixed at
 * construction and applied to the receiver object stored with it. Each case casts the receiver to
 * the one type it expects, so a wrong pairing fails with ClassCastException only when the view is
 * clicked. Most cases make one short call on the receiver: navigate, dismiss, pop the back stack
 * or delegate to a screen method. The registration, password-change and recovery cases read form
 * fields, validate them, may show a blocking spinner, build a JSON body and pass it with a tag
 * string to the screen's HttpRequester. A JSONException raised while building any body leaves
 * onClick unchecked and unwrapped.
 */
package app.callbacks;

import app.delivery.AddressPickerSheet;
import app.delivery.ApiUrls;
import app.delivery.DialogHelper;
import app.delivery.DeliveryRequestFragment;
import app.delivery.DeliveryRequestFragment2;
import app.delivery.FaqFragment;
import app.delivery.HtmlDetailFragment;
import app.delivery.ImageDetailFragment2;
import app.delivery.InfoDialogFragment;
import app.delivery.ItemPickerDialogFragment;
import app.delivery.ListPickerFragment;
import app.delivery.NotificationsFragment;
import app.delivery.OrdersHistoryFragment;
import app.delivery.SurveyWebFragment;
import app.delivery.TermsFragment;
import app.delivery.VideoFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import app.model.ItemReserva;
import app.model.ItemSelected;
import app.ui.HttpRequester;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityCantidadFarmacias;
import com.telsalin.pap.activities.ActivityChat;
import com.telsalin.pap.activities.ActivityComponenteDirecciones;
import com.telsalin.pap.activities.ActivityConoceTuApp;
import com.telsalin.pap.activities.ActivityEncuestaExterna;
import com.telsalin.pap.activities.ActivityEncuestaUsuario;
import com.telsalin.pap.activities.ActivityEscribenosAgregarMedicamento;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityPerfilModificarContrasena;
import com.telsalin.pap.activities.ActivityRecorrido;
import com.telsalin.pap.activities.ActivityRecoveryPasswordAsignNewPassword;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep1;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3Question;
import com.telsalin.pap.activities.ActivityRegistro;
import com.telsalin.pap.activities.ActivitySolicitudEstadoReserva;
import com.telsalin.pap.activities.ActivitySolicitudHistorial;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single click listener that runs the action selected by the case index
 * against the given receiver (an activity, fragment, dialog or editor).
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 27 have cases; any other value falls to the
     * default branch, which does nothing. Because the field is final, one listener instance always
     * runs the same action.
     */
    public final int caseIndex;
    /**
     * Object the chosen branch works on. It is typed Object so one listener class can serve every
     * screen, and each case casts it to its own type. It must match caseIndex: index 7 needs an
     * ActivityLogin, index 0 an AlertDialog and index 26 an ImageDetailFragment2. The listener
     * keeps a strong reference to it for as long as a view holds the listener.
     */
    public final Object receiver;

    /**
     * Stores both values without checking them. A wrong receiver type or a null receiver shows up
     * only later, when a branch that uses the receiver runs; case 27 and the default never touch
     * it.
     */
    public ClickDispatcher(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    /**
     * The View argument is never read, because every branch takes what it needs from receiver.
     * Case 0 and the default return at once; every other case breaks out to the end of the try
     * block.
     */
    @Override
    public final void onClick(View v) {
        // The try wraps the whole switch so that a JSONException from a JSONObject.put call in
        // cases 13, 12, 10, 8 or 6 is caught here and rethrown unchecked. Case 11 has its own
        // inner handler for that type.
        try {
            switch (caseIndex) {
                case 27:
                    // MaterialDatePicker's own button handling (library-internal, merged here by the
                    // shrinker); no app code creates this case.
                    break;
                case 26:
                    // Every case follows this shape: cast the receiver, then call
                    // checkNotNullParameter with the name "this$0". A null receiver fails fast
                    // there with a message naming that parameter. Since the cast comes first, a
                    // receiver of the wrong type fails with ClassCastException before that check
                    // runs.
                    ImageDetailFragment2 fragment = (ImageDetailFragment2) receiver;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Activity activity = fragment.getActivity();
                    // getActivity returns null once the fragment is detached. This check makes
                    // that case fail at once, before findViewById. The visibility value 0 is
                    // View.VISIBLE, so the bottom bar that the detail screen hid is shown again.
                    Intrinsics.checkNotNull(activity);
                    ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setVisibility(0);
                    // popBackStack only queues the pop and carries it out asynchronously. The
                    // lookup below therefore runs while the image detail entry may still be on the
                    // stack; the fragment tagged "deliveryRequest" is found either way.
                    fragment.requireActivity().getSupportFragmentManager().popBackStack();
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    Intrinsics.checkNotNull(fragmentManager);
                    // The cast assumes that whatever is registered under this tag is a
                    // DeliveryRequestFragment. If no fragment has the tag, the pop above still
                    // happens and the picker is not reopened.
                    DeliveryRequestFragment deliveryFragment = (DeliveryRequestFragment) fragmentManager.findFragmentByTag("deliveryRequest");
                    if (deliveryFragment != null) {
                        deliveryFragment.openAttachmentPicker(false);
                    }
                    break;
                // Starts playback and then hides the action button. The value 4 is View.INVISIBLE,
                // so the button keeps its space in the layout rather than collapsing as it would
                // with GONE.
                case 25:
                    VideoFragment videoFragment = (VideoFragment) receiver;
                    Intrinsics.checkNotNullParameter(videoFragment, "this$0");
                    VideoView videoView = videoFragment.videoView;
                    // Kotlin lateinit pattern: the helper always throws
                    // UninitializedPropertyAccessException naming the property, so the throw null
                    // after it is never reached and only marks the branch as ending. The same
                    // pattern recurs through the rest of the switch and means that reading a view
                    // field before the screen has bound it throws rather than returning null.
                    if (videoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    videoView.start();
                    View button = videoFragment.actionButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("button");
                        throw null;
                    }
                    button.setVisibility(4);
                    break;
                case 24:
                    SurveyWebFragment surveyFragment = (SurveyWebFragment) receiver;
                    Intrinsics.checkNotNullParameter(surveyFragment, "this$0");
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached, so a click that arrives after detachment fails here rather than
                    // starting the activity.
                    Intent goHome = new Intent(surveyFragment.requireContext(), ActivityHome.class);
                    // Home becomes the only activity in a fresh task and back cannot return to the
                    // survey.
                    goHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    surveyFragment.startActivity(goHome);
                    break;
                // Opens the request history screen on top of the current one. Nothing is finished,
                // so pressing back returns to this fragment.
                case 23:
                    OrdersHistoryFragment solicitudEstadoFragment = (OrdersHistoryFragment) receiver;
                    Intrinsics.checkNotNullParameter(solicitudEstadoFragment, "this$0");
                    solicitudEstadoFragment.startActivity(new Intent(solicitudEstadoFragment.requireContext(), ActivitySolicitudHistorial.class));
                    break;
                case 22:
                    FaqFragment faqFragment = (FaqFragment) receiver;
                    int i3 = FaqFragment.$stable;
                    Intrinsics.checkNotNullParameter(faqFragment, "this$0");
                    // Closes the FAQ screen by popping the activity-level back stack, the same
                    // step that case 16 takes for notifications and case 26 takes for the image
                    // detail.
                    faqFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    break;
                case 21:
                    InfoDialogFragment infoFragment = (InfoDialogFragment) receiver;
                    Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                    // dismiss removes the dialog fragment from the screen. Cases 19 and 18 do the
                    // same for the two picker dialogs, and none of these three passes a result
                    // back from here.
                    infoFragment.dismiss();
                    break;
                case 20:
                    HtmlDetailFragment htmlDetailFragment = (HtmlDetailFragment) receiver;
                    Intrinsics.checkNotNullParameter(htmlDetailFragment, "this$0");
                    // Delegates to the activity's back handling. What that activity does on back,
                    // such as popping a fragment or finishing, decides where the user lands.
                    htmlDetailFragment.requireActivity().onBackPressed();
                    break;
                case 19:
                    ItemPickerDialogFragment itemPickerFragment = (ItemPickerDialogFragment) receiver;
                    Intrinsics.checkNotNullParameter(itemPickerFragment, "this$0");
                    itemPickerFragment.dismiss();
                    break;
                case 18:
                    ListPickerFragment listPickerFragment = (ListPickerFragment) receiver;
                    Intrinsics.checkNotNullParameter(listPickerFragment, "this$0");
                    listPickerFragment.dismiss();
                    break;
                case 17:
                    DeliveryRequestFragment2 deliveryRequestFragment2 = (DeliveryRequestFragment2) receiver;
                    int i_code = DeliveryRequestFragment2.$stable;
                    Intrinsics.checkNotNullParameter(deliveryRequestFragment2, "this$0");
                    // Hands the click to the fragment's own survey check. This branch adds nothing
                    // beyond the receiver cast and the null check.
                    deliveryRequestFragment2.checkSurveyStatus();
                    break;
                case 16:
                    NotificationsFragment notificationsFragment = (NotificationsFragment) receiver;
                    Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                    notificationsFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    break;
                case 15:
                    AddressPickerSheet addressPickerSheet = (AddressPickerSheet) receiver;
                    Intrinsics.checkNotNullParameter(addressPickerSheet, "this$0");
                    // The reply from the address component comes back to this sheet's
                    // onActivityResult under request code 20, so code that reads the chosen
                    // address has to test for that number. Case 2 closes that activity with result
                    // 0, which is RESULT_CANCELED.
                    addressPickerSheet.startActivityForResult(new Intent(addressPickerSheet.getActivity(), ActivityComponenteDirecciones.class), 20);
                    break;
                case 14:
                    ActivitySolicitudEstadoReserva reservaActivity = (ActivitySolicitudEstadoReserva) receiver;
                    Intrinsics.checkNotNullParameter(reservaActivity, "this$0");
                    // Asks for confirmation before cancelling. For a request of type "F" with both
                    // a scheduling date and a scheduling time set, the message names the pharmacy,
                    // the date and the time. In every other case it cites the radicado. For
                    // example, type "F" with an empty horaAgendamiento still gets the radicado
                    // message, and radicado "123" ends the text with "radicado: 123?".
                    ItemReserva reserva = reservaActivity.reserva;
                    String cancel;
                    if (reserva == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reserva");
                        throw null;
                    }
                    // Intrinsics.areEqual is null-safe equality, so a field is treated as unset
                    // only when it is exactly the empty string.
                    if (Intrinsics.areEqual(reserva.tipoSolicitud, "F") && !Intrinsics.areEqual(reservaActivity.fechaAgendamiento, "") && !Intrinsics.areEqual(reservaActivity.horaAgendamiento, "")) {
                        String pharmacyName = reservaActivity.nombreFarmacia;
                        String fecha = reservaActivity.fechaAgendamiento;
                        String hora = reservaActivity.horaAgendamiento;
                        cancel = (new StringBuilder("¿Esta seguro que desea cancelar su agendamiento en la farmacia ")
                                .append(pharmacyName).append(" del día ").append(fecha).append(" a las ")).append(hora).append("?").toString();
                    } else {
                        cancel = "¿Esta seguro que desea cancelar la solicitud con radicado: " + reservaActivity.radicado + "?";
                    }
                    // The dialog is built from the androidx AppCompat builder, not the platform
                    // AlertDialog used in case 0, so it takes the app's AppCompat theme.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(reservaActivity);
                    // Cancelling is turned off both on the builder and again on the created
                    // dialog. The back key and a touch outside cannot close it, so the user must
                    // press one of the two buttons.
                    builder.setCancelable(false);
                    builder.setTitle(R.string.atencion_titulo);
                    builder.setMessage(cancel);
                    // A positive press goes to ReservaDialogListener, which is bound to this
                    // activity. The negative button gets DialogDismissListener, which holds no
                    // reference to the activity.
                    builder.setPositiveButton(R.string.si, new ReservaDialogListener(reservaActivity, 1));
                    builder.setNegativeButton(R.string.no, new DialogDismissListener(10));
                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                case 13:
                    // Registration submit. The keyboard is hidden and formValid is reset to true,
                    // then every check below runs with no early return, so one click shows all
                    // field errors at once. The client and question dropdowns and the terms
                    // checkbox set formValid to false directly here; the request is sent only if
                    // it is still true after all the checks.
                    ActivityRegistro registro = (ActivityRegistro) receiver;
                    Intrinsics.checkNotNullParameter(registro, "this$0");
                    registro.hideKeyboard();
                    registro.formValid = true;
                    TextInputEditText editTextNumberDocument = registro.editTextNumberDocument;
                    if (editTextNumberDocument == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                        throw null;
                    }
                    TextInputLayout inputLayoutDocumentNumber = registro.inputLayoutDocumentNumber;
                    if (inputLayoutDocumentNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                        throw null;
                    }
                    // The first argument is a rule name passed as a string. Document number,
                    // address and answer use "Empty", while email and cellphone use their own rule
                    // names.
                    registro.validateField("Empty", editTextNumberDocument, inputLayoutDocumentNumber);
                    TextInputEditText editTextAddress = registro.editTextAddress;
                    if (editTextAddress == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextAddress");
                        throw null;
                    }
                    TextInputLayout inputLayoutAddress = registro.inputLayoutAddress;
                    if (inputLayoutAddress == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutAddress");
                        throw null;
                    }
                    registro.validateField("Empty", editTextAddress, inputLayoutAddress);
                    TextInputEditText editTextEmail = registro.editTextEmail;
                    if (editTextEmail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextEmail");
                        throw null;
                    }
                    TextInputLayout inputLayoutEmail = registro.inputLayoutEmail;
                    if (inputLayoutEmail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEmail");
                        throw null;
                    }
                    registro.validateField("Email", editTextEmail, inputLayoutEmail);
                    TextInputEditText editTextCellphone = registro.editTextCellphone;
                    if (editTextCellphone == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextCellphone");
                        throw null;
                    }
                    TextInputLayout inputLayoutCellphone = registro.inputLayoutCellphone;
                    if (inputLayoutCellphone == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCellphone");
                        throw null;
                    }
                    registro.validateField("Cellphone", editTextCellphone, inputLayoutCellphone);
                    TextInputEditText editTextAnswer = registro.editTextAnswer;
                    if (editTextAnswer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextAnswer");
                        throw null;
                    }
                    TextInputLayout inputLayoutAnswer = registro.inputLayoutAnswer;
                    if (inputLayoutAnswer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutAnswer");
                        throw null;
                    }
                    registro.validateField("Empty", editTextAnswer, inputLayoutAnswer);
                    ItemSelected selectedClient = registro.selectedClient;
                    if (selectedClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedClient");
                        throw null;
                    }
                    // An empty name counts as no client selected. In that case the dropdown layout
                    // gets an error and submission is blocked; otherwise any error left from an
                    // earlier click is cleared. The question dropdown below follows the same rule.
                    if (Intrinsics.areEqual(selectedClient.name, "")) {
                        registro.formValid = false;
                        TextInputLayout inputLayoutDropDownClient = registro.inputLayoutDropDownClient;
                        if (inputLayoutDropDownClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDropDownClient");
                            throw null;
                        }
                        String string = registro.getString(R.string.registro_error_cliente);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        registro.setFieldError(inputLayoutDropDownClient, string);
                    } else {
                        TextInputLayout inputLayoutDropDownClient = registro.inputLayoutDropDownClient;
                        if (inputLayoutDropDownClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDropDownClient");
                            throw null;
                        }
                        registro.clearError(inputLayoutDropDownClient);
                    }
                    ItemSelected selectedQuestion = registro.selectedQuestion;
                    if (selectedQuestion == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedQuestionSecurity");
                        throw null;
                    }
                    if (Intrinsics.areEqual(selectedQuestion.name, "")) {
                        registro.formValid = false;
                        TextInputLayout inputLayoutDropDownQuestion = registro.inputLayoutDropDownQuestion;
                        if (inputLayoutDropDownQuestion == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDropDownQuestion");
                            throw null;
                        }
                        String string2 = registro.getString(R.string.registro_error_cliente);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        registro.setFieldError(inputLayoutDropDownQuestion, string2);
                    } else {
                        TextInputLayout inputLayoutDropDownQuestion = registro.inputLayoutDropDownQuestion;
                        if (inputLayoutDropDownQuestion == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDropDownQuestion");
                            throw null;
                        }
                        registro.clearError(inputLayoutDropDownQuestion);
                    }
                    CompoundButton checkBox = registro.checkBox;
                    if (checkBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkBox");
                        throw null;
                    }
                    // An unchecked box shows the error text, since 0 is View.VISIBLE, and blocks
                    // submission. A checked box hides the text with 8, which is View.GONE, so the
                    // text also gives up its layout space.
                    if (!checkBox.isChecked()) {
                        View textViewErrorMessageCheckBox = registro.textViewErrorMessageCheckBox;
                        if (textViewErrorMessageCheckBox == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewErrorMessageCheckBox");
                            throw null;
                        }
                        textViewErrorMessageCheckBox.setVisibility(0);
                        registro.formValid = false;
                    } else {
                        View textViewErrorMessageCheckBox = registro.textViewErrorMessageCheckBox;
                        if (textViewErrorMessageCheckBox == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewErrorMessageCheckBox");
                            throw null;
                        }
                        textViewErrorMessageCheckBox.setVisibility(8);
                    }
                    TextInputLayout inputLayoutPassword = registro.inputLayoutPassword;
                    if (inputLayoutPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                        throw null;
                    }
                    TextInputEditText editTextPassword = registro.editTextPassword;
                    if (editTextPassword == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                        throw null;
                    }
                    registro.validateRequiredField(inputLayoutPassword, editTextPassword);
                    TextInputLayout inputLayoutPasswordConfirm = registro.inputLayoutPasswordConfirm;
                    if (inputLayoutPasswordConfirm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPasswordConfirm");
                        throw null;
                    }
                    TextInputEditText editTextPasswordConfirm = registro.editTextPasswordConfirm;
                    if (editTextPasswordConfirm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextPasswordConfirm");
                        throw null;
                    }
                    registro.validateRequiredField(inputLayoutPasswordConfirm, editTextPasswordConfirm);
                    TextInputLayout inputLayoutPassword2 = registro.inputLayoutPassword;
                    if (inputLayoutPassword2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                        throw null;
                    }
                    TextInputEditText editTextPassword2 = registro.editTextPassword;
                    if (editTextPassword2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                        throw null;
                    }
                    boolean requiredPass = registro.validateRequiredField(inputLayoutPassword2, editTextPassword2);
                    // The password checks run as a cascade: required for the password, then for
                    // the confirmation, then a length check on each, and finally a match check.
                    // The first failure stops the cascade, and clearPasswordErrors runs only when
                    // every step passes.
                    if (requiredPass) {
                        TextInputLayout inputLayoutPasswordConfirm2 = registro.inputLayoutPasswordConfirm;
                        if (inputLayoutPasswordConfirm2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPasswordConfirm");
                            throw null;
                        }
                        TextInputEditText editTextPasswordConfirm2 = registro.editTextPasswordConfirm;
                        if (editTextPasswordConfirm2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextPasswordConfirm");
                            throw null;
                        }
                        if (registro.validateRequiredField(inputLayoutPasswordConfirm2, editTextPasswordConfirm2)) {
                            TextInputLayout inputLayoutPassword3 = registro.inputLayoutPassword;
                            if (inputLayoutPassword3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                                throw null;
                            }
                            TextInputEditText editTextPassword3 = registro.editTextPassword;
                            if (editTextPassword3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                                throw null;
                            }
                            if (registro.validateDocumentLength(inputLayoutPassword3, editTextPassword3)) {
                                TextInputLayout inputLayoutPasswordConfirm3 = registro.inputLayoutPasswordConfirm;
                                if (inputLayoutPasswordConfirm3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPasswordConfirm");
                                    throw null;
                                }
                                TextInputEditText editTextPasswordConfirm3 = registro.editTextPasswordConfirm;
                                if (editTextPasswordConfirm3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("editTextPasswordConfirm");
                                    throw null;
                                }
                                if (registro.validateDocumentLength(inputLayoutPasswordConfirm3, editTextPasswordConfirm3)) {
                                    if (registro.validatePasswordMatch()) {
                                        registro.clearPasswordErrors();
                                    }
                                }
                            }
                        }
                    }
                    // The request is built and sent only when no check above has set formValid to
                    // false. Otherwise the errors stay on screen and nothing is sent.
                    if (registro.formValid) {
                        ItemSelected selectedDocumentType = registro.selectedDocumentType;
                        // The document type may be null, so it and the client code fall back to
                        // "". JSONObject.put with a null value removes the key, so the fallback
                        // keeps both keys present in the body.
                        String value = selectedDocumentType != null ? selectedDocumentType.value : null;
                        if (value == null) {
                            value = "";
                        }
                        ItemSelected selectedClient2 = registro.selectedClient;
                        if (selectedClient2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedClient");
                            throw null;
                        }
                        String value2 = selectedClient2.value;
                        if (value2 == null) {
                            value2 = "";
                        }
                        TextInputEditText editTextNumberDocument2 = registro.editTextNumberDocument;
                        if (editTextNumberDocument2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                            throw null;
                        }
                        // Each field's text is read with String.valueOf at this moment, so later
                        // edits to the form do not affect the body being built.
                        String documentNumber = String.valueOf(editTextNumberDocument2.getText());
                        TextInputEditText editTextEmail2 = registro.editTextEmail;
                        if (editTextEmail2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextEmail");
                            throw null;
                        }
                        String email = String.valueOf(editTextEmail2.getText());
                        TextInputEditText editTextCellphone2 = registro.editTextCellphone;
                        if (editTextCellphone2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextCellphone");
                            throw null;
                        }
                        String cellphone = String.valueOf(editTextCellphone2.getText());
                        TextInputEditText editTextAddress2 = registro.editTextAddress;
                        if (editTextAddress2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextAddress");
                            throw null;
                        }
                        String address = String.valueOf(editTextAddress2.getText());
                        TextInputEditText passwordField = registro.editTextPassword;
                        if (passwordField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                            throw null;
                        }
                        String password = String.valueOf(passwordField.getText());
                        TextInputEditText passwordConfirmField = registro.editTextPasswordConfirm;
                        if (passwordConfirmField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextPasswordConfirm");
                            throw null;
                        }
                        String passwordConfirm = String.valueOf(passwordConfirmField.getText());
                        ItemSelected selectedQuestion2 = registro.selectedQuestion;
                        if (selectedQuestion2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedQuestionSecurity");
                            throw null;
                        }
                        String questionName = selectedQuestion2.name;
                        if (questionName == null) {
                            questionName = "";
                        }
                        TextInputEditText answerField = registro.editTextAnswer;
                        if (answerField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextAnswer");
                            throw null;
                        }
                        String answer = String.valueOf(answerField.getText());
                        // The spinner cannot be cancelled and appears before the request is
                        // posted. It is stored in loadingDialog, and nothing in this branch
                        // dismisses it.
                        AlertDialog alertDialogBuild = new SpotsDialog.Builder().setContext(registro).setCancelable(false).setTheme(R.style.previewCustomSpotsDialog).build();
                        alertDialogBuild.show();
                        registro.loadingDialog = alertDialogBuild;
                        // Shape of the body: a nested object under solicitudRegistro holds the
                        // origin and the client code, and the top-level object holds the user
                        // fields. It looks like
                        // {"solicitudRegistro":{"origenRegistro":…,"codCliente":…},"codTipoDocumento":…,"documentoIdentidad":…,…}.
                        JSONObject payload = new JSONObject();
                        BaseActivity baseActivity = registro;
                        payload.put("origenRegistro", "ACME APP");
                        payload.put("codCliente", value2);
                        JSONObject object = new JSONObject();
                        object.put("solicitudRegistro", payload);
                        object.put("codTipoDocumento", value);
                        object.put("documentoIdentidad", documentNumber);
                        object.put("telefonoCelular", cellphone);
                        object.put("direccion", address);
                        object.put("correo", email);
                        object.put("contrasena", password);
                        object.put("contrasena", passwordConfirm);
                        object.put("preguntaSeguridad", questionName);
                        // The answer is lower-cased with Locale.ROOT, so the result does not
                        // depend on the device language. Under a Turkish locale, for example, "I"
                        // would become a dotless "ı". Case 12 lowers the answer typed during
                        // recovery in the same way.
                        String lowerCaseAnswer = answer.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCaseAnswer, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        object.put("respuestaPregSeguridad", lowerCaseAnswer);
                        // The tag is stored on the activity and then passed with the request, so
                        // the activity keeps a record of which call is in flight.
                        baseActivity.tag = "registro";
                        HttpRequester httpNetwork4 = baseActivity.getHttpNetwork();
                        // HttpRequester.postJson receives the relative endpoint path, the
                        // serialized body and the tag. It is the only network step in this branch.
                        httpNetwork4.postJson("generic/post/crearUsuario", object.toString(), baseActivity.tag);
                    }
                    break;
                case 12:
                    // Recovery step with a security question. validateQuestion runs first and
                    // updates questionValid.
                    ActivityRecoveryPasswordStep3Question activityRecoveryPasswordStep3Question = (ActivityRecoveryPasswordStep3Question) receiver;
                    Intrinsics.checkNotNullParameter(activityRecoveryPasswordStep3Question, "this$0");
                    activityRecoveryPasswordStep3Question.validateQuestion();
                    // Comparing with Boolean.TRUE through areEqual treats a null flag like false,
                    // so an unset flag sends nothing.
                    if (Intrinsics.areEqual(activityRecoveryPasswordStep3Question.questionValid, Boolean.TRUE)) {
                        JSONObject payload2 = new JSONObject();
                        String codTypeDocument = activityRecoveryPasswordStep3Question.codTypeDocument;
                        // Each required value is checked before it is used. A missing document
                        // type, document number or answer field throws with that property's name,
                        // and the local body built so far is discarded.
                        if (codTypeDocument != null) {
                            payload2.put("codTipoDocumento", codTypeDocument);
                            String documentNumber2 = activityRecoveryPasswordStep3Question.documentNumber;
                            if (documentNumber2 != null) {
                                payload2.put("documentoIdentidad", documentNumber2);
                                TextInputEditText editTextQuestion = activityRecoveryPasswordStep3Question.editTextQuestion;
                                if (editTextQuestion != null) {
                                    String encodedAnswer = String.valueOf(editTextQuestion.getText()).toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(encodedAnswer, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                    payload2.put("respuestaPregSeguridad", encodedAnswer);
                                    HttpRequester httpNetwork5 = activityRecoveryPasswordStep3Question.getHttpNetwork();
                                    // The body carries the document type, the document number and
                                    // the lower-cased answer, and is posted with the tag
                                    // "AnswerQuestionSecurity".
                                    httpNetwork5.postJson("generic/post/recordarUsuarioPreguntaSeguridad", payload2.toString(), "AnswerQuestionSecurity");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editTextQuestion");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("documentNumber");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("codTypeDocument");
                            throw null;
                        }
                    }
                    break;
                case 11:
                    // Looks up the account to recover with a GET request whose path embeds the
                    // document type and the trimmed number. For example, type value "T" and the
                    // text " 123 " give the path generic/get/consultarUsuarioRecuperacion/T/123.
                    ActivityRecoveryPasswordStep1 activityRecoveryPasswordStep1 = (ActivityRecoveryPasswordStep1) receiver;
                    Intrinsics.checkNotNullParameter(activityRecoveryPasswordStep1, "this$0");
                    String codTipoDocumento = activityRecoveryPasswordStep1.selectedDocumentType.value;
                    AppCompatEditText documentNumberField = activityRecoveryPasswordStep1.editTextNumberDocument;
                    if (documentNumberField != null) {
                        Editable textDoc = documentNumberField.getText();
                        // StringsKt.trim removes leading and trailing whitespace before the number
                        // is placed in the path, so stray spaces typed around the number do not
                        // reach the URL.
                        String docOther = String.valueOf(textDoc != null ? StringsKt.trim(textDoc) : null);
                        // The keyboard is hidden and a non-cancellable spinner is stored in
                        // progressDialog before the request starts. This branch does not dismiss
                        // the spinner.
                        activityRecoveryPasswordStep1.hideKeyboard();
                        AlertDialog alertDialogBuild2 = new SpotsDialog.Builder().setContext(activityRecoveryPasswordStep1).setCancelable(false).setTheme(R.style.previewCustomSpotsDialog).build();
                        alertDialogBuild2.show();
                        activityRecoveryPasswordStep1.progressDialog = alertDialogBuild2;
                        String endpointPath = "generic/get/consultarUsuarioRecuperacion/" + codTipoDocumento + "/" + docOther;
                        try {
                            // never runs; keeps the JSONException handler below legal
                            if (false) {
                                throw (JSONException) null;
                            }
                            HttpRequester httpNetwork = activityRecoveryPasswordStep1.getHttpNetwork();
                            // The value returned by ApiUrls.buildUrl is the URL passed to
                            // client.get. Unlike the other network cases, this one uses the client
                            // directly with a RecoveryResponseHandler bound to the activity
                            // instead of postJson.
                            String baseUrl2 = ApiUrls.buildUrl(endpointPath);
                            httpNetwork.client.get(activityRecoveryPasswordStep1, baseUrl2, new RecoveryResponseHandler(activityRecoveryPasswordStep1, 1));
                        } catch (JSONException e) {
                            String string3 = activityRecoveryPasswordStep1.getString(R.string.error_formato_invalido_titulo);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            String string4 = activityRecoveryPasswordStep1.getString(R.string.error_servicio_mensaje);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                            String string5 = activityRecoveryPasswordStep1.getString(R.string.entendido);
                            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                            DialogHelper.showSimpleDialog(activityRecoveryPasswordStep1, string3, string4, string5);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                        throw null;
                    }
                    break;
                case 10:
                    // Sets a new password at the end of recovery.
                    ActivityRecoveryPasswordAsignNewPassword activityRecoveryPasswordAsignNewPassword = (ActivityRecoveryPasswordAsignNewPassword) receiver;
                    Intrinsics.checkNotNullParameter(activityRecoveryPasswordAsignNewPassword, "this$0");
                    TextInputEditText newPasswordField = activityRecoveryPasswordAsignNewPassword.editTextPassword;
                    if (newPasswordField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                        throw null;
                    }
                    // The length check on the new password field runs first, and && skips the
                    // match check when it fails. Only when both pass are errors cleared and the
                    // request sent.
                    if (activityRecoveryPasswordAsignNewPassword.validatePasswordLength(newPasswordField) && activityRecoveryPasswordAsignNewPassword.validatePasswordsMatch()) {
                        activityRecoveryPasswordAsignNewPassword.clearErrors();
                        JSONObject payload3 = new JSONObject();
                        // The local names here are swapped relative to the fields. The value read
                        // from documentType is sent as codTipoDocumento, and the value from
                        // documentNumber as documentoIdentidad.
                        String documentNumber3 = activityRecoveryPasswordAsignNewPassword.documentType;
                        if (documentNumber3 != null) {
                            payload3.put("codTipoDocumento", documentNumber3);
                            String documentType2 = activityRecoveryPasswordAsignNewPassword.documentNumber;
                            if (documentType2 != null) {
                                payload3.put("documentoIdentidad", documentType2);
                                AppCompatEditText field = activityRecoveryPasswordAsignNewPassword.editTextPassword;
                                if (field != null) {
                                    payload3.put("contrasena", String.valueOf(field.getText()));
                                    // A non-cancellable spinner is shown and kept in
                                    // progressDialog, and the body is then posted with the tag
                                    // "AsignNewPassword". Nothing here dismisses the spinner.
                                    AlertDialog alertDialogBuild3 = new SpotsDialog.Builder().setContext(activityRecoveryPasswordAsignNewPassword).setCancelable(false).setTheme(R.style.previewCustomSpotsDialog).build();
                                    alertDialogBuild3.show();
                                    activityRecoveryPasswordAsignNewPassword.progressDialog = alertDialogBuild3;
                                    HttpRequester httpNetwork2 = activityRecoveryPasswordAsignNewPassword.getHttpNetwork();
                                    httpNetwork2.postJson("generic/post/actualizarContrasenaUsuario", payload3.toString(), "AsignNewPassword");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("documentNumber");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("codTypeDocument");
                            throw null;
                        }
                    }
                    break;
                case 9:
                    // Ends the tutorial through the activity's finishTutorial. The click itself
                    // adds no other step.
                    ActivityRecorrido recorrido1 = (ActivityRecorrido) receiver;
                    Intrinsics.checkNotNullParameter(recorrido1, "this$0");
                    recorrido1.finishTutorial();
                    break;
                case 8:
                    // Password change from the profile. Old errors are cleared first, then the
                    // checks run in order: the first field needs at least 8 characters, the second
                    // needs at least 8, and the two must be equal. The first failure shows an
                    // error and focuses that field, or shows a toast for a mismatch, and nothing
                    // is sent. For example, "abc12345" in both fields passes, while "abc1234" in
                    // the first stops at the first check.
                    ActivityPerfilModificarContrasena contrasena = (ActivityPerfilModificarContrasena) receiver;
                    Intrinsics.checkNotNullParameter(contrasena, "this$0");
                    contrasena.hideKeyboard();
                    TextView tvContrasena1 = contrasena.mEditTextContrasenaActual;
                    if (tvContrasena1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena1");
                        throw null;
                    }
                    // setError(null) removes any error icon left from a previous click, so only
                    // this click's failures are shown.
                    tvContrasena1.setError(null);
                    TextView tvContrasena2 = contrasena.mEditTextContrasenaNueva;
                    if (tvContrasena2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena2");
                        throw null;
                    }
                    tvContrasena2.setError(null);
                    TextInputEditText editTextContrasena1 = contrasena.mEditTextContrasenaActual;
                    if (editTextContrasena1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena1");
                        throw null;
                    }
                    String contrasena1S = String.valueOf(editTextContrasena1.getText());
                    TextInputEditText editTextContrasena2 = contrasena.mEditTextContrasenaNueva;
                    if (editTextContrasena2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena2");
                        throw null;
                    }
                    String contrasena2S = String.valueOf(editTextContrasena2.getText());
                    // length() counts UTF-16 code units, so 8 is the least that passes; exactly 8
                    // passes and 7 fails.
                    boolean contrasena1DataOk = contrasena1S.length() >= 8;
                    if (!contrasena1DataOk) {
                        TextView tvContrasena1Err = contrasena.mEditTextContrasenaActual;
                        if (tvContrasena1Err == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena1");
                            throw null;
                        }
                        tvContrasena1Err.setError(contrasena.getString(R.string.perfil_error_contrasena));
                        View focusContrasena1 = contrasena.mEditTextContrasenaActual;
                        if (focusContrasena1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena1");
                            throw null;
                        }
                        focusContrasena1.requestFocus();
                    } else {
                        boolean contrasena2DataOk = contrasena2S.length() >= 8;
                        if (contrasena2DataOk) {
                            if (Intrinsics.areEqual(contrasena1S, contrasena2S)) {
                                // The progress bar is shown (0 is View.VISIBLE) and the button is
                                // disabled, so repeated taps cannot post again while this branch
                                // has run. Nothing in this branch re-enables the button.
                                View progressBar = contrasena.mProgresBar;
                                if (progressBar == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
                                    throw null;
                                }
                                progressBar.setVisibility(0);
                                View buttonModificar = contrasena.mButtonModificar;
                                if (buttonModificar == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mButtonModificar");
                                    throw null;
                                }
                                buttonModificar.setEnabled(false);
                                JSONObject payload4 = new JSONObject();
                                // The body holds the stored document type and number plus the text
                                // of the first field, which equals the second at this point, and
                                // is posted with the tag "nuevaContrasena".
                                payload4.put("codTipoDocumento", contrasena.codTipoDocumento);
                                payload4.put("documentoIdentidad", contrasena.documentoIdentidad);
                                payload4.put("contrasena", contrasena1S);
                                HttpRequester httpNetwork3 = contrasena.getHttpNetwork();
                                httpNetwork3.postJson("generic/post/actualizarContrasenaUsuario", payload4.toString(), "nuevaContrasena");
                            } else {
                                contrasena.showToast(R.string.perfil_error_contrasenas_diferentes);
                            }
                        } else {
                            TextView tvContrasena2Err = contrasena.mEditTextContrasenaNueva;
                            if (tvContrasena2Err == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena2");
                                throw null;
                            }
                            tvContrasena2Err.setError(contrasena.getString(R.string.perfil_error_contrasena));
                            View focusContrasena2 = contrasena.mEditTextContrasenaNueva;
                            if (focusContrasena2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEditTextContrasena2");
                                throw null;
                            }
                            focusContrasena2.requestFocus();
                        }
                    }
                    break;
                case 7:
                    // The whole login flow, including validation, lives in the activity's
                    // attemptLogin.
                    ActivityLogin loginActivity = (ActivityLogin) receiver;
                    Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                    loginActivity.attemptLogin();
                    break;
                case 6:
                    // Returns the chosen medicine with a positive quantity to the caller. If no
                    // medicine is selected, or the quantity is not a positive integer, a toast is
                    // shown and the screen stays open.
                    ActivityEscribenosAgregarMedicamento agregarMedicamento = (ActivityEscribenosAgregarMedicamento) receiver;
                    Intrinsics.checkNotNullParameter(agregarMedicamento, "this$0");
                    if (agregarMedicamento.selectedMedicamento == null) {
                        agregarMedicamento.showToast(2131951679);
                    } else {
                        TextInputEditText cantidadField = agregarMedicamento.editTextCantidadMedicamento;
                        if (cantidadField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextCantidadMedicamento");
                            throw null;
                        }
                        String cantidadText = String.valueOf(cantidadField.getText());
                        // Text that does not parse counts as zero. For example "", "abc", "2.5"
                        // and "99999999999" (beyond int range, so NumberFormatException) all leave
                        // cantidad at 0 and reach the toast, while "3" gives 3.
                        int cantidad = 0;
                        try {
                            cantidad = Integer.parseInt(cantidadText);
                        } catch (NumberFormatException e) {
                            // non-numeric input counts as zero
                        }
                        if (cantidad <= 0) {
                            agregarMedicamento.showToast(2131951681);
                        } else {
                            JSONObject medicamentoJson = agregarMedicamento.selectedMedicamento;
                            if (medicamentoJson != null) {
                                // put changes the selectedMedicamento object itself, so the
                                // quantity stays on it. The caller receives the object serialized
                                // as a string under keyMedicamento.
                                medicamentoJson.put("cantidad", cantidad);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("keyMedicamento", medicamentoJson.toString());
                                // -1 is Activity.RESULT_OK. setResult has to come before finish
                                // for the result to reach the caller.
                                agregarMedicamento.setResult(-1, resultIntent);
                                agregarMedicamento.finish();
                            }
                        }
                    }
                    break;
                case 5:
                    // The cast receiver goes straight to a static helper. Like case 0, this branch
                    // makes no parameter check of its own.
                    ActivityEncuestaUsuario.guardarEncuesta((ActivityEncuestaUsuario) receiver);
                    break;
                case 4:
                    ActivityEncuestaExterna encuestaExterna = (ActivityEncuestaExterna) receiver;
                    Intrinsics.checkNotNullParameter(encuestaExterna, "this$0");
                    // Closes the external survey screen with no result set. Case 3 does the same
                    // for its own screen.
                    encuestaExterna.finish();
                    break;
                case 3:
                    ActivityConoceTuApp conoceTuApp = (ActivityConoceTuApp) receiver;
                    Intrinsics.checkNotNullParameter(conoceTuApp, "this$0");
                    conoceTuApp.finish();
                    break;
                case 2:
                    ActivityComponenteDirecciones componenteDirecciones = (ActivityComponenteDirecciones) receiver;
                    Intrinsics.checkNotNullParameter(componenteDirecciones, "this$0");
                    // setResult(0) is Activity.RESULT_CANCELED. When this activity was opened by
                    // case 15, the sheet receives that result under request code 20.
                    componenteDirecciones.setResult(0);
                    componenteDirecciones.finish();
                    break;
                case 1:
                    ActivityChat chat = (ActivityChat) receiver;
                    Intrinsics.checkNotNullParameter(chat, "this$0");
                    // Sending, including any check on the typed text, is left to the chat
                    // activity's sendMessage.
                    chat.sendMessage();
                    break;
                case 0:
                    // Here the receiver is a platform AlertDialog rather than a screen. With no
                    // parameter check, a null receiver fails at the dismiss call.
                    Dialog dialog3 = (AlertDialog) receiver;
                    dialog3.dismiss();
                    return;
                default:
                    // Material's TextInputLayout clear-text end icon (library-internal, merged here by the
                    // shrinker); TextInputLayout does it itself and no app code creates this case.
                    return;
            }
        } catch (JSONException e) {
            // rethrow the checked exception unchanged
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws any Throwable, checked or not, without a throws clause. At the call site T is
     * inferred as RuntimeException, and because the cast to T is erased at runtime there is no
     * conversion or wrapping, so code above onClick sees the original JSONException with its stack
     * trace. The method is declared to return RuntimeException so callers can write throw
     * sneakyThrow(e), which ends that path; the method itself never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast never fails at runtime because of erasure, which is why the unchecked warning
        // is suppressed on this method.
        throw (T) thrown;
    }
}
