/*
 * Turns a random-access get(int) into a read-only ListIterator that moves both ways over positions
 * 0 to size. The cursor sits between elements: next reads at position and then advances, while
 * previous steps back and then reads. Calling next and then previous therefore returns the same
 * element twice. add and set always throw UnsupportedOperationException.
 */
package app.collections;

import app.checks.IndexChecks;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends ReadOnlyIterator implements ListIterator {
    
    public final int size;
    public int position;
    
    public IndexedListIterator(int size, int position) {
        // The position and size are checked before either field is stored.
        IndexChecks.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }
    
    public abstract Object get(int index);
    
    @Override
    public final boolean hasNext() {
        return position < size;
    }
    
    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            return get(position++);
        }
    }
    
    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }
    
    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            // Example: with size 3 and position 3, hasNext is false and previous returns get(2),
            // leaving position at 2.
            return get(--position);
        }
    }
    
    @Override
    public final int nextIndex() {
        return position;
    }
    
    @Override
    public final int previousIndex() {
        return position - 1;
    }
    
    public final void addUnsupported(Object e) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void add(Object e) {
        addUnsupported(e);
        throw null;
    }
    
    public final void setUnsupported(Object e) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void set(Object e) {
        setUnsupported(e);
        throw null;
    }
}
