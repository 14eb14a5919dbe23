/*
 * Subclasses provide hasNext and next; remove is final, so no subclass can enable removal.
 */
package app.collections;

import java.util.Iterator;

// Iterator base for read-only views: remove() is not supported.
public abstract class ReadOnlyIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
