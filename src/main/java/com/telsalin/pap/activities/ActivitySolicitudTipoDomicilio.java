/*
 * Lets the user choose who a home delivery is for. The stored "nombre" preference is turned into a
 * display name, and the first button reads "Para " followed by that name. The two buttons share
 * the listener type TipoDomicilioClickListener, with mode 0 on the first button and mode 1 on the
 * second.
 */
package com.telsalin.pap.activities;



import android.os.Bundle;

import app.callbacks.BaseActivity;
import app.callbacks.TipoDomicilioClickListener;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivitySolicitudTipoDomicilio extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String firstLetter;
        super.onCreate(savedInstanceState);
        setContentView(2131558492);
        setupToolbar();
        // Reads the same "data_audifarmapp" preferences file used elsewhere; when the key is
        // missing, displayName stays null.
        String nombre = getSharedPreferences("data_audifarmapp", 0).getString("nombre", null);
        String displayName = null;
        if (nombre != null) {
            // The name is trimmed, then lowercased with Locale.ROOT so that the result does not
            // depend on the device language; only the first character is capitalised afterwards,
            // so "  ANA GOMEZ " becomes "Ana gomez".
            String trimmed = StringsKt.trim(nombre).toString();
            if (trimmed != null) {
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                displayName = lowerCase;
                // A name that is empty after trimming skips capitalisation and leaves displayName
                // as "", so the button reads "Para ".
                if (lowerCase.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = lowerCase.charAt(0);
                    // Only a lowercase first character is title-cased, using the default locale;
                    // digits or symbols are kept as they are.
                    if (Character.isLowerCase(charAt)) {
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        firstLetter = CharsKt.titlecase(charAt, locale);
                    } else {
                        firstLetter = String.valueOf(charAt);
                    }
                    sb.append(firstLetter);
                    String substring = lowerCase.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    sb.append(substring);
                    displayName = sb.toString();
                }
            }
        }
        MaterialButton materialButton = (MaterialButton) findViewById(2131362097);
        materialButton.setText("Para " + displayName);
        materialButton.setOnClickListener(new TipoDomicilioClickListener(this, 0));
        MaterialButton otherButton = (MaterialButton) findViewById(2131362098);
        otherButton.setOnClickListener(new TipoDomicilioClickListener(this, 1));
    }
}
