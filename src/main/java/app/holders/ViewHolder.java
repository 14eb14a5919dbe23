package app.holders;

// Alias of the captured-var box refs.ImageRef.
public class ViewHolder extends refs.ImageRef {}
