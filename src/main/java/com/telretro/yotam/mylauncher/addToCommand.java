/*
 * Appends one command's outcome to the console history held in HomeScreen.Console and saved as
 * "CommandBlock" in the shared "Key" preferences, all inside the constructor. Type chooses the
 * text: most cases rewrite the console as the stored history plus a new block. "Search" instead
 * loads a web search into HomeScreen.webView. Whatever the console holds afterwards is saved back,
 * so the static Console and webView must already exist.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

public class addToCommand { //an object that is used to insert anything to the console block
	private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = Context.MODE_PRIVATE;
    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;

    @TargetApi(Build.VERSION_CODES.KITKAT)
	public addToCommand(Context context, String Type, String Command, String FullCommand){
        Data = context.getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();
        String total = Data.getString("CommandBlock", "");
		switch (Type){       //switching witch type just appeared and creating the string that will be inserted to the console
            case "Search":
                // Builds the query by dropping the first "search ", encoding everything but
                // spaces, then turning spaces into plus signs; e.g. "search cats dogs " becomes
                // "cats+dogs+".
                String newString = Uri.encode(FullCommand.replaceFirst("search ", ""), " ").replace(" ", "+");
                Toast.makeText(context, newString, Toast.LENGTH_SHORT).show();
                // Only one trailing plus is removed, so "cats+dogs+" becomes "cats+dogs", but two
                // trailing spaces would leave one plus.
                if(newString.endsWith("+")){
                    newString = String.valueOf(newString.subSequence(0 , newString.length()-1));
                }
                Toast.makeText(context, newString, Toast.LENGTH_SHORT).show();
                HomeScreen.webView.setVisibility(View.VISIBLE);
                HomeScreen.webView.loadUrl("https://www.google.co.il/" +
                        "search?q="+newString+
                        "&ie=utf-8&oe=utf-8&gws_rd=cr&ei=g210VojWIoqzafSuitgG");
                break;
            case "Unknown":
                HomeScreen.Console.setText(total+"\n\n<Command> "+FullCommand+"\n\n"+"    "+Command+" is an unknown command");
                break;
            case "AppOpen":
                // An empty FullCommand drops the <Command> echo and shows just the opening
                // message.
                if(!Objects.equals(FullCommand, "")) {
                    HomeScreen.Console.setText(total + "\n\n<Command> " + FullCommand + "\n\n    opening " + Command);
                }else{
                    HomeScreen.Console.setText(total + "\n\n    opening " + Command);
                }

                break;
            case "Settings":
                HomeScreen.Console.setText(total+"\n\n<Command> "+FullCommand+"\n\n"+"    opening "+Command);
                break;
            case "AppOpenPassword":
                HomeScreen.Console.setText(total+"\n\n<Command> "+FullCommand+"\n\n"+"    opening "+Command+"" +
                        "      "+Command+" has a password         starting app password");
                break;
            case "Clear":
                HomeScreen.Console.setText(total);
                break;
            default:
                Toast.makeText(context,"hello", Toast.LENGTH_SHORT).show();
                break;
		}
        // Reads the console back rather than reusing total, so cases that leave it untouched, such
        // as Search and the default, save its current text unchanged.
        total = HomeScreen.Console.getText().toString();
        DataEdit.putString("CommandBlock", total);
        DataEdit.apply();
	}
}
