/*
 * Handles a long press on a drawer cell. It stores that app's label and package name in the shared
 * preferences, then opens AppLongClickOptions, which reads them back.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

public class DrawerLongClickListener implements AdapterView.OnItemLongClickListener {

    Context mContext;
    String PackageName,AppName;
    AppsView.Package[] PackageForAdapter;
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = Context.MODE_PRIVATE;
    PackageManager packageManagerListener;

    public DrawerLongClickListener(Context context,AppsView.Package[] Package,PackageManager packageManager){
        mContext=context;
        packageManagerListener=packageManager;
        PackageForAdapter=Package;
        Data= context.getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        PackageName=PackageForAdapter[position].PackageName;
        AppName=PackageForAdapter[position].Label;
        // The label goes into "SetAppsName", which DrawerClickListener fills with a package name
        // instead; AppLongClickOptions uses it only for display.
        DataEdit.putString("SetAppsName", AppName);
        DataEdit.putString("SetPackageName", PackageName);
        // Both keys are applied before startActivity, so the options screen finds them in memory.
        DataEdit.apply();

        Intent intent = new Intent(mContext, AppLongClickOptions.class);
        mContext.startActivity(intent);

        // Returning false tells the AdapterView the long click was not consumed.
        return false;
    }
}
