/*
 * Lists the user's pending orders in a vertical RecyclerView and opens a detail screen when one is
 * tapped. onViewCreated builds the list, gives the adapter the items field, sets the inherited tag
 * to "pendientes" and requests the orders for the stored identity number through the base
 * fragment's HTTP helper. The JSON array reply is handled by onListResponse. It rebuilds items as
 * ItemPendiente objects, sets or hides the empty-state view, refreshes the adapter and hides the
 * progress bar. onItemClick expects positions in items to match the adapter's rows.
 */
package app.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiViewAdapter2;
import app.listeners.ItemClickListener;
import app.model.ItemPendiente;
import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityPendienteDetalle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PendingOrdersFragment extends BaseFragment implements ItemClickListener {

    /**
     * Refilled in place on every reply rather than replaced. onItemClick indexes it with the
     * adapter's click position.
     */
    public final ArrayList items = new ArrayList<>();
    public MultiViewAdapter2 viewAdapter;
    public TextView mTextEmptyView;
    public ProgressBar mProgresBar;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle bundle) {
        return inflater.inflate(R.layout.fragment_pending, group, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        mTextEmptyView = (TextView) view.findViewById(R.id.mTextEmptyView);
        final View findViewById = view.findViewById(R.id.progress);
        mProgresBar = (ProgressBar) findViewById;
        requireContext();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        (viewAdapter = new MultiViewAdapter2(6, items)).setClickListener(this);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.pendingView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        final MultiViewAdapter2 viewAdapter = this.viewAdapter;
        recyclerView.setAdapter(viewAdapter);
        final String string = requireContext().getSharedPreferences("data_audifarmapp", 0).getString("documentoIdentidad", "");
        // The tag is set before fetch, so the request is made under "pendientes".
        this.tag = "pendientes";
        getHttpNetwork().fetch("pap/get/pendientesUsuario//" + string, new RequestParams(), tag);
    }

    @Override
    public final void onItemClick(final View view, final int n) {
        // n is the position the adapter reports. get throws IndexOutOfBoundsException if n is
        // outside items.
        final Object value = items.get(n);
        final ItemPendiente itemPendiente = (ItemPendiente) value;
        final Intent intent = new Intent(requireContext(), ActivityPendienteDetalle.class);
        intent.putExtra("dataItem", itemPendiente);
        startActivity(intent);
    }

    @Override
    public final void onListResponse(final JSONArray jsonArray) {
        try {
            final int length = jsonArray.length();
            // Clearing first makes each reply replace the earlier list instead of adding to it.
            items.clear();
            for (int i = 0; i < length; ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String s = "";
                // The five status fields and the delivery date stay empty strings when their keys
                // are missing from the order.
                String estadoPendiente = s;
                String tituloEstado = s;
                String descripcionEstado = s;
                String tipoEstado = s;
                String color = s;
                String fechaEntregado = s;
                if (jsonObject.has("estado")) {
                    // Once "estado" is present, all five of its fields are required. getString
                    // throws JSONException for a missing one, and that exception ends the whole
                    // response.
                    final JSONObject estado = jsonObject.getJSONObject("estado");
                    final String string = estado.getString("estadoPendiente");
                    final String titulo = estado.getString("tituloEstado");
                    final String string2 = estado.getString("descripcionEstado");
                    final String tipo = estado.getString("tipoEstado");
                    final String string3 = estado.getString("color");
                    estadoPendiente = string;
                    tituloEstado = titulo;
                    descripcionEstado = string2;
                    tipoEstado = tipo;
                    color = string3;
                }
                if (jsonObject.has("fechaEntregado")) {
                    final String string4 = jsonObject.getString("fechaEntregado");
                    fechaEntregado = string4;
                }
                // These six fields are required. A missing one throws out of the loop, leaving
                // items with only the orders parsed so far, no adapter refresh and the progress
                // bar still visible.
                final int numeroFormula = jsonObject.getInt("numeroFormula");
                final String string5 = jsonObject.getString("codComercial");
                final String nombreComercial = jsonObject.getString("nombreComercial");
                final int cantPendiente = jsonObject.getInt("cantPendiente");
                final String string6 = jsonObject.getString("direccion");
                final String fechaProgramado = jsonObject.getString("fechaProgramado");
                items.add(new ItemPendiente(numeroFormula, string5, nombreComercial, cantPendiente, string6, estadoPendiente,
                        tituloEstado, descripcionEstado, tipoEstado, color, fechaProgramado, fechaEntregado));
            }
            // With no orders, the empty view stays visible and takes a string resource as its
            // text. Otherwise it is hidden, since 8 is View.GONE.
            if (items.isEmpty()) {
                final TextView mTextEmptyView = this.mTextEmptyView;
                mTextEmptyView.setText(2131951944);
            }
            else {
                final TextView mTextEmptyView2 = this.mTextEmptyView;
                mTextEmptyView2.setVisibility(8);
            }
            final MultiViewAdapter2 viewAdapter = this.viewAdapter;
            viewAdapter.notifyDataSetChanged();
            final ProgressBar mProgresBar = this.mProgresBar;
            // The bar is hidden only after a reply has been fully parsed.
            mProgresBar.setVisibility(8);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
