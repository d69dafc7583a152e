/*
 * Robolectric checks of three widgets on a plain AppCompatActivity. TimeoutDialog passes each
 * button to the matching listener method and stays shown. DefaultDialog displays its title and
 * message resource and reports its single button to the click listener; without a listener it
 * hides the button. HeadView shows its role frame only for one of the roles tried.
 */
package com.sk.weichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sk.weichat.auth.widget.DefaultDialog;
import com.sk.weichat.auth.widget.TimeoutDialog;
import com.sk.weichat.view.HeadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets a freshly set-up
     * activity to host its dialogs and view.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void timeoutDialogHandsEachButtonToItsListener() {
        final List<String> calls = new ArrayList<>();
        TimeoutDialog dialog = new TimeoutDialog(activity);
        dialog.setListener(new TimeoutDialog.TimeoutListener() {
            public void onRecollect() { calls.add("recollect"); }
            public void onReturn() { calls.add("return"); }
        });
        dialog.show();
        assertEquals(activity.getString(R.string.recollect),
                ((TextView) dialog.findViewById(R.id.btn_dialog_recollect)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_recollect).performClick();
        dialog.findViewById(R.id.btn_dialog_return).performClick();
        // Clicks reach the listener in order: recollect first, then return.
        assertEquals("[recollect, return]", calls.toString());
        // Neither button dismisses the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void defaultDialogShowsItsTextsAndHandsOnTheClick() {
        final List<Object> clicks = new ArrayList<>();
        DefaultDialog dialog = new DefaultDialog.DefaultDialogBuilder(activity)
                .setTitle("Title")
                .setMessage(R.string.unknown_err)
                .setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        clicks.add(d);
                        clicks.add(which);
                    }
                })
                .create();
        dialog.show();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(activity.getString(R.string.unknown_err),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        assertSame(dialog, clicks.get(0));
        // The listener receives the dialog itself as the DialogInterface and BUTTON_NEGATIVE as
        // the button, even though only one button exists.
        assertEquals(DialogInterface.BUTTON_NEGATIVE, clicks.get(1));

        DefaultDialog noButton = new DefaultDialog.DefaultDialogBuilder(activity).setTitle("T").create();
        noButton.show();
        // With no setButton call, the button view is set to GONE.
        assertEquals(View.GONE, noButton.findViewById(R.id.dialog_button).getVisibility());
    }

    @Test
    public void headViewShowsImageAndRoleFrame() {
        HeadView head = new HeadView(activity);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        head.getHeadImage().setImageBitmap(bitmap);
        assertNotNull(head.getHeadImage().getDrawable());
        View frame = head.findViewById(R.id.ivFrame);
        // Of the roles tried, only 1 shows the frame. Role 3 and null both hide it, so
        // setGroupRole accepts a null role.
        head.setGroupRole(1);
        assertEquals(View.VISIBLE, frame.getVisibility());
        head.setGroupRole(3);
        assertEquals(View.GONE, frame.getVisibility());
        head.setGroupRole(null);
        assertEquals(View.GONE, frame.getVisibility());
    }
}
