/*
 * Abstract activity base that gives subclasses one HTTP requester, one tracked alert dialog and
 * helpers for the toolbar, navigation, form errors, toasts and the soft keyboard. onCreate builds
 * the HttpRequester with this activity as both context and ResponseListener, so request results
 * come back to the callbacks below, which subclasses override; by default the error callbacks show
 * a generic dialog. The helpers that build their own AlertDialog first call dismissDialog and then
 * store the new dialog in the dialog field. onDestroy closes that dialog and cancels requests
 * under tag. mHttpNetwork is set only in onCreate, so getHttpNetwork and onDestroy depend on
 * super.onCreate having run.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.util.Linkify
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import app.delivery.DialogHelper
import app.listeners.ResponseListener
import app.ui.HttpRequester
import com.telsalin.pap.R
import com.telsalin.pap.activities.ActivityHome
import com.telsalin.pap.activities.ActivityLogin
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep2
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity(), ResponseListener
{
    // Holds the dialog shown by showSurvey, showMessageDialog or showErrorDialog so that
    // dismissDialog and onDestroy can close it; it is null when no dialog is tracked.
    @JvmField var dialog: AlertDialog? = null

    // Assigned in onCreate; as with any lateinit property, reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var mHttpNetwork: HttpRequester
    // When a subclass sets this to a non-empty value, onDestroy cancels the requests under it on
    // the requester's client; while it stays empty, nothing is cancelled.
    @JvmField var tag = ""

    // The three error callbacks all show the same not-connection dialog; subclasses override them
    // when they need screen-specific handling.
    override fun onDefaultError()
    {
        DialogHelper.showSimpleDialog(
            this,
            getString(R.string.not_connection),
            getString(R.string.default_error_message),
            getString(R.string.acept_button_label)
        )
    }

    override fun showConnectionError()
    {
        DialogHelper.showSimpleDialog(
            this,
            getString(R.string.not_connection),
            getString(R.string.default_error_message),
            getString(R.string.acept_button_label)
        )
    }

    override fun onErrorResponse(responseError: JSONObject)
    {
        DialogHelper.showSimpleDialog(
            this,
            getString(R.string.not_connection),
            getString(R.string.default_error_message),
            getString(R.string.acept_button_label)
        )
    }

    // The success callbacks do nothing by default; a subclass overrides only the ones that match
    // the responses it expects.
    override fun onObjectResponse(jsonObject: JSONObject) {
    }

    override fun onListResponse(jsonArray: JSONArray) {
    }

    override fun onEmptyResponse() {
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // This activity is passed twice, as the context and as the ResponseListener, so results
        // are routed to this class's callbacks or their overrides.
        mHttpNetwork = HttpRequester(this, this)
    }

    override fun onDestroy()
    {
        // Closes the tracked dialog before super.onDestroy so it is not left attached to a window
        // that is being destroyed.
        dismissDialog()
        if (tag.isNotEmpty()) {
            mHttpNetwork.client.cancelRequestsByTAG(tag, true)
        }
        super.onDestroy()
    }

    // Shows a survey dialog whose message ends in a web address that opens in a browser when
    // tapped; it returns early if the activity is finishing, and otherwise replaces any tracked
    // dialog.
    fun showSurvey() {
        if (isFinishing) return
        dismissDialog()

        val messageText = "En Salud Ejemplo queremos mejorar la\n" +
                "experiencia de nuestros usuarios.\n" +
                "Te invitamos a realizar esta breve\n" +
                "encuesta que no debería tomar\n" +
                "más de 2 minutos." +
                "https://xc360.app/BotonMACU"

        val ss = SpannableString(messageText)
        // Linkify marks web addresses in the text, and the custom span set below on the trailing
        // address handles the tap and the underline.
        Linkify.addLinks(ss, Linkify.WEB_URLS)

        // 1. Definimos el clic y el subrayado al ras mediante un Span personalizado
        val span = object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, "https://xc360.app/BotonMACU".toUri())
                startActivity(intent)
            }

            // Forces an underline and the paint's link colour so the span is drawn as a link
            // whatever the default paint is.
            override fun updateDrawState(ds: android.text.TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ds.linkColor
            }
        }

        // The address is the last part of messageText, so it starts at the total length minus its
        // own length; for example, a 100-character message ending in a 20-character address gives
        // a span from 80 to 100.
        val linkStart = messageText.length - "https://xc360.app/BotonMACU".length

        // 2. Usamos SPAN_EXCLUSIVE_EXCLUSIVE para que no se extienda a las letras
        ss.setSpan(span, linkStart, messageText.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The positive button only clears the field, because an AlertDialog button closes its
        // dialog by itself.
        dialog = AlertDialog.Builder(this)
            .setTitle("Nos interesa tu opinión")
            .setMessage(ss)
            .setPositiveButton(R.string.ok) { _, _ -> dialog = null }
            .create()

        // The dialog is shown first so that its message TextView exists for the lookup that
        // follows; without LinkMovementMethod on that view, the span would never receive taps.
        dialog?.show()

        // 3. Convertimos el TextView en Clickeable manualmente
        dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod =
            android.text.method.LinkMovementMethod.getInstance()

        // Checks finishing again after showing, and closes the dialog at once if the activity
        // began finishing in the meantime.
        if (isFinishing) {
            dismissDialog()
        }
    }

    // Needs a Toolbar with the id toolbar in the subclass layout, so call it after setContentView;
    // the up arrow it enables is handled by onOptionsItemSelected, which finishes the activity.
    open fun setupToolbar()
    {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    // The title may be null; the positive button gets a DialogDismissListener with code 0, while
    // showErrorDialog passes 1.
    fun showMessageDialog(title: String?, message: String)
    {
        if (isFinishing) return
        dismissDialog()

        dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, DialogDismissListener(0))
            .create()

        if (!isFinishing) {
            dialog!!.show()
        } else {
            dismissDialog()
        }
    }

    // Follows the same flow as showMessageDialog but takes string resource ids for the title and
    // the message.
    fun showErrorDialog(
        titleMessage: Int,
        message: Int
    ) {
        if (isFinishing) return
        dismissDialog()

        dialog = AlertDialog.Builder(this)
            .setTitle(titleMessage)
            .setMessage(message)
            .setPositiveButton(R.string.ok, DialogDismissListener(1))
            .create()

        if (!isFinishing) {
            dialog!!.show()
        } else {
            dismissDialog()
        }
    }

    // After dismissing any tracked dialog, shows the dataNotificacion extra of intent in a
    // DialogHelper dialog titled Importante; if the intent has no extras or no such key, nothing
    // is shown.
    fun showNotification(intent: Intent)
    {

        if (isFinishing)  return
        dismissDialog()


        val dialogMessage = intent.extras?.getString("dataNotificacion")

        if (dialogMessage != null) {
            val buttonText: String =  getString(R.string.ok)
            DialogHelper.showSimpleDialog(this, "Importante", dialogMessage, buttonText)
            if (isFinishing) dismissDialog()
        }
    }


    // NEW_TASK with CLEAR_TASK makes home the root of a fresh task, so pressing back does not
    // return to screens opened earlier.
    open fun goToHome(view: View?)
    {
        val intent = Intent(this, ActivityHome::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    open fun goToLogin(view: View?) {
        val intent = Intent(this, ActivityLogin::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    // Chooses the back target from one-shot flags in the app's private preferences: RETURN_HOME
    // leads to login, RETURN_CARDS leads to the recovery step 2 screen with saved values, and
    // otherwise the activity finishes. Each flag is removed when it is used, so it acts only once.
    open fun goBack(view: View?)
    {
        val prefs = getSharedPreferences(
            "data_audifarmapp",
            AppCompatActivity.MODE_PRIVATE
        )
        val editor = prefs.edit()
        // RETURN_HOME is checked first, so if both flags are set only it is consumed, and
        // RETURN_CARDS remains for a later call.
        if (prefs.getBoolean("RETURN_HOME", false!!))
        {
            editor.remove("RETURN_HOME")
            editor.apply()
            goToLogin(view)
        }
        else if (prefs.getBoolean("RETURN_CARDS", false!!))
        {
            editor.remove("RETURN_CARDS")
            editor.apply()
            val intent = Intent(this, ActivityRecoveryPasswordStep2::class.java)
            // Copies each saved value into an extra under the same key; a missing string becomes
            // empty and a missing login flag becomes false.
            intent.putExtra(getString(R.string.shared_preference_id_p1), prefs.getString(getString(R.string.shared_preference_id_p1), ""))
            intent.putExtra(getString(R.string.shared_preference_name_activity), prefs.getString(getString(R.string.shared_preference_name_activity), ""))
            intent.putExtra(getString(R.string.shared_preference_document), prefs.getString(getString(R.string.shared_preference_document), ""))
            intent.putExtra(getString(R.string.shared_preference_login), prefs.getBoolean(getString(R.string.shared_preference_login), false!!))
            intent.putExtra(getString(R.string.shared_preference_prefix), prefs.getString(getString(R.string.shared_preference_prefix), ""))
            intent.putExtra(getString(R.string.shared_preference_first_name), prefs.getString(getString(R.string.shared_preference_first_name), ""))
            intent.putExtra(getString(R.string.shared_preference_last_name), prefs.getString(getString(R.string.shared_preference_last_name), ""))
            intent.putExtra(getString(R.string.shared_preferences_amigo_fidelizado_actual_opc_seleccionada_key), prefs.getString(getString(R.string.shared_preferences_amigo_fidelizado_actual_opc_seleccionada_key), ""))

            // This is the same preferences file as prefs; the values are removed after being
            // copied into the intent, so a later back press cannot reuse them.
            val prefs2 = getSharedPreferences("data_audifarmapp", Activity.MODE_PRIVATE)
            val editor2 = prefs2.edit()
            editor2.remove(getString(R.string.shared_preference_id_p1))
            editor2.remove(getString(R.string.shared_preference_first_name))
            editor2.remove(getString(R.string.shared_preference_name_activity))
            editor2.remove(getString(R.string.shared_preference_login))
            editor2.remove(getString(R.string.shared_preference_prefix))
            editor2.remove(getString(R.string.shared_preference_last_name))
            editor2.remove(getString(R.string.shared_preference_document))
            editor2.remove(getString(R.string.shared_preferences_amigo_fidelizado_actual_opc_seleccionada_key))
            editor2.apply()
            startActivity(intent)
        }
        else finish()
    }

    // The home item (the toolbar up arrow) finishes the activity, and any other item goes to
    // super; @CallSuper requires overrides to call this method.
    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        val result: Boolean
        if (item.itemId == android.R.id.home) {
            finish()
            result = true
        } else  result = super.onOptionsItemSelected(item)

        return result
    }

    // Does nothing when no dialog is tracked, and clears the field after dismissing so that later
    // calls do not dismiss the same dialog again.
    fun dismissDialog()
    {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    // Only when an error is set does this clear the message and disable the error area, which also
    // removes the space that area reserved.
    fun clearError(input: TextInputLayout)
    {
        if (input.error != null) {
            input.error = null
            input.isErrorEnabled = false
        }
    }

    // Passing a single space as the message marks the field in error but hides the error TextView,
    // so no text appears; any other message is centred at 14dp. This relies on the Material view
    // id textinput_error being present in the layout.
    fun setFieldError(inputField: TextInputLayout, errorMsg: String?) {
        inputField.error = errorMsg
        if (errorMsg == " ") {
            val txtError = inputField.findViewById<TextView>(R.id.textinput_error)
            txtError.visibility = View.GONE
        } else {
            val  txtError = inputField.findViewById<TextView>(R.id.textinput_error);
            txtError.textAlignment = View.TEXT_ALIGNMENT_CENTER
            txtError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    fun showToast(resourceText: Int) {
        Toast.makeText(
            this,
            resourceText,
            Toast.LENGTH_LONG
        ).show()
    }

    fun showToast(text: String) {
        Toast.makeText(
            this,
            text,
            Toast.LENGTH_LONG
        ).show()
    }

    // Shows the keyboard for the focused view; ItemClickListener calls this right after moving
    // focus to a document field.
    fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard()
    {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, the token is null and the keyboard is not hidden.
        imm.hideSoftInputFromWindow((currentFocus)?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun clearInput(input: TextInputLayout)
    {
        clearError(input)
        // The error is cleared before the text is emptied, so the field ends up with neither a
        // message nor any content.
        if (input.editText != null) input.editText!!.setText("")
    }

    // Exposes the requester created in onCreate so subclasses can send requests through it.
    fun getHttpNetwork(): HttpRequester
    {
        return mHttpNetwork
    }
}
