/*
 * Shows a bottom sheet where the user edits a list of strings passed in the arguments. An input
 * row handles adding entries, and a recycler lists them with a delete button per row. The views
 * are wrapped in shared references, so the add, text, focus and send helpers all work on the same
 * input row. Each deletion, and the sheet's destruction, pushes the current list to the listener,
 * which must be a DeliveryRequestFragment.
 */
package app.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.callbacks.DelayedTextWatcher
import app.callbacks.SolicitudActionClickListener
import app.callbacks.ViewFocusListener
import app.listeners.ItemClickListener
import com.telsalin.pap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

class StringListEditorFragment : BottomSheetDialogFragment(), ItemClickListener {
    lateinit var adapter: MultiViewAdapter
    var listener: ResponseHandler? = null
    lateinit var recyclerView: RecyclerView
    @JvmField var items: ArrayList<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_string_list_editor, container,false)
        items.clear()
        val args = arguments
        // Callers must pass an ArrayList of String under arg_data, because the unchecked cast
        // throws otherwise; the adapter built later works on this same list.
        items = args?.getSerializable("arg_data") as ArrayList<String>
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
// Initialize controls and lists
        val addButton = Ref.ObjectRef<Any?>()
        addButton.element = view.findViewById<View>(R.id.addButton)
        val inputContainer = Ref.ObjectRef<Any?>()
        inputContainer.element = view.findViewById<View>(R.id.inputContainer)
        val editText = Ref.ObjectRef<Any?>()
        editText.element = view.findViewById<View>(R.id.stringInput)
        val sendButton = Ref.ObjectRef<Any?>()
        sendButton.element = view.findViewById<View>(R.id.sendButton)
        recyclerView = view.findViewById(R.id.recycler)
// Apply initial recycler view preferences
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (editText.element as TextInputEditText).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more_horiz_black_24dp, 0, 0 ,0)
        (editText.element as TextInputEditText).compoundDrawablePadding = 16
// Apply click listeners to views
        (addButton.element as LinearLayout).setOnClickListener(DialogClickListener2(inputContainer, addButton, editText, 0))
// Set recycler adapter
        adapter = MultiViewAdapter(0, items)
        adapter.setClickListener(this)
        recyclerView.adapter = adapter
// Process input text on focus change and text change events
        (editText.element as TextInputEditText).onFocusChangeListener = ViewFocusListener(3, this)
        (editText.element as TextInputEditText).addTextChangedListener(DelayedTextWatcher(editText, sendButton, this, 2))
        (sendButton.element as TextView).setOnClickListener(SolicitudActionClickListener(this, editText, inputContainer, addButton))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the list as it stands at destruction, whether or not a deletion has already
        // reported it.
        listener?.let {
            val loader = it as DeliveryRequestFragment
            loader.setAuthorizations(items)
        }
        // dismiss commits a fragment transaction, which throws once state has been saved, so it is
        // called only before that point.
        if (!isStateSaved) dismiss()
    }

    override fun onItemClick(aView: View, position: Int) {
        // Only taps on the delete button act; taps on other view ids in a row are ignored.
        when (aView.id) {
            R.id.deletePersonButton -> {
                items.removeAt(position)
                // A full refresh keeps the rows in step after the removal, and then the shortened
                // list goes to the listener straight away.
                adapter.notifyDataSetChanged()
                listener?.let {
                    val loader = it as DeliveryRequestFragment
                    loader.setAuthorizations(items)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
