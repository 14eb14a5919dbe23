package A4;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

// Kotlin collections helper under its R8 name: hands on to kotlin-stdlib.
public class g_2 {
    public static int J(Iterable<?> items) { return CollectionsKt.collectionSizeOrDefault(items, 10); }
    public static int collectionSizeOrDefault(Iterable<?> items) { return CollectionsKt.collectionSizeOrDefault(items, 10); }
    public static int collectionSize(Iterable<?> items) { return CollectionsKt.collectionSizeOrDefault(items, 10); }
    public static int sizeOf(Iterable<?> items) { return CollectionsKt.collectionSizeOrDefault(items, 10); }
    public static int size(Iterable<?> items) { return CollectionsKt.collectionSizeOrDefault(items, 10); }

    public static <T> T getOrNull(int index, T[] array) { return ArraysKt.getOrNull(array, index); }
}
