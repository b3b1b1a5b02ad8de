/*
 * Shows an options screen for the app last long-pressed in the drawer. It reads that app's label
 * and package name from the shared "Key" preferences, which are written before this activity
 * starts. It puts the package icon and the label in the header, then wires three buttons. One sets
 * the "SetApps" preference, restyles the home screen's static views and returns there; one
 * launches the app; one asks the system to uninstall it.
 */
package com.telretro.yotam.mylauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppLongClickOptions extends Activity {

    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;

    String AppName, PackageName, SetApps;
    Drawable AppIcon;

    TextView Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_long_click_options);

        // This is the same preference file and mode that the drawer listeners write to, so the
        // keys read below are the ones they stored.
        Data= getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();

        // Both values default to empty when nothing was stored, and an empty package name makes
        // the icon lookup below throw.
        AppName=Data.getString("SetAppsName","");
        PackageName=Data.getString("SetPackageName", "");

        try {
            // The icon and the label share one try block, so an unknown package leaves both views
            // at their layout defaults, not just the icon.
            AppIcon = getPackageManager().getApplicationIcon(PackageName);
            ((ImageView) findViewById(R.id.AppIcon)).setBackgroundColor(Color.TRANSPARENT);
            ((ImageView) findViewById(R.id.AppIcon)).setImageDrawable(AppIcon);
            Name=(TextView)findViewById(R.id.AppName);
            Name.setText(AppName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.AddDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetApps="true";
                // apply() writes to disk later, but the value is in memory at once, so the home
                // screen started below already sees "true".
                DataEdit.putString("SetApps",SetApps);
                DataEdit.apply();

                // These are static views held by HomeScreen, and each gets the same circle
                // background.
                HomeScreen.FirstApp.setBackgroundResource(R.drawable.appcircle);
                HomeScreen.SecondApp.setBackgroundResource(R.drawable.appcircle);
                HomeScreen.ThirdApp.setBackgroundResource(R.drawable.appcircle);
                HomeScreen.FourthApp.setBackgroundResource(R.drawable.appcircle);
                HomeScreen.FifthApp.setBackgroundResource(R.drawable.appcircle);
                HomeScreen.SixthApp.setBackgroundResource(R.drawable.appcircle);
                HomeScreen.SeventhApp.setBackgroundResource(R.drawable.appcircle);
                HomeScreen.analogClock.setBackgroundResource(R.drawable.appcircle);
                Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.Start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch intent is resolved from the stored package name at click time, not
                // when the screen opened.
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(PackageName);
                startActivity(LaunchIntent);
            }
        });

        findViewById(R.id.Uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DELETE);
                // The "package:" scheme URI names the package for the system uninstall request.
                intent.setData(Uri.parse("package:" + PackageName));
                startActivity(intent);
            }
        });
    }
}
