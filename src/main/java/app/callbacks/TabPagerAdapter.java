package app.callbacks;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telsalin.pap.activities.ActivityConoceTuApp;
import com.telsalin.pap.activities.ActivityConsejoSalud;
import com.telsalin.pap.activities.ActivityRecorrido;


/**
 * Page count comes from the owner's list, chosen by which constructor built the adapter.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final BaseActivity owner;
    public final int kind;

    public TabPagerAdapter(ActivityConoceTuApp activity, FragmentManager fragmentManager) {
        // The second superclass argument differs: 1 for the first two screens, 0 for
        // ActivityRecorrido.
        super(fragmentManager, 1);
        this.kind = 0;
        this.owner = activity;
    }

    public TabPagerAdapter(ActivityConsejoSalud activity, FragmentManager fragmentManager) {
        super(fragmentManager, 1);
        this.kind = 1;
        this.owner = activity;
    }

    public TabPagerAdapter(ActivityRecorrido activity, FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.kind = 2;
        this.owner = activity;
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return ((ActivityConoceTuApp) owner).slides.size();
            case 1:
                return ((ActivityConsejoSalud) owner).items.size();
            default:
                return ((ActivityRecorrido) owner).urlsRecorrido.size();
        }
    }
}
