/*
 * Sets the screen title from the intent extra whose key titleExtra returns; subclasses may
 * override that key. It turns on the action bar's up button, and pressing it just finishes the
 * screen.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A section screen: shows the title it is given, with up navigation.
 */
public abstract class SectionActivity extends AppCompatActivity {

    /**
     * The intent extra that holds the title.
     */
    protected String titleExtra() {
        return "title";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar is null under a theme without an action bar, so subclasses need a
        // theme that has one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(titleExtra()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
