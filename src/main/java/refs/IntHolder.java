package refs;

import java.io.Serializable;

// Box for a captured Kotlin Int var (Ref.IntRef).
public class IntHolder implements Serializable {
    public int value;
}
