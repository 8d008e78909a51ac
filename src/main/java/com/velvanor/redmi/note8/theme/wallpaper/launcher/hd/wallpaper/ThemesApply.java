/*
 * Shows a screen for applying this app's theme through one of several third-party home-screen
 * launchers, and a native ad at the same time. onCreate loads the ad, then matches a fixed package
 * id for each launcher against the apps in the drawer to set each status label to "installed" or
 * "not installed", then shows an instruction dialog. Tapping a launcher row asks LauncherFactory
 * to apply the theme, and a false result opens an install prompt that links to the Play Store
 * page. The ad and the dialog builder are fields shared across these callbacks.
 */
package com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper.launchers.Launcher;
import com.velvanor.redmi.note8.theme.wallpaper.launcher.hd.wallpaper.launchers.LauncherFactory;
import com.velvanor.vivo.y91.theme.launcher.android.hd.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class ThemesApply extends AppCompatActivity {
    /**
     * Container view from the activity layout; populateNativeAd looks it up and adds the inflated
     * ad view into it.
     */
    private NativeAdLayout adContainer;

    /**
     * Root of the inflated ad layout; each ad asset view is found inside it rather than in the
     * whole activity.
     */
    private LinearLayout adView;
    /**
     * Runs only from onAdLoaded, after the ad data has arrived, so the text getters below have
     * content to return. It inflates the ad layout, fills its text fields and registers the views
     * so the SDK can track taps and impressions.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        // Releases any views registered for this ad before, so registering again below does not
        // leave the old views attached.
        nativeAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing false inflates with the container's layout params but does not attach; the
        // explicit addView on the next line does the attaching.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ads, adContainer, false);
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        // Clearing first leaves exactly one options view at index 0 even if this method runs again
        // for the same layout.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView icon = adView.findViewById(R.id.native_ad_icon);
        TextView title = adView.findViewById(R.id.native_ad_title);
        MediaView content = adView.findViewById(R.id.native_ad_media);
        TextView socialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView body = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button cta = adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(nativeAd.getAdvertiserName());
        body.setText(nativeAd.getAdBodyText());
        socialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        cta.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        cta.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button react to taps; the media and icon views are
        // passed to the SDK separately below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(cta);
        // The SDK draws the media and icon into the two MediaViews and attaches tap handling to
        // the listed views.
        nativeAd.registerViewForInteraction(adView, content, icon, clickableViews);
    }
    /**
     * The ad currently being loaded; onAdLoaded compares its callback argument with this field,
     * and onDestroy releases it.
     */
    private NativeAd nativeAd;

    /**
     * Starts an asynchronous load; nothing is shown until onAdLoaded fires, and the listener's
     * other callbacks do nothing. Called once from onCreate after the SDK is initialized.
     */
    private void loadNativeAd() {
        // The placement id comes from a string resource, so the ad slot can change without
        // changing this code.
        nativeAd = new NativeAd(this,getResources().getString(R.string.themesApply_facebook_native));
        NativeAdListener nativeAdListener= new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            // With an empty error callback a failed load simply leaves the ad container without an
            // ad view; the rest of the screen works as usual.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores a callback for any ad object other than the one held in the field, so
                // only the current ad fills the layout.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config; loadAd returns at once and results
        // arrive through the callbacks above.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());}

    // The ad holds this activity and its views, so it is released with the screen.
    @Override
    protected void onDestroy() {
        // loadNativeAd assigns the field during onCreate, so it is set by the time the activity is
        // destroyed.
        nativeAd.destroy();
        super.onDestroy();
    }
    /**
     * Status labels, one per launcher, filled once in onCreate with "installed" or "not
     * installed".
     */
    TextView apexText ,cText,novaText,adwText,smartText,soloText,goText,apusText;
    /**
     * Holds the latest result of LauncherFactory.applyTheme from any row tap; each click handler
     * overwrites it before testing it.
     */
    private Boolean launcherInstalled = Boolean.FALSE;
    /**
     * Each handler stores the Launcher it gets from LauncherFactory here before passing it to
     * applyTheme; a later tap on the same row replaces it.
     */
    private Launcher goLauncherRef,soloLauncherRef,smartLauncherRef,novaLauncherRef,adwLauncherRef,apexLauncherRef,cLauncherRef,apusLauncher;
    /**
     * Tappable rows, one per launcher; each gets a click handler in onCreate.
     */
    LinearLayout apexLayout,novaLayout,adwLayout,smartLayout,cLayout,goLayout,soloLayout,apusLayout;
    /**
     * One builder serves the opening dialog and every install prompt. Each prompt overwrites the
     * title, message, icon and both buttons, so an earlier prompt's text never carries over, but a
     * setting that some handlers make and others skip, such as setCancelable(true), stays on the
     * builder.
     */
    private AlertDialog.Builder dialogBuilder;
    // Collects the package names of all apps that show up in the app drawer.
    protected List<String> getLauncherPackages() {
        // A MAIN plus LAUNCHER intent matches every activity that shows an icon in the app drawer,
        // so a launcher counts as installed only if it has such an entry.
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Flags 0 asks for no extra match filtering; an empty result gives an empty list, and
        // every label then reads "not installed".
        final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);

        final List<String> result = new ArrayList<>();
        // An app with several drawer activities appears more than once; contains() in onCreate is
        // unaffected by the duplicates.
        for (final ResolveInfo info : matches) {
            result.add(info.activityInfo.applicationInfo.packageName);
        }

        return result;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find nothing.
        setContentView(R.layout.activity_themes_apply);

        // The ad SDK is initialized before loadNativeAd creates the first NativeAd.
        AudienceNetworkAds.initialize(this);
        loadNativeAd();
        apexText = this.findViewById(R.id.apexinstall);
        cText = this.findViewById(R.id.ctext);
        novaText = this.findViewById(R.id.novatext);
        adwText = this.findViewById(R.id.adwtext);
        this.findViewById(R.id.cheetahtext);
        smartText = this.findViewById(R.id.smarthtext);
        this.findViewById(R.id.yahootext);
        soloText = this.findViewById(R.id.solotext);
        goText = this.findViewById(R.id.gotext);
        this.findViewById(R.id.holatext);
        apusText  = this.findViewById(R.id.apustext);

     // The drawer query runs once, so the labels show what was installed when the screen was
     // created and do not refresh when the user comes back from the Store.
     final List<String> launcherPackages = getLauncherPackages();
       // Each check is an exact match on a full package id: if the list holds that id, the label
       // shows "installed"; a list holding only other apps leaves it "not installed". The same
       // pattern repeats for each launcher below.
       if( launcherPackages.contains("com.anddoes.launcher"))
       {
           apexText.setText("installed");
       }
       else{
           apexText.setText("not installed");
       }
        if( launcherPackages.contains("com.teslacoilsw.launcher"))
        {
            novaText.setText("installed");
        }
        else{
            novaText.setText("not installed");
        }

        if( launcherPackages.contains("org.adw.launcher"))
        {
            adwText.setText("installed");
        }
        else{
            adwText.setText("not installed");
        }
        if( launcherPackages.contains("ginlemon.flowerfree"))
        {
            smartText.setText("installed");
        }
        else{
            smartText.setText("not installed");
        }
        if( launcherPackages.contains("com.cma.launcher.lite"))
        {
            cText.setText("installed");
        }
        else{
            cText.setText("not installed");
        }
        if( launcherPackages.contains("com.gau.go.launcherex"))
        {
            goText.setText("installed");
        }
        else{
            goText.setText("not installed");
        }
        if( launcherPackages.contains("home.solo.launcher.free"))
        {
            soloText.setText("installed");
        }
        else{
            soloText.setText("not installed");
        }
        if( launcherPackages.contains("com.apusapps.launcher"))
        {
            apusText.setText("installed");
        }
        else{
            apusText.setText("not installed");
        }

        new AdRequest.Builder().build();
        getPackageManager();
        apexLayout = findViewById(R.id.apex);
        novaLayout=findViewById(R.id.nova);
        adwLayout=findViewById(R.id.adw);
        smartLayout = findViewById(R.id.smart);
        cLayout = findViewById(R.id.clancher);
        goLayout = findViewById(R.id.go);
        soloLayout=findViewById(R.id.solo);
        apusLayout=findViewById(R.id.apus);
        // Created with this activity as context, which the dialogs it builds need in order to
        // show.
        dialogBuilder =new AlertDialog.Builder(this);
        // Instruction dialog shown on every onCreate before any row is tapped; its single button
        // is set as the negative button.
        dialogBuilder.setTitle("Action Required !")
                .setIcon(R.mipmap.launcher50)
                .setMessage  ("To apply this theme, choose one of the following launchers.")
                .setNegativeButton(R.string.dialogue_OK, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int id) {
                        // cancel() dismisses the dialog; the button needs no other action.
                        dialog.cancel();
                    }
                });

        // create() builds a dialog from the builder's current settings; the later show() calls in
        // the click handlers each build a new dialog from the settings at that moment.
        dialogBuilder.create().show();

        // Every row handler follows the same steps: get the launcher from the factory, call
        // applyTheme with this activity and this app's package name, and on false build an install
        // prompt that opens that launcher's Store page.
        soloLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soloLauncherRef = LauncherFactory.getSoloLauncher();
                // getPackageName() tells the launcher which package holds the theme; the Boolean
                // result is stored in the shared field and tested on the next line.
                launcherInstalled = LauncherFactory.applyTheme(soloLauncherRef, ThemesApply.this, getPackageName());
                // Only a false result shows the prompt; a true result leaves the screen as is.
                if (launcherInstalled == false) {
                    // Reuses the shared builder: the new title, message and icon replace the
                    // opening dialog's values, "Yes" is added and "No" replaces the earlier
                    // negative button.
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install SOLO launcher from Google play in order to apply this theme. Do you want to install SOLO launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        // The market: scheme opens the Store app directly when one
                                        // is installed to handle it.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "home.solo.launcher.free")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        // With no app for market: URIs, startActivity throws
                                        // ActivityNotFoundException, and the same details page is
                                        // opened as a web URL instead.
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "home.solo.launcher.free")));
                                    }

                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        // Same steps as the row above with a different launcher and package id; the prompt does
        // not set cancelable itself, so it keeps whatever value the builder last held.
        apusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apusLauncher = LauncherFactory.getApusLauncher();
                // The result again overwrites the shared field, replacing any earlier row's
                // result.
                launcherInstalled = LauncherFactory.applyTheme(apusLauncher, ThemesApply.this, getPackageName());
                if (launcherInstalled == false) {
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install APUS launcher from Google play in order to apply this theme. Do you want to install APUS launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.apusapps.launcher")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "com.apusapps.launcher")));
                                    }

                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        // Same flow for another launcher; its fallback URL adds the same package id as the market
        // URI, so both open the same Store listing.
        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLauncherRef = LauncherFactory.getGoLauncher();
                launcherInstalled = LauncherFactory.applyTheme(goLauncherRef, ThemesApply.this, getPackageName());
                if (launcherInstalled == false) {
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install GO launcher from Google play in order to apply this theme. Do you want to install GO launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.gau.go.launcherex")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "com.gau.go.launcherex")));
                                    }

                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        // Unlike some handlers, this one sets cancelable to true; since the builder is shared, the
        // value stays for later prompts that do not set it.
        apexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apexLauncherRef = LauncherFactory.getApexLauncher();
                launcherInstalled = LauncherFactory.applyTheme(apexLauncherRef, ThemesApply.this, getPackageName());
                if (launcherInstalled == false) {
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install Apex launcher from Google play in order to apply this theme. Do you want to install Apex launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        // The package id in this URI matches the one used for this
                                        // launcher's status label in onCreate.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.anddoes.launcher")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "com.anddoes.launcher")));
                                    }

                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        // Same flow; it also calls setCancelable(true) on the shared builder before adding its
        // buttons.
        novaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                novaLauncherRef = LauncherFactory.getNovaLauncher();
                launcherInstalled = LauncherFactory.applyTheme(novaLauncherRef, ThemesApply.this, getPackageName());
                if (launcherInstalled == false) {
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install Nova launcher from Google play in order to apply this theme. Do you want to install Nova launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.teslacoilsw.launcher")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "com.teslacoilsw.launcher")));
                                    }

                                }
                            })
                            // Button title for negative button
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        // Same flow for another launcher, again setting cancelable on the shared builder.
        adwLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adwLauncherRef = LauncherFactory.getAdwLauncher();
                launcherInstalled = LauncherFactory.applyTheme(adwLauncherRef, ThemesApply.this, getPackageName());
                if (launcherInstalled == false) {
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install ADW launcher from Google play in order to apply this theme. Do you want to install ADW launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "org.adw.launcher")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "org.adw.launcher")));
                                    }

                                }
                            })
                            // Button title for negative button
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        // Same flow; this prompt does not set cancelable, so it reuses the builder's current
        // value.
        smartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smartLauncherRef = LauncherFactory.getSmartLauncher();
                launcherInstalled = LauncherFactory.applyTheme(smartLauncherRef, ThemesApply.this, getPackageName());
                if (launcherInstalled == false) {
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install Smart launcher from Google play in order to apply this theme. Do you want to install Smart launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "ginlemon.flowerfree")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "ginlemon.flowerfree")));
                                    }
                                }
                            })
                            // Button title for negative button
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });
        // Last row handler with the same steps; its package id matches the one checked for the
        // cText label in onCreate.
        cLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cLauncherRef = LauncherFactory.getCLauncher();
                launcherInstalled = LauncherFactory.applyTheme(cLauncherRef, ThemesApply.this, getPackageName());
                if (launcherInstalled == false) {
                    dialogBuilder.setTitle("launcher not installed")
                            .setMessage("You have to install C launcher from Google play in order to apply this theme. Do you want to install C launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                public void onClick(android.content.DialogInterface dialog, int id) {
                                    try {
                                        // As in the other handlers, the market URI is tried first
                                        // and the web URL only runs from the catch block.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.cma.launcher.lite")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
                                                .parse("http://play.google.com/store/apps/details?id="
                                                        + "com.cma.launcher.lite")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });



    }}
