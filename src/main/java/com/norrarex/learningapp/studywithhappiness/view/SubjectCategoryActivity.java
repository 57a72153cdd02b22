/*
 * Shows a one-column list of subjects fetched from a remote endpoint. onCreate reads the intent
 * extras, shows a loading overlay, adds a banner ad and then starts a GET request. On success the
 * response listener clears the shared list and hands the body to parseResponse, which fills the
 * list, attaches a new SubjectCategoryAdapter and hides the overlay. On a network or JSON error
 * the overlay is also hidden and a toast shows the message, so every request path ends with the
 * loader gone.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.adapter.SubjectCategoryAdapter;
import com.norrarex.learningapp.studywithhappiness.model.SubjectCategoryModel;
import com.norrarex.learningapp.studywithhappiness.util.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectCategoryActivity extends AppCompatActivity {
    RecyclerView recyclerview;
    GridLayoutManager gridLayoutManager;
    private SubjectCategoryModel subjectCategoryModel;
    ArrayList<SubjectCategoryModel> subjectCategoryModelArrayList = new ArrayList<>();
    SubjectCategoryAdapter adapter;
    private ProgressDialog mProgressDialog;
    LinearLayout linearlay;

    /**
     * Makes the overlay visible and clickable so that it takes taps while data is loading;
     * hideLoader reverses both settings.
     */
    public void showLoader() {
        linearlay.setVisibility(View.VISIBLE);
        linearlay.setClickable(true);

    }

    public void hideLoader() {
        linearlay.setVisibility(View.GONE);
        linearlay.setClickable(false);

    }    private String category_id,category_name;
    
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectquiz);
        // category_id is passed on to each adapter built in parseResponse.
        category_id = getIntent().getStringExtra("c_id");
        category_name = getIntent().getStringExtra("category_name");

        
        linearlay = findViewById(R.id.linearlay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        
        setTitle(getIntent().getStringExtra("title"));
        // Shown before the request starts; it stays up until parseResponse or the error listener
        // hides it.
        showLoader();

        // Wrapped in a catch-all so that a failure while building the ad never stops the list from
        // being set up. The unit id comes from a static field on SplashActivity.
        try {
            LinearLayout adcontainer = findViewById(R.id.ad_layout);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(SplashActivity.banner_ids);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            adcontainer.addView(mAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerview = findViewById(R.id.pdfrecyclerview);
        gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerview.setLayoutManager(gridLayoutManager);
        
        makeJsonObjectRequest("http://quizbackend.example/admin_panel/api.php?quiz_subject_list");

    }

    /**
     * Queues a GET through the app-wide Volley queue, and the result comes back only through the
     * two listeners below.
     */
    private void makeJsonObjectRequest(String url) {
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE", response);
                // Clearing first keeps a repeated response from adding the same subjects twice to
                // the list the adapter shows.
                subjectCategoryModelArrayList.clear();
                parseResponse(response);


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("tagg", "Error: " + error.getMessage());
                Toast.makeText(SubjectCategoryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hideLoader();
                


            }
        });
        // Sets the first timeout to 5000 ms and keeps Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getAppInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Expects an object with a "ALL_IN_ONE_VIDEO" array whose items each hold "sid" and
     * "subject_name". If an entry is missing a key, the JSONException ends the loop, no adapter is
     * set, and any items already added stay in the list without being shown.
     */
    private void parseResponse(String response) {
        try {

            JSONObject obj1 = new JSONObject(response);


            JSONArray array = obj1.getJSONArray("ALL_IN_ONE_VIDEO");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String sid = object.getString("sid");
                String subject_name = object.getString("subject_name");

                subjectCategoryModel = new SubjectCategoryModel(sid, subject_name);
                subjectCategoryModelArrayList.add(subjectCategoryModel);

            }
            // A new adapter is built on each successful parse, with the fixed mode string "quiz"
            // and the category id from the intent.
            adapter = new SubjectCategoryAdapter(SubjectCategoryActivity.this, subjectCategoryModelArrayList,category_id,"quiz");
            recyclerview.setAdapter(adapter);
            hideLoader();
            


        } catch (final JSONException e) {
            Log.e("tagg", "Json parsing error: " + e.getMessage());
            hideLoader();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(SubjectCategoryActivity.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }

    }

    
    /**
     * Finishes the activity so the up arrow behaves like going back to the previous screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
