package com.sk.weichat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds, types into and clicks the views of a started screen, as a user would. */
public final class Screens {
    private Screens() {
    }

    /** The visible view showing exactly this text. */
    public static TextView byText(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /** Types into the visible field with this hint. */
    public static void fill(Activity activity, String hint, String text) {
        TextView found = find(activity.getWindow().getDecorView(), hint, true, false);
        assertNotNull("no field hints " + hint, found);
        found.setText(text);
    }

    private static TextView find(View view, String text) {
        return find(view, text, false, false);
    }

    private static TextView find(View view, String text, boolean hint, boolean clickable) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && (!clickable || view.isClickable())) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && text.equals(shown.toString())) return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, hint, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable view showing this text (a screen's title may show the same words). */
    public static TextView button(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text, false, true);
        assertNotNull("nothing to click shows " + text, found);
        return found;
    }

    public static void click(Activity activity, String text) {
        button(activity, text).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class name of the next screen this one started, or null. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
