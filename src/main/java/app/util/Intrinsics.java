package app.util;

// Alias of the merged Kotlin Intrinsics helper Z2.c_2.
public class Intrinsics extends Z2.c_2 {}
