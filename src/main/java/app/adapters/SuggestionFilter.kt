/*
 * A single android.widget.Filter serves several adapters, and an integer kind fixed at
 * construction picks the source and the matching rule. Filter runs performFiltering on a worker
 * thread and then hands its FilterResults to publishResults on the UI thread, which writes them
 * back into the same source. Kind 0 queries a SuggestionsController for a cursor, kinds 1 to 4
 * substring-match names from a master list into a visible list, and kind 5 and every other kind
 * match accent-stripped names from an AddressFragment list into a DropdownAdapter. Every branch
 * casts source unchecked, so a kind paired with the wrong adapter throws ClassCastException.
 */
package app.adapters

import app.delivery.AddressFragment
import app.delivery.DialogHelper
import app.delivery.DropdownAdapter
import app.model.CantidadFarmaciaItem
import app.model.ItemFarmacia
import app.model.ItemSelected
import android.database.Cursor
import android.util.Log
import android.widget.Filter
import android.widget.Filterable
import search.SuggestionsController
import java.util.Locale

// One filter shared by several adapters; filterKind selects which source it works on.
class SuggestionFilter private constructor(@JvmField val source: Any, @JvmField val filterKind: Int) : Filter() {

    /**
     * Kind 0 means the source is used as a SuggestionsController, whose current cursor
     * publishResults compares against.
     */
    constructor(source: SuggestionsController) : this(source, 0)

    /**
     * The kind must match the concrete adapter: 1 and 4 expect a PharmacyAdapter, 2 and 3 a
     * FilterAdapter, and 5 or anything else a DropdownAdapter whose owner is an
     * AddressFragment.
     */
    constructor(filterable: Filterable, filterKind: Int) : this(filterable as Any, filterKind)

