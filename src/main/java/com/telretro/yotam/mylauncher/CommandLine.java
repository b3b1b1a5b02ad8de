/*
 * Parses one console command and acts on it inside the constructor. The input is lowercased and
 * stripped of spaces, then matched by keyword in a fixed order: open, led, clear, search,
 * settings, and otherwise unknown when not empty. An open command hands the rest of the text to
 * StartAppCommand. LED commands post or cancel a notification with id 0 and echo to HomeScreen's
 * static Console. Every branch except LED records the command through addToCommand.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import java.util.Objects;

@SuppressWarnings("deprecation")
public class CommandLine {

    String FullCommand,newCommand,total;

    /**
     * A three-character buffer reused for each colour component.
     */
    char[] num = new char[3];

    String temp;
    int RED,GREEN,BLUE;

    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = Context.MODE_PRIVATE;
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CommandLine(Context context,String Command,PackageManager packageManager){

        Data= context.getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();

        FullCommand =Command;
        HomeScreen.ConsoleIn.setText("");
        // For example, "LED Start 255 000 128" becomes "ledstart255000128".
        String s = Command.toLowerCase().replace(" ", "");

        // This test comes first, so any command containing "open" anywhere takes this branch, even
        // if it also contains "led".
        if(s.contains("open")) {
            newCommand = s.replaceAll("open", "");
            newCommand = newCommand.toLowerCase();
            new StartAppCommand(context,newCommand, packageManager);
            new addToCommand(context,"AppOpen", newCommand, FullCommand);
        }

        else if(s.contains("led")){
            if(s.contains("start")){
                // For the example above this leaves "255000128", which is then split into
                // three-digit groups.
                newCommand=s.replaceAll("ledstart","");

                try{
                    // Fewer than nine characters makes getChars throw, and a non-digit makes
                    // parseInt throw; both end in the catch below.
                    newCommand.getChars(0,3,num,0);
                    temp=String.valueOf(num);
                    // "255000128" gives RED 255, GREEN 0 and BLUE 128. Each group must be exactly
                    // three digits, so zero must be written "000".
                    RED=Integer.parseInt(temp);

                    newCommand.getChars(3,6,num,0);
                    temp=String.valueOf(num);
                    GREEN=Integer.parseInt(temp);

                    newCommand.getChars(6,9,num,0);
                    temp=String.valueOf(num);
                    BLUE=Integer.parseInt(temp);

                    NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    Notification notif = new Notification();
                    notif.icon = R.drawable.appcircle;
                    // Color.argb packs full alpha and the three parsed components into one ARGB
                    // int for the LED.
                    notif.ledARGB = Color.argb(255,RED,GREEN,BLUE);
                    notif.flags = Notification.FLAG_SHOW_LIGHTS;
                    // FLAG_SHOW_LIGHTS asks the system to use ledARGB, and the very long on-time
                    // keeps the light lit.
                    notif.ledOnMS = 1000000;

                    // The fixed id 0 lets the "led stop" branch cancel this same notification, and
                    // a new start replaces it.
                    notificationManager.notify(0, notif);
                    String total=HomeScreen.Console.getText().toString();
                    HomeScreen.Console.setText(total +"\n\n<Command> "+FullCommand+"\n\n    starting LED with parameters of: \n         RED: "+RED+"\n         GREEN: "+GREEN+"\n         BLUE: "+BLUE+"\n\n ");
                    HomeScreen.ConsoleIn.setText("");
                }catch (Exception e){
                    String total=HomeScreen.Console.getText().toString();
                    HomeScreen.Console.setText(total +"unknown RGB colors\n\n ");
                    HomeScreen.ConsoleIn.setText("");
                }

            }
            else if(s.contains("stop")){

                NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the notification posted under id 0 by the start branch.
                notificationManager.cancel(0);

                String total=HomeScreen.Console.getText().toString();
                HomeScreen.Console.setText(total +"\n\n<Command> "+FullCommand+"\n\n    stopped LED\n\n ");
                HomeScreen.ConsoleIn.setText("");

            }
        }

        else if(Objects.equals(s, "clear")){
            // Unlike the other keywords, clear must match exactly after spaces are removed; the
            // stored "CommandBlock" is emptied before the command is recorded.
            total="";
            DataEdit.putString("CommandBlock",total);
            DataEdit.apply();
            new addToCommand(context,"Clear",s, FullCommand);
        }

        else if(s.contains("search")){
            newCommand=s.replaceAll("search","");
            new addToCommand(context,"Search",newCommand, FullCommand);
        }

        else if(s.contains("settings")){
                new addToCommand(context, "Settings", "Settings", FullCommand);
        }

        else if(!Objects.equals(s, "")){
            // Input made only of spaces becomes "" and is ignored entirely.
            new addToCommand(context,"Unknown",s, FullCommand);
        }
    }
}
