/*
 * Exposes a CompactMap's values as a collection. Iteration uses the delegate map's values when
 * delegateOrNull() returns one, and otherwise a MapViewIterator with outputKind 2, which reads the
 * values array.
 */
package app.collections;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class ValuesView extends AbstractCollection {
    public final CompactMap map;
    
    public ValuesView(CompactMap map) {
        this.map = map;
    }
    
    @Override
    public final Iterator iterator() {
        CompactMap map = this.map;
        Map<Object, Object> dThrough = map.delegateOrNull();
        return dThrough != null ? dThrough.values().iterator() : new MapViewIterator(map, 2);
    }
    
    @Override
    public final int size() {
        return map.size();
    }
    
    @Override
    public final void clear() {
        map.clear();
    }
}
