/*
 * Test helpers that read text off the screen: the title and message of the latest dialog, found by
 * their view ids, and a depth-first search for a visible TextView showing given text.
 */
package com.elvirel.gasdetector;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** What a screen or its latest dialog shows, as a user reads it. */
public final class Shown {

    public static String dialogTitle() {
        return text(ShadowDialog.getLatestDialog(), android.support.v7.appcompat.R.id.alertTitle);
    }

    public static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    /** Whether a visible TextView below root shows exactly this text. */
    public static boolean text(View root, String text) {
        // Only this view's own visibility is tested, but the walk stops here, so a hidden parent
        // hides its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (text(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    private static String text(Dialog dialog, int id) {
        // No dialog shown yet, or a dialog without that view, gives null.
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
