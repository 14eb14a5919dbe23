package com.google.android.gms.internal.measurement;

// Alias of the R8-outlined app code holder C0_2.
public class TextInputReader extends C0_2 {}
