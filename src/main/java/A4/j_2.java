package A4;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Kotlin joinToString$default under its R8 name (limit/truncated dropped): hands on to kotlin-stdlib.
public class j_2 {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String M(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", transform);
    }
}
