/*
 * Robolectric tests of ThemesApply: each builds the activity through open, so every check sees the
 * screen after its posted work, such as the native ad's load answer and the opening dialog, has
 * run. A launcher counts as installed only when Start.install registered it in that same test,
 * since Robolectric gives each test a fresh application. Dialog buttons are pressed through tap,
 * which idles again so the click's result is in place before the next assertion.
 */
package com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.velvanor.vivo.y91.theme.launcher.android.hd.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemesApplyTest {
    private static ThemesApply open() {
        ThemesApply activity = Robolectric.buildActivity(ThemesApply.class).setup().get();
        // Without this idle the ad load answer posted to the main looper would not have run, and
        // the ad container would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a dialog button; the dialog answers through the main looper. */
    private static void tap(AlertDialog dialog, int button) {
        // getButton gives null for a button the dialog lacks, so this throws NullPointerException
        // for such a slot.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ThemesApply activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowSaysWhetherItsLauncherIsInstalled() {
        // Four of the eight are installed, alternating with the rows below: of the 8 labels,
        // positions 2, 4, 6 and 8 read installed.
        for (String launcher : new String[] {"com.teslacoilsw.launcher", "ginlemon.flowerfree",
                "com.gau.go.launcherex", "com.apusapps.launcher"}) {
            Start.install(launcher);
        }
        ThemesApply activity = open();
        StringBuilder labels = new StringBuilder();
        // The ids follow the same launcher order as LauncherFactory's getters, from
        // getApexLauncher to getApusLauncher.
        for (int id : new int[] {R.id.apexinstall, R.id.novatext, R.id.adwtext, R.id.smarthtext,
                R.id.ctext, R.id.gotext, R.id.solotext, R.id.apustext}) {
            labels.append(text(activity, id)).append(',');
        }
        // Each label is followed by a comma, so the expected text ends with one.
        assertEquals("not installed,installed,not installed,installed,"
                + "not installed,installed,not installed,installed,", labels.toString());
    }

    @Test
    public void openingPromptsForALauncherUntilOk() {
        // With no launcher installed, opening shows the prompt; its OK sits on the negative
        // button, and tapping it dismisses the prompt.
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Action Required !", shadowOf(dialog).getTitle().toString());
        assertEquals(R.mipmap.launcher50, shadowOf(dialog).getIconId());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        tap(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLoadedNativeAdIsShown() {
        ThemesApply activity = open();
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        // The container holds one child once the load answer has run, and the texts below are
        // those the loaded ad reports.
        assertEquals(1, container.getChildCount());
        assertEquals("Test Advertiser", text(activity, R.id.native_ad_title));
        assertEquals("A test ad, shown without an ad network.", text(activity, R.id.native_ad_body));
        assertEquals("Learn More", text(activity, R.id.native_ad_call_to_action));
        ViewGroup adChoices = activity.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void tappingAnInstalledLauncherAppliesTheThemeWithoutAPrompt() {
        Start.install("com.teslacoilsw.launcher");
        ThemesApply activity = open();
        AlertDialog opening = ShadowAlertDialog.getLatestAlertDialog();
        // checkActivities is off here, so Robolectric records the start even though the installed
        // package declares no filter for this action.
        activity.findViewById(R.id.nova).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", intent.getAction());
        assertEquals(activity.getPackageName(),
                intent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        // The latest dialog is still the opening one, so tapping an installed launcher shows no
        // prompt.
        assertSame(opening, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tappingAMissingLauncherOffersItsStorePage() {
        ThemesApply activity = open();
        activity.findViewById(R.id.adw).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("launcher not installed", shadowOf(prompt).getTitle().toString());
        tap(prompt, AlertDialog.BUTTON_POSITIVE);
        // The positive button asks for the store page through a market: URI carrying the
        // launcher's package as id.
        assertEquals("market://details?id=org.adw.launcher",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The first start was consumed by getNextStartedActivity above, so the null check below
        // sees only what the second tap starts.
        activity.findViewById(R.id.adw).performClick();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        tap(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withNoAppForMarketLinksYesOpensTheStoreWebPage() {
        ThemesApply activity = open();
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, a start that nothing resolves throws ActivityNotFoundException;
        // only http ACTION_VIEW is registered, so the market: link cannot resolve and the http
        // store details page is started instead.
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.findViewById(R.id.adw).performClick();
        tap(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://play.google.com/store/apps/details?id=org.adw.launcher",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
