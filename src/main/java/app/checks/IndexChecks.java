/*
 * Size itself passes as an end position; anything else outside the range throws
 * IndexOutOfBoundsException naming both values.
 */
package app.checks;

// Position-index check for list iterators: 0 <= index <= size.
public class IndexChecks {
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }
}
