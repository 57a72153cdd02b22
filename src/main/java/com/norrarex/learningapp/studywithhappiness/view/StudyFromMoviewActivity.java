/*
 * Shows study-from-movie entries fetched from the server in a vertical RecyclerView. onCreate
 * shows a loading overlay and a banner, sets up the list, then sends a Volley GET. The response
 * handler empties the backing list, and parseResponse refills it with one StudyFromMovieModel per
 * JSON element before attaching a new StudyFromMovieAdapter. Every outcome hides the overlay:
 * success, parse error or network error. The screen title comes from the "title" intent extra.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.norrarex.learningapp.studywithhappiness.adapter.StudyFromMovieAdapter;
import com.norrarex.learningapp.studywithhappiness.model.StudyFromMovieModel;
import com.norrarex.learningapp.studywithhappiness.util.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyFromMoviewActivity extends AppCompatActivity {

    RecyclerView main_recycler;
    RecyclerView.LayoutManager layoutManager;
    private StudyFromMovieAdapter adapter;
    ArrayList<StudyFromMovieModel> studyFromMovieModelArrayList = new ArrayList<>();
    LinearLayout linearlay;
    private StudyFromMovieModel studyFromMovieModel;

    /**
     * The overlay is clickable while visible, so taps on it are consumed instead of reaching the
     * list behind. hideLoader reverses both visibility and clickability.
     */
    public void showLoader()
    {
        linearlay.setVisibility(View.VISIBLE);
        linearlay.setClickable(true);
    }

    public void hideLoader()
    {
        linearlay.setVisibility(View.GONE);
        linearlay.setClickable(false);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back and closes this screen; returning true marks the event as
        // handled.
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_studyfrommovie);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String title=getIntent().getStringExtra("title");
        setTitle(title);

        // The banner unit ID comes from SplashActivity.banner_ids. Any exception while building
        // the banner is only printed, so the list still loads.
        try {
            LinearLayout ad_layout = findViewById(R.id.ad_layout);

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(SplashActivity.banner_ids);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ad_layout.addView(adView, params);


        }catch (Exception e){
            e.printStackTrace();
        }


        // Must be looked up before showLoader runs, because showLoader reads this field.
        linearlay=findViewById(R.id.linearlay) ;



        showLoader();

        main_recycler=findViewById(R.id.main_recycler);
        // A LinearLayoutManager gives a single vertically scrolling list.
        layoutManager = new LinearLayoutManager(StudyFromMoviewActivity.this);
        main_recycler.setLayoutManager(layoutManager);


        makeJsonObjectRequest("http://learnhub.example/admin_panel/api.php?get_studyfrom_movie");

    }

    private void makeJsonObjectRequest(String url) {

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE", response);
                          // Clearing before parsing keeps a repeated response from adding a second
                          // copy of the entries to the list the adapter shows.
                          studyFromMovieModelArrayList.clear();
                        parseResponse(response);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("tagg", "Error: " + error.getMessage());
                Toast.makeText(StudyFromMoviewActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // On a network error, the Volley message is shown and the overlay hidden; no
                // adapter is set, so the list stays empty.
                hideLoader();
            }
        });

        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Adding request to request queue
        MyApplication.getAppInstance().addToRequestQueue(request);
    }

    private void parseResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            JSONArray jsonArray = obj.getJSONArray("ALL_IN_ONE_VIDEO");

            // Each element must carry all five keys. A missing key throws and jumps to the catch,
            // so entries added so far are never shown, because the adapter is only set after the
            // loop.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String mid = jsonObject.getString("mid");
                String name = jsonObject.getString("name");
                String link = jsonObject.getString("link");
                String image = jsonObject.getString("image");
                String status = jsonObject.getString("status");

                studyFromMovieModel = new StudyFromMovieModel(mid
                        , name
                        , link
                        , image
                        , status);

                studyFromMovieModelArrayList.add(studyFromMovieModel);
            }
            // A new adapter is built for each response and replaces any earlier one. An empty
            // array yields an empty list with the overlay hidden.
            adapter = new StudyFromMovieAdapter(StudyFromMoviewActivity.this, studyFromMovieModelArrayList);
            main_recycler.setAdapter(adapter);

            hideLoader();

        } catch (JSONException e) {
            // On a parse error, the overlay is hidden and the message appears in a long toast
            // posted through runOnUiThread.
            Log.e("tagg", "Json parsing error: " + e.getMessage());
            hideLoader();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(StudyFromMoviewActivity.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }
    }
}
