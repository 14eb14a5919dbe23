/*
 * Drives a home screen that greets the user by first name and switches the delivery and pharmacy
 * buttons by two argument flags. It shows either a request card or a stored turn number, and lists
 * health tips in a two-column grid. One shared preferences file supplies the name, the document
 * data and the stored turn JSON. onViewCreated starts two network calls: a turn lookup answered by
 * TurnResponseHandler, and a tip list answered through onListResponse. Tapping a tip opens
 * HtmlDetailFragment with that tip's title and HTML. The items list is shared by reference with
 * the adapter and with ItemRegistry.
 */
package app.delivery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiViewAdapter2;
import app.listeners.ItemClickListener;
import app.model.ConsejoSaludItem;
import app.model.ItemRegistry;

import com.telsalin.pap.activities.ActivityHome;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.UninitializedPropertyAccessException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class VirtualShiftFragment extends BaseFragment implements ItemClickListener {
    public static final int NO_FLAG = 0;
    public MultiViewAdapter2 viewAdapter;
    public MaterialButton buttonRequestDomicile;
    public MaterialButton buttonSchedulePharmacy;
    public CardView cardRequestVirtualShift;
    public CardView cardActiveTurnVirtualShift;
    public TextView textViewTurnVirtual;
    public ImageView imageViewTicketGif;
    public LinearLayout layoutOptionFull;
    public TextView textViewTile;
    public TextView textViewTitleClear;
    /**
     * Both flags stay false when the fragment has no arguments, because onCreate reads them only
     * from a non-null Bundle. When arguments exist, each flag defaults to true if its key is
     * absent.
     */
    public boolean pharmacyActive;
    public boolean homeActive;
    /**
     * This same list object is handed to the adapter and to ItemRegistry, so it is only cleared
     * and refilled, never replaced; a new list would leave the adapter showing the old contents.
     */
    public final ArrayList items = new ArrayList();
    public SharedPreferences preferences;
    /**
     * Holds the last turn JSON that showTurnNumber parsed; it is left unchanged when the stored
     * JSON is empty.
     */
    public String lastTurnJson;
    public MainHost listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement MainHost leaves listener null, so any use of it must
            // allow for that.
            this.listener = (MainHost) context;
        } catch (ClassCastException e) {
            // The host does not implement MainHost.
        }
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        ScreenBackCallback callback = new ScreenBackCallback(this, 2);
        // The callback is bound to this fragment as lifecycle owner, so the dispatcher drops it
        // when the fragment is destroyed and the handler with code 2 runs only while this screen
        // exists.
        dispatcher.addCallback(this, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.pharmacyActive = arguments.getBoolean("principalActivoFarmacia", true);
            this.homeActive = arguments.getBoolean("principalActivoDomicilio", true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558546, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((ActivityHome) requireActivity()).clearDeliveryInfo();
        View findViewById = view.findViewById(2131362478);
        this.imageViewTicketGif = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131362168);
        this.buttonRequestDomicile = (MaterialButton) findViewById2;
        View findViewById3 = view.findViewById(2131362174);
        this.buttonSchedulePharmacy = (MaterialButton) findViewById3;
        View findViewById4 = view.findViewById(2131362686);
        this.layoutOptionFull = (LinearLayout) findViewById4;
        View findViewById5 = view.findViewById(2131363070);
        this.textViewTile = (TextView) findViewById5;
        View findViewById6 = view.findViewById(2131363071);
        this.textViewTitleClear = (TextView) findViewById6;
        View findViewById7 = view.findViewById(2131361800);
        this.cardRequestVirtualShift = (CardView) findViewById7;
        View findViewById8 = view.findViewById(2131361796);
        this.cardActiveTurnVirtualShift = (CardView) findViewById8;
        View findViewById9 = view.findViewById(2131362823);
        this.textViewTurnVirtual = (TextView) findViewById9;
        this.cardRequestVirtualShift.setOnClickListener(new DialogClickListener(this, 0));
        this.cardActiveTurnVirtualShift.setOnClickListener(new DialogClickListener(this, 1));
        this.buttonRequestDomicile.setOnClickListener(new DialogClickListener(this, 2));
        this.buttonSchedulePharmacy.setOnClickListener(new DialogClickListener(this, 3));
        RequestBuilder load = Glide.with(this).asGif().load(2131231085);
        load.into(this.imageViewTicketGif);
        SharedPreferences prefs = requireContext().getSharedPreferences("data_audifarmapp", 0);
        this.preferences = prefs;
        String turnJson = String.valueOf(prefs.getString("jsonTurnoVirtual", ""));
        // This must run after the card and turn text views are bound above, since it toggles them.
        // With no stored turn, the empty-string default shows the request card.
        showTurnNumber(turnJson);
        String fullName = String.valueOf(this.preferences.getString("nombre", ""));
        // Only the first space-separated word is kept, so a stored name of two words yields just
        // the first word before it is capitalized and trimmed.
        String firstName = StringsKt.split(fullName, new String[]{" "}, false, 0).size() > 0 ? (String) StringsKt.split(fullName, new String[]{" "}, false, 0).get(0) : "";
        String capitalized = DialogHelper.capitalize(firstName);
        // If capitalize returns null, string concatenation puts the text null inside the greeting.
        String greeting = "¡Hola, " + (capitalized != null ? StringsKt.trim(capitalized).toString() : null) + '!';
        this.textViewTile.setText(greeting);
        this.textViewTitleClear.setText(greeting);
        boolean isHomeActive = this.homeActive;
        boolean isPharmacyActive = this.pharmacyActive;
        this.textViewTile.setVisibility(0);
        this.textViewTitleClear.setVisibility(8);
        // Visibility 0 is VISIBLE and 8 is GONE. Exactly one branch matches for any pair of flags.
        // When only one flag is true, only its own button shows. When neither is true, the whole
        // option row is hidden and the alternate title replaces the normal one. When both are
        // true, both buttons show.
        if (isHomeActive && !isPharmacyActive) {
            this.buttonRequestDomicile.setVisibility(0);
            this.buttonSchedulePharmacy.setVisibility(8);
            this.layoutOptionFull.setVisibility(0);
        } else if (!isHomeActive && isPharmacyActive) {
            this.buttonRequestDomicile.setVisibility(8);
            this.buttonSchedulePharmacy.setVisibility(0);
            this.layoutOptionFull.setVisibility(0);
        } else if (!isHomeActive && !isPharmacyActive) {
            this.layoutOptionFull.setVisibility(8);
            this.textViewTile.setVisibility(8);
            this.textViewTitleClear.setVisibility(0);
        } else if (isHomeActive && isPharmacyActive) {
            this.layoutOptionFull.setVisibility(0);
            this.buttonRequestDomicile.setVisibility(0);
            this.buttonSchedulePharmacy.setVisibility(0);
        }
        requireContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        this.viewAdapter = new MultiViewAdapter2(1, this.items);
        this.viewAdapter.setClickListener(this);
        View findViewById10 = view.findViewById(2131362381);
        RecyclerView recyclerViewCustom = (RecyclerView) findViewById10;
        recyclerViewCustom.setNestedScrollingEnabled(true);
        recyclerViewCustom.setLayoutManager(layoutManager);
        recyclerViewCustom.setAdapter(this.viewAdapter);
        requireContext();
        // This two-column grid replaces the vertical manager set above, so the grid is the layout
        // the list ends up with.
        recyclerViewCustom.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        RecyclerView.ItemDecoration spacingDecoration = new MenuSpacingDecoration();
        recyclerViewCustom.addItemDecoration(spacingDecoration);
        // Starts the turn lookup with saveTurn true and showTurnDetail false. It reads
        // preferences, which was assigned earlier in this method.
        loadVirtualShift(true, false);
        // The tag field is overwritten here after loadVirtualShift set its own value, so it holds
        // the tip request's tag once this method returns.
        this.tag = "consejosSalud";
        getHttpNetwork().fetch("generic/get/listarConsejosSalud/", new RequestParams(), this.tag);
        // These run right after the turn lookup is only started, so the request card is shown and
        // the active card hidden even when showTurnNumber just did the opposite. The lookup's
        // response arrives later through its handler.
        this.cardActiveTurnVirtualShift.setVisibility(8);
        this.cardRequestVirtualShift.setVisibility(0);
    }

    @Override
    public final void onListResponse(JSONArray jsonArray) {
        try {
            ArrayList consejos = this.items;
            // Clearing first makes each response replace the list rather than append to it. If a
            // later object lacks titulo, contenido or imagen, getString throws. The list is then
            // left partly filled, notifyDataSetChanged is skipped and the connection error is
            // shown.
            consejos.clear();
            int i = jsonArray.length();
            for (int index = 0; index < i; ++index) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                String titulo = jsonObject.getString("titulo");
                String contenido = jsonObject.getString("contenido");
                String imagen = jsonObject.getString("imagen");
                ConsejoSaludItem consejoItem = new ConsejoSaludItem(titulo, contenido, imagen);
                consejos.add(consejoItem);
            }
            this.viewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            showConnectionError();
        }
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        try {
            // The reminder text is blanked and its date set to today, in day-month-year form with
            // dashes, before estado is read. This therefore happens on every response that reaches
            // here, including ones where estado is false.
            SharedPreferences.Editor editor = requireContext().getSharedPreferences("data_audifarmapp", 0).edit();
            String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            editor.putString("textRecordatorio", "");
            editor.putString("fechaRecordatorio", currentDate);
            editor.apply();
            // A missing key among estado, mensaje, its four strings, or caf with nombre and
            // direccion throws JSONException, which the catch below only prints.
            if (jsonObject.getBoolean("estado")) {
                JSONObject messageObject = jsonObject.getJSONObject("mensaje");
                String fechaVencimiento = messageObject.getString("fechaVencimiento");
                String horaVencimiento = messageObject.getString("horaVencimiento");
                String codReserva = messageObject.getString("codReserva");
                String mensajeAgendamiento = messageObject.getString("mensajeAgendamiento");
                JSONObject cafObject = messageObject.getJSONObject("caf");
                String nombreCaf = cafObject.getString("nombre");
                String direccion = cafObject.getString("direccion");
                if (fechaVencimiento != null) {
                    if (horaVencimiento != null) {
                        if (mensajeAgendamiento == null || mensajeAgendamiento.equals("")) {
                            String text = getString(2131951946, codReserva, nombreCaf, direccion, fechaVencimiento, horaVencimiento);
                        }
                        boolean isVisible = isAdded();
                        if (isVisible) {
                            // The reminder view is never set up in this fragment.
                            throw new UninitializedPropertyAccessException("lateinit property textViewRecordatorio has not been initialized");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // JSON, state, access, index, uninitialized property and arithmetic errors are only
            // printed. Any other exception is rethrown unchecked.
            if (e instanceof JSONException || e instanceof IllegalStateException || e instanceof IllegalAccessException || e instanceof IndexOutOfBoundsException || e instanceof UninitializedPropertyAccessException) {
                System.out.println(e);
            } else if (e instanceof ArithmeticException) {
                System.out.println(e);
            } else {
                throw sneakyThrow(e);
            }
        }
    }

    @Override
    public final void onItemClick(View aView, int aPosition) {
        // Points the shared registry at this fragment's list, so whatever reads ItemRegistry.items
        // sees this same list, including later refills.
        ArrayList previousItems = ItemRegistry.items;
        ArrayList arrayList = this.items;
        ItemRegistry.items = arrayList;
        // aPosition must fall within the list, otherwise get throws IndexOutOfBoundsException
        // before any navigation happens.
        Object obj = arrayList.get(aPosition);
        ConsejoSaludItem item = (ConsejoSaludItem) obj;
        Bundle args = new Bundle();
        args.putString("title", item.titulo);
        args.putString("HTML", item.contenido);
        Fragment detailFragment = new HtmlDetailFragment();
        detailFragment.setArguments(args);
        replaceFragment(detailFragment);
    }

    public final void loadVirtualShift(boolean saveTurn, boolean showTurnDetail) {
        // The dialog is handed to TurnResponseHandler along with both flags; the handler's
        // constructor receives showTurnDetail before saveTurn, the reverse of this method's
        // parameter order.
        AlertDialog progress = DialogHelper.showLoadingDialog(requireContext());
        // The defaults of 1 and the empty string are sent when no document data was stored.
        // preferences must already be assigned, so calling this before onViewCreated throws
        // NullPointerException.
        int tipoDoc = this.preferences.getInt("codTipoDocumento", 1);
        String documentoIdentidad = this.preferences.getString("documentoIdentidad", "");
        RequestParams params = new RequestParams();
        params.put("codTipoDocumento", tipoDoc);
        params.put("documentoIdentidad", documentoIdentidad);
        this.tag = "validarTurnoVirtual";
        // The request handle gets the same tag string that is kept in the field, and the path is
        // turned into a full address by UrlBuilder before the GET is sent.
        getHttpNetwork().client.get(requireContext(), UrlBuilder.buildUrl("turnoVirtual/get/consultarTurnoVirtualUsuario/"), params, new TurnResponseHandler(this, showTurnDetail, saveTurn, progress)).setTag(this.tag);
    }

    public final void showTurnNumber(String jsonTurn) {
        try {
            // Empty input shows the request card. Otherwise the active card is shown before
            // parsing, so JSON such as {"numeroTurno":"A12"} displays A12. Malformed JSON or a
            // missing numeroTurno leaves the cards already switched, and the JSONException escapes
            // unchecked to the caller.
            if (jsonTurn.length() == 0 || jsonTurn.equals("")) {
                this.cardActiveTurnVirtualShift.setVisibility(8);
                this.cardRequestVirtualShift.setVisibility(0);
            } else {
                this.cardActiveTurnVirtualShift.setVisibility(0);
                this.cardRequestVirtualShift.setVisibility(8);
                JSONObject dataTurn = new JSONObject(jsonTurn);
                String turnNumber = dataTurn.getString("numeroTurno");
                this.textViewTurnVirtual.setText(turnNumber);
                this.lastTurnJson = jsonTurn;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so nothing is checked at runtime and the original
        // exception propagates unchanged. Callers write throw sneakyThrow(e) so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
