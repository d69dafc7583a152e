/*
 * Resolves the package's launcher activity, runs it through Robolectric's full start-up and lets
 * the main looper run once. It then draws the decor view into a bitmap and walks the view tree for
 * visible texts. Both the picture and the texts come from the same root view.
 */
package com.sk.weichat;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app under Robolectric with the local server and the signed-in
 * account, launches the manifest's LAUNCHER activity, saves target/start-screen.png and prints the
 * screen's texts. Not part of the test suite: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends ServerTestCase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("the manifest names no LAUNCHER activity", info);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() carries the activity through create, start, resume and visible, so its views are
        // laid out before drawing.
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // The condition is already true, so this idles the main looper once and lets posted work
        // run before the screen is captured.
        waitFor(() -> true);

        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Started " + screen.getName() + ", screen saved to " + png.getAbsolutePath());
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // The walk is depth-first in child order. A hidden or gone view is skipped along with its
        // children, and a visible TextView with empty text adds nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
