/*
 * A template for the list screens. onCreate lays out the shared screen and adds a banner ad. It
 * then sends one GET to the admin-panel API, with the subclass's apiName as the query string. The
 * reply's "ALL_IN_ONE_VIDEO" array goes to the subclass's adapterFor, and the adapter it returns
 * is set on the list. Either outcome hides the loading layout; a parse or network failure shows a
 * toast and leaves the list empty.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.util.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A section that lists one table of the admin-panel API, as StudyFromMoviewActivity does: the
 * loader until the rows come, the banner, and the rows through the adapter that adapterFor makes.
 */
public abstract class ApiListActivity extends SectionActivity {
    RecyclerView main_recycler;
    LinearLayout linearlay;

    /**
     * The API call, such as "get_pdf".
     */
    protected abstract String apiName();

    /**
     * Builds the list adapter from the reply's rows; throwing JSONException makes onResponse show
     * a toast and set no adapter.
     */
    protected abstract RecyclerView.Adapter<?> adapterFor(JSONArray rows) throws JSONException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass shares this layout, which must hold ad_layout, linearlay and
        // main_recycler.
        setContentView(R.layout.activity_studyfrommovie);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The unit id comes from a static field that SplashActivity sets; the banner loads on its
        // own, apart from the list request.
        adView.setAdUnitId(SplashActivity.banner_ids);
        adView.loadAd(new AdRequest.Builder().build());
        ((LinearLayout) findViewById(R.id.ad_layout)).addView(adView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        linearlay = findViewById(R.id.linearlay);
        main_recycler = findViewById(R.id.main_recycler);
        main_recycler.setLayoutManager(new LinearLayoutManager(this));

        // For example, apiName "get_pdf" gives the query "?get_pdf"; the name is appended without
        // encoding, so it must already be plain query text.
        StringRequest request = new StringRequest(Request.Method.GET, "http://learnhub.example/admin_panel/api.php?" + apiName(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The loader is hidden before parsing, so it goes away even when parsing
                        // fails.
                        linearlay.setVisibility(View.GONE);
                        try {
                            main_recycler.setAdapter(adapterFor(new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO")));
                        } catch (JSONException e) {
                            Toast.makeText(ApiListActivity.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ApiListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                linearlay.setVisibility(View.GONE);
            }
        });
        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getAppInstance().addToRequestQueue(request);
    }
}
