/*
 * Builds one page per item for three different screens. The constructor chosen fixes both kind and
 * the owner's type: 0 for tutorial slides, 1 for health tips, 2 for tour entries. getCount and
 * getItem read the same owner list, so the page count equals that list's size and each position
 * indexes it directly. Each getItem call creates a new fragment. Slides and tips get their data
 * through a "dataItem" argument bundle; tour pages get fields set directly on the fragment.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telsalin.pap.activities.ActivityConoceTuApp;
import com.telsalin.pap.activities.ActivityConsejoSalud;
import com.telsalin.pap.activities.ActivityRecorrido;

import app.delivery.Base64ImageFragment;
import app.delivery.DataItemFragment;
import app.delivery.ImageDetailFragment;
import app.delivery.VideoFragment;
import app.model.ConsejoSaludItem;


public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final BaseActivity owner;
    public final int kind;

    public TabPagerAdapter(ActivityConoceTuApp activity, FragmentManager fragmentManager) {
        // The tutorial and tips adapters pass behavior 1 to the base class, while the tour adapter
        // passes 0.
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
                // The tour list holds strings, and each one becomes a single page.
                return ((ActivityRecorrido) owner).versionTutorial.size();
        }
    }

    // Page factory: a tutorial slide, a health tip, or a tour entry (".mp4" streams as video, else a Base64 image).
    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        switch (this.kind) {
            case 0:
                ImageDetailFragment slide = new ImageDetailFragment();
                bundle.putParcelable("dataItem", ((ActivityConoceTuApp) owner).slides.get(position));
                slide.setArguments(bundle);
                return slide;
            case 1:
                DataItemFragment tip = new DataItemFragment();
                bundle.putParcelable("dataItem", (ConsejoSaludItem) ((ActivityConsejoSalud) owner).items.get(position));
                tip.setArguments(bundle);
                return tip;
            default:
                ActivityRecorrido activity = (ActivityRecorrido) owner;
                String entry = (String) activity.versionTutorial.get(position);
                if (entry.endsWith(".mp4")) {
                    VideoFragment video = new VideoFragment();
                    video.videoPath = entry;
                    // Every video page created is added to the activity's videoFragments,
                    // including pages created again when the pager returns to a position.
                    activity.videoFragments.add(video);
                    return video;
                }
                Base64ImageFragment image = new Base64ImageFragment();
                image.base64Image = entry;
                return image;
        }
    }
}
