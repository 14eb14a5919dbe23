package I4;

import java.io.Serializable;

// Box for a captured Kotlin var (Ref.ObjectRef) under its R8 name.
public class o_2 implements Serializable {
    public Object value;
}
