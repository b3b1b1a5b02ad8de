/*
 * Handles a tap on a drawer cell in one of two modes, chosen by the "ChooseApp" preference. In
 * choose mode it saves the tapped package as "HomeDoubleTap" and leaves choose mode. Otherwise it
 * looks up a code stored under the package name. With no code it launches the app directly; with a
 * code it passes the package to AppPassword through "SetAppsName".
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

public class DrawerClickListener implements AdapterView.OnItemClickListener {
    Context mContext;
    AppsView.Package[] PackageForAdapter;
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = Context.MODE_PRIVATE;
    String Password="",Set="";
    PackageManager packageManagerListener;

    public DrawerClickListener(Context context,AppsView.Package[] Package,PackageManager packageManager) {
        mContext = context;
        packageManagerListener = packageManager;
        PackageForAdapter = Package;

        Data= context.getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Any value other than "false" or empty, such as "true", means choose mode.
        Set=Data.getString("ChooseApp","");
        if(!(Objects.equals( Set, "false"))&&!(Objects.equals( Set, ""))) {
            DataEdit.putString("HomeDoubleTap",PackageForAdapter[position].PackageName);
            DataEdit.apply();
            // Setting this back to "false" means only the first tap after choose mode is set picks
            // an app.
            DataEdit.putString("ChooseApp","false");
            DataEdit.apply();
        }
        else{
            // Codes are keyed by package name, and no entry means the app opens without a code.
            Password = Data.getString(PackageForAdapter[position].PackageName, "");

            if (Objects.equals(Password, "")) {
                Intent LaunchIntent = new Intent(Intent.ACTION_MAIN);
                LaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                // The package plus the activity Name make an explicit launcher intent, so the
                // exact activity in the record is opened.
                ComponentName componentName = new ComponentName(PackageForAdapter[position].PackageName, PackageForAdapter[position].Name);
                // Cells whose Tag is the string "null" are neither launched nor recorded.
                if(!Objects.equals(PackageForAdapter[position].Tag,"null")) {
                    LaunchIntent.setComponent(componentName);
                    mContext.startActivity(LaunchIntent);
                    new addToCommand(mContext,"AppOpen",PackageForAdapter[position].PackageName,"");
                }

            } else {
                String PackageName = PackageForAdapter[position].PackageName;
                // AppPassword reads this key in onCreate, so it must be written before that
                // activity starts.
                DataEdit.putString("SetAppsName", PackageName);
                DataEdit.apply();
                Intent intent = new Intent(mContext, AppPassword.class);
                mContext.startActivity(intent);
                new addToCommand(mContext,"AppOpenPassword",PackageForAdapter[position].PackageName,"");
            }
        }
    }
}
