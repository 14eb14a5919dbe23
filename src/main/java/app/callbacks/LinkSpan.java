/*
 * Clickable text span that opens a fixed web address through an ACTION_VIEW intent started from
 * the host activity.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends ClickableSpan {
    public final BaseActivity activity;
    public final String url;

    public LinkSpan(BaseActivity baseActivity) {
        this.url = "https://portal.example/boton";
        this.activity = baseActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        this.activity.startActivity(intent);
    }
}
