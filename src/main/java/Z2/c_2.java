package Z2;

import android.content.Context;
import android.content.Intent;

import com.telsalin.pap.activities.ActivityEscribenos;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

// Kotlin-runtime helper under its R8 name: hands on to kotlin-stdlib.
public class c_2 {
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static <T> ArrayList<T> b(T[] elements) { return CollectionsKt.arrayListOf(elements); }
    public static <T> ArrayList<T> arrayListOf(T[] elements) { return CollectionsKt.arrayListOf(elements); }

    public static void e(Object value) { Intrinsics.checkNotNull(value); }
    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
    public static void notNull(Object value) { Intrinsics.checkNotNull(value); }

    public static void g(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpressionNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void notNullValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void h(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
    public static void checkNotNullParameter(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
    public static void checkParameterNotNull(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
    public static void checkParameter(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
    public static void notNullParameter(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    public static void E(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
    public static void throwUninitializedPropertyAccessException(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
    public static void throwUninitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
    public static void throwUninitializedProperty(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static String F(char c, Locale locale) { return CharsKt.titlecase(c, locale); }
    public static String titlecase(char c, Locale locale) { return CharsKt.titlecase(c, locale); }

    // The app's own function merged here by R8: opens "Escríbenos" about a request ("R") or one of its
    // preparations ("A"), with the codes that name it.
    public static void l(int codEmpresa, String codCaf, int codigo, int numeroItem, Context context, String tipo) {
        Intent intent = new Intent(context, ActivityEscribenos.class);
        intent.putExtra("codEmpresa", codEmpresa).putExtra("codCaf", codCaf).putExtra("codigo", codigo).putExtra("numeroItem", numeroItem).putExtra("tipo", tipo);
        context.startActivity(intent);
    }
    public static void openRequest(int codEmpresa, String codCaf, int codigo, int numeroItem, Context context, String tipo) { l(codEmpresa, codCaf, codigo, numeroItem, context, tipo); }

    public static int m(List<?> list) { return CollectionsKt.getLastIndex(list); }
}
