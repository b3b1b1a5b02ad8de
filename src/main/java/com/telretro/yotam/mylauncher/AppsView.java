/*
 * Activity that hosts the app drawer grid, filled from HomeScreen's static package array.
 * setPackages attaches the adapter and the click and long-click listeners. All of them hold the
 * same array, so a position means the same package to each.
 */
package com.telretro.yotam.mylauncher;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.GridView;

public class AppsView extends Activity {
    GridView gridView;
    PackageManager packageManager;
    AppsAdapter AppsAdapterObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_view);

        packageManager = this.getPackageManager();
        gridView = (GridView) findViewById(R.id.gridView);

        setPackages(HomeScreen.packages);

    }

    /**
     * Per-app record: Label is shown, PackageName and Name form the launch component, and Tag
     * controls visibility and launching.
     */
    static class Package {
        String Label;
        Drawable icon;
        String PackageName;
        String Tag;
        String Name;

    }
    public void setPackages( AppsView.Package[] Packages){
        AppsAdapterObject= new AppsAdapter(this,Packages);
        gridView.setAdapter(AppsAdapterObject);

        gridView.setOnItemClickListener(new DrawerClickListener(this,Packages,packageManager));

        gridView.setOnItemLongClickListener(new DrawerLongClickListener(this,Packages,packageManager));

        // Runs after the adapter and listeners are attached; they keep the array reference, not a
        // copy.
        new SortApps().exchangeSort(Packages);
    }

}
