package util;

// Alias of the merged Kotlin Intrinsics helper Z2.c_2.
public class ObjectUtils extends Z2.c_2 {}
