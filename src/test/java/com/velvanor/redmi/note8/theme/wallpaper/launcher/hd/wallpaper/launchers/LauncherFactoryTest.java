/*
 * Table-driven check of every LauncherFactory getter: LAUNCHERS and WAYS are parallel lists, row i
 * describing getter i. Each row first expects applyTheme to return false and send nothing, then
 * installs the package with Start.install and expects true plus the row's theme intent and
 * launcher opening among what sent reports. sent drains both recorded broadcasts and started
 * activities, so each step sees only its own intents.
 */
package com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class LauncherFactoryTest {
    private static final String THEME = "com.example.theme";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The order must match the rows of WAYS, since the test pairs them by index.
     */
    private static final List<Supplier<Launcher>> LAUNCHERS = List.of(LauncherFactory::getApexLauncher,
            LauncherFactory::getNovaLauncher, LauncherFactory::getAdwLauncher, LauncherFactory::getSmartLauncher,
            LauncherFactory::getCLauncher, LauncherFactory::getGoLauncher, LauncherFactory::getSoloLauncher,
            LauncherFactory::getApusLauncher);
    // Per launcher above: its package, the action and extra that carry the theme package (none
    // where the launcher publishes no theme intent), and whether the launcher is then opened.
    private static final String[][] WAYS = {
            {"com.anddoes.launcher", "com.anddoes.launcher.SET_THEME", "com.anddoes.launcher.THEME_PACKAGE_NAME", ""},
            {"com.teslacoilsw.launcher", "com.teslacoilsw.launcher.APPLY_ICON_THEME",
                    "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", ""},
            {"org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME", ""},
            {"ginlemon.flowerfree", "ginlemon.smartlauncher.setGSLTHEME", "package", ""},
            {"com.cma.launcher.lite", null, null, "opened"},
            {"com.gau.go.launcherex", "com.gau.go.launcherex.MyThemes.mythemeaction", "pkgname", "opened"},
            {"home.solo.launcher.free", "home.solo.launcher.free.APPLY_THEME", "EXTRA_PACKAGENAME", "opened"},
            {"com.apusapps.launcher", null, null, "opened"},
    };

    /** The intents sent since the last call: those broadcast, then those started. */
    private List<Intent> sent() {
        ShadowApplication shadow = shadowOf(app);
        List<Intent> sent = new ArrayList<>(shadow.getBroadcastIntents());
        // Broadcasts stay recorded until cleared, unlike started activities, which
        // getNextStartedActivity removes as it returns them.
        shadow.clearBroadcastIntents();
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            sent.add(intent);
        }
        return sent;
    }

    @Test
    public void eachLauncherTakesTheThemeInItsOwnWayOnlyWhenInstalled() {
        for (int i = 0; i < WAYS.length; i++) {
            String[] way = WAYS[i];
            // Before install the pre-check fails, so the override does not run and nothing is
            // sent.
            assertFalse(way[0], LauncherFactory.applyTheme(LAUNCHERS.get(i).get(), app, THEME));
            assertEquals(way[0], List.of(), sent());

            Start.install(way[0]);
            assertTrue(way[0], LauncherFactory.applyTheme(LAUNCHERS.get(i).get(), app, THEME));
            List<Intent> sent = sent();
            // A row with no theme action counts as themed from the start, and a row not marked
            // opened counts as opened; e.g. for the com.gau.go.launcherex row both start false and
            // need the pkgname broadcast carrying THEME and an ACTION_MAIN start for that package.
            boolean themed = way[1] == null;
            boolean opened = way[3].isEmpty();
            for (Intent intent : sent) {
                themed |= intent.getAction().equals(way[1]) && THEME.equals(intent.getStringExtra(way[2]));
                opened |= intent.getAction().equals(Intent.ACTION_MAIN) && way[0].equals(intent.getPackage());
            }
            assertTrue(way[0] + " " + sent, themed && opened);
        }
    }

    @Test
    public void applyThemeIsFalseWhenNothingTakesTheThemeIntent() {
        Start.install("com.anddoes.launcher");
        // Checked starts make the SET_THEME intent, which names no package, throw
        // ActivityNotFoundException, since the installed package declares only MAIN/LAUNCHER;
        // applyTheme must then return false and record no start.
        shadowOf(app).checkActivities(true);
        assertFalse(LauncherFactory.applyTheme(LauncherFactory.getApexLauncher(), app, THEME));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
