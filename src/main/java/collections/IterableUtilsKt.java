package collections;

// Alias of the merged Kotlin collections helper A4.g_2.
public class IterableUtilsKt extends A4.g_2 {}
