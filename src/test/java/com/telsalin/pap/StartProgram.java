/*
 * Runs the program's start once under JUnit: it starts the backend, goes through Screens.start to
 * whatever screen the launcher reaches, prints that screen's class name and texts, and saves the
 * rendered window as a PNG, stopping the backend in any case.
 */
package com.telsalin.pap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendStandIn;

/**
 * The program's start (README): the stand-in backend, then the manifest's launcher under Robolectric;
 * prints the texts of the screen it reaches (its tour, or the screen it opens) and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        BackendStandIn backend = Screens.backend();
        try {
            Activity screen = Screens.start();
            // The looper is drained, then given half a second for late replies from other threads,
            // then drained again, so the screen is settled before it is read.
            Screens.idleUntil(() -> true);
            Thread.sleep(500);
            Screens.idleUntil(() -> true);
            View root = screen.getWindow().getDecorView();
            System.out.println("== " + screen.getClass().getSimpleName() + "\n" + Screens.texts(root));
            // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the
            // class makes draw paint real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory has to exist
            // for the stream to open.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
