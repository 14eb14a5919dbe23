/*
 * Moves the tutorial ViewPager one page back for kind 0 or forward for any other kind, and ends
 * the tutorial through finishTutorial when the target index is not below the size of
 * versionTutorial.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telsalin.pap.activities.ActivityRecorrido;
import kotlin.jvm.internal.Intrinsics;


public final class TutorialPageClickListener implements View.OnClickListener{

    public final ViewPager pager;
    public final ActivityRecorrido activity;
    public final int kind;

    public TutorialPageClickListener(ViewPager pager, ActivityRecorrido activity, int kind) {
        this.pager =pager;
        this.activity =activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0: {
                int nextPage;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The target is one less than the current index, so while the current index is
                // below the size, this branch only moves back and never finishes.
                if ((nextPage = pager.getCurrentItem() - 1) < activity.versionTutorial.size()) {
                    pager.setCurrentItem(nextPage);
                } else {
                    activity.finishTutorial();
                }
                break;
            }
            default: {
                int nextPage;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // On the last page the target equals the size and the tutorial finishes: with 3
                // pages, index 2 gives 3, which is not below 3.
                if ((nextPage = pager.getCurrentItem() + 1) < activity.versionTutorial.size()) {
                    pager.setCurrentItem(nextPage);
                } else {
                    activity.finishTutorial();
                }
                break;
            }

        }

    }

}
