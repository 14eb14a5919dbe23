/*
 * Sets which output CompactHashIterator.next produces for a map: keys, entries or values, chosen
 * by outputKind.
 */
package app.collections;

public final class MapViewIterator extends CompactHashIterator {
    // 0 = keys, 1 = entries, otherwise values
    public final int outputKind;
    public final CompactMap map;
    
    public MapViewIterator(CompactMap map, int outputKind) {
        super(map);
        this.outputKind = outputKind;
        this.map = map;
    }
}
