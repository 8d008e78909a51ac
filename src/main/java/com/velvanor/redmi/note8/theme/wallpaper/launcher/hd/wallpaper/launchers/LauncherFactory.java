/*
 * Builds one Launcher per supported launcher package as an anonymous subclass whose applyTheme
 * carries the theme package that launcher's way: an activity intent with an action and extras, a
 * broadcast followed by opening the launcher, or just opening it. Callers use the static
 * applyTheme, which first asks the PackageManager whether the package has a MAIN/LAUNCHER activity
 * and only then calls the override, reporting an activity start that nothing takes as false. The
 * shown activity starts all pass through start, which adds FLAG_ACTIVITY_NEW_TASK. Each factory
 * call returns a new Launcher, and no state is shared between them.
 */
package com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper.launchers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Makes the supported launchers and applies a theme to one of them. Each launcher takes a theme
 * through its own intent; C and APUS publish none, so they are only opened.
 */
public final class LauncherFactory {
    /**
     * Holds only static members and has no instances.
     */
    private LauncherFactory() {
    }

    public static Launcher getApexLauncher() {
        return new Launcher("com.anddoes.launcher") {
            @Override
            void applyTheme(Context context, String themePackage) {
                // The intent names no package, so any app declaring this action can take it; when
                // none does, startActivity throws ActivityNotFoundException and the static
                // applyTheme returns false.
                start(context, new Intent("com.anddoes.launcher.SET_THEME")
                        .putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", themePackage));
            }
        };
    }

    public static Launcher getNovaLauncher() {
        return new Launcher("com.teslacoilsw.launcher") {
            @Override
            void applyTheme(Context context, String themePackage) {
                // setPackage limits resolution to the launcher's own package, and the type extra
                // is fixed at "GO".
                start(context, new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME")
                        .setPackage(packageName)
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", themePackage));
            }
        };
    }

    public static Launcher getAdwLauncher() {
        return new Launcher("org.adw.launcher") {
            @Override
            void applyTheme(Context context, String themePackage) {
                start(context, new Intent("org.adw.launcher.SET_THEME")
                        .putExtra("org.adw.launcher.theme.NAME", themePackage));
            }
        };
    }

    public static Launcher getSmartLauncher() {
        return new Launcher("ginlemon.flowerfree") {
            @Override
            void applyTheme(Context context, String themePackage) {
                start(context, new Intent("ginlemon.smartlauncher.setGSLTHEME")
                        .putExtra("package", themePackage));
            }
        };
    }

    public static Launcher getCLauncher() {
        return new Launcher("com.cma.launcher.lite") {
            @Override
            void applyTheme(Context context, String themePackage) {
                // Only opens the launcher; themePackage is not passed on.
                startLauncher(context, this);
            }
        };
    }

    public static Launcher getGoLauncher() {
        return new Launcher("com.gau.go.launcherex") {
            @Override
            void applyTheme(Context context, String themePackage) {
                // A broadcast with no receiver raises nothing, so success here rests on the
                // installed check in the static applyTheme; the launcher is opened only after the
                // broadcast is sent.
                context.sendBroadcast(new Intent("com.gau.go.launcherex.MyThemes.mythemeaction")
                        .putExtra("type", 1)
                        .putExtra("pkgname", themePackage));
                startLauncher(context, this);
            }
        };
    }

    public static Launcher getSoloLauncher() {
        return new Launcher("home.solo.launcher.free") {
            @Override
            void applyTheme(Context context, String themePackage) {
                // The theme name is this app's own label, read from its ApplicationInfo, not a
                // label of themePackage.
                context.sendBroadcast(new Intent("home.solo.launcher.free.APPLY_THEME")
                        .putExtra("EXTRA_PACKAGENAME", themePackage)
                        .putExtra("EXTRA_THEMENAME",
                                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
                startLauncher(context, this);
            }
        };
    }

    public static Launcher getApusLauncher() {
        return new Launcher("com.apusapps.launcher") {
            @Override
            void applyTheme(Context context, String themePackage) {
                startLauncher(context, this);
            }
        };
    }

    /**
     * Hands themePackage to the launcher and returns true; returns false, handing nothing, when the
     * launcher has no launcher activity on the device or nothing takes its theme intent.
     */
    public static boolean applyTheme(Launcher launcher, Context context, String themePackage) {
        // For example, for getAdwLauncher this asks for a MAIN/LAUNCHER activity inside
        // org.adw.launcher; an empty result means it is not installed, and the override is not
        // called.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(launcher.packageName);
        if (context.getPackageManager().queryIntentActivities(main, 0).isEmpty()) {
            return false;
        }
        // Only the activity starts can raise ActivityNotFoundException; sendBroadcast does not,
        // whether or not anything receives it.
        try {
            launcher.applyTheme(context, themePackage);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static void startLauncher(Context context, Launcher launcher) {
        // getLaunchIntentForPackage resolves the package's MAIN/LAUNCHER activity, which the check
        // in the static applyTheme has already found.
        start(context, context.getPackageManager().getLaunchIntentForPackage(launcher.packageName));
    }

    // The context may not be an activity, so every start opens a new task.
    private static void start(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
