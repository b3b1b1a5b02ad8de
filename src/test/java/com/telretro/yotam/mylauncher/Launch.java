/*
 * Registers fake launchable apps with Robolectric's package manager through installApp, which
 * every other test class calls, and renders whatever activity resolves for HOME. The launch test
 * installs three apps, resolves the HOME intent to a class name, builds that activity with the
 * intent and draws its decor view into a bitmap.
 */
package com.telretro.yotam.mylauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: does the host's part, opens the launcher through the HOME intent and writes its window to target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** Puts a launchable app on the Robolectric device, as the system would after an install. */
    static void installApp(String packageName, String label, int color) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Each fake app's launch activity is named packageName.Main, which is why the tests expect
        // names like org.example.mail.Main.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo activity = shadowOf(packageManager).addActivityIfNotPresent(component);
        // nonLocalizedLabel gives the activity a label without a string resource.
        activity.nonLocalizedLabel = label;
        // The MAIN plus LAUNCHER filter makes the activity appear in queries for launchable apps.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addIntentFilterForActivity(component, launcher);
        // The icon is a solid ColorDrawable, so tests can tell apps apart by its colour.
        shadowOf(packageManager).setApplicationIcon(packageName, new ColorDrawable(color));
    }

    @Test
    public void launch() throws Exception {
        installApp("org.example.mail", "Mail", Color.BLUE);
        installApp("org.example.camera", "Camera", Color.GREEN);
        installApp("org.example.notes", "Notes", Color.YELLOW);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The class comes from HOME resolution, so the run follows whatever the manifest declares.
        String name = packageManager.resolveActivity(home, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), home).setup().get();
        View window = activity.getWindow().getDecorView();
        // With NATIVE graphics the draw produces real pixels. The bitmap takes the laid-out size
        // of the decor view.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen written to target/home.png");
    }
}
