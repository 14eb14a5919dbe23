/*
 * Only the last element is kept, computed once at construction, e.g. start 1, end 9, step 3 gives
 * 7 (1, 4, 7).
 */
package ranges;

// Kotlin IntProgression with its last element as a field: hands on to kotlin-stdlib.
public class IntProgression {
    public final int last;

    public IntProgression(int start, int endInclusive, int step) {
        this.last = kotlin.ranges.IntProgression.Companion.fromClosedRange(start, endInclusive, step).getLast();
    }
}
