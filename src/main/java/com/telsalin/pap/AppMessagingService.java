/*
 * Handles each pushed data message in one pass. It reads the tag and the text, makes sure the
 * notification channel exists, and builds a notification that opens Home with both values as
 * extras. For pending-medicine tags it also adds broadcast answer buttons and records the notice
 * in shared preferences. It then posts everything under the single fixed id.
 */
package com.telsalin.pap;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telsalin.pap.activities.ActivityHome;

import java.time.LocalDate;
import java.util.Map;

/**
 * Posts each pushed message as a notification that opens Home with its tag and text. A pending-medicine
 * notice ('PENDIENTES …' tag) also gets the receiver's answer buttons and is stored for Home to show
 * again today.
 */
public final class AppMessagingService extends FirebaseMessagingService {
    // One notification at a time: a new message replaces the shown one, as Home's dialog does.
    private static final int ID = 1;
    /**
     * FLAG_UPDATE_CURRENT with request code 0 means the Home intent and each answer action reuse
     * one PendingIntent apiece, and their extras are refreshed to the latest message. IMMUTABLE
     * stops receivers from changing those extras.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String tag = data.get("tag");
        String message = data.get("dataNotificacion");
        // The channel id and its visible name are the same localized string, so changing the
        // translation changes the channel id.
        String channel = getString(R.string.title_notifications);
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Recreating a channel with an existing id keeps its importance, so this can run on every
        // message.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(channel).build());
        Intent open = new Intent(this, ActivityHome.class).putExtra("tag", tag).putExtra("dataNotificacion", message);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.notificaciones_home).setContentText(message).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, FLAGS));
        // A null tag (no "tag" key in the data) skips this branch and posts a plain notification.
        // contains() matches any tag that holds the word, while the link case needs the exact
        // text.
        if (tag != null && tag.contains("PENDIENTES")) {
            // The buttons answer as the dialog's do: its negative text sends 1 (okay), its positive 2 (cancel).
            String[] labels = ActivityHome.pendingLabels(tag);
            if (tag.equals("PENDIENTES LINK")) {
                notification.addAction(0, labels[0], answer(new Intent("update_action").putExtra("urlDir", data.get("urlDir")), tag));
            } else {
                notification.addAction(0, labels[1], answer(new Intent("okay_action"), tag));
                notification.addAction(0, labels[0], answer(new Intent("cancel_action"), tag));
            }
            // The date is stored as ISO year-month-day text from LocalDate so the notice can be
            // tied to today; mode 0 makes the preferences private.
            getSharedPreferences("data_audifarmapp", 0).edit().putBoolean("dataNotificationPending", true)
                    .putString("dataNotificationPendingDate", LocalDate.now().toString())
                    .putString("dataNotificationPendingMsg", message).putString("dataNotificationPendingTag", tag).apply();
        }
        manager.notify(ID, notification.build());
    }

    /** The broadcast of one of the notice's buttons to AppBroadcastReceiver, with the extras it reads. */
    private PendingIntent answer(Intent intent, String tag) {
        intent.setClass(this, AppBroadcastReceiver.class).putExtra("notification_pending_med", true)
                .putExtra("tagNotification", tag).putExtra("idNotification", ID);
        return PendingIntent.getBroadcast(this, 0, intent, FLAGS);
    }
}
