/*
 * Backs an Android list with a filterable adapter. It keeps the full item list and a visible
 * subset, and reports count, items and ids from that subset. getFilter passes this adapter to a
 * SuggestionFilter. getView builds rows from the platform's one-line or two-line layouts, chosen
 * by mode, and stores a holder in each row's tag so recycled rows skip the view lookups.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.model.ItemSelected

// Mode 0 shows one line per item; any other mode shows a second line with the auxiliary text.
class FilterAdapter(
    @JvmField val mode: Int,
    context: Context,
    @JvmField val allItems: ArrayList<ItemSelected>
) : BaseAdapter(), Filterable {
    /**
     * Starts as the same list object as allItems, so every item is visible until this field is
     * reassigned.
     */
    @JvmField var visibleItems: List<ItemSelected> = allItems
    @JvmField val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getFilter(): Filter {
        // The second argument selects which filtering the shared filter class performs
        return if (mode == 0)
            SuggestionFilter(this, 2)
        else
            SuggestionFilter(this, 3)
    }

    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getItem(position: Int): Any {
        return visibleItems[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is only the position within the visible list, so the same item gets a different
        // id when the visible subset changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        when (mode) {
            0 -> {
                val holder: TextHolder
                if (convertView == null) {
                    holder = TextHolder()
                    convertView = inflater.inflate(android.R.layout.simple_list_item_1, null)
                    holder.text = convertView!!.findViewById(android.R.id.text1) as TextView
                    convertView.tag = holder
                } else {
                    // This cast relies on recycled rows coming from this adapter, whose fixed mode
                    // 0 always tags rows with a TextHolder.
                    holder = convertView.tag as TextHolder
                }
                holder.text?.text = visibleItems[position].name
            }
            else -> {
                val dualHolder: DualTextHolder
                if (convertView == null) {
                    dualHolder = DualTextHolder()
                    convertView = inflater.inflate(android.R.layout.simple_list_item_2, null)
                    dualHolder.label = convertView!!.findViewById(android.R.id.text1) as TextView
                    dualHolder.value = convertView.findViewById(android.R.id.text2) as TextView
                    convertView.tag = dualHolder
                } else {
                    // As in mode 0, recycled rows from this adapter carry a DualTextHolder because
                    // mode never changes.
                    dualHolder = convertView.tag as DualTextHolder
                }
                dualHolder.label?.text = visibleItems[position].name
                dualHolder.value?.text = visibleItems[position].auxiliary
            }
        }
        return convertView
    }
}
