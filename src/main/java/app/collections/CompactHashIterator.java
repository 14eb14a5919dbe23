/*
 * Walks a CompactMap's slots by index, from 0 up to entryCount - 1, and returns keys, entries or
 * values according to the MapViewIterator subclass's outputKind. The constructor takes a copy of
 * map.modCount. Both next and remove compare that copy with the live count and throw
 * ConcurrentModificationException when they differ. Any negative nextEntry means iteration is
 * finished, and a lastReturned of -1 means remove must wait for another call to next.
 */
package app.collections;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CompactHashIterator implements Iterator {
    public final CompactMap map;
    public int expectedModCount;
    public int nextEntry;
    public int lastReturned;
    
    public CompactHashIterator(CompactMap map) {
        this.map = map;
        expectedModCount = map.modCount;
        // An empty map starts out finished, so hasNext is false and no array is read.
        nextEntry = map.isEmpty() ? -1 : 0;
        lastReturned = -1;
    }
    
    @Override
    public final boolean hasNext() {
        return nextEntry >= 0;
    }
    
    @Override
    public final Object next() {
        CompactMap owner = map;
        if (owner.modCount == expectedModCount) {
            if (hasNext()) {
                int entry = this.nextEntry;
                lastReturned = entry;
                // MapViewIterator is the only subclass; its kind selects the output
                MapViewIterator view = (MapViewIterator) this;
                int outputKind = view.outputKind;
                CompactMap viewMap = view.map;
                Object obj;
                switch (outputKind) {
                    case 0:
                        obj = viewMap.requireKeys()[entry];
                        break;
                    case 1:
                        obj = new CompactMapEntry(viewMap, entry);
                        break;
                    default:
                        obj = viewMap.requireValues()[entry];
                        break;
                }
                int next = nextEntry + 1;
                // Example: with entryCount 3, returning slot 2 gives next 3, which reaches the
                // count, so nextEntry becomes -1.
                nextEntry = next >= owner.entryCount ? -1 : next;
                return obj;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            throw new ConcurrentModificationException();
        }
    }
    
    @Override
    public final void remove() {
        CompactMap owner = map;
        if (owner.modCount == expectedModCount) {
            boolean canRemove = lastReturned >= 0;
            if (!canRemove) {
                throw new IllegalStateException("no calls to next() since the last call to remove()");
            } else {
                // Moves forward by the same 32-step that CompactHashMapView.remove adds to
                // map.modCount, so a removal that raises modCount by that step still matches on
                // the next call.
                expectedModCount += 32;
                owner.remove(owner.requireKeys()[lastReturned]);
                // next leaves nextEntry one past lastReturned, so stepping back makes the removed
                // slot the next one read. If iteration had ended at -1, it becomes -2, which is
                // still negative and still finished.
                nextEntry--;
                lastReturned = -1;
            }
        } else {
            throw new ConcurrentModificationException();
        }
    }
}
