package app.util;

// Alias of the captured-var box I4.o_2.
public class ViewHolder extends refs.ViewHolder {}
