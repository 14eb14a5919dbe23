/*
 * Full-screen video view that pairs a VideoView with a MediaController. Its source is the
 * ApiUrls.buildUrl address with videoPath as the ruta query value, so videoPath must be set before
 * the view is created. The play button gets a ClickDispatcher built with code 25 and this
 * fragment.
 */
package app.delivery;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import app.callbacks.ClickDispatcher;
import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFragment extends androidx.fragment.app.Fragment {
    public VideoView videoView;
    public MediaController mediaController;
    public Button actionButton;
    public String videoPath;
    public static final int VIDEO_TYPE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_video_full, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        View videoViewRef = view.findViewById(R.id.fullVideoView);
        Intrinsics.checkNotNullExpressionValue(videoViewRef, "findViewById(...)");
        this.videoView = (VideoView) videoViewRef;

        MediaController mediaController = new MediaController(view.getContext());
        this.mediaController = mediaController;

        // The path is encoded before it is appended. A null videoPath becomes the literal text "null".
        Uri videoUri = Uri.parse(ApiUrls.buildUrl("pap/get/archivoVideo/?ruta=") + Uri.encode(this.videoPath));
        // For example, a videoPath of "a/b c.mp4" is sent as "a%2Fb%20c.mp4", because Uri.encode
        // also escapes slashes and spaces.
        Intrinsics.checkNotNullExpressionValue(videoUri, "parse(...)");

        // setVideoURI only sets the source; nothing in this method starts playback.
        videoView.setVideoURI(videoUri);

        // The controller is anchored to the same VideoView it drives, so its controls sit over
        // that view and call its play, pause and seek methods.
        mediaController.setAnchorView(this.videoView);
        mediaController.setMediaPlayer(this.videoView);

        View actionButton = view.findViewById(R.id.act_play);
        Intrinsics.checkNotNullExpressionValue(actionButton, "findViewById(...)");
        this.actionButton = (Button) actionButton;

        actionButton.setOnClickListener(new ClickDispatcher(25, this));
    }
}
