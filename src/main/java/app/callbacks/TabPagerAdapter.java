package app.callbacks;

import androidx.fragment.app.L_2;
import androidx.fragment.app.S_2;

import com.telsalin.pap.activities.ActivityConoceTuApp;
import com.telsalin.pap.activities.ActivityConsejoSalud;
import com.telsalin.pap.activities.ActivityRecorrido;

import base.ListOwner;

/**
 * Page count comes from the owner's list, chosen by which constructor built the adapter.
 */
public final class TabPagerAdapter extends S_2 {
    public final ListOwner owner;
    public final int kind;

    public TabPagerAdapter(ActivityConoceTuApp activity, L_2 fragmentManager) {
        // The second superclass argument differs: 1 for the first two screens, 0 for
        // ActivityRecorrido.
        super(fragmentManager, 1);
        this.kind = 0;
        this.owner = activity;
    }

    public TabPagerAdapter(ActivityConsejoSalud activity, L_2 fragmentManager) {
        super(fragmentManager, 1);
        this.kind = 1;
        this.owner = activity;
    }

    public TabPagerAdapter(ActivityRecorrido activity, L_2 fragmentManager) {
        super(fragmentManager, 0);
        this.kind = 2;
        this.owner = activity;
    }

    @Override
    public final int c() {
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
