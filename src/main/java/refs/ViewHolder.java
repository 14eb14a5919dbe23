package refs;

// Alias of the captured-var box I4.o_2.
public class ViewHolder extends I4.o_2 {}
