/*
 * A single View.OnClickListener whose behaviour is picked by the integer kind given at
 * construction, with target and extra holding the two objects that kind works on. Kind 0 collects
 * the medicine rows of the pharmacy quantity table into a JSON array and posts it, passing the
 * reply to JsonResponseHandler mode 2. Kind 1 moves a slide pager forward or finishes the
 * activity. Kind 2 and the default branch toggle expandable text. Kinds 3, 5 and 6 forward an
 * adapter click with the holder's position, and kind 4 applies the selection rules for an
 * authorization card.
 */
package app.callbacks;

import app.adapters.CardListAdapter;
import app.adapters.ExpandableCardHolder;
import app.adapters.HeaderHolder;
import app.adapters.ImageRowHolder;
import app.adapters.ItemClickCallback;
import app.adapters.JsonItemViewHolder;
import app.adapters.MultiViewAdapter;
import app.adapters.MultiViewAdapter2;
import app.adapters.SelectedViewHolder;
import app.delivery.AuthorizationDialog;
import app.delivery.DialogHelper;
import app.delivery.ItemCheckDialogListener;
import app.delivery.UrlBuilder;
import app.listeners.ItemClickListener;
import app.model.AlistamientoItem;
import app.model.ItemMedicamento;
import app.model.ItemPreguntaFrecuente;
import app.model.ItemSelected;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.telsalin.pap.activities.ActivityCantidadFarmacias;
import com.telsalin.pap.activities.ActivityConoceTuApp;
import com.telsalin.pap.activities.ActivitySolicitudEstadoReserva;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance serves exactly one kind, so a separate listener object is created for each view
 * that uses it.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value above 6, or a negative one, falls to the
     * frequent-question header branch.
     */
    public final int kind;
    /**
     * Both are cast to concrete types inside each branch, so passing objects that do not match the
     * kind raises ClassCastException on click.
     */
    public final Object target, extra;

    /**
     * Argument order is target, kind, extra, which differs from DialogClickHandler's (kind,
     * target).
     */
    public ClickHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // The whole body sits in one try so that checked JSON and encoding exceptions can leave
        // through sneakyThrow, because onClick cannot declare them.
        try {
            int mode = kind;
            // Only kind 4 assigns this; it stays empty when no discontinued medicine is found, and
            // that leads to a plain toggle.
            String status = "";
            Object extraObject = extra;
            Object targetObject = target;
            switch (mode) {
                case 0: {
                    AlertDialog alertDialog = (AlertDialog) targetObject;
                    ActivityCantidadFarmacias activityCantidadFarmacias = (ActivityCantidadFarmacias) extraObject;
                    Intrinsics.checkNotNullParameter(activityCantidadFarmacias, "this$0");
                    // The confirmation dialog is closed before the request is built, so it is not
                    // left open behind the loading dialog.
                    alertDialog.dismiss();
                    JSONArray jsonArray = new JSONArray();
                    ViewGroup viewGroup = activityCantidadFarmacias.tableLayout;
                    // A table that was never initialised throws
                    // UninitializedPropertyAccessException naming mTableLayout instead of a
                    // NullPointerException.
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                        throw null;
                    }
                    // The row count is read once and used as the loop bound below.
                    int childCount = viewGroup.getChildCount();
                    // Mode 0 is MODE_PRIVATE; the stored document type and number are copied into
                    // every row object.
                    SharedPreferences sharedPreferences = activityCantidadFarmacias.getSharedPreferences("data_audifarmapp", 0);
                    ViewGroup viewGroup2 = activityCantidadFarmacias.tableLayout;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                        throw null;
                    }
                    // A table with no children shows the warning below and sends nothing; a table
                    // whose children are all non-TableRow views still posts an empty array.
                    if (viewGroup2.getChildCount() > 0) {
                        for (int index = 0; index < childCount; index++) {
                            ViewGroup viewGroup3 = activityCantidadFarmacias.tableLayout;
                            if (viewGroup3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                                throw null;
                            }
                            View childAt = viewGroup3.getChildAt(index);
                            // Children that are not TableRows are skipped, so 3 children of which
                            // 2 are rows produce 2 objects.
                            TableRow tableRow = childAt instanceof TableRow ? (TableRow) childAt : null;
                            if (tableRow != null) {
                                JSONObject jSONObject = new JSONObject();
                                // The document type is stored as an int but sent as a string; when
                                // it is missing the default 0 is sent as "0".
                                jSONObject.put("tipoDoc", String.valueOf(sharedPreferences.getInt("codTipoDocumento", 0)));
                                jSONObject.put("documentoB", sharedPreferences.getString("documentoIdentidad", ""));
                                jSONObject.put("codAsegurador", activityCantidadFarmacias.clientCode);
                                jSONObject.put("codCaf", "");
                                jSONObject.put("codGenerico", "");
                                ItemSelected itemSelected = activityCantidadFarmacias.selectedMunicipality;
                                // When no municipality is selected the value is null, and org.json
                                // put with null leaves codCiudad out of the object.
                                jSONObject.put("codCiudad", itemSelected != null ? itemSelected.value : null);
                                // Column 1 holds the medicine name and column 2 the quantity; a
                                // missing cell, or one that is not a TextView, is sent as an empty
                                // string.
                                View childAt2 = tableRow.getChildAt(1);
                                TextView textView = childAt2 instanceof TextView ? (TextView) childAt2 : null;
                                CharSequence text = textView != null ? textView.getText() : null;
                                jSONObject.put("nombre", text != null ? text.toString() : "");
                                View childAt3 = tableRow.getChildAt(2);
                                TextView textView2 = childAt3 instanceof TextView ? (TextView) childAt3 : null;
                                CharSequence text2 = textView2 != null ? textView2.getText() : null;
                                String quantity = text2 != null ? text2.toString() : null;
                                if (quantity == null) {
                                    quantity = "";
                                }
                                jSONObject.put("cantidad", quantity);
                                jSONObject.put("presentacion", "");
                                jsonArray.put(jSONObject);
                            }
                        }
                        // The loading dialog is stored on the activity so that JsonResponseHandler
                        // mode 2 can dismiss it on success or failure.
                        activityCantidadFarmacias.alertDialog = DialogHelper.showLoadingDialog(activityCantidadFarmacias);
                        // The JSON array is encoded as UTF-8 and posted as application/json.
                        StringEntity stringEntity = new StringEntity(jsonArray.toString(), "UTF-8");
                        activityCantidadFarmacias.getHttpNetwork().client.post(activityCantidadFarmacias, UrlBuilder.buildUrl("generic/post/listarSaldoMedicamento/"), stringEntity, "application/json", new JsonResponseHandler(activityCantidadFarmacias, 2));
                        return;
                    }
                    activityCantidadFarmacias.showMessageDialog("Importante", "Debe ingresar un medicamento");
                    return;
                }
                case 1: {
                    ViewPager viewPager = (ViewPager) targetObject;
                    ActivityConoceTuApp activityConoceTuApp = (ActivityConoceTuApp) extraObject;
                    Intrinsics.checkNotNullParameter(activityConoceTuApp, "this$0");
                    // Example: with 3 slides and the pager on index 2, next is 3, which is not
                    // below 3, so the activity finishes instead of paging.
                    int currentItem = viewPager.getCurrentItem() + 1;
                    if (currentItem < activityConoceTuApp.slides.size()) {
                        viewPager.setCurrentItem(currentItem);
                        return;
                    } else {
                        activityConoceTuApp.finish();
                        return;
                    }
                }
                case 2: {
                    ActivitySolicitudEstadoReserva activitySolicitudEstadoReserva = (ActivitySolicitudEstadoReserva) targetObject;
                    ImageButton imageButton = (ImageButton) extraObject;
                    Intrinsics.checkNotNullParameter(activitySolicitudEstadoReserva, "this$0");
                    Intrinsics.checkNotNull(imageButton);
                    // Only an exact rotation of 0 counts as collapsed; a click during the
                    // 180-degree animation sees a non-zero angle and collapses.
                    if (imageButton.getRotation() == 0.0f) {
                        imageButton.animate().setDuration(200L).rotation(180.0f);
                        TextView textView3 = activitySolicitudEstadoReserva.tvInfo;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("expandText");
                            throw null;
                        }
                        UrlBuilder.expand(textView3);
                        return;
                    }
                    imageButton.animate().setDuration(200L).rotation(0.0f);
                    TextView textView4 = activitySolicitudEstadoReserva.tvInfo;
                    if (textView4 != null) {
                        UrlBuilder.collapse(textView4);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("expandText");
                        throw null;
                    }
                }
                case 3: {
                    MultiViewAdapter multiViewAdapter = (MultiViewAdapter) targetObject;
                    ImageRowHolder imageRowHolder = (ImageRowHolder) extraObject;
                    Intrinsics.checkNotNullParameter(multiViewAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(imageRowHolder, "this$1");
                    // An unset listener throws naming mClickListener instead of dropping the
                    // click.
                    ItemClickListener listener = (ItemClickListener) multiViewAdapter.clickListener;
                    if (listener != null) {
                        // The position is read at click time, so it follows the holder after items
                        // are inserted or removed.
                        int position = imageRowHolder.getAdapterPosition();
                        Intrinsics.checkNotNull(view);
                        listener.onItemClick(view, position);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
                        throw null;
                    }
                }
                case 4: {
                    CardListAdapter cardListAdapter = (CardListAdapter) targetObject;
                    ExpandableCardHolder expandableCardHolder = (ExpandableCardHolder) extraObject;
                    Intrinsics.checkNotNullParameter(cardListAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(expandableCardHolder, "this$1");
                    // With no callback set, the click does nothing and reaches the final return.
                    ItemClickCallback itemClickCallback = cardListAdapter.itemCallback;
                    if (itemClickCallback != null) {
                        int position = expandableCardHolder.getAdapterPosition();
                        expandableCardHolder.selectCheckBox.isChecked();
                        // The callback must be an AuthorizationDialog; any other type throws
                        // inside the try below and the click is dropped.
                        AuthorizationDialog fragment = (AuthorizationDialog) itemClickCallback;
                        try {
                            // The selected index is stored first, so the dialog listeners created
                            // below can refer to the same row.
                            fragment.selectedIndex = position;
                            Object item = fragment.authorizations.get(position);
                            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                            AlistamientoItem alistamientoItem = (AlistamientoItem) item;
                            ArrayList arrayList = alistamientoItem.medicamentos;
                            new ArrayList();
                            int size = arrayList.size();
                            int foundFlag = 0;
                            // Medicines are scanned only when the card is currently unchecked,
                            // that is when the user is checking it; unchecking skips straight to
                            // the toggle.
                            if (!alistamientoItem.check) {
                                Iterator it = arrayList.iterator();
                                int matchCount = 0;
                                while (it.hasNext()) {
                                    ItemMedicamento medicamento = (ItemMedicamento) it.next();
                                    // A medicine counts only when it is marked discontinued or out
                                    // of stock and its activo flag is exactly "N".
                                    if (medicamento.desabastecidoDescontinuado && Intrinsics.areEqual(medicamento.activo, "N")) {
                                        matchCount++;
                                        foundFlag = 1;
                                    }
                                }
                                // Example: 3 medicines with 3 matches give "Completa", 1 match
                                // gives "Parcial", and 0 matches, or an empty list, leave status
                                // empty; foundFlag is 1 exactly when matchCount is above 0.
                                if (matchCount == size && foundFlag == 1) {
                                    status = "Completa";
                                } else if (matchCount < size && foundFlag == 1) {
                                    status = "Parcial";
                                }
                            }
                            // An empty status flips the card's check flag; otherwise one of the
                            // two dialogs is shown and the flag is not toggled here.
                            if (status.length() > 0) {
                                if (foundFlag == 1) {
                                    if (Intrinsics.areEqual(status, "Completa")) {
                                        Context context = fragment.requireContext();
                                        String title = fragment.getString(2131951964);
                                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                        String message = fragment.getString(2131951963);
                                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                        String acceptText = fragment.getString(2131951667);
                                        Intrinsics.checkNotNullExpressionValue(acceptText, "getString(...)");
                                        // When every medicine is unavailable, an informational
                                        // dialog is shown with the fragment as its action target.
                                        // The card is forced unchecked, and the adapter is
                                        // refreshed so that the checkbox redraws.
                                        DialogHelper.showDialogWithAction(context, title, message, acceptText, fragment);
                                        ((AlistamientoItem) fragment.authorizations.get(position)).check = false;
                                        CardListAdapter adapter = fragment.adapter;
                                        if (adapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                            throw null;
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // When some medicines are unavailable, a dialog that
                                        // cannot be cancelled asks the user to choose. Both
                                        // buttons carry the row position, using
                                        // ItemCheckDialogListener modes 0 and 1, so the answer is
                                        // handled there.
                                        Context context = fragment.requireContext();
                                        String message = fragment.getString(2131951966);
                                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                        View createTitleView = DialogHelper.createTitleView(context, message);
                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                                        builder.setCustomTitle(createTitleView);
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Aceptar", new ItemCheckDialogListener(fragment, position, 0));
                                        builder.setNegativeButton("Cancelar", new ItemCheckDialogListener(fragment, position, 1));
                                        builder.show();
                                    }
                                }
                            } else {
                                ((AlistamientoItem) fragment.authorizations.get(position)).check = !((AlistamientoItem) fragment.authorizations.get(position)).check;
                            }
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    return;
                }
                case 5: {
                    MultiViewAdapter2 multiViewAdapter2 = (MultiViewAdapter2) targetObject;
                    SelectedViewHolder selectedViewHolder = (SelectedViewHolder) extraObject;
                    Intrinsics.checkNotNullParameter(multiViewAdapter2, "this$0");
                    Intrinsics.checkNotNullParameter(selectedViewHolder, "this$1");
                    ItemClickListener itemClickListener = multiViewAdapter2.clickListener;
                    if (itemClickListener != null) {
                        int position = selectedViewHolder.getAdapterPosition();
                        Intrinsics.checkNotNull(view);
                        itemClickListener.onItemClick(view, position);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
                        throw null;
                    }
                }
                case 6: {
                    MultiViewAdapter2 multiViewAdapter22 = (MultiViewAdapter2) targetObject;
                    JsonItemViewHolder jsonItemViewHolder = (JsonItemViewHolder) extraObject;
                    Intrinsics.checkNotNullParameter(multiViewAdapter22, "this$0");
                    Intrinsics.checkNotNullParameter(jsonItemViewHolder, "this$1");
                    ItemClickListener itemClickListener2 = multiViewAdapter22.clickListener;
                    if (itemClickListener2 != null) {
                        int position = jsonItemViewHolder.getAdapterPosition();
                        Intrinsics.checkNotNull(view);
                        itemClickListener2.onItemClick(view, position);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
                        throw null;
                    }
                }
                default: {
                    ItemPreguntaFrecuente itemPreguntaFrecuente = (ItemPreguntaFrecuente) targetObject;
                    HeaderHolder headerHolder = (HeaderHolder) extraObject;
                    Intrinsics.checkNotNullParameter(itemPreguntaFrecuente, "$this_with");
                    Intrinsics.checkNotNullParameter(headerHolder, "this$0");
                    // The new state is the negation of the stored flag. The arrow and subtitle are
                    // updated first, then the flag is saved so that a rebind shows the same state.
                    boolean expanded = !itemPreguntaFrecuente.expanded;
                    Intrinsics.checkNotNull(view);
                    TextView textView5 = headerHolder.subtitleView;
                    // Throws if the header's subtitle view is null.
                    Intrinsics.checkNotNullParameter(textView5, "viewExpand");
                    DialogHelper.rotateArrow(view, expanded, true);
                    if (expanded) {
                        UrlBuilder.expand(textView5);
                    } else {
                        UrlBuilder.collapse(textView5);
                    }
                    itemPreguntaFrecuente.expanded = expanded;
                    return;
                }
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown unchanged; the RuntimeException return type only
            // lets the statement compile, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (JSON, encoding) unchanged from a method that cannot declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so any Throwable, checked or not, is thrown
        // without wrapping.
        throw (T) thrown;
    }
}
