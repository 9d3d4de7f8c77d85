// Stand-in for com.jx.AppActivity1, the entry screen of a separate game app: a plain screen that says the game is a separate app.
package com.jx;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AppActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("This game is a separate app and is not part of this build.");
        setContentView(text);
    }
}
