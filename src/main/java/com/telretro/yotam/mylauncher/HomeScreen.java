/*
 * Runs the launcher's home screen: the date, an analog clock, seven app slots, a drop zone and a
 * slide-out console drawer. All activities share state through the "Key" preferences file. Each
 * slot's package is stored under its tag plus "AppName", a non-empty "SetApps" marks a pending
 * assignment of "SetPackageName", and "AppName" alone records which slot is being dragged.
 * Long-pressing a slot writes that slot's tag and starts a drag. The drop listeners then read the
 * tag back to launch the app, clear the slot or just restore the slots, and each one ends with
 * stopDrag. Tapping the clock calls setApps, which completes a pending assignment and restarts the
 * launcher, so that onCreate reloads the icons through setAppsLocation.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AnalogClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeScreen extends Activity {
    /**
     * Filled by getPackages with one entry per launchable activity. It is static, so every
     * onCreate replaces it.
     */
    static AppsView.Package[] packages;
    /**
     * Opened in onCreate under the same file name that LockScreen and PINLock use, so flags
     * written there are read here. The one editor below is reused for every write, and each write
     * is followed by apply().
     */
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    static AnalogClock analogClock;
    PackageManager packageManager;
    TextView DateView;
    static WebView webView;
    String Date;
    static ImageView DropZone;
    static ImageView FirstApp;
    static ImageView SecondApp;
    static ImageView ThirdApp;
    static ImageView FourthApp;
    static ImageView FifthApp;
    static ImageView SixthApp;
    static ImageView SeventhApp;
    Drawable AppIcon;
    /**
     * Overwritten from preferences in onCreate before anything reads it, so this default is never
     * used.
     */
    String FirstStart = "true";
    /**
     * Holds the tag of the view most recently passed to setApps, as a string.
     */
    String ID = "";
    /**
     * A non-empty value, read from preferences, means a package is waiting to be placed in a slot.
     */
    String SetApps = "";
    /**
     * Scratch holder for a package name, reused by setApps, setAppsLocation and the drop-zone
     * listener.
     */
    String AppName = "";
    static TextView Console;
    static EditText ConsoleIn;

    /**
     * Must match the name used by the other activities, or they would stop sharing flags with the
     * home screen.
     */
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // Preferences must be open before anything else here, because the listeners created below
        // read and write Data and DataEdit.
        Data = getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();
        // Rebuilds the static package list on every creation, before any other activity is started
        // from here.
        getPackages(getPackageManager());
        // If the tutorial was not finished yet, show it
        boolean FinishedTutorial = Data.getBoolean("FinishedTutorial", false);
        // onResume checks the same flag again, so an unfinished tutorial keeps coming back after
        // each return here.
        if (!FinishedTutorial) {
            Intent Tutorial = new Intent(this, Tutorial.class);
            startActivity(Tutorial);
        }
        // Getting Main webView and console text
        webView = (WebView)findViewById(R.id.webView);
        Console = (TextView)findViewById(R.id.Console);
        // Getting PackageManager
        packageManager = getPackageManager();
        // Getting the slidingDrawer
        SlidingDrawer slideingDrawer = (SlidingDrawer)findViewById(R.id.slidingDrawer);
        // When the drawer is opened
        slideingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            // Darken the handle and show the saved console text
            @Override
            public void onDrawerOpened() {
                findViewById(R.id.handle).setBackgroundColor(Color.BLACK);
                // Reloaded from preferences each time the drawer opens, so the console shows
                // whatever was last saved under "CommandBlock". With no saved text it shows an
                // empty string.
                String CommandBlock = Data.getString("CommandBlock", "");
                Console.setText(CommandBlock);
            }
        });
        // When the drawer is closed
        slideingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener(){
            @Override
            public void onDrawerClosed() {
                findViewById(R.id.handle).setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // New listener for when a key is pressed in the command line
        findViewById(R.id.ConsoleIn).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Run the command once, when Enter goes down
                if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Both console views are looked up again on each command, which also sets the
                // static ConsoleIn the first time Enter is pressed.
                ConsoleIn = (EditText)findViewById(R.id.ConsoleIn);
                Console = (TextView)findViewById(R.id.Console);
                String Command = ConsoleIn.getText().toString();
                // The raw input line is handed over as typed, and the constructed object is not
                // kept here.
                new CommandLine(getApplicationContext(), Command, packageManager);
                // Returning false leaves the Enter key unconsumed, so the EditText still gets its
                // default handling of the key.
                return false;
            }
        });
        // Getting main clock
        analogClock = (AnalogClock)findViewById(R.id.analogClock);
        // When clock is clicked
        analogClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turn on the app selected screen
                setApps(v);
                // Get current app name
                String AppName = Data.getString("ClockAppName","");
                // If app name isn't empty
                if (!Objects.equals(AppName, "")) {
                    // Open the app
                    Intent i = getPackageManager().getLaunchIntentForPackage(AppName);
                    // An uninstalled app has no launch intent
                    if (i != null) {
                        startActivity(i);
                    }
                }
            }
        });
        // Get all apps slots
        FirstApp = (ImageView)findViewById(R.id.imageView4);
        SecondApp = (ImageView)findViewById(R.id.imageView5);
        ThirdApp = (ImageView)findViewById(R.id.imageView6);
        FourthApp = (ImageView)findViewById(R.id.imageView7);
        FifthApp = (ImageView)findViewById(R.id.imageView8);
        SixthApp = (ImageView)findViewById(R.id.imageView9);
        SeventhApp = (ImageView)findViewById(R.id.imageView10);
        DropZone = (ImageView)findViewById(R.id.DropZone);
        // The drop zone opens the dropped slot's app. See dropZoneDragListener.
        DropZone.setOnDragListener(dropZoneDragListener);
        // When Double clicking on the black spot, Open apps setting screen
        DropZone.setOnTouchListener(new OnDoubleTapListener(this){
            @Override
            public void onDoubleTap(MotionEvent e) {
                Intent AppsView = new Intent(getApplicationContext(), AppsView.class);
                startActivity(AppsView); // Show new activity
            }
        });
        // When Dragging the app onto the uninstall button
        findViewById(R.id.BodyUninstall).setOnDragListener(uninstallDragListener);
        findViewById(R.id.RightUninstall).setOnDragListener(uninstallDragListener);
        findViewById(R.id.LeftUninstall).setOnDragListener(uninstallDragListener);
        // If the app is dropped outside the drop zone
        findViewById(R.id.RelativeLayout).setOnDragListener(outsideDragListener);
        findViewById(R.id.imageView).setOnDragListener(outsideDragListener);
        findViewById(R.id.imageView2).setOnDragListener(outsideDragListener);
        // Dragging when the icon is long pressed
        FirstApp.setOnLongClickListener(DragListener);
        SecondApp.setOnLongClickListener(DragListener);
        ThirdApp.setOnLongClickListener(DragListener);
        FourthApp.setOnLongClickListener(DragListener);
        FifthApp.setOnLongClickListener(DragListener);
        SixthApp.setOnLongClickListener(DragListener);
        SeventhApp.setOnLongClickListener(DragListener);
        // When app starts, Get current date
        DateView = (TextView)findViewById(R.id.DateView);
        // Three-letter month, two-digit day and four-digit year in the device locale, followed by
        // two trailing spaces. It is set once here and refreshed in onResume.
        SimpleDateFormat dateformat = new SimpleDateFormat("MMM dd, yyyy  ", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        Date = dateformat.format(c.getTime());
        DateView.setText(Date);
        // Check if the app is first starting or not
        FirstStart = Data.getString("FirstStart", "");
        // A missing key reads as "", so slots load on every start unless "FirstStart" holds text.
        // In that case it is cleared, and this one launch shows the layout's default icons.
        if (!Objects.equals(FirstStart, "")) {
            // Clear the first start flag and save it
            FirstStart = "";
            DataEdit.putString("FirstStart", FirstStart);
            DataEdit.apply();
            // If it is not the first start
        } else {
            // Load all apps to the icon slot
            setAppsLocation();
            // Get if currently setting an app to slot
            SetApps = Data.getString("SetApps", "");
            // If not setting an app
            if (Objects.equals(SetApps, "")) {
                // Blank all slots
                FirstApp.setBackgroundResource(R.drawable.blank);
                SecondApp.setBackgroundResource(R.drawable.blank);
                ThirdApp.setBackgroundResource(R.drawable.blank);
                FourthApp.setBackgroundResource(R.drawable.blank);
                FifthApp.setBackgroundResource(R.drawable.blank);
                SixthApp.setBackgroundResource(R.drawable.blank);
                SeventhApp.setBackgroundResource(R.drawable.blank);
                analogClock.setBackgroundResource(R.drawable.blank);
            }
        }
    }

    /**
     * Called from the clock's click handler with the clock view. When no assignment is pending, it
     * does nothing. Otherwise the view's tag picks the slot, its icon is shown, the package is
     * saved under that slot's key, pending mode is cleared and the launcher restarts.
     */
    public void setApps(View v){
        String Name = "";
        // A view with no tag gives the string "null", which matches no case below, so Name stays
        // "".
        ID = String.valueOf(v.getTag());
        SetApps = Data.getString("SetApps", "");
        if (!Objects.equals(SetApps, "")) {
            AppName = Data.getString("SetPackageName", "");
            try {
                // If the stored package is not installed, the stack trace is printed and AppIcon
                // keeps the value it held from an earlier call.
                AppIcon = getPackageManager().getApplicationIcon(AppName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            switch (ID) {
                case "ThirdApp":
                    Name = "ThirdApp";
                    ThirdApp.setImageDrawable(AppIcon);
                    break;
                case "FirstApp":
                    Name = "FirstApp";
                    FirstApp.setImageDrawable(AppIcon);
                    break;
                case "SecondApp":
                    Name = "SecondApp";
                    SecondApp.setImageDrawable(AppIcon);
                    break;
                case "FourthApp":
                    Name = "FourthApp";
                    FourthApp.setImageDrawable(AppIcon);
                    break;
                case "FifthApp":
                    Name = "FifthApp";
                    FifthApp.setImageDrawable(AppIcon);
                    break;
                case "SixthApp":
                    Name = "SixthApp";
                    SixthApp.setImageDrawable(AppIcon);
                    break;
                case "SeventhApp":
                    Name = "SeventhApp";
                    SeventhApp.setImageDrawable(AppIcon);
                    break;
                // The clock gets no icon. Only its package is saved, which the clock's click
                // handler later launches.
                case "Clock":
                    Name = "Clock";
                    break;
            }
            // onCreate skipped this blanking while the assignment was pending, so it is done here
            // once the assignment completes.
            ThirdApp.setBackgroundResource(R.drawable.blank);
            FirstApp.setBackgroundResource(R.drawable.blank);
            SecondApp.setBackgroundResource(R.drawable.blank);
            FourthApp.setBackgroundResource(R.drawable.blank);
            FifthApp.setBackgroundResource(R.drawable.blank);
            SixthApp.setBackgroundResource(R.drawable.blank);
            SeventhApp.setBackgroundResource(R.drawable.blank);
            analogClock.setBackgroundResource(R.drawable.blank);
            // The key is the slot name plus "AppName". For example, "ThirdApp" becomes
            // "ThirdAppAppName", which is the key setAppsLocation and the drop-zone listener read.
            DataEdit.putString(Name + "AppName", AppName);
            DataEdit.putString("SetApps", "");
            DataEdit.apply();
            // Closes this task's activities and then starts the app's own launch intent, so a
            // fresh onCreate loads every slot from the saved keys.
            finishAffinity();
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Loops over indices 0 to 6, and each index reads one slot's key. For example, i = 4 reads
     * "FifthAppAppName" into FifthApp. An empty or uninstalled package throws
     * NameNotFoundException, which is only printed, and that slot keeps its current image.
     */
    public void setAppsLocation(){
        for(int i = 0;i <= 6;i++){
            switch (i){
                case 0:
                    AppName = Data.getString("FirstAppAppName","");
                    try {
                        AppIcon = getPackageManager().getApplicationIcon(AppName);
                        FirstApp.setImageDrawable(AppIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    AppName = Data.getString("SecondAppAppName","");
                    try {
                        AppIcon = getPackageManager().getApplicationIcon(AppName);
                        SecondApp.setImageDrawable(AppIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    AppName = Data.getString("ThirdAppAppName","");
                    try {
                        AppIcon = getPackageManager().getApplicationIcon(AppName);
                        ThirdApp.setImageDrawable(AppIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    AppName = Data.getString("FourthAppAppName","");
                    try {
                        AppIcon = getPackageManager().getApplicationIcon(AppName);
                        FourthApp.setImageDrawable(AppIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    AppName = Data.getString("FifthAppAppName","");
                    try {
                        AppIcon = getPackageManager().getApplicationIcon(AppName);
                        FifthApp.setImageDrawable(AppIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    AppName = Data.getString("SixthAppAppName","");
                    try {
                        AppIcon = getPackageManager().getApplicationIcon(AppName);
                        SixthApp.setImageDrawable(AppIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    AppName = Data.getString("SeventhAppAppName","");
                    try {
                        AppIcon = getPackageManager().getApplicationIcon(AppName);
                        SeventhApp.setImageDrawable(AppIcon);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Shared by all seven slots. A long press shows the trash can, hides the drawer, starts a drag
     * carrying the slot view as local state, hides the slot and saves its tag under "AppName" for
     * the drop listeners.
     */
    View.OnLongClickListener DragListener = new
            View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String SlotName = String.valueOf(v.getTag());
                    // Make the trash can show up to user
                    findViewById(R.id.BodyUninstall).setVisibility(View.VISIBLE);
                    findViewById(R.id.RightUninstall).setVisibility(View.VISIBLE);
                    findViewById(R.id.LeftUninstall).setVisibility(View.VISIBLE);
                    findViewById(R.id.UninstallText).setVisibility(View.VISIBLE);
                    // Hide the drawer until dragging will be over
                    findViewById(R.id.slidingDrawer).setVisibility(View.GONE);
                    // Clip the drag data
                    ClipData data = ClipData.newPlainText("", "");
                    // Drag shadow
                    View.DragShadowBuilder ShadowBuilder = new View.DragShadowBuilder(v);
                    // The view is passed as local state so that uninstallDragListener can make
                    // this exact slot visible again through getLocalState.
                    v.startDrag(data, ShadowBuilder, v, 0);
                    // Each drop listener makes the slots visible again when the drag ends on one
                    // of its views.
                    v.setVisibility(View.INVISIBLE);
                    // Remember which slot is being dragged
                    DataEdit.putString("AppName", SlotName);
                    // Apply all to sp
                    DataEdit.apply();
                    return false;
                }
            };

    /**
     * Only ACTION_DROP does any work, but returning true for every event, ACTION_DRAG_STARTED
     * included, is what keeps Android delivering the rest of the drag to this view.
     */
    View.OnDragListener dropZoneDragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            switch(dragEvent) {
                case DragEvent.ACTION_DROP:
                    // Show All apps again
                    FirstApp.setVisibility(View.VISIBLE);
                    SecondApp.setVisibility(View.VISIBLE);
                    ThirdApp.setVisibility(View.VISIBLE);
                    FourthApp.setVisibility(View.VISIBLE);
                    FifthApp.setVisibility(View.VISIBLE);
                    SixthApp.setVisibility(View.VISIBLE);
                    SeventhApp.setVisibility(View.VISIBLE);
                    // This is a two-step lookup: first the dragged slot's tag, then that slot's
                    // package. For example, "FifthApp" leads to "FifthAppAppName" and then to a
                    // package name.
                    String SlotName = Data.getString("AppName", "");
                    AppName = Data.getString(SlotName + "AppName","");
                    Intent intent = getPackageManager().getLaunchIntentForPackage(AppName);
                    // An empty or uninstalled slot has no launch intent
                    if (intent != null) {
                        startActivity(intent);
                        // Reached only when a launch intent was found, so empty or uninstalled
                        // slots are never passed to it.
                        new addToCommand(getApplicationContext(), "AppOpen", AppName, "");
                    }
                    stopDrag();
                    break;
            }
            return true;
        }
    };
    /**
     * A drop here changes no preferences. It only shows every slot again and hides the trash can.
     */
    View.OnDragListener outsideDragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            switch (dragEvent) {
                case DragEvent.ACTION_DROP:
                    // Show All apps again
                    FirstApp.setVisibility(View.VISIBLE);
                    SecondApp.setVisibility(View.VISIBLE);
                    ThirdApp.setVisibility(View.VISIBLE);
                    FourthApp.setVisibility(View.VISIBLE);
                    FifthApp.setVisibility(View.VISIBLE);
                    SixthApp.setVisibility(View.VISIBLE);
                    SeventhApp.setVisibility(View.VISIBLE);
                    stopDrag();
                    break;
            }
            return true;
        }
    };
    // When an app is dropped on the trash can
    View.OnDragListener uninstallDragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // The slot views are looked up again on every drag event, not just on a drop, which
            // reassigns the static fields each time.
            FirstApp = (ImageView) findViewById(R.id.imageView4);
            SecondApp = (ImageView) findViewById(R.id.imageView5);
            ThirdApp = (ImageView) findViewById(R.id.imageView6);
            FourthApp = (ImageView) findViewById(R.id.imageView7);
            FifthApp = (ImageView) findViewById(R.id.imageView8);
            SixthApp = (ImageView) findViewById(R.id.imageView9);
            SeventhApp = (ImageView) findViewById(R.id.imageView10);
            DropZone = (ImageView) findViewById(R.id.DropZone);
            switch (dragEvent) {
                case DragEvent.ACTION_DROP:
                    String SlotName = Data.getString("AppName", "");
                    // Show the dragged slot again
                    ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                    // This empties the slot's key, so setAppsLocation skips the slot on later
                    // starts and the drop zone finds no launch intent for it.
                    DataEdit.putString(SlotName + "AppName", "");
                    // Apply all to sp
                    DataEdit.apply();
                    // Remove the icon from the slot
                    switch (SlotName) {
                        case "FirstApp":
                            FirstApp.setImageDrawable(null);
                            break;
                        case "SecondApp":
                            SecondApp.setImageDrawable(null);
                            break;
                        case "ThirdApp":
                            ThirdApp.setImageDrawable(null);
                            break;
                        case "FourthApp":
                            FourthApp.setImageDrawable(null);
                            break;
                        case "FifthApp":
                            FifthApp.setImageDrawable(null);
                            break;
                        case "SixthApp":
                            SixthApp.setImageDrawable(null);
                            break;
                        case "SeventhApp":
                            SeventhApp.setImageDrawable(null);
                            break;
                    }
                    stopDrag();
                    break;
            }
            return true;
        }
    };

    /**
     * Undoes the visibility changes made by the long-press listener, and is called at the end of
     * every drop.
     */
    public void stopDrag(){
        // Make the trash can hide from the user
        findViewById(R.id.BodyUninstall).setVisibility(View.GONE);
        findViewById(R.id.RightUninstall).setVisibility(View.GONE);
        findViewById(R.id.LeftUninstall).setVisibility(View.GONE);
        findViewById(R.id.UninstallText).setVisibility(View.GONE);
        findViewById(R.id.slidingDrawer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean FinishedTutorial = Data.getBoolean("FinishedTutorial", false);
        // If the tutorial was not finished then start it
        if (!FinishedTutorial) {
            Intent starterIntent = new Intent(this, Tutorial.class);
            // Bring the tutorial that onCreate opened to the front, not a second one
            starterIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(starterIntent);
        }
        // Get current date and apply it
        SimpleDateFormat dateformat = new SimpleDateFormat("MMM dd, yyyy  ", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        Date = dateformat.format(c.getTime());
        DateView.setText(Date);
        boolean isInLockDown = Data.getBoolean("isInLockDown", false);
        // While "isInLockDown" is true, every resume of the home screen opens TotalLockdown again.
        if (isInLockDown){
            Intent totalLock = new Intent(getApplicationContext(), TotalLockdown.class);
            startActivity(totalLock);
        }

    }

    /**
     * It is static and takes the PackageManager as a parameter, so it uses no instance state. An
     * ACTION_MAIN intent with CATEGORY_LAUNCHER matches every launchable activity, and an app with
     * several such activities gets several entries.
     */
    public static void getPackages(PackageManager packageManager) {
        Intent intent = new Intent(Intent.ACTION_MAIN , null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> PackageList = packageManager.queryIntentActivities(intent , 0);
        // The array is sized exactly to the query result, so an empty result leaves a zero-length
        // array and the loop never runs.
        packages = new AppsView.Package[PackageList.size()];

        for (int i = 0; i < PackageList.size(); i++){
            packages[i] = new AppsView.Package();
            packages[i].icon = PackageList.get(i).loadIcon(packageManager);
            packages[i].Name = PackageList.get(i).activityInfo.name;
            packages[i].PackageName = PackageList.get(i).activityInfo.packageName;
            // The label is loaded through the PackageManager and stored as a plain String. Every
            // entry gets the tag "set".
            packages[i].Label = PackageList.get(i).loadLabel(packageManager).toString();
            packages[i].Tag = "set";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * super.onBackPressed() is not called, so Back never leaves the home screen. It only re-reads
     * FirstStart and hides the web view.
     */
    @Override
    public void onBackPressed() {
        // Get if it's the first start of the phone or not
        FirstStart = Data.getString("FirstStart", "");
        // Hide the web view
        findViewById(R.id.webView).setVisibility(View.GONE);
    }
}
