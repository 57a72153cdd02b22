/*
 * Shows one announcement from the starting intent's "title" and "text" extras; a missing extra
 * gives null, which setText shows as empty text.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.os.Bundle;
import android.widget.TextView;

import com.norrarex.learningapp.studywithhappiness.R;

/**
 * One announcement: the "title" and "text" that AnnouncementAdapter hands on.
 */
public class AnnouncementDetailActivity extends SectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        ((TextView) findViewById(R.id.titletv)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.texttv)).setText(getIntent().getStringExtra("text"));
    }
}
