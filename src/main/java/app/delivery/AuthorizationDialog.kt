/*
 * Shows the authorizations passed in the arguments as a card list and marks the one at
 * selectedIndex as checked when a confirmation comes in through setConfirmed. When the view is
 * destroyed, it counts the checked items and writes a summary into the subtitle of the
 * DeliveryRequestFragment callback. It then enables that fragment's request button if at least one
 * authorization is checked or at least one image is attached. The list lives only in this dialog,
 * and the summary is its only output.
 */
package app.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CardListAdapter
import app.adapters.ItemClickCallback
import app.listeners.ConfirmListener
import app.listeners.ItemClickListener
import app.model.AlistamientoItem
import com.telsalin.pap.R

class AuthorizationDialog : Host(), ItemClickListener, ItemClickCallback, ConfirmListener
{
    // Set from outside before setConfirmed runs, since that method checks the item at this index;
    // it starts at 0.
    @JvmField var selectedIndex: Int = 0
    lateinit var adapter: CardListAdapter

    // Replaced by the argument list in onCreateView and shared with the CardListAdapter created in
    // onViewCreated.
    @JvmField var authorizations: ArrayList<AlistamientoItem> = ArrayList<AlistamientoItem>()

    @JvmField var callback: LoadListener? = null

    companion object
    {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Referencias al layout
        val view = inflater.inflate(R.layout.dialog_authorization,container,false)

        authorizations.clear()

        // Obtener los datos pasados como argumentos
        val item = arguments?.getSerializable("arg_data")
        // "arg_data" must hold an ArrayList of AlistamientoItem; if it is missing, this non-null
        // cast throws.
        authorizations  = item as ArrayList<AlistamientoItem>

        return view
    }

    // When the sheet closes, the selection summary is pushed to the origin fragment.
    override fun onDestroyView()
    {
        super.onDestroyView()

        // Actualiza el resumen de autorizaciones seleccionadas en el fragmento de origen
        callback?.let {
            val arr = authorizations
            val fragment = (it as DeliveryRequestFragment)
            val checkedAuthorizations = arr.filter{ item -> item.check }

            when
            {
                // For example, three checked items give "3 autorizaciones seleccionadas", one
                // gives "Autorización" followed by that item's autorizacion, and none gives the
                // pending description string.
                checkedAuthorizations.count() > 1 ->
                {
                    fragment.textViewSubAttach.text = "${checkedAuthorizations.count()} autorizaciones seleccionadas"
                }
                checkedAuthorizations.count() == 1 ->
                {
                    val selAuthorization = arr.firstOrNull{ numPedido -> numPedido.check }
                    if (selAuthorization != null)
                        fragment.textViewSubAttach.text = "Autorización ${selAuthorization.autorizacion}"
                }
                else ->
                {
                    fragment.textViewSubAttach.text = fragment.getString(R.string.present_auth_pending_description)
                }
            }

            val imagesCount = fragment.attachmentUris.size
            // Either source alone is enough: with 0 authorizations checked but 2 images attached,
            // the button is enabled.
            fragment.buttonRequestDelivery.isEnabled = checkedAuthorizations.count() > 0 || imagesCount > 0
        }

        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val tvNoResult = view.findViewById<TextView>(R.id.tvNoResult)
        // An empty list hides the grid content behind the no-result message.
        if (authorizations.size > 0)
            tvNoResult.visibility = View.GONE
        else
            tvNoResult.visibility = View.VISIBLE

        val recyclerView = view.findViewById<RecyclerView>(R.id.authorizationRv2)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = CardListAdapter(authorizations)
        adapter.clickListener = this
        adapter.itemCallback  = this

        recyclerView.adapter = adapter
    }

    override fun onItemClick(aView: View, i: Int)
    {
    }

    override fun setConfirmed(check: Boolean)
    {
        // A false confirmation changes nothing, so this path never unchecks an item.
        if (check)
        {
            authorizations[selectedIndex].check = true
            adapter.notifyDataSetChanged()
        }
    }
}
