/*
 * Inflates activity_maintainance and does nothing more: it reads no intent extras and sets up no
 * navigation.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norrarex.learningapp.studywithhappiness.R;

/**
 * Shown instead of the app while the settings say it is under maintenance.
 */
public class MaintainanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainance);
    }
}
