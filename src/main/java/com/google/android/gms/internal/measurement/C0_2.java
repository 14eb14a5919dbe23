package com.google.android.gms.internal.measurement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

// R8-outlined app code (inflate, text reads, concatenation, JSON reads) that R8 placed in this package.
public class C0_2 {
    public static int e(TextView view) { return String.valueOf(view.getText()).length(); }
    public static int textLength(TextView view) { return e(view); }

    public static View f(ViewGroup parent, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, paramName);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
    public static View inflate(ViewGroup parent, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        return f(parent, paramName, layoutId, root, attachToRoot);
    }

    public static String h(TextView view) { return String.valueOf(view.getText()); }
    public static String readText(TextView view) { return h(view); }

    public static String i(String s, int n) { return s + n; }
    public static String j(String a, String b) { return a + b; }
    public static String concat(String a, String b) { return a + b; }

    public static String k(Object previous, String previousExpression, JSONObject json, String key, String expression) throws JSONException {
        Intrinsics.checkNotNullExpressionValue(previous, previousExpression);
        String value = json.getString(key);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static String l(StringBuilder sb, int n, String suffix) { return sb.append(n).append(suffix).toString(); }
    public static String m(StringBuilder sb, String s, String suffix) { return sb.append(s).append(suffix).toString(); }
}
