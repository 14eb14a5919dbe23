/*
 * One RecyclerView adapter serves seven list kinds, fixed per instance by the integer passed to
 * the constructor: chat messages (0), health tips (1), two picked-image layouts holding Uri items
 * (2 and 3), selected entries (4), JSON objects (5) and pending items (any other value). Every
 * callback switches on that mode, so the created holder, the bound holder and the cast of each
 * list element must all agree with it; a list of the wrong element type throws ClassCastException
 * at bind time. Taps from rows and buttons all end in the one shared clickListener, so
 * setClickListener must run before any row can be tapped.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.R;
import app.callbacks.ClickHandler;
import app.listeners.ItemClickListener;
import app.model.ChatItem;
import app.model.ConsejoSaludItem;
import app.model.ItemPendiente;
import app.model.ItemSelected;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.internal.Intrinsics;

public final class MultiViewAdapter2 extends AdapterRefresher {

    /**
     * This is the caller's list itself, not a copy; count and bind read it, and changes to it show
     * only after the adapter is notified.
     */
    public final List items;
    /**
     * Mode for the whole adapter, distinct from the per-row view type that RecyclerView asks for;
     * only mode 0 has more than one row layout.
     */
    public final int viewType;

    /**
     * Null until setClickListener runs; every click path in these adapters calls it directly.
     */
    public ItemClickListener clickListener;

    /**
     * Every branch stores the list the same way, and mode 0 takes the default branch; the null
     * check throws before the assignment if the list is null.
     */
    public MultiViewAdapter2(int i, ArrayList arrayList) {
        viewType = i;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            case 3:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            case 4:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            case 5:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            case 6:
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
     * In every mode the row count is the size of the stored list.
     */
    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            case 5:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Only mode 0 varies the layout per row. The chat item's tipo becomes the view type, which
        // RecyclerView passes back to onCreateViewHolder and also uses to pool holders, so a
        // holder made for one tipo is only rebound to rows of that same tipo. All other modes
        // report 0 for every row.
        switch (this.viewType) {
            case 0:
                return ((ChatItem) items.get(i)).tipo;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder deliveryRequestFragment, int i) {
        // Each case casts the holder and the element to the types its mode creates and returns
        // right after binding.
        switch (this.viewType) {
            case 0:
                TextItemViewHolder textItemViewHolder = (TextItemViewHolder) deliveryRequestFragment;
                ChatItem chatItem = (ChatItem) items.get(i);
                // A click listener is set only when seleccionable is "S". Because holders are
                // recycled, a reused row whose item is not selectable has its listener cleared.
                if (Intrinsics.areEqual(chatItem.seleccionable, "S")) {
                    ItemClickForwarder itemClickForwarder = new ItemClickForwarder(this, i);
                    deliveryRequestFragment.itemView.setOnClickListener(itemClickForwarder);
                } else {
                    deliveryRequestFragment.itemView.setOnClickListener(null);
                    deliveryRequestFragment.itemView.setClickable(false);
                }
                TextView tvMen = textItemViewHolder.textView;
                String mensaje = chatItem.mensaje;
                int tipo = chatItem.tipo;
                // Every tipo except 2 is parsed as HTML, so a message such as <b>Hola</b> shows
                // bold text; tipo 2 is set as plain text and would show the tags literally.
                if (tipo != 2) {
                    Spanned fromHtml = Html.fromHtml(mensaje, 0);
                    tvMen.setText(fromHtml);
                    // Only tipo 0 rows make links inside the text tappable. Other tipos never
                    // reset the movement method, which holds because holders are pooled per tipo.
                    if (tipo == 0) {
                        tvMen.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else {
                    tvMen.setText(mensaje);
                }
                return;
            case 1:
                HealthTipViewHolder healthTipViewHolder = (HealthTipViewHolder) deliveryRequestFragment;
                ConsejoSaludItem item = (ConsejoSaludItem) items.get(i);
                Intrinsics.checkNotNullParameter(item, "itemConsejoSalud");
                healthTipViewHolder.title.setText(item.titulo);
                // The image arrives as Base64 text read with default flags. Malformed Base64 makes
                // decode throw IllegalArgumentException, and bytes that are not a decodable image
                // make decodeByteArray return null, which leaves the image view empty.
                byte[] decoded = Base64.decode(item.imagen, 0);
                Bitmap bmp = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                healthTipViewHolder.image.setImageBitmap(bmp);
                return;
            case 2:
                ImageActionsViewHolder imageActionsViewHolder = (ImageActionsViewHolder) deliveryRequestFragment;
                Uri uri = (Uri) items.get(i);
                Intrinsics.checkNotNullParameter(uri, "uri");
                // New listeners replace the old ones on every bind. They read the position from
                // the holder when tapped, so a tap reports where the row is then, not where it was
                // when bound.
                imageActionsViewHolder.firstButton.setOnClickListener(new ActionClickListener2(imageActionsViewHolder.adapter, imageActionsViewHolder, 0));
                imageActionsViewHolder.secondButton.setOnClickListener(new ActionClickListener2(imageActionsViewHolder.adapter, imageActionsViewHolder, 1));
                ImageView image = imageActionsViewHolder.image;
                // Glide loads the Uri off the main thread and center-crops it to fill the view;
                // calling into again on a recycled view replaces any earlier request for that
                // view.
                RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(image.getContext()).load(uri).transform(new CenterCrop()));
                requestBuilder.into(image);
                return;
            case 3:
                ImageButtonViewHolder imageButtonViewHolder = (ImageButtonViewHolder) deliveryRequestFragment;
                Uri uri2 = (Uri) items.get(i);
                Intrinsics.checkNotNullParameter(uri2, "uri");
                // Same flow as mode 2, with UriClickListener on this layout's image button and
                // text button.
                imageButtonViewHolder.firstButton.setOnClickListener(new UriClickListener(imageButtonViewHolder.adapter, imageButtonViewHolder, 0));
                imageButtonViewHolder.secondButton.setOnClickListener(new UriClickListener(imageButtonViewHolder.adapter, imageButtonViewHolder, 1));
                ImageView image2 = imageButtonViewHolder.image;
                RequestBuilder requestBuilder2 = ((RequestBuilder) Glide.with(image2.getContext()).load(uri2).transform(new CenterCrop()));
                requestBuilder2.into(image2);
                return;
            case 4:
                SelectedViewHolder selectedViewHolder = (SelectedViewHolder) deliveryRequestFragment;
                ItemSelected itemSelected = (ItemSelected) items.get(i);
                Intrinsics.checkNotNullParameter(itemSelected, "itemSelected");
                selectedViewHolder.label.setText(itemSelected.name);
                // A new handler built from the adapter, the constant 5 and the holder replaces the
                // previous one on each bind.
                selectedViewHolder.button.setOnClickListener(new ClickHandler(selectedViewHolder.adapter, 5, selectedViewHolder));
                return;
            case 5:
                JsonItemViewHolder jsonItemViewHolder = (JsonItemViewHolder) deliveryRequestFragment;
                JSONObject object = (JSONObject) items.get(i);
                Intrinsics.checkNotNullParameter(object,  "jsonObject");
                // Both keys must be present, since getString and getInt throw JSONException when a
                // key is missing or its value cannot be read as the asked type. For
                // {"descripcion":"Gasa","cantidad":2} the row shows Gasa and 2.
                try {
                    String description = object.getString("descripcion");
                    jsonItemViewHolder.description.setText(description);
                    String jsonSymbol = String.valueOf(object.getInt("cantidad"));
                    jsonItemViewHolder.quantity.setText(jsonSymbol);
                } catch (JSONException e) {
                    // The checked exception leaves bind unwrapped; the throw keyword only tells
                    // the compiler that this path ends.
                    throw rethrowUnchecked(e);
                }
                // Attached after the texts, so a JSON error stops the bind before the row gets a
                // remove handler.
                jsonItemViewHolder.removeButton.setOnClickListener(new ClickHandler(jsonItemViewHolder.adapter, 6, jsonItemViewHolder));
                return;
            default:
                // Any mode not listed above binds pending items into the holder's four text
                // fields.
                PendingViewHolder pendingViewHolder = (PendingViewHolder) deliveryRequestFragment;
                ItemPendiente itemPendiente = (ItemPendiente) items.get(i);
                Intrinsics.checkNotNullParameter(itemPendiente, "itemPendiente");
                String txtBoleta = String.valueOf(itemPendiente.numeroFormula);
                pendingViewHolder.firstText.setText(txtBoleta);
                String txtEmision = itemPendiente.fechaProgramado;
                pendingViewHolder.secondText.setText(txtEmision);
                String txtCuotas = itemPendiente.nombreMedicamento;
                pendingViewHolder.thirdText.setText(txtCuotas);
                String txtSaldo = itemPendiente.estadoTitulo;
                pendingViewHolder.fourthText.setText(txtSaldo);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Mode 0 picks its layout from the tipo returned by getItemViewType: 0 uses
        // text_item_view, 1 uses individual_item_view and any other tipo uses
        // text_item_options_view. All three are wrapped in the same holder, so each must contain
        // the mensaje text view.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View view;
                if (i != 0) {
                    if (i != 1) {
                        // Inflating against the parent with attachToRoot false applies the
                        // parent's layout params but leaves attaching to RecyclerView, which adds
                        // the view itself.
                        view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.text_item_options_view, recyclerView, false);
                    } else {
                        view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.individual_item_view, recyclerView, false);
                    }
                } else {
                    view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.text_item_view, recyclerView, false);
                }
                Intrinsics.checkNotNull(view);
                return new TextItemViewHolder(view);
            case 1:
                // Every mode except 0 passes this adapter to its holder so that taps can reach
                // clickListener.
                View bannerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_banner, recyclerView, false);
                Intrinsics.checkNotNull(bannerView);
                return new HealthTipViewHolder(this, bannerView);
            case 2:
                View imageActionsView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.activity_image_actions_item, recyclerView, false);
                Intrinsics.checkNotNull(imageActionsView);
                return new ImageActionsViewHolder(this, imageActionsView);
            case 3:
                View uriImageView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.selected_uri_image, recyclerView, false);
                Intrinsics.checkNotNull(uriImageView);
                return new ImageButtonViewHolder(this, uriImageView);
            case 4:
                View selectionView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.activity_selection_item, recyclerView, false);
                Intrinsics.checkNotNull(selectionView);
                return new SelectedViewHolder(this, selectionView);
            case 5:
                View jsonView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.activity_json_item, recyclerView, false);
                Intrinsics.checkNotNull(jsonView);
                return new JsonItemViewHolder(this, jsonView);
            default:
                View pendingView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.activity_pending_item, recyclerView, false);
                Intrinsics.checkNotNull(pendingView);
                return new PendingViewHolder(this, pendingView);
        }
    }

    /**
     * Every mode stores the listener the same way; passing null throws at once instead of failing
     * later on a tap.
     */
    public void setClickListener(ItemClickListener aClickListener) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(aClickListener, "aClickListener");
                this.clickListener =  aClickListener;
                break;
            case 1:
                Intrinsics.checkNotNullParameter(aClickListener, "aClickListener");
                this.clickListener = aClickListener;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(aClickListener, "aClickListener");
                this.clickListener = aClickListener;
                break;
            case 3:
                Intrinsics.checkNotNullParameter(aClickListener, "aClickListener");
                this.clickListener = aClickListener;
                break;
            case 4:
                Intrinsics.checkNotNullParameter(aClickListener, "aClickListener");
                this.clickListener = aClickListener;
                break;
            case 5:
                Intrinsics.checkNotNullParameter(aClickListener, "aClickListener");
                this.clickListener = aClickListener;
                break;
            default:
                Intrinsics.checkNotNullParameter(aClickListener, "aClickListener");
                this.clickListener = aClickListener;
                break;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime and T is inferred as RuntimeException at the call
        // site, so the checked JSONException passes unchanged through a method that declares none.
        // The RuntimeException return value is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
