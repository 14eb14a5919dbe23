/*
 * Binds one of four row kinds, fixed at construction by viewType: 0 NotificationInboxItem, 1
 * ItemLineaTiempo, 2 ItemPreguntaFrecuente, and any other value ItemMedicamento, each with its own
 * holder and layout. onCreateViewHolder and onBindViewHolder switch on the same viewType, so the
 * holder that is made always matches the cast used on bind. Items stay in the list given to the
 * constructor, and each kind reads fields of its own model type from it, so the list must hold
 * only that type.
 */
package app.adapters;

import app.delivery.DialogHelper;

import app.callbacks.ClickHandler;
import app.model.ItemLineaTiempo;
import app.model.ItemMedicamento;
import app.model.ItemPreguntaFrecuente;
import app.model.NotificationInboxItem;

import android.graphics.Color;
import android.view.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class MixedListAdapter extends AdapterRefresher {
    public final List items;
    /**
     * Set only by the constructors: 3 for the one-argument form, otherwise the caller's value.
     */
    public final int viewType;

    /**
     * Every branch stores the list the same way; a null list throws.
     */
    public MixedListAdapter(int i, ArrayList arrayList) {
        this.viewType = i;


        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            default:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
        }
    }


    /**
     * Used for medication rows, as in CardListAdapter's nested list.
     */
    public MixedListAdapter(ArrayList arrayList) {
        this.viewType = 3;
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size; the constructors accept only an ArrayList, so the
        // cast for kind 3 holds.
        if (this.viewType != 3) {

            return this.items.size();
        }

        ArrayList arrayList = (ArrayList) this.items;

        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        List list = this.items;
        switch (this.viewType) {
            // Kind 0: the title, message and date of a NotificationInboxItem go to the three text
            // views.
            case 0:

                ((ThreeTextHolder) holder).titleView.setText(((NotificationInboxItem) list.get(i)).titulo);

                ((ThreeTextHolder) holder).subtitleView.setText(((NotificationInboxItem) list.get(i)).mensaje);

                ((ThreeTextHolder) holder).detailView.setText(((NotificationInboxItem) list.get(i)).fecha);
                return;
            // Kind 1: the number, the date and time joined by one space, the description and the
            // state of an ItemLineaTiempo fill the four texts, then the state picks the icon.
            case 1:

                ((DetailViewHolder) holder).primaryText.setText(((ItemLineaTiempo) list.get(i)).numero);

                ((DetailViewHolder) holder).secondaryText.setText(((ItemLineaTiempo) list.get(i)).fecha + " " + ((ItemLineaTiempo) list.get(i)).hora);

                ((DetailViewHolder) holder).tertiaryText.setText(((ItemLineaTiempo) list.get(i)).descripcion);

                ((DetailViewHolder) holder).quaternaryText.setText(((ItemLineaTiempo) list.get(i)).estado);

                // Exact, case-sensitive match on estado. ENTREGADO and CERRADO share an icon, as
                // do TRANSPORTE and DEVUELTO, and GESTIONADO and GESTIONANDO; SOLICITADO shares
                // the default with any unlisted state. A null estado makes this string switch
                // throw NullPointerException.
                switch (((ItemLineaTiempo) list.get(i)).estado) {
                    case "ENTREGADO":

                        ((DetailViewHolder) holder).icon.setImageResource(2131230966);
                        return;
                    case "TRANSPORTE":

                        ((DetailViewHolder) holder).icon.setImageResource(2131230967);
                        return;
                    case "GESTIONADO":

                        ((DetailViewHolder) holder).icon.setImageResource(2131230965);
                        return;
                    case "SOLICITADO":

                        ((DetailViewHolder) holder).icon.setImageResource(2131230943);
                        return;
                    case "DEVUELTO":

                        ((DetailViewHolder) holder).icon.setImageResource(2131230967);
                        return;
                    case "CERRADO":

                        ((DetailViewHolder) holder).icon.setImageResource(2131230966);
                        return;
                    case "GESTIONANDO":

                        ((DetailViewHolder) holder).icon.setImageResource(2131230965);
                        return;
                    default:

                        ((DetailViewHolder) holder).icon.setImageResource(2131230943);
                        return;
                }
            // Kind 2: the answer text shows only while the item's expanded flag is set.
            case 2:

                ((HeaderHolder) holder).titleView.setText(((ItemPreguntaFrecuente) list.get(i)).titulo);

                ((HeaderHolder) holder).subtitleView.setText(((ItemPreguntaFrecuente) list.get(i)).texto);

                View actionButton = ((HeaderHolder) holder).actionButton;
                // Each bind installs a fresh ClickHandler for this item and holder, replacing the
                // one from the holder's previous row.
                actionButton.setOnClickListener(new ClickHandler(list.get(i), 7, holder));

                if (((ItemPreguntaFrecuente) list.get(i)).expanded) {

                    ((HeaderHolder) holder).subtitleView.setVisibility(0);
                } else {

                    ((HeaderHolder) holder).subtitleView.setVisibility(8);
                }

                // Given the button and the same expanded flag, so its state follows the answer's
                // visibility.
                DialogHelper.rotateArrow(actionButton, ((ItemPreguntaFrecuente) list.get(i)).expanded, false);
                return;
            default:

                // Default kind, for any viewType other than 0 to 2: the row shows the name and
                // quantity joined by one space.
                Object obj = ((ArrayList) list).get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                ItemMedicamento itemMedicamento = (ItemMedicamento) obj;
                String str = itemMedicamento.nombreMedicamento + " " + itemMedicamento.cantidad;

                ((PairViewHolder) holder).primaryText.setText(str);
                // A note is shown only for inactive items marked N whose description is one of the
                // listed reasons. A row that does not match has its note text cleared.
                if (Intrinsics.areEqual(String.valueOf(itemMedicamento.activo), "N") && String.valueOf(itemMedicamento.descripcion).length() > 0 && (Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "DIFICULTAD LOGISTICA") || Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "DESCONTINUADO") || Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "CAMBIO LABORATORIO") || Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "DEPURACION HISTORICA") || Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "ERROR DE CODIFICACION") || Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "REEMPLAZADO POR OTRO CODIGO") || Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "PENDIENTE VISTO BUENO DIR TE") || Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "REGISTRO SANITARIO VENCIDO"))) {


                    // Lowercased with the device locale, so a description of DESCONTINUADO shows
                    // as Novedad: descontinuado.
                    String str2 = String.valueOf(itemMedicamento.descripcion).toLowerCase(Locale.getDefault());

                    ((PairViewHolder) holder).secondaryText.setText("Novedad: ".concat(str2));

                    ((PairViewHolder) holder).secondaryText.setTextColor(Color.parseColor("#FF0B0B"));
                } else {
                    ((PairViewHolder) holder).secondaryText.setText("");
                }

                // Only an empty description hides the line; any other description shows it again.
                if (Intrinsics.areEqual(String.valueOf(itemMedicamento.descripcion), "")) {

                    ((PairViewHolder) holder).secondaryText.setVisibility(8);
                    return;
                }
                ((PairViewHolder) holder).secondaryText.setVisibility(0);
                // A null description becomes the text null through String.valueOf, matches no
                // reason and is not empty, so the line stays visible with its text cleared.
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Switches on the adapter's viewType, not on the i argument, so every row of one adapter
        // gets the same holder type.
        switch (viewType) {
            case 0:
                // Kind 0 inflates its layout by raw resource id; each layout is inflated without
                // attaching, as RecyclerView adds the row itself.
                return new ThreeTextHolder(LayoutInflater.from(recyclerView.getContext()).inflate(2131558569, recyclerView, false));
            case 1:
                return new DetailViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_lineatiempo_view, recyclerView, false));
            case 2:
                return new HeaderHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_view_holder_normal_view, recyclerView, false));
            default:
                return new PairViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_2gestor, recyclerView, false));
        }
    }
}
