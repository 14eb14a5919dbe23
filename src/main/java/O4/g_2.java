package O4;

import android.view.View;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Kotlin StringsKt helper under its R8 name, plus R8-outlined concatenation: hands on to kotlin-stdlib.
public class g_2 {
    public static CharSequence Q(CharSequence s) { return StringsKt.trim(s); }
    public static CharSequence trim(CharSequence s) { return StringsKt.trim(s); }

    public static boolean D(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }
    public static boolean equals(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }
    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }
    public static boolean stringsEqual(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }

    public static boolean C(CharSequence s, CharSequence other, boolean ignoreCase) { return StringsKt.contains(s, other, ignoreCase); }
    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) { return StringsKt.contains(s, other, ignoreCase); }
    public static boolean matches(CharSequence s, CharSequence other, boolean ignoreCase) { return StringsKt.contains(s, other, ignoreCase); }

    public static String N(String s, String oldValue, String newValue) { return StringsKt.replace(s, oldValue, newValue, false); }
    public static String replace(String s, String oldValue, String newValue) { return StringsKt.replace(s, oldValue, newValue, false); }

    public static List<String> O(CharSequence s, String[] delimiters) { return StringsKt.split(s, delimiters, false, 0); }
    public static List<String> split(CharSequence s, String[] delimiters) { return StringsKt.split(s, delimiters, false, 0); }

    public static String J(String s, int length) { return StringsKt.padStart(s, length, '0'); }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) { return StringsKt.startsWith(s, prefix, ignoreCase); }
    public static boolean endsWith(String s, String suffix, boolean ignoreCase) { return StringsKt.endsWith(s, suffix, ignoreCase); }

    public static String concat(String a, String b) { return a + b; }
    public static String combinePath(String a, String b) { return a + b; }
    public static String concat(String a, String b, String c) { return a + b + c; }
    public static String concatThree(String a, String b, String c) { return a + b + c; }
    public static String join(String a, String b, String c) { return a + b + c; }
    public static String buildFileName(String a, String b, String c) { return a + b + c; }

    public static View requireView(View view, String paramName, int id, String expression) {
        Intrinsics.checkNotNullParameter(view, paramName);
        View found = view.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(found, expression);
        return found;
    }
    public static View findView(View view, String paramName, int id, String expression) { return requireView(view, paramName, id, expression); }

    public static int accumulateHash(String s, int acc, int multiplier) { return (acc + s.hashCode()) * multiplier; }
}
