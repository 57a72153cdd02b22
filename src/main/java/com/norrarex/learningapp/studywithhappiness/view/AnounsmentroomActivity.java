/*
 * Lists announcements through ApiListActivity's shared request and layout: it names the
 * get_announcement call and turns each returned row into a model for AnnouncementAdapter.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.adapter.AnnouncementAdapter;
import com.norrarex.learningapp.studywithhappiness.model.AnnouncementModel;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The announcements by title; a tap opens one in AnnouncementDetailActivity.
 */
public class AnounsmentroomActivity extends ApiListActivity {
    @Override
    protected String apiName() {
        return "get_announcement";
    }

    @Override
    protected RecyclerView.Adapter<?> adapterFor(JSONArray rows) throws JSONException {
        ArrayList<AnnouncementModel> announcementModelArrayList = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // Every row must carry "title" and "message"; one missing key makes getString throw
            // JSONException, and the base class then shows a toast instead of a partial list.
            announcementModelArrayList.add(new AnnouncementModel(
                    rows.getJSONObject(i).getString("title"), rows.getJSONObject(i).getString("message")));
        }
        return new AnnouncementAdapter(this, announcementModelArrayList);
    }
}
