/*
 * Drives the app the way a user would for one run: install registers launcher packages, start
 * builds ThemesApply and idles the main looper so posted work such as load answers and dialogs has
 * run, then applies the taps in order with an idle after each. tap tries a name as a view id first
 * and as a button label of the top dialog second, throwing when neither matches. Output comes in a
 * fixed order: screen texts, the top dialog, broadcasts, then started activities. install is
 * public so other tests reuse it.
 */
package com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

/**
 * The README's start command: Robolectric is the host that a phone would be. It puts the launcher
 * apps named in -Dinstalled on the device, opens ThemesApply, performs the taps named in -Dtap (a
 * view id name, else a button label of the dialog on top) and prints what the screen then shows
 * and each intent the app started or broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Puts an app with a MAIN/LAUNCHER activity in package packageName on the device. */
    public static void install(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        // For example, install("org.adw.launcher") adds the activity
        // org.adw.launcher/org.adw.launcher.Main with a MAIN/LAUNCHER filter, which is what
        // LauncherFactory.applyTheme queries for and getLaunchIntentForPackage resolves.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void start() {
        // An unset property gives "", which splits to one empty entry; empty entries, as in
        // "a,,b", are skipped rather than installed.
        for (String packageName : System.getProperty("installed", "").split(",")) {
            if (!packageName.isEmpty()) {
                install(packageName);
            }
        }
        ThemesApply activity = Robolectric.buildActivity(ThemesApply.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (!tap.isEmpty()) {
                tap(activity, tap);
                // Each tap is settled before the next one looks for a view or dialog, so a dialog
                // opened by one tap can be answered by the next.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Only the activity window is walked; a dialog has its own window, so its title, message
        // and buttons are printed separately below.
        printTexts(activity.getWindow().getDecorView());
        AlertDialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("dialog title: " + shadowOf(dialog).getTitle());
            System.out.println("dialog message: " + shadowOf(dialog).getMessage());
            for (Button button : buttons(dialog)) {
                System.out.println("dialog button: " + button.getText());
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast: " + describe(intent));
        }
        // Robolectric hands the started intents back newest first; push turns them back in order.
        Deque<Intent> started = new ArrayDeque<>();
        // getNextStartedActivity removes each intent it returns, so the loop ends once the
        // recorded starts are used up.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.push(intent);
        }
        for (Intent intent : started) {
            System.out.println("started: " + describe(intent));
        }
    }

    private static void tap(ThemesApply activity, String name) {
        // getIdentifier gives 0 when no id has that name, and findViewById can still find nothing
        // when the id is not in this layout; either way the name is then matched exactly, case
        // included, against the top dialog's button texts, e.g. OK for the opening prompt's
        // negative button.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view != null) {
            view.performClick();
            return;
        }
        AlertDialog dialog = topDialog();
        if (dialog != null) {
            for (Button button : buttons(dialog)) {
                if (button.getText().toString().equals(name)) {
                    button.performClick();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("nothing to tap is named " + name);
    }

    /** The newest dialog that is still showing, or null. */
    private static AlertDialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list can hold dismissed dialogs; scanning from the end with isShowing picks the
        // newest one still open.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                // A showing dialog that is not an AlertDialog makes this cast throw
                // ClassCastException.
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static Button[] buttons(AlertDialog dialog) {
        // Buttons come in positive, negative, neutral order; a slot that is null or not visible,
        // as with a button given no label, is left out.
        return Stream.of(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE,
                        AlertDialog.BUTTON_NEUTRAL)
                .map(dialog::getButton)
                .filter(button -> button != null && button.getVisibility() == View.VISIBLE)
                .toArray(Button[]::new);
    }

    private static void printTexts(View view) {
        // Button extends TextView, so buttons are caught here and told apart by prefix; hidden
        // views, including those under a hidden parent, and empty texts print nothing, and the
        // recursion prints in layout order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println((view instanceof Button ? "button: " : "text: ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String describe(Intent intent) {
        // An unset action, data or package prints as null; extras follow in the Bundle's key
        // order, each as key=value.
        StringBuilder text = new StringBuilder("action=" + intent.getAction() + " data=" + intent.getData()
                + " package=" + intent.getPackage());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return text.toString();
    }
}
