/*
 * Carries out one deferred UI step, chosen by mode, for either an AddressFragment or a
 * VirtualTurnFragment. Each constructor sets exactly one owner and leaves the other null, and run
 * reads the owner that matches the mode: AddressFragment for 0, 1 and the default branch,
 * VirtualTurnFragment for 3 to 5. The default branch checks the document number typed for a third
 * party against the number saved in preferences. When the number is long enough it stores the
 * number and type code on the owner, shows a loading dialog and sends a user lookup whose reply
 * goes to a DeliveryResponseHandler. Every view it touches must already be bound on the owner, or
 * an uninitialized-property exception is thrown.
 */
package app.delivery;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.ItemSelected;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;

/**
 * Deferred UI work for AddressFragment, posted to run later. Mode 0 scrolls to the next button,
 * mode 1 scrolls just below the name field, and any other mode evaluates the document number typed
 * for a third party. For VirtualTurnFragment it scrolls the fragment's scroll view to a field
 * chosen by kind; it is meant to be posted after layout, when view positions are known.
 */
public final class ScrollRunnable implements Runnable {
    /**
     * Exactly one of owner and turnOwner is non-null, depending on which constructor was used.
     */
    public final AddressFragment owner;
    public final int mode;
    public final VirtualTurnFragment turnOwner;


    public ScrollRunnable(AddressFragment addressFragment, int mode) {
        this.mode = mode;
        this.owner=addressFragment;
        this.turnOwner = null;
    }

    // VirtualTurnFragment's kinds 0, 1 and 2 run as modes 3, 4 and 5.
    public ScrollRunnable(VirtualTurnFragment virtualTurnFragment, int i) {
        // A kind outside 0 to 2 gives a mode with no case of its own. That mode reaches the
        // default branch with a null owner, where the null check throws.
        this.mode = i + 3;
        this.owner = null;
        this.turnOwner = virtualTurnFragment;
    }

