package strings;

// Alias of the merged Kotlin StringsKt helper O4.g_2.
public class StringConcat extends O4.g_2 {}
