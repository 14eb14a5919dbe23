/*
 * Handles clicks on one row of the quantity table, and the constructor chosen decides the action:
 * passing the row first edits it, and passing the activity first deletes it. Editing copies the
 * row's name, city and quantity back into the form and removes the row; deleting removes the row
 * and disables search once the table is empty.
 */
package app.callbacks

import android.view.View
import android.widget.TableRow
import android.widget.TextView
import com.telsalin.pap.activities.ActivityCantidadFarmacias

class RowClickListener : View.OnClickListener
{
    private var type: Int
    private var row: TableRow
    private var activity: ActivityCantidadFarmacias

    // The two overloads differ only in parameter order: row first gives type 0 (edit), and
    // activity first gives type 1 (delete).
    constructor(row: TableRow, activity: ActivityCantidadFarmacias)
    {
        this.type = 0
        this.row = row
        this.activity = activity
    }

    constructor(activity: ActivityCantidadFarmacias, row: TableRow)
    {
        this.type = 1
        this.row = row
        this.activity = activity
    }

    override fun onClick(v: View?)
    {
        when (this.type)
        {
            0 ->
            {
                // Carga la fila en el formulario para editarla
                val name = row.getChildAt(1) as TextView
                // The name cell's tag must hold a Pair of product name and city, and the quantity
                // is read from the third cell.
                val data =  name.tag as Pair<String, String>
                val productName = data.first
                var city = data.second
                val quantity: String = (row.getChildAt(2) as TextView).text.toString()
                // An empty city is shown in the form as NO APLICA.
                if (city == "") city = "NO APLICA"
                activity.autoTextMedicine.setText(productName)
                activity.spinnerMedicine.setText(city)
                activity.textViewCant.setText(quantity)
                // The row leaves the table while its values sit in the form; refreshTable and
                // validateForm then update the remaining rows and the form state.
                activity.tableLayout.removeView(row)
                activity.refreshTable()
                activity.validateForm()
            }
            else ->
            {
                // Elimina la fila
                activity.tableLayout.removeView(row)
                // Search stays enabled as long as at least one row remains.
                if (activity.tableLayout.childCount <= 0) {
                    activity.buttonSearch.isEnabled = false
                }
            }
        }
    }
}
