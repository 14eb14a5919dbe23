/*
 * Shows a bottom sheet, half the screen tall, that lists the addresses passed in its arguments and
 * hands the chosen one to its listener. onCreateView reads the title and address list from the
 * arguments. onViewCreated then builds the adapter over that same list, and onItemClick reads the
 * tapped position from it. A result with request code 20 carries a new address that goes the same
 * way. In both cases the listener must be an AddressFragment, and the sheet then dismisses itself.
 */
package app.delivery

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.callbacks.ClickDispatcher
import app.listeners.ItemClickListener
import com.telsalin.pap.R
import app.model.ItemDireccion
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddressPickerSheet : BottomSheetDialogFragment(), ItemClickListener {
    var listener: FormListener? = null
    lateinit var address: ArrayList<ItemDireccion>
    lateinit var adapterAddress: MultiViewAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results, and results with any other request code, fall through unhandled.
        if(resultCode == Activity.RESULT_OK && requestCode == 20) {
            // The !! makes a missing intent or a missing keyDataDireccion extra throw rather than
            // pass null to the listener.
            val patientAddress: ItemDireccion = data?.getParcelableExtra<ItemDireccion>("keyDataDireccion")!!
            listener?.let { (it as AddressFragment).showAddress(patientAddress) }
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_address_picker, container, false)
        val sheetTitle = arguments?.getString("arg_title")
        view.findViewById<TextView>(R.id.title).text = sheetTitle
        // Add list addresses to sheet address picker
        val data = arguments?.getSerializable("arg_data")
        // Callers must put an ArrayList of ItemDireccion under arg_data, because this unchecked
        // cast throws if the value is absent or of another type.
        address = data as ArrayList<ItemDireccion>
        return view
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        val addressRecycler = view.findViewById<RecyclerView>(R.id.addressRecycler)
        addressRecycler.layoutManager = LinearLayoutManager(requireContext())
        adapterAddress = MultiViewAdapter(1, address)
        adapterAddress.setClickListener(this)
        addressRecycler.adapter = adapterAddress
        val addButton = view.findViewById<LinearLayout>(R.id.addButton)
        addButton.setOnClickListener(ClickDispatcher(15, this))
    }

    override fun onItemClick(aView: View, position: Int) {
        // Positions index the same list that was given to the adapter, so the tapped row maps
        // straight to its address.
        val selectedAddress = address[position]
        listener?.let { (it as AddressFragment).showAddress(selectedAddress) }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val dynamicView = View.inflate(context, R.layout.fragment_address_picker, null)
        dialog.setContentView(dynamicView)
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // This is half the display height in pixels, truncated; a 2001 px screen gives 1000 px.
        val alteredHeight = (screenHeight * 0.5).toInt()

        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // The sheet container is resized to that height, and the state callback below receives
        // this same layoutParams object.
        val layoutParams = bottomSheet!!.layoutParams
        layoutParams.height = alteredHeight
        bottomSheet.layoutParams = layoutParams

        val behavior = dialog.behavior
        // Resizes the sheet when its state changes
        val sheetCallback = SheetStateCallback(layoutParams, alteredHeight, dynamicView, 0)
        behavior.addBottomSheetCallback(sheetCallback)
        return dialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