    @Override
    public final void run() {

        // No case handles mode 2, so an AddressFragment runnable built with mode 2 runs the
        // default branch.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                ScrollView scrollView = this.owner.scrollView;
                if (scrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                View view = this.owner.bottomNext;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNext");
                    throw null;
                }
                // getTop is measured inside bottomNext's parent, so the scroll lands on the button
                // only when that parent is the scroll view's content layout.
                scrollView.scrollTo(0, view.getTop());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                ScrollView nameScrollView = this.owner.scrollView;
                if (nameScrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                View nameView = this.owner.textInputName;
                if (nameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                    throw null;
                }
                int bottom = nameView.getBottom();
                int scrollOffset = 10;
                // Scrolls 10 pixels past the name field's bottom edge. For example, a bottom of
                // 400 scrolls to 410.
                nameScrollView.scrollTo(0, bottom + scrollOffset);
                break;
            case 3: {
                VirtualTurnFragment virtualTurnFragment = this.turnOwner;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                ScrollView scrollView4 = virtualTurnFragment.scrollView;
                if (scrollView4 != null) {
                    View space = virtualTurnFragment.space;
                    if (space != null) {
                        // The VirtualTurnFragment cases end run with return instead of break. The
                        // effect is the same, since nothing follows the switch.
                        scrollView4.scrollTo(0, space.getBottom());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("space");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                throw null;
            }
            case 4: {
                VirtualTurnFragment virtualTurnFragment = this.turnOwner;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                ScrollView scrollView1 = virtualTurnFragment.scrollView;
                if (scrollView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                AutoCompleteTextView autoCompleteTextView = virtualTurnFragment.dropDownClients;
                if (autoCompleteTextView != null) {
                    scrollView1.scrollTo(0, autoCompleteTextView.getBottom());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                throw null;
            }
            case 5: {
                VirtualTurnFragment virtualTurnFragment = this.turnOwner;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                ScrollView scrollView2 = virtualTurnFragment.scrollView;
                if (scrollView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                View view2 = virtualTurnFragment.buttonRequestTurn;
                if (view2 != null) {
                    scrollView2.scrollTo(0, view2.getTop());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("buttonRequestTurn");
                throw null;
            }
            default:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Every default path that passes this null check hides the found-address view
                // first.
                View bottomFoundAddress = this.owner.bottomFoundAddress;
                if (bottomFoundAddress != null) {
                    bottomFoundAddress.setVisibility(8);
                    int goneVisibility = 8;
                    // When isMyself is set, only the address block is shown and no document checks
                    // run. The checks below run only when it is false.
                    if (this.owner.isMyself) {
                        View constrainAddress = this.owner.constrainAddress;
                        if (constrainAddress != null) {
                            constrainAddress.setVisibility(0);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("constrainAddress");
                            throw null;
                        }
                    } else {
                        SharedPreferences sharedPreferences = this.owner.preferences;
                        if (sharedPreferences != null) {
                            // A true Delivery_Info_Fill_Data flag restores the saved form data and
                            // skips all of the checks below.
                            if (sharedPreferences.getBoolean("Delivery_Info_Fill_Data", false)) {
                                this.owner.restoreSavedData();
                                break;
                            } else {
                                SharedPreferences sharedPreferences2 = this.owner.preferences;
                                if (sharedPreferences2 != null) {

                                    String savedDocument = String.valueOf(sharedPreferences2.getString("documentoIdentidad", ""));
                                    AppCompatEditText editTextField = this.owner.textDocumentNumber;
                                    if (editTextField != null) {
                                        // The trimmed length of the typed number decides the
                                        // branch whenever the typed number differs from the saved
                                        // one.
                                        int length= StringsKt.trim(String.valueOf(editTextField.getText())).toString().length();

                                        String savedTrimmed = StringsKt.trim(savedDocument).toString();
                                        AppCompatEditText editTextField2 = this.owner.textDocumentNumber;
                                        if (editTextField2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                                            throw null;
                                        }
                                        // Checks run in this order: equal to the saved document,
                                        // empty, 1 to 4 characters, and then 5 or more, which goes
                                        // to the lookup. For example, a saved "12345" and a typed
                                        // " 12345 " match after trimming and get the error; a
                                        // typed "123" gets the short-number error instead.
                                        if (Intrinsics.areEqual(savedTrimmed, StringsKt.trim(String.valueOf(editTextField2.getText())).toString())) {
                                            TextInputLayout textInputLayout = this.owner.inputLayoutDocumentNumber;
                                            if (textInputLayout != null) {
                                                String message = this.owner.getString(2131952371);
                                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                                AddressFragment.showError(textInputLayout, message);
                                                // The form is reset before both blocks are hidden,
                                                // so the matching number also clears any data
                                                // already entered.
                                                this.owner.resetForm();
                                                View dataOtherView = this.owner.constraintDataOther;
                                                if (dataOtherView != null) {
                                                    dataOtherView.setVisibility(8);
                                                    View addressView = this.owner.constrainAddress;
                                                    if (addressView != null) {
                                                        addressView.setVisibility(goneVisibility);
                                                        break;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("constrainAddress");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("constraintDataOther");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                                                throw null;
                                            }
                                        } else if (length == 0) {
                                            this.owner.resetForm();
                                            View dataOtherView = this.owner.constraintDataOther;
                                            if (dataOtherView != null) {
                                                dataOtherView.setVisibility(goneVisibility);
                                                View addressView = this.owner.constrainAddress;
                                                if (addressView != null) {
                                                    addressView.setVisibility(goneVisibility);
                                                    break;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("constrainAddress");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("constraintDataOther");
                                                throw null;
                                            }
                                        } else if (1 <= length && length < 5) {
                                            TextInputLayout textInputLayout2 = this.owner.inputLayoutDocumentNumber;
                                            if (textInputLayout2 != null) {
                                                String message = this.owner.getString(2131952369);
                                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                                AddressFragment.showError(textInputLayout2, message);
                                                View dataOtherView = this.owner.constraintDataOther;
                                                if (dataOtherView != null) {
                                                    dataOtherView.setVisibility(8);
                                                    View addressView = this.owner.constrainAddress;
                                                    if (addressView != null) {
                                                        addressView.setVisibility(8);
                                                        break;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("constrainAddress");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("constraintDataOther");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                                                throw null;
                                            }
                                        } else {
                                            TextInputLayout textInputLayout3 = this.owner.inputLayoutDocumentNumber;
                                            if (textInputLayout3 != null) {
                                                // For five or more characters, the error is cleared
                                                // and the form reset before the typed number and the
                                                // matching type code are stored on the owner.
                                                DialogHelper.clearError(textInputLayout3);
                                                this.owner.resetForm();
                                                EditText editText = this.owner.tipoDocumentoDropDown;
                                                if (editText != null) {
                                                    ItemSelected itemSelected = AddressFragment.findItemByName(editText.getText().toString(), this.owner.documentTypes);
                                                    TextInputEditText textInputEditText = this.owner.textDocumentNumber;
                                                    if (textInputEditText != null) {
                                                        this.owner.documentoIdentidad = String.valueOf(textInputEditText.getText());
                                                        // When no document type matches the dropdown text,
                                                        // itemSelected is null and documentTypeCode becomes
                                                        // the four-letter text "null".
                                                        this.owner.documentTypeCode = String.valueOf(itemSelected != null ? itemSelected.value : null);
                                                        View dataOtherView = this.owner.constraintDataOther;
                                                        if (dataOtherView != null) {
                                                            dataOtherView.setVisibility(0);
                                                            String typeCode = this.owner.documentTypeCode;
                                                            String number = this.owner.documentoIdentidad;
                                                            // The dialog is stored on the owner so it can be
                                                            // dismissed later, as the catch below does.
                                                            this.owner.loadingDialog = DialogHelper.showLoadingDialog(this.owner.requireContext());
                                                            try {
                                                                if (false) {
                                                                    throw (JSONException) null;
                                                                }
                                                                // The type code and number go into the path itself.
                                                                // For example, type "1" and number "12345" give
                                                                // generic/get/consultarUsuarioNoLog/1/12345, which
                                                                // UrlBuilder.build then turns into the request URL.
                                                                String path = "generic/get/consultarUsuarioNoLog/" + typeCode + "/" + number;
                                                                // The reply goes to a DeliveryResponseHandler built
                                                                // with this owner and the code 5.
                                                                this.owner.getHttpNetwork().client.get(this.owner.requireContext(), UrlBuilder.build(path), new DeliveryResponseHandler(this.owner, 5));
                                                                break;
                                                            } catch (JSONException e) {
                                                                Dialog dialog = this.owner.loadingDialog;
                                                                Intrinsics.checkNotNull(dialog);
                                                                dialog.dismiss();
                                                                break;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("constraintDataOther");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomFoundAddress");
                    throw null;
                }
        }

    }
}
