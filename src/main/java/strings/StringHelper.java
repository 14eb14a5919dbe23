package strings;

// Alias of the merged Kotlin StringsKt helper O4.g_2.
public class StringHelper extends O4.g_2 {}
