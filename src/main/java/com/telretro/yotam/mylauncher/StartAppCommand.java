/*
 * Launches the installed app whose visible name matches a typed command, doing all its work in the
 * constructor. It shows the command as a toast and asks the package manager for every launcher
 * activity. For each activity it records the class, package and label in the Package array, then
 * starts that package's launch intent whenever the label matches.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.widget.Toast;

import java.util.List;
import java.util.Objects;

public class StartAppCommand {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StartAppCommand(Context context, String Command, PackageManager packageManager){
        Toast.makeText(context, Command, Toast.LENGTH_SHORT).show();

        Intent i= new Intent(Intent.ACTION_MAIN,null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> allApps = packageManager.queryIntentActivities(i, 0);
        Package = new StartAppCommand.Package[allApps.size()];

        for(int ii=0;ii<allApps.size();ii++)
        {
            Package[ii] = new StartAppCommand.Package();
            Package[ii].Name= allApps.get(ii).activityInfo.name;
            Package[ii].PackageName= allApps.get(ii).activityInfo.packageName;
            Package[ii].label = allApps.get(ii).loadLabel(packageManager).toString();
            // Labels are lowercased and stripped of spaces before an exact comparison, so Command
            // must already be in that form: "Google Maps" only matches "googlemaps".
            Label = Package[ii].label.toLowerCase();
            Label = Label.replaceAll(" ", "");
            // Every match is started, so two apps with the same normalized label both launch.
            if(Objects.equals(Label, Command)){
                Intent LaunchIntent = packageManager.getLaunchIntentForPackage(Package[ii].PackageName);
                context.startActivity(LaunchIntent);
            }

        }

    }
    StartAppCommand.Package[] Package; //package object that contains all apps in this phone and there names
    class Package
    {
        String Name;
        String label;
        String PackageName;
    }
    /**
     * Holds the normalized label of the last app examined by the constructor.
     */
    String Label;

}
