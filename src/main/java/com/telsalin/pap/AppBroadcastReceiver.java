/*
 * Handles broadcasts from notification actions, setting up its HTTP helper, notification manager
 * and preferences on every delivery before acting on the intent. An okay or cancel action with a
 * tag posts response 1 or 2 for that tag, along with the stored document type and number, to the
 * pending-responses endpoint. An update action opens the given URL in a viewer. Each of these
 * three paths clears the stored pending flag. Separately, an idNotification extra cancels that
 * notification.
 */
package com.telsalin.pap;

import common.AppConstants;

import callbacks.ResponseListener;

import api.ApiUrls;

import app.ui.HttpRequester;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listeners.ResponseHandler;

import errors.PlaceholderException;

public final class AppBroadcastReceiver extends BroadcastReceiver implements ResponseListener {
   public NotificationManager notificationManager;
   public HttpRequester mHttpNetwork;
   public SharedPreferences preferences;

   /**
    * The flag is cleared before the body is built, so it stays reset even if building or posting
    * throws. Document type defaults to 1 and identity to an empty string when not stored. For
    * example, respuesta 2 with tag T sends estado T and respuesta 2 as UTF-8 JSON. Checked
    * exceptions from the JSON or the entity are rethrown unchecked through sneakyThrow.
    */
   public final void postPendingResponse(final int respuesta, final Context context, final String tagNotification) {
      try {
         this.clearPendingFlag();
         int varCodTipoDocumento = this.preferences.getInt("codTipoDocumento", 1);
         String varDocumentoIdentidad = this.preferences.getString("documentoIdentidad", "");
         JSONObject pendingPostData = new JSONObject();
         pendingPostData.put("codTipoDocumento", varCodTipoDocumento);
         pendingPostData.put("documentoIdentidad", varDocumentoIdentidad);
         pendingPostData.put("estado", tagNotification);
         pendingPostData.put("respuesta", respuesta);
         StringEntity params = new StringEntity(pendingPostData.toString(), "UTF-8");
         this.mHttpNetwork.client.post(context, ApiUrls.buildUrl("pap/post/respuestaPendientes"), params, "application/json", new ResponseHandler());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * apply writes to disk asynchronously, but a read of the same preferences in this process right
    * afterwards already sees false.
    */
   public final void clearPendingFlag() {
      android.content.SharedPreferences.Editor editor = this.preferences.edit();
      editor.putBoolean("dataNotificationPending", false);
      editor.apply();
   }

   @Override
   public final void onDefaultError() {
      throw new PlaceholderException();
   }

   @Override
   public final void onListResponse(JSONArray jsonArray) {
      throw new PlaceholderException();
   }

   @Override
   public final void onObjectResponse(JSONObject jsonObject) {
      throw new PlaceholderException();
   }

   @Override
   public final void onEmptyResponse() {
      throw new PlaceholderException();
   }

   @Override
   public final void showConnectionError() {
      throw new PlaceholderException();
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
    // These fields are only set here, so postPendingResponse and clearPendingFlag depend on
    // onReceive having run first; before that, preferences is null.
    this.mHttpNetwork = new HttpRequester(context, this);
    Object systemService = context.getSystemService("notification");
    NotificationManager notificationManager = (NotificationManager) systemService;
    this.notificationManager = notificationManager;
    this.preferences = context.getSharedPreferences("data_audifarmapp", 0);

    if (intent.hasExtra("notification_pending_med")) {
        String tagNotification = null;
        if (intent.getExtras() != null) {
            tagNotification = intent.getExtras().getString("tagNotification");
        }
        // The constant is the receiver of equals, so a null action matches no branch and nothing
        // is posted or cleared.
        if ("okay_action".equals(intent.getAction())) {
            if (tagNotification != null) {
                this.postPendingResponse(1, context, tagNotification);
            }
        } else if ("cancel_action".equals(intent.getAction())) {
            if (tagNotification != null) {
                this.postPendingResponse(2, context, tagNotification);
            }
        } else if ("update_action".equals(intent.getAction())) {
            String urlDir = null;
            if (intent.getExtras() != null) {
                urlDir = intent.getExtras().getString("urlDir");
            }
            // When urlDir is missing, the flag is still cleared but no activity starts.
            if (urlDir != null) {
                this.clearPendingFlag();
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.addFlags(268435456);
                intent2.setData(Uri.parse(urlDir));
                Object instance = AppConstants.instance;
                context.startActivity(intent2, null);
            } else {
                this.clearPendingFlag();
            }
        }
    }

    // This check is independent of the pending branch, so one intent can both post a response and
    // dismiss its notification.
    if (intent.hasExtra("idNotification")) {
        Integer idNotification = null;
        if (intent.getExtras() != null) {
            // getInt returns 0 for an absent key and boxes to a non-null Integer, so the null
            // check below only fails when extras are null.
            idNotification = intent.getExtras().getInt("idNotification");
        }
        if (idNotification != null) {
            Log.d("idNotification", idNotification.toString());
            NotificationManager notificationManager2 = this.notificationManager;
            if (notificationManager2 != null) {
                notificationManager2.cancel(idNotification);
            }
        }
    }
}

   @Override
   public final void onErrorResponse(JSONObject responseError) {
      throw new PlaceholderException();
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
