/*
 * Lists career counselling comments by handing the rows of get_career_counselling to
 * CareerCounsellingAdapter, using ApiListActivity's shared request and layout.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.adapter.CareerCounsellingAdapter;
import com.norrarex.learningapp.studywithhappiness.model.CareerCounsellingModel;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The career counselling comments with their writers' names.
 */
public class CareercounsellingActivity extends ApiListActivity {
    @Override
    protected String apiName() {
        return "get_career_counselling";
    }

    @Override
    protected RecyclerView.Adapter<?> adapterFor(JSONArray rows) throws JSONException {
        ArrayList<CareerCounsellingModel> careerCounsellingModelArrayList = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // Every row needs "comment_text" and "user_name"; one missing key fails the whole list
            // through JSONException, which the base class reports in a toast.
            careerCounsellingModelArrayList.add(new CareerCounsellingModel(
                    rows.getJSONObject(i).getString("comment_text"), rows.getJSONObject(i).getString("user_name")));
        }
        return new CareerCounsellingAdapter(this, careerCounsellingModelArrayList);
    }
}