    /**
     * Only kind 0 formats a suggestion through the controller; the other kinds use Filter's
     * default, which gives the value's toString, or an empty string for null.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence? =
        when (filterKind) {
            0 -> (source as SuggestionsController).formatSuggestion(resultValue as Cursor?)
            else -> super.convertResultToString(resultValue)
        }

    override fun performFiltering(charSequence: CharSequence?): FilterResults =
        when (filterKind) {
            0 -> {
                val str = charSequence?.toString() ?: ""
                val suggestionsController = source as SuggestionsController
                val anchorView = suggestionsController.anchorView
                // Visibility 0 is View.VISIBLE, so the query runs only while both the anchor view
                // and its window are shown; otherwise the results hold null.
                val suggestions = if (!(anchorView.getVisibility() != 0 || anchorView.getWindowVisibility() != 0)) {
                    try {
                        val cursor = suggestionsController.getSuggestions(suggestionsController.context, str)
                        if (cursor != null) {
                            // Reading count makes the cursor evaluate its query here during
                            // filtering, before it is handed to the UI thread.
                            cursor.count
                            cursor
                        } else {
                            null
                        }
                    } catch (e: RuntimeException) {
                        // A runtime failure in the query is logged and treated as no suggestions,
                        // giving a count of 0.
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        null
                    }
                } else {
                    null
                }
                FilterResults().apply {
                    values = suggestions
                    // With null values, the kind 0 branch of publishResults keeps the current
                    // cursor instead of clearing it.
                    count = suggestions?.count ?: 0
                }
            }
            1 -> {
                // The cast to String throws on a null constraint, so kinds 1 and 4 need non-null
                // input; an empty one returns the whole original list. For example, "Cruz" becomes
                // "cruz" and keeps items whose lowercased nombreCaf contains "cruz".
                val lowerCase = charSequence?.toString()?.lowercase(Locale.getDefault()) as String
                FilterResults().apply {
                    // count is left at 0 for kinds 1 to 4; their publishResults branches read only
                    // values.
                    values = if (lowerCase.isEmpty()) {
                        (source as PharmacyAdapter).originalValues
                    } else {
                        (source as PharmacyAdapter).originalValues
                            .filter { (it as CantidadFarmaciaItem).nombreCaf.lowercase(Locale.getDefault()).contains(lowerCase, false) }
                    }
                }
            }
            2 -> {
                // Unlike kinds 1 and 4, a null constraint is accepted here and, like an empty one,
                // restores allItems.
                val lowerCase = charSequence?.toString()?.lowercase(Locale.getDefault())
                FilterResults().apply {
                    values = if (lowerCase.isNullOrEmpty()) {
                        (source as FilterAdapter).allItems
                    } else {
                        (source as FilterAdapter).allItems
                            .filter { it.name.lowercase(Locale.getDefault()).contains(lowerCase, false) }
                    }
                }
            }
            3 -> {
                // Same rule as kind 2, applied to the same allItems and visibleItems.
                val lowerCase = charSequence?.toString()?.lowercase(Locale.getDefault())
                FilterResults().apply {
                    values = if (lowerCase.isNullOrEmpty()) {
                        (source as FilterAdapter).allItems
                    } else {
                        (source as FilterAdapter).allItems
                            .filter { it.name.lowercase(Locale.getDefault()).contains(lowerCase, false) }
                    }
                }
            }
            4 -> {
                // Same rule as kind 1, but it matches the nombreHomologo of ItemFarmacia entries.
                val lowerCase = charSequence?.toString()?.lowercase(Locale.getDefault()) as String
                FilterResults().apply {
                    values = if (lowerCase.isEmpty()) {
                        (source as PharmacyAdapter).originalValues
                    } else {
                        (source as PharmacyAdapter).originalValues
                            .filter { (it as ItemFarmacia).nombreHomologo.lowercase(Locale.getDefault()).contains(lowerCase, false) }
                    }
                }
            }
            5 -> {
                val results = FilterResults()
                val strArr = ArrayList<String>()
                // A null constraint leaves the list empty, so count is 0 and publishResults only
                // invalidates.
                charSequence?.toString()?.let { str ->
                    val removeAccents = DialogHelper.removeAccents(str.lowercase(Locale.getDefault()))
                    val dropdownAdapter = source as DropdownAdapter
                    val items = (dropdownAdapter.owner as AddressFragment).documentTypes
                    // The query and each name are both lowercased and passed through removeAccents
                    // before comparing. The unaltered name is what gets collected, so the dropdown
                    // shows the original spelling.
                    items.map { (it as ItemSelected).name }.forEach { str2 ->
                        if (DialogHelper.removeAccents(str2.lowercase(Locale.getDefault())).contains(removeAccents, false)) {
                            strArr.add(str2)
                        }
                    }
                }
                results.values = strArr
                results.count = strArr.size
                results
            }
            else -> {
                val results = FilterResults()
                val strArr = ArrayList<String>()
                charSequence?.toString()?.let { str ->
                    val removeAccents = DialogHelper.removeAccents(str.lowercase(Locale.getDefault()))
                    val dropdownAdapter = source as DropdownAdapter
                    // Same matching as kind 5, but over the fragment's epsItems.
                    val items = (dropdownAdapter.owner as AddressFragment).epsItems
                    items.map { (it as ItemSelected).name }.forEach { str2 ->
                        if (DialogHelper.removeAccents(str2.lowercase(Locale.getDefault())).contains(removeAccents, false)) {
                            strArr.add(str2)
                        }
                    }
                }
                results.values = strArr
                results.count = strArr.size
                results
            }
        }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        when (filterKind) {
            0 -> {
                // The cursor is swapped only when a non-null cursor arrives that is a different
                // object from the current one; the comparison is by reference.
                val oldCursor = (source as SuggestionsController).cursor
                val suggestionsController = source as SuggestionsController
                // The non-null assertion throws if publishResults is called with null results, in
                // this branch and in kinds 1 to 4.
                val newValue = filterResults!!.values
                if (newValue != null && newValue !== oldCursor) {
                    suggestionsController.changeCursor(newValue as Cursor)
                }
            }
            1 -> {
                val pharmacyAdapter = source as PharmacyAdapter
                // The list built in performFiltering becomes the displayed list directly, and
                // refresh redraws it; an empty list shows nothing.
                pharmacyAdapter.displayedValues = filterResults!!.values as List<CantidadFarmaciaItem>
                pharmacyAdapter.refresh()
            }
            2 -> {
                val filterAdapter = source as FilterAdapter
                // Kind 2 replaces visibleItems with the filtered list and notifies, while allItems
                // stays intact for the next query.
                filterAdapter.visibleItems = filterResults!!.values as List<ItemSelected>
                filterAdapter.notifyDataSetChanged()
            }
            3 -> {
                val filterAdapter = source as FilterAdapter
                filterAdapter.visibleItems = filterResults!!.values as List<ItemSelected>
                filterAdapter.notifyDataSetChanged()
            }
            4 -> {
                val pharmacyAdapter = source as PharmacyAdapter
                pharmacyAdapter.displayedValues = filterResults!!.values as List<ItemFarmacia>
                pharmacyAdapter.refresh()
            }
            5 -> {
                // When there are no matches, the adapter is only invalidated and not cleared, so
                // its previous entries remain in it.
                if (filterResults == null || filterResults.count <= 0) {
                    (source as DropdownAdapter).notifyDataSetInvalidated()
                } else {
                    val dropdownAdapter = source as DropdownAdapter
                    // On a match, the entries are cleared and refilled with the matched names,
                    // then a single change notice is sent.
                    dropdownAdapter.clear()
                    dropdownAdapter.addAll((filterResults.values as List<String>))
                    dropdownAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Same handling as kind 5, for the fallback kind that reads epsItems.
                if (filterResults == null || filterResults.count <= 0) {
                    (source as DropdownAdapter).notifyDataSetInvalidated()
                } else {
                    val dropdownAdapter = source as DropdownAdapter
                    dropdownAdapter.clear()
                    dropdownAdapter.addAll((filterResults.values as List<String>))
                    dropdownAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
