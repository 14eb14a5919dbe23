/*
 * One Comparator whose kind, fixed at construction, picks the ordering. Kind 0 orders views by Z
 * with the highest first. Kind 3 puts non-deferred views first, then sorts by order. Kind 5 orders
 * views by top edge. Kind 1 orders ItemPosition entries, kind 2 AnchorOffset values, kind 4 Long
 * values and kind 6 Messages by delivery time. Any other kind uses natural ordering.
 */
package coordinator;

import views.ViewCompat;
import views.ViewPropertyStore;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

import recycler.ItemPosition;

import layout.AnchorOffset;
import layout.BehaviorLayoutParams;

public final class LayoutComparator implements Comparator {
    public final int kind;

    public LayoutComparator(int kind) {
        this.kind = kind;
    }

    public final int compareViews(View a, View b) {
        switch (this.kind) {
            case 0:
                WeakHashMap viewMap = ViewPropertyStore.viewMap;
                float az = ViewCompat.getZ(a);
                float bz = ViewCompat.getZ(b);
                // Descending: with a Z of 4 and b Z of 2 the result is -1, so a sorts first.
                if (az > bz) {
                    return -1;
                } else {
                    return az < bz ? 1 : 0;
                }
            case 3:
                BehaviorLayoutParams lp1 = (BehaviorLayoutParams) a.getLayoutParams();
                BehaviorLayoutParams lp2 = (BehaviorLayoutParams) b.getLayoutParams();
                if (lp1.deferred != lp2.deferred) {
                    // Deferred views sort after non-deferred ones; within the same group a lower
                    // order value comes first.
                    return lp1.deferred ? 1 : -1;
                } else {
                    return lp1.order - lp2.order;
                }
            default:
                // From compare, only kind 5 reaches this branch: ascending top, so a view at top
                // 10 precedes one at top 40.
                return a.getTop() - b.getTop();
        }
    }

    @Override
    public final int compare(Object p0, Object p1) {
        RecyclerView recyclerView1;
        int res;
        switch (this.kind) {
            case 0:
            case 3:
            case 5:
                return compareViews((View) p0, (View) p1);
            case 1:
                ItemPosition p0_ = (ItemPosition) p0;
                ItemPosition p1_ = (ItemPosition) p1;
                recyclerView1 = p0_.recyclerView;
                boolean p0IsNull = recyclerView1 == null;
                boolean p1IsNull = p1_.recyclerView == null;
                // Entries without a RecyclerView always sort after those that have one.
                if (p0IsNull != p1IsNull) {
                    return p0IsNull ? 1 : -1;
                }
                boolean p0Coalesce = p0_.immediate;
                if (p0Coalesce == p1_.immediate) {
                    // When both entries agree on immediate, higher priority goes first: priorities
                    // 3 and 1 give 1 - 3 = -2, so p0 leads. Ties are broken by smaller distance.
                    res = p1_.priority - p0_.priority;
                    if (res != 0) {
                        return res;
                    }
                    res = p0_.distance - p1_.distance;
                    return res;
                }
                // Otherwise the immediate entry goes first.
                if (p0Coalesce) {
                    return -1;
                }
                return 1;
            case 2:
                AnchorOffset anchorOffset1 = (AnchorOffset) p0;
                AnchorOffset anchorOffset2 = (AnchorOffset) p1;
                // Ascending offset, so an offset of 5 precedes 12.
                return anchorOffset1.offset - anchorOffset2.offset;
            case 4:
                Long l1 = (Long) p0;
                Long l2 = (Long) p1;
                return Long.compare((long) l1, (long) l2);
            case 6:
                // Messages sort by ascending scheduled delivery time.
                Long time1 = ((Message) p0).getWhen();
                Long time2 = ((Message) p1).getWhen();
                if (time1 != time2) {
                    res = time1.compareTo(time2);
                } else {
                    res = 0;
                }
                return res;
            default:
                // Both objects must be Comparable, or a ClassCastException is thrown.
                return ((Comparable) p0).compareTo((Comparable) p1);
        }
    }
}
