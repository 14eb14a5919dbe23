/*
 * Runs a support chat screen: it builds the user's identity from stored preferences, fetches the
 * conversation by GET, posts new messages as JSON, and polls again on a one-shot 30-second timer
 * while the server's status allows it. onObjectResponse takes each OK reply, passes its three
 * status flags to updateChatStatus and then replaces the list through addMessages. The fields
 * selectionEnabled, pollingEnabled and pollTimer, plus the send button's enabled state, form the
 * shared chat state. Each of the three paths that stop the chat cancels the timer and sets
 * selectionEnabled true and pollingEnabled false together. Until terms are accepted, onCreate
 * shows the terms dialog instead of loading messages.
 */
package com.telsalin.pap.activities;

import app.listeners.ItemClickListener;

import app.delivery.ChatHost;
import app.delivery.TermsDialogFragment;
import app.delivery.UrlBuilder;

import app.model.ChatItem;



import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogClickHandler;
import app.callbacks.RunOnUiThreadTask;

import app.adapters.MultiViewAdapter2;

import app.listeners.TypedJsonResponseHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivityChat extends BaseActivity implements ItemClickListener, ChatHost {

    public static final int DEFAULT_CODE = 0;

    /**
     * Backing list handed to the adapter in onCreate. It is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing the same list and only needs
     * notifyDataSetChanged.
     */
    public final ArrayList<ChatItem> messages = new ArrayList<>();
    public MultiViewAdapter2 viewAdapter;

    public EditText editTextMensaje;
    public RecyclerView recyclerView;
    public FloatingActionButton buttonSend;

    /**
     * Set in onCreate as the lowercased document-type initial followed by the document number,
     * e.g. initial "CC" and number "123" give "cc123". loadMessages and sendMessage throw if any
     * of these three is still unset.
     */
    public String usuario;
    public String documentoIdentidad;
    public String codigoTipoDocumento;

    /**
     * One-shot timer for the next poll. A cancelled Timer cannot be scheduled again, so
     * schedulePoll replaces it with a new one rather than reusing it.
     */
    public Timer pollTimer;
    /**
     * Remembers whether polling should run, so onResume can restart it after onPause cancelled the
     * timer.
     */
    public boolean pollingEnabled;
    /**
     * When true, taps on messages are ignored. onItemClick only sends the tapped message's first
     * character while this is false.
     */
    public boolean selectionEnabled = true;

    /**
     * Applies the server's status flags. Example: bloqueaChat "N", tipoAgente "A", enEspera "N"
     * enables sending, turns taps into replies and schedules a poll. Example: bloqueaChat "S" with
     * enEspera "S" disables sending and cancels the timer, but the last check turns polling back
     * on and schedules a fresh poll anyway.
     */
    public void updateChatStatus(String bloqueaChat, String tipoAgente, String enEspera) {
        if (Intrinsics.areEqual(bloqueaChat, "S")) {
            Timer timer = this.pollTimer;
            if (timer != null) timer.cancel();

            this.selectionEnabled = true;
            this.pollingEnabled = false;

            View button = this.buttonSend;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mButtonSend");
                throw null;
            }
            button.setEnabled(false);
        } else {
            this.selectionEnabled = false;

            View button = this.buttonSend;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mButtonSend");
                throw null;
            }
            button.setEnabled(true);

            if (Intrinsics.areEqual(tipoAgente, "A")) {
                this.pollingEnabled = true;
                this.schedulePoll();
            } else {
                this.pollingEnabled = false;
            }
        }

        // Because this check comes after the block/unblock branch, a waiting state restarts
        // polling even when the chat is blocked or the agent type is not "A".
        if (Intrinsics.areEqual(enEspera, "S")) {
            this.pollingEnabled = true;
            this.schedulePoll();
        }
    }

    /**
     * Builds the GET path from the three identity values, e.g. "chat/get/getMensajes/cc123/123/1".
     * It passes the path to the network helper together with this.tag, which onCreate sets to
     * "mensajes".
     */
    public void loadMessages() {
        String v;
        String user = this.usuario;
        if (user != null) {
            String doc = this.documentoIdentidad;
            if (doc != null) {
                String codTipoDoc = this.codigoTipoDocumento;
                if (codTipoDoc != null) {
                    v = "chat/get/getMensajes/" + user + "/" + doc + "/" + codTipoDoc;
                    this.getHttpNetwork().fetch(v, new RequestParams(), this.tag);
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("codTipoDocumento");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("documentoIdentidad");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("usuario");
        throw null;
    }

    /**
     * Sends the trimmed text of the input field, and whitespace-only input returns before any
     * state changes. Otherwise it stops polling and disables taps and the send button before
     * posting. The button is enabled again only when updateChatStatus later sees bloqueaChat other
     * than "S".
     */
    public void sendMessage() {
        try {
            EditText editText = this.editTextMensaje;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextMensaje");
                throw null;
            }
            String cleaned = StringsKt.trim(editText.getText().toString()).toString();
            if (cleaned.length() == 0) return;

            Timer timer = this.pollTimer;
            if (timer != null) timer.cancel();

            this.selectionEnabled = true;
            this.pollingEnabled = false;

            this.hideKeyboard();

            JSONObject json = new JSONObject();

            String user = this.usuario;
            if (user == null) {
                Intrinsics.throwUninitializedPropertyAccessException("usuario");
                throw null;
            }
            json.put("usuario", user);

            String doc = this.documentoIdentidad;
            if (doc == null) {
                Intrinsics.throwUninitializedPropertyAccessException("documentoIdentidad");
                throw null;
            }
            // The body carries the same three identity values as the GET path, here with the
            // document number under the key "contrasena".
            json.put("contrasena", doc);

            String codTipo = this.codigoTipoDocumento;
            if (codTipo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("codTipoDocumento");
                throw null;
            }
            json.put("codTipoDocumento", codTipo);
            json.put("mensaje", cleaned);

            View button = this.buttonSend;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mButtonSend");
                throw null;
            }
            button.setEnabled(false);

            // The charset is named explicitly so accented text is encoded as UTF-8 whatever the
            // device's default charset is.
            StringEntity entity = new StringEntity(json.toString(), "UTF-8");
            this.getHttpNetwork().client.post(this, UrlBuilder.buildUrl("chat/post/putMensaje"), entity, "application/json", new TypedJsonResponseHandler(1, this));
        } catch (Throwable undeclared) {
            // JSONObject.put declares the checked JSONException. Any failure leaves the method
            // unwrapped through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Turns a JSON array of messages into ChatItems, clearing the list first when replace is true.
     * Each entry needs seleccionable, tipo, mensaje and hora, plus tipoAgente when tipo is "A". A
     * missing key throws JSONException, which is rethrown unchecked and can leave the list partly
     * filled.
     */
    public void addMessages(JSONArray jsonArray, boolean replace) {
        try {
            if (replace) this.messages.clear();

            int i = 0;
            for (int length = jsonArray.length(); i < length; ++i) {
                JSONObject message = jsonArray.getJSONObject(i);

                String encuestaFlag = message.getString("seleccionable");
                String userType = message.getString("tipo");

                // View type for the adapter: tipo "A" with tipoAgente "N" or seleccionable "S"
                // gives 1, other tipo "A" entries give 0, and every other tipo gives 2. Example:
                // tipo "A", tipoAgente "H", seleccionable "N" gives 0.
                int chatType;
                if (Intrinsics.areEqual(userType, "A")) {
                    String agentType = message.getString("tipoAgente");
                    if (Intrinsics.areEqual(agentType, "N") || Intrinsics.areEqual(encuestaFlag, "S")) {
                        chatType = 1;
                    } else {
                        chatType = 0;
                    }
                } else {
                    chatType = 2;
                }

                String text = message.getString("mensaje");
                // Type 1 with seleccionable "N" can only come from tipo "A" with tipoAgente "N",
                // so only those agent messages are checked for the redirect text.
                if (chatType == 1 && Intrinsics.areEqual(encuestaFlag, "N")) {
                    Intrinsics.checkNotNull(text);
                    // The agent asks to move the conversation to the contact form
                    if (StringsKt.contains(text, "redireccionar contactenos", true)) {
                        // Stops the chat the same way a block does, then shows a dialog greeting
                        // the stored name in upper case. The return skips the remaining entries
                        // and the adapter refresh, so when replace was true the list has been
                        // cleared but not redrawn.
                        Timer timer = this.pollTimer;
                        if (timer != null) timer.cancel();

                        this.selectionEnabled = true;
                        this.pollingEnabled = false;

                        this.hideKeyboard();

                        String userName = this.getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE)
                                .getString("nombre", "");
                        Intrinsics.checkNotNull(userName);

                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");

                        String userNameUpper = userName.toUpperCase(locale);

                        String dialogMsg = this.getString(0x7f130034, new Object[]{userNameUpper});
                        Intrinsics.checkNotNullExpressionValue(dialogMsg, "getString(...)");

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        builder.setTitle(2131951669);
                        builder.setMessage(dialogMsg);
                        // The dialog is made non-cancellable on both the builder and the created
                        // dialog, so back presses and outside taps do not close it. Only the
                        // positive button, handled by DialogClickHandler(0, this), is left.
                        builder.setPositiveButton(2131951667, new DialogClickHandler(0, this));

                        Dialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                }

                Intrinsics.checkNotNull(text);

                String time = message.getString("hora");
                Intrinsics.checkNotNullExpressionValue(time, "getString(...)");

                Intrinsics.checkNotNull(encuestaFlag);

                this.messages.add(new ChatItem(text, time, chatType, encuestaFlag));
            }

            RecyclerView.Adapter adapter = this.viewAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                throw null;
            }
            adapter.notifyDataSetChanged();

            // Scrolls to the newest entry only when there are more than four items, e.g. with five
            // items it moves to position 4. Shorter lists stay at the top.
            if (this.messages.size() > 4) {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                recyclerView.scrollToPosition(this.messages.size() - 1);
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Replaces any pending timer with a new one that runs RunOnUiThreadTask once after 30000 ms
     * (30 s). It does not repeat, so another poll happens only if a later call schedules it again.
     */
    public void schedulePoll() {
        Timer existing = this.pollTimer;
        if (existing != null) existing.cancel();

        this.pollTimer = new Timer();
        TimerTask task = new RunOnUiThreadTask(this);

        this.pollTimer.schedule(task, 30000L);
    }

    @Override
    public void onObjectResponse(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "jsonObject");

        try {
            // Replies whose respuesta is not "OK" change nothing. For OK replies the status is
            // applied before the list, so a redirect found in addMessages can cancel a poll that
            // updateChatStatus has just scheduled.
            if (Intrinsics.areEqual(json.getString("respuesta"), "OK")) {
                String tipoAgente = json.getString("tipoAgente");
                String bloqueaChat = json.getString("bloqueaChat");
                String enEspera = json.getString("enEspera");

                Intrinsics.checkNotNull(bloqueaChat);
                Intrinsics.checkNotNull(tipoAgente);
                Intrinsics.checkNotNull(enEspera);

                this.updateChatStatus(bloqueaChat, tipoAgente, enEspera);

                JSONArray array = json.getJSONArray("listaMensajes");
                Intrinsics.checkNotNull(array);

                this.addMessages(array, true);
            }

            return;
        } catch (JSONException e) {
            this.showToast(2131951892);
            return;
        }
    }

    @Override
    public void onItemClick(View aView, int idx) {
        Intrinsics.checkNotNullParameter(aView, "aView");

        // Only acts while selectionEnabled is false. The tapped message's first character goes
        // into the input field and is sent, e.g. tapping "1. Sí" sends "1".
        if (!this.selectionEnabled) {
            String messageText = this.messages.get(idx).mensaje.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(messageText, "this as java.lang.String…ing(startIndex, endIndex)");

            EditText editText = this.editTextMensaje;
            if (editText != null) {
                editText.setText(messageText);
                this.sendMessage();
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mEditTextMensaje");
            throw null;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(2131558430);
        this.setupToolbar();

        // The tag must be set before loadMessages, which passes it with the request.
        this.tag = "mensajes";

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter wraps the messages list itself, and item taps come back to this activity
        // through onItemClick.
        this.viewAdapter = new MultiViewAdapter2(0, this.messages);
        this.viewAdapter.setClickListener(this);

        View editText = this.findViewById(R.id.mEditTextMensaje);
        Intrinsics.checkNotNullExpressionValue(editText, "findViewById(...)");
        this.editTextMensaje = (EditText) editText;

        View recyclerView = this.findViewById(R.id.mRecyclerView);
        RecyclerView recycler = (RecyclerView) recyclerView;
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(layoutManager);

        MultiViewAdapter2 adapter = this.viewAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }
        recycler.setAdapter(adapter);

        this.recyclerView = recycler;

        View button = this.findViewById(R.id.mButtonSend);
        Intrinsics.checkNotNullExpressionValue(button, "findViewById(...)");
        this.buttonSend = (FloatingActionButton) button;
        ((View) this.buttonSend).setOnClickListener(new ClickDispatcher(1, this));

        SharedPreferences prefs = this.getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
        // Stored values fall back to defaults: document type 1 (kept as "1"), and empty strings
        // for the number and the initial.
        int codTipoDoc = prefs.getInt("codTipoDocumento", 1);

        this.codigoTipoDocumento = String.valueOf(codTipoDoc);
        String docIdentidad = prefs.getString("documentoIdentidad", "");
        Intrinsics.checkNotNull(docIdentidad);
        this.documentoIdentidad = docIdentidad;

        String tipoDocInicial = prefs.getString("inicialTipoDocumento", "");
        Intrinsics.checkNotNull(tipoDocInicial);

        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");

        String tipoDocInicialMinus = tipoDocInicial.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(tipoDocInicialMinus, "this as java.lang.String).toLowerCase(locale)");

        String documentoIdent = this.documentoIdentidad;
        if (documentoIdent != null) {
            this.usuario = tipoDocInicialMinus + documentoIdent;

            // Terms default to "N", so a user with nothing stored sees the terms dialog. Messages
            // load here only when the stored value is anything other than "N".
            String termos = prefs.getString("terminosCondiciones", "N");
            if (Intrinsics.areEqual(termos, "N")) {
                FragmentManager fm = this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");

                // Terms must be accepted before the chat can be used
                TermsDialogFragment dialog = new TermsDialogFragment();
                dialog.setCancelable(false);

                // A DialogFragment has no dialog until it is shown, so this guard is normally
                // skipped. setCancelable on the fragment carries the setting to the dialog when it
                // is created.
                Dialog c = dialog.getDialog();
                if (c != null) c.setCancelable(false);

                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.add(dialog, null);
                transaction.addToBackStack(null);
                transaction.commit();

                // The host is assigned after commit, which only schedules the transaction, so the
                // fragment has it by the time it runs.
                dialog.chatHost = this;
            } else {
                this.loadMessages();
            }

            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("documentoIdentidad");
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels a pending poll but keeps pollingEnabled, so onResume knows to restart it.
        Timer timer = this.pollTimer;
        if (timer != null) timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        Timer timer = this.pollTimer;
        if (timer != null) timer.cancel();

        // A restarted poll waits the full 30 s again, not the time that was left before the pause.
        if (this.pollingEnabled) {
            this.schedulePoll();
        }

    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
