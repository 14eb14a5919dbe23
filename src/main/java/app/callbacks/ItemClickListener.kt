/*
 * A single AdapterView click handler shared by several screens, where type decides which class
 * listener is and how the tapped position is applied. listener is cast to the class that matches
 * type, so a mismatched pair throws ClassCastException on the first click. The login and
 * password-recovery cases store the chosen document type, switch the document field to digits for
 * some values, and move focus and the keyboard to it. The two picker cases report the tapped item
 * with their saved id and then dismiss.
 */
package app.callbacks

import android.text.InputType
import android.view.View
import android.widget.AdapterView
import app.delivery.ItemPickerDialogFragment
import app.delivery.ListPickerFragment
import app.model.ItemSelected
import com.telsalin.pap.activities.ActivityCantidadFarmacias
import com.telsalin.pap.activities.ActivityEscribenosAgregarMedicamento
import com.telsalin.pap.activities.ActivityLogin
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep1
import org.json.JSONObject

/**
 * type selects the branch in onItemClick and must match listener's class: 0 to 4 are the named
 * screens, and any other value means the item picker dialog.
 */
class ItemClickListener (private val type: Int, private val listener: Any) :
    AdapterView.OnItemClickListener
{

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (type)
        {
            0 ->
            {
                val activity = listener as ActivityCantidadFarmacias
                // The adapter must hold Strings; the chosen text fills the medicine field, and
                // validateForm then re-evaluates the form with it.
                activity.autoTextMedicine.setText(parent?.adapter?.getItem(position) as String)
                activity.validateForm()
            }
            1 ->
            {
                val activity = listener as ActivityEscribenosAgregarMedicamento
                // medicamentos must hold JSONObjects indexed the same way as the list shown.
                activity.selectedMedicamento = activity.medicamentos[position] as JSONObject
            }
            2 ->
            {
                val activity = listener as ActivityLogin
                // position indexes tiposDocumentoOptions directly, so that list must be in the
                // same order as the adapter being shown.
                activity.selectedTipoDocumento = activity.tiposDocumentoOptions.get(position) as ItemSelected
                // Values 1, 2 and 16 give a numeric input type; any other value, for example 3,
                // gives free text.
                if (activity.selectedTipoDocumento.value.equals("1") || activity.selectedTipoDocumento.value.equals("2") ||  activity.selectedTipoDocumento.value.equals("16"))
                    activity.documentoView.inputType = InputType.TYPE_CLASS_NUMBER
                else
                    activity.documentoView.inputType = InputType.TYPE_CLASS_TEXT
                // The keyboard is hidden and then shown again after focus moves, so it reopens
                // with the new input type; the document and password fields are emptied
                // afterwards.
                activity.hideKeyboard()
                activity.documentoLayout.requestFocus()
                activity.showKeyboard()
                activity.documentoView.setText(null)
                activity.passwordView.setText(null)
            }
            3 ->
            {
                val activity = listener as ActivityRecoveryPasswordStep1
                // Same document-type handling as the login case, but here the entered text is
                // kept.
                activity.selectedDocumentType = activity.documentTypes[position] as ItemSelected
                if (activity.selectedDocumentType.value.equals("1") || activity.selectedDocumentType.value.equals("2") || activity.selectedDocumentType.value.equals("16"))
                    activity.editTextNumberDocument.inputType = InputType.TYPE_CLASS_NUMBER
                else
                    activity.editTextNumberDocument.inputType = InputType.TYPE_CLASS_TEXT
                activity.hideKeyboard()
                activity.inputLayoutNumberDocument.requestFocus()
                activity.showKeyboard()
            }
            4 ->
            {
                val activity = listener as ListPickerFragment
                // Reads the item from the adapter rather than from a screen list, unlike the cases
                // above.
                val item = parent!!.getItemAtPosition(position) as ItemSelected
                val savedClientId = activity.dataResourceId
                // Without a saved id the choice is not reported, but the picker is still
                // dismissed.
                if (savedClientId != null) {
                    activity.listener?.onClientChosen(savedClientId.toInt(), item)
                }
                activity.dismiss()
            }
            else ->
            {
                val fragment = listener as  ItemPickerDialogFragment
                val item = parent!!.getItemAtPosition(position) as ItemSelected
                // Same as the list picker, except that the result goes to selectedItem; a null id
                // or a null selectedItem skips the report.
                if (fragment.resourceId != null) {
                    fragment.selectedItem?.onClientChosen(fragment.resourceId!!.toInt(), item)
                }
                fragment.dismiss()
            }
        }
    }
}
