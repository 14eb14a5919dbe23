/*
 * Presents a CompactMap as a set of its entries or of its keys, depending on kind. Most operations
 * first call map.delegateOrNull(). When that returns a map, the call goes to that map's entrySet
 * or keySet. Otherwise the view works directly on the compact arrays and the hash table. size and
 * clear go to the map itself whatever the kind, so both views always report the map's own size.
 */
package app.collections;

import app.hashing.HashTables;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class CompactHashMapView extends AbstractSet {
    
    // 0 = entry set, otherwise key set
    public final int kind;
    public final CompactMap map;
    
    public CompactHashMapView(CompactMap obj, int kind) {
        this.kind = kind;
        map = obj;
    }
    
    @Override
    public final boolean contains(Object item) {
        Map<Object, Object> dThrough;
        int d;
        switch (kind) {
            case 0:
                dThrough = map.delegateOrNull();
                if (dThrough != null) {
                    return dThrough.entrySet().contains(item);
                } else {
                    if (item instanceof Map.Entry) {
                        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                        // On the array path an item counts as contained only if it is a Map.Entry,
                        // its key is found by indexOf, and d_2.z accepts the stored value paired
                        // with the entry's value.
                        d = map.indexOf(entry.getKey());
                        if (d != -1 && com.bumptech.glide.d_2.z(map.requireValues()[d], entry.getValue())) {
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return map.containsKey(item);
        }
    }
    
    @Override
    public final boolean remove(Object item) {
        Map<Object, Object> dThrough;
        switch (kind) {
            case 0:
                dThrough = map.delegateOrNull();
                if (dThrough != null) {
                    return dThrough.entrySet().remove(item);
                } else if (item instanceof Map.Entry) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                    // When needsAllocArrays() reports true, the lookup is skipped and false is
                    // returned.
                    if (!map.needsAllocArrays()) {
                        int c = this.map.hashTableMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object obj = this.map.table;
                        Objects.requireNonNull(obj);
                        // The key, the value, the table mask and every backing array are passed
                        // in. A result of -1 is taken as no match, and any other result is the
                        // slot later given to moveLastEntry.
                        int s = HashTables.removeEntry(key, value, c, obj, map.requireEntries(), map.requireKeys(), map.requireValues());
                        if (s == -1) {
                            return false;
                        } else {
                            // After a match, moveLastEntry runs before entryCount drops, and
                            // modCount then rises by 32 so that iterators opened earlier on this
                            // map fail their next check.
                            map.moveLastEntry(s, c);
                            map.entryCount--;
                            map.modCount += 32;
                            return true;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            default:
                dThrough = map.delegateOrNull();
                if (dThrough != null) {
                    return dThrough.keySet().remove(item);
                }
                // Reports success unless removeHelper returns the NOT_FOUND sentinel.
                return map.removeHelper(item) != CompactMap.NOT_FOUND;
        }
    }
    
    @Override
    public final Iterator iterator() {
        Map<Object, Object> dThrough;
        switch (kind) {
            case 0:
                dThrough = map.delegateOrNull();
                // The numbering differs between the two types: the entry set (kind 0) builds a
                // MapViewIterator with outputKind 1, and the key set builds one with outputKind 0.
                return dThrough != null ? dThrough.entrySet().iterator() : new MapViewIterator(map, 1);
            default:
                dThrough = map.delegateOrNull();
                return dThrough != null ? dThrough.keySet().iterator() : new MapViewIterator(map, 0);
        }
    }
    
    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return map.size();
            default:
                return map.size();
        }
    }
    
    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                map.clear();
                break;
            default:
                map.clear();
        }
    }
}
