/*
 * Shows a bottom sheet listing PhoneItem entries and lets the user either pick one or type a new
 * number. Both paths hand a PhoneItem to listener and then dismiss the sheet. The list is read
 * from the fragment arguments in onCreateView, shown by MultiViewAdapter in onViewCreated and
 * indexed again by onItemClick, so all three rely on the same phones list. onCreateDialog fixes
 * the sheet at half the screen height and reapplies it whenever the user starts dragging.
 */
package app.delivery

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.adapters.MultiViewAdapter
import app.listeners.ItemClickListener
import app.model.PhoneItem
import com.telsalin.pap.R

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList

class PhoneListBottomSheet : BottomSheetDialogFragment(), ItemClickListener {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapterPhone: MultiViewAdapter
    var phones: ArrayList<PhoneItem> = arrayListOf()
    /**
     * Set by the caller. When null, a selection is dropped but the sheet still dismisses.
     */
    var listener: PhoneListener? = null

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_DATA = "arg_data"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.customer_phone_list, container, false)
        view.findViewById<TextView>(R.id.tvTitle).text = arguments?.getString(ARG_TITLE)
        // ARG_DATA must hold an ArrayList of PhoneItem. With no arguments or no such entry, the
        // null result fails the cast to the non-null type and throws.
        phones = arguments?.getSerializable(ARG_DATA) as ArrayList<PhoneItem>
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewPhones)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The adapter receives the same list object that onItemClick indexes, so positions it
        // reports map directly into phones.
        adapterPhone = MultiViewAdapter(2, phones)
        adapterPhone.setClickListener(this)
        recyclerView.adapter = adapterPhone

        val ivCall: LinearLayout = view.findViewById(R.id.ivCall)
        val llChangePhone: View = view.findViewById(R.id.llChangePhone)
        val edtPhoneNumber: TextInputEditText = view.findViewById(R.id.edtPhoneNumber)
        val tvSaveNumber: TextView = view.findViewById(R.id.tvSaveNumber)

        edtPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_edit, 0, 0, 0)
        edtPhoneNumber.compoundDrawablePadding = 16

        // Tapping the call row only reveals the edit row; nothing here hides it again.
        ivCall.setOnClickListener {
            llChangePhone.visibility = View.VISIBLE
        }

        edtPhoneNumber.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) DialogHelper.showKeyboard(requireContext(), v)
        }

        edtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Whitespace-only text still enables the save button, but the trimmed check in its
            // click handler then returns early. For example, "  " enables the button, yet a click
            // neither notifies nor dismisses.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    edtPhoneNumber.error = null
                }
                tvSaveNumber.isEnabled = !s.isNullOrEmpty()
            }
        })

        tvSaveNumber.setOnClickListener {
            val phoneNumber = edtPhoneNumber.text.toString().trim()
            if (phoneNumber.isEmpty()) {
                return@setOnClickListener
            }
            DialogHelper.hideKeyboard(requireContext(), view)

            val newPhone = PhoneItem(phoneNumber, true)

            listener?.onPhoneSelected(newPhone)
            // The sheet is dismissed, the same as after a pick from the list.
            dismiss()
        }
    }

    /**
     * position comes from the adapter; an index outside phones would throw.
     */
    override fun onItemClick(aView: View, position: Int) {
        val phone = phones[position]
        listener?.onPhoneSelected(phone)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val d = dialog as BottomSheetDialog
        // setContentView places the layout inside the dialog's sheet container, which the `!!`
        // lookup of design_bottom_sheet below depends on.
        val view = View.inflate(context, R.layout.customer_phone_list, null)
        d.setContentView(view)

        val screenHeight = resources.displayMetrics.heightPixels
        // Half the display height in pixels, truncated: on a 2340-pixel screen the sheet is 1170
        // pixels tall.
        val desiredHeight = (screenHeight * 0.5).toInt()

        val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = desiredHeight
        bottomSheet.layoutParams = layoutParams

        val behavior = d.behavior
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            // Each time a drag starts, the stored half height is written back onto the sheet, so
            // dragging cannot leave it at another height. The layoutParams object captured above
            // is reused rather than read again.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    layoutParams.height = desiredHeight
                    bottomSheet.layoutParams = layoutParams
                    view.requestLayout()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No se requiere ninguna acción en este caso.
            }
        }
        behavior.addBottomSheetCallback(callback)

        return d
    }
}
