/*
 * Steps the user through a welcome page, six illustrated steps and a final form that collects the
 * contact details shown on the lockdown screen. The index i runs from -1 to 5; sync shows the
 * image button for i and the matching Text entry, while Next and Prev move i. Pressing Next on
 * step 5 calls Finish instead. Finish hides the steps, shows Text[6] with the name and phone
 * fields, and saves them with "FinishedTutorial" to the shared "Key" preferences.
 */
package com.telretro.yotam.mylauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Tutorial extends Activity { //tutorial step by step screens
    /**
     * Current step: -1 is the welcome page, and 0 to 5 index both Text and the six step buttons.
     */
    int i =-1;
    Button First, Second, Third, Fourth, Fifth, Sixth;
    EditText Phone1, Phone2, UserName;
    /**
     * Entries 0 to 5 belong to the steps; entry 6 is shown only by Finish, so the array needs
     * exactly seven entries.
     */
    String[] Text = {"This Is The Main App.\n" +
            "Double Tap The Red Circle To Show All Your Of Apps\nAlso, " +
            "You Can Swipe From Bottom To Top To Open The Command Center," +
            " Where You Can See All The Apps You've Open." +
            " Also, You Can Write Down \"Open \" + App Name To Open That App," +
            " And Write Clear To Clear All The History ",
            "This Is Where You See All Of Your Apps.\n" +
                    "Click On Any App To Open It, Or Long Click An App To See More Options",
            "Here You Can Open Or Uninstall An App.\n" +
                    "Press \"Add To Default Apps\" To Put Any App On Your Main App",
            "Choose Any Of The Grey Circles, Or The Analog Clock, So They Will Open This App",
            "This Is How Your Main App Will Look After Adding An App.\n" +
                    "To Open The App That Is Set To The Analog Clock You Simply Press It.\n" +
                    "To Open One Of The Seven Apps That Were The Grey Circle, Drag Them To The Red Circle",
            "When Dragging An App, You Can Either Drag Her To The Red Circle," +
                    " Which Will Open The App," +
                    " Or To The Bottom Part Which Will Destroy The Link," +
                    " And The App Will No Longer Apear On The Main App",
            "If You Lose Your Phone, You Can Send An SMS Message With The Words \"Total Lockdown\"" +
                    " Which Will Cause The Phone To Enter A Lockdown Mode.\nIn This Mode The Phone Is Locked With The Message\n" +
                    "\"This Phone Was Lost.\n" +
                    "If Found Please Return It To Me.\n" +
                    "Thank You In Advance\"." +
                    "\nAlso, It Displays Your Name And Two Phone Numbers To Contact You With." +
                    "\nTo Disable The Lockdown Mode After Enabling It," +
                    " You Can Either Send An SMS Message Saying \"Unlock\"" +
                    " Or Long-Click The Down-Left Corner."
            };

    private SharedPreferences Data;
    private SharedPreferences.Editor DataEdit;
    private static final String PREFERENCES_NAME_PRIVATE = "Key";
    private static final int PREFERENCES_MODE_PRIVATE = MODE_PRIVATE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        Data = getSharedPreferences(PREFERENCES_NAME_PRIVATE, PREFERENCES_MODE_PRIVATE);
        DataEdit = Data.edit();

        First = (Button)findViewById(R.id.FirstImg);
        Second = (Button)findViewById(R.id.SecondImg);
        Third = (Button)findViewById(R.id.ThirdImg);
        Fourth = (Button)findViewById(R.id.FourthImg);
        Fifth = (Button)findViewById(R.id.FifthImg);
        Sixth = (Button)findViewById(R.id.SixthImg);
        Phone1 = (EditText)findViewById(R.id.Phone1);
        Phone2 = (EditText)findViewById(R.id.Phone2);
        UserName = (EditText)findViewById(R.id.UserName);
        sync();
    }

    //next of previous button
    public void Next(View v){
        // At step 5 Next ends the steps instead of advancing, so i never reaches 6 and sync never
        // reads Text[6].
        if(i!=5) {
            i++;
            sync();
        }else{
            Finish();
        }
    }

    public void Prev(View v){
        // Stops at -1 so sync never indexes Text with a negative value; sync still runs to redraw
        // the current page.
        if(i!=-1)
            i--;
        sync();
    }

    /**
     * Switches the screen from steps to the contact form; the Save listener is attached only here.
     */
    public void Finish(){
        First.setVisibility(View.GONE);
        Second.setVisibility(View.GONE);
        Third.setVisibility(View.GONE);
        Fourth.setVisibility(View.GONE);
        Fifth.setVisibility(View.GONE);
        Sixth.setVisibility(View.GONE);
        findViewById(R.id.NextButton).setVisibility(View.GONE);
        findViewById(R.id.PrevButton).setVisibility(View.GONE);
        findViewById(R.id.TutorialLayout).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.ExplainText)).setText(Text[6]);
        Phone1.setVisibility(View.VISIBLE);
        Phone2.setVisibility(View.VISIBLE);
        UserName.setVisibility(View.VISIBLE);
        findViewById(R.id.Save).setVisibility(View.VISIBLE);
        findViewById(R.id.Save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the text exactly as typed, empty strings included; TotalLockdown reads
                // these same keys to build its message.
                DataEdit.putString("Phone1", Phone1.getText().toString());
                DataEdit.putString("Phone2", Phone2.getText().toString());
                DataEdit.putString("UserName", UserName.getText().toString());
                // Marks the tutorial as done; all four values are written by the single apply
                // below.
                DataEdit.putBoolean("FinishedTutorial", true);
                DataEdit.apply();

                Intent Finish = new Intent(Tutorial.this, HomeScreen.class);
                startActivity(Finish);
            }
        });
    }

    //step by step of the tutorial
    public void sync(){
        // Welcome page: all six step buttons are hidden and a fixed greeting is shown instead of a
        // Text entry.
        if(i == -1){
            First.setVisibility(View.GONE);
            Second.setVisibility(View.GONE);
            Third.setVisibility(View.GONE);
            Fourth.setVisibility(View.GONE);
            Fifth.setVisibility(View.GONE);
            Sixth.setVisibility(View.GONE);

            ((TextView)findViewById(R.id.ExplainText))
                    .setText("Welcome To \"My Launcher\".\n" +
                            "Press Next To Continue This Quick Tutorial");
        }else {
            // Every button is hidden first so only the one for the current step stays visible,
            // whichever direction the user moved.
            First.setVisibility(View.GONE);
            Second.setVisibility(View.GONE);
            Third.setVisibility(View.GONE);
            Fourth.setVisibility(View.GONE);
            Fifth.setVisibility(View.GONE);
            Sixth.setVisibility(View.GONE);
            switch (i) {
                case 0:
                    First.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    Second.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Third.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Fourth.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    Fifth.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    Sixth.setVisibility(View.VISIBLE);
                    break;
            }
            ((TextView)findViewById(R.id.ExplainText)).setText(Text[i]);
        }

    }
}
