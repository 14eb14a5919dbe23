/*
 * Bottom-sheet callback that shrinks target as the sheet is dragged up. It also switches the sheet
 * between full parent height when expanded and a fixed height when collapsed. The caller owns
 * params, and this class changes it in place, so the last state seen decides its height. Both
 * values of mode run the same steps.
 */
package app.delivery;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ViewGroup.LayoutParams params;
    public final int height;
    public final View target;
    public final int mode;

    public SheetStateCallback(ViewGroup.LayoutParams params, int height, View target, int mode) {
        this.mode = mode;
        this.params = params;
        this.height = height;
        this.target = target;
    }

    @Override
    public final void onSlide(View sheet, float slideOffset) {
        View view;
        int mode = this.mode;
        View target = this.target;
        float scale;
        switch (mode) {
            case 0:
                // slideOffset lies in [-1, 1] and grows as the sheet moves up: 0 (collapsed) gives
                // scale 1, 1 (expanded) gives 0.5, and -1 (hidden) gives 1.5.
                scale = 1 - 0.5f * slideOffset;
                view = target;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
            default:
                scale = 1 - 0.5f * slideOffset;
                view = target;
                view.setScaleX(scale);
                view.setScaleY(scale);
        }
    }

    @Override
    public final void onStateChanged(View sheet, int newState) {
        int mode = this.mode;
        int height = this.height;
        ViewGroup.LayoutParams params = this.params;
        switch (mode) {
            case 0:
                switch (newState) {
                    // 3 is STATE_EXPANDED. A height of -1 (MATCH_PARENT) lets the sheet fill its
                    // parent, and the setLayoutParams call makes the view lay out again with that
                    // change.
                    case 3:
                        params.height = -1;
                        sheet.setLayoutParams(params);
                        return;
                    // 4 is STATE_COLLAPSED, which restores the stored height; other states, such
                    // as dragging or settling, leave params unchanged.
                    case 4:
                        params.height = height;
                        sheet.setLayoutParams(params);
                }
                return;
            default:
                switch (newState) {
                    case 3:
                        params.height = -1;
                        sheet.setLayoutParams(params);
                        return;
                    case 4:
                        params.height = height;
                        sheet.setLayoutParams(params);
                }
        }
    }
}
