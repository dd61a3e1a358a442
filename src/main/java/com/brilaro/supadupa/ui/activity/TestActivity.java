/*
 * Shows the activity_test layout and nothing else; it sets up no toolbar, theming or injection.
 */
package com.brilaro.supadupa.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brilaro.supadupa.R;

public class TestActivity extends AppCompatActivity
{

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
    }
}
