package com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper.launchers;

import android.content.Context;

/**
 * A home-screen launcher app that can take a theme from a theme app. LauncherFactory makes one for
 * each supported launcher, and applyTheme hands the theme over only when the launcher is installed.
 */
public abstract class Launcher {
    final String packageName;

    Launcher(String packageName) {
        this.packageName = packageName;
    }

    /** Hands themePackage to this launcher in the launcher's own way. */
    abstract void applyTheme(Context context, String themePackage);
}
