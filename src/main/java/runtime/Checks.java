package runtime;

// Alias of the merged Kotlin Intrinsics helper Z2.c_2.
public class Checks extends Z2.c_2 {}
