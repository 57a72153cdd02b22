/*
 * Lists group subjects through ApiListActivity and keeps the raw JSON rows, so a tap can read the
 * tapped subject's tid, terms and name. A tid already in StrSharedPreferences opens
 * GroupChatActivity. Any other tid opens TermsandConditionsActivity with the terms and the tid.
 * Both screens get the name as "subjectname".
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.StrSharedPreferences;
import com.norrarex.learningapp.studywithhappiness.adapter.NameAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The group subjects by name. A tap opens the subject's terms, or its group chat at once when its
 * terms were accepted before.
 */
public class GroupSubjectListActivity extends ApiListActivity {

    @Override
    protected String apiName() {
        return "group_subject_list";
    }

    @Override
    protected RecyclerView.Adapter<?> adapterFor(final JSONArray rows) throws JSONException {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            names.add(rows.getJSONObject(i).getString("subject_name"));
        }
        return new NameAdapter(this, names, new NameAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // names were built from rows in the same order, so the position picks the same
                // subject; optString gives an empty string rather than throwing when a key is
                // missing.
                JSONObject subject = rows.optJSONObject(position);
                String tid = subject.optString("tid");
                Intent intent;
                if (new StrSharedPreferences().isInHistory(GroupSubjectListActivity.this, tid)) {
                    intent = new Intent(GroupSubjectListActivity.this, GroupChatActivity.class);
                } else {
                    intent = new Intent(GroupSubjectListActivity.this, TermsandConditionsActivity.class);
                    intent.putExtra("tandc", subject.optString("tandc"));
                    intent.putExtra("tid", tid);
                }
                intent.putExtra("subjectname", subject.optString("subject_name"));
                startActivity(intent);
            }
        });
    }
}
