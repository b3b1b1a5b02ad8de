/*
 * Rebuilds HomeScreen's app list on every broadcast it gets by passing the context's package
 * manager to HomeScreen.getPackages; the intent itself is never inspected.
 */
package com.telretro.yotam.mylauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class newAppReceiver extends BroadcastReceiver { //this class get message when new apps installed or uninstalled and calls for the packages function
    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        HomeScreen.getPackages(packageManager);

    }
}
