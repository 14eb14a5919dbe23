package app.text;

// Alias of the merged Kotlin StringsKt helper O4.g_2.
public class StringUtils extends O4.g_2 {}
