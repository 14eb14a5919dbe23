/*
 * Represents one mapping of a CompactMap during entry-set iteration. The key is fixed when the
 * entry is created, but the cached slot index can go stale. When delegateOrNull() returns a map,
 * getValue and setValue go to that map. Otherwise they first call refreshIndex, which looks the
 * key up again if the cached slot no longer holds it. equals, hashCode and toString all use getKey
 * and getValue, so they show the map's current value, not the value at creation.
 */
package app.collections;

import java.util.Map;

public final class CompactMapEntry implements Map.Entry {
    public final CompactMap map;
    public final Object key;
    public int index;
    
    public CompactMapEntry(CompactMap map, int index) {
        this.map = map;
        Object notFound = CompactMap.NOT_FOUND;
        key = map.requireKeys()[index];
        this.index = index;
    }
    
    @Override
    public final Object getKey() {
        return key;
    }
    
    @Override
    public final Object getValue() {
        CompactMap map = this.map;
        Map<Object, Object> dThrough = map.delegateOrNull();
        if (dThrough != null) {
            return dThrough.get(key);
        } else {
            refreshIndex();
            int currentIndex = index;
            // An index of -1 after the refresh means the key is no longer in the map, so null is
            // returned.
            return currentIndex == -1 ? null : map.requireValues()[currentIndex];
        }
    }
    
    @Override
    public final Object setValue(Object obj) {
        CompactMap map = this.map;
        Map<Object, Object> dThrough = map.delegateOrNull();
        if (dThrough != null) {
            return dThrough.put(key, obj);
        } else {
            refreshIndex();
            // The key has left the map since this entry was created, so setValue adds it back
            // through put and reports null as the previous value.
            if (index == -1) {
                map.put(key, obj);
                return null;
            } else {
                Object obj2 = map.requireValues()[index];
                map.requireValues()[index] = obj;
                return obj2;
            }
        }
    }
    
    @Override
    public final boolean equals(Object o) {
        return entryEquals(o);
    }
    
    @Override
    public final int hashCode() {
        return entryHashCode();
    }
    
    @Override
    public final String toString() {
        return entryToString();
    }
    
    public final boolean entryEquals(Object o) {
        boolean isEntry = o instanceof Map.Entry;
        boolean equal = false;
        if (isEntry) {
            Map.Entry entry = (Map.Entry) o;
            if (com.bumptech.glide.d_2.z(getKey(), entry.getKey())
                    && com.bumptech.glide.d_2.z(getValue(), entry.getValue())) {
                equal = true;
            }
        }
        return equal;
    }
    
    public final int entryHashCode() {
        Object key = getKey();
        Object value = getValue();
        // A null key or value adds 0. For example, a null key with value v hashes to v.hashCode().
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }
    
    public final String entryToString() {
        String keyText = String.valueOf(getKey());
        String valueText = String.valueOf(getValue());
        // The capacity is the key length, plus one for "=", plus the value length. Key "a" and
        // value "bc" give 4, the exact length of "a=bc".
        int capacity = keyText.length() + 1;
        capacity = valueText.length() + capacity;
        return new StringBuilder(capacity).append(keyText).append("=").append(valueText).toString();
    }
    
    // Re-resolves the index when the map changed since this entry was created
    public final void refreshIndex() {
        // Looks the key up again when the cached index is -1, is at or beyond the map's size, or
        // fails the d_2.z test against the key now in that slot. indexOf then supplies the new
        // slot, and callers treat -1 as absent.
        if (index == -1 || index >= map.size() || !com.bumptech.glide.d_2.z(key, map.requireKeys()[index])) {
            Object obj = key;
            Object notFound = CompactMap.NOT_FOUND;
            index = map.indexOf(obj);
        }
    }
}
