package holders;

// Alias of the captured-Int box refs.IntHolder.
public class IntHolder extends refs.IntHolder {}
