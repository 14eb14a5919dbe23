/*
 * Holds one process-wide, mutable, untyped list in a static field.
 */
package app.model;

import java.util.ArrayList;

public abstract class ItemRegistry {

    public static ArrayList items = new ArrayList();
}
