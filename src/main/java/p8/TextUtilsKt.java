package p8;

// Alias of the merged Kotlin StringsKt helper O4.g_2.
public class TextUtilsKt extends O4.g_2 {}
