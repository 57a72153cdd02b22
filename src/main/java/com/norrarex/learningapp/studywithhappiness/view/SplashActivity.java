/*
 * Decides where the app opens after a splash screen and loads server settings that other screens
 * read. onCreate sends one Volley GET for the settings and starts a two-second timer. Both the
 * timer and the request's success or error handler call checkloginornot, which routes only on the
 * second of those calls. The settings response fills maintainancemode and the public static ad
 * fields, which the PDF, quiz and movie screens read later. Routing sends users to the maintenance
 * screen when maintainancemode is non-zero, and otherwise to login or home depending on a stored
 * user id.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.util.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    int maintainancemode=0;
    // Routing waits for both the two-second splash and the settings answer (or its error).
    int waitingbeforerouting=2;




    /**
     * App-wide statics that are null until the settings handler assigns them. A screen opened
     * after a failed settings request therefore reads null ad values.
     */
    public static String showads,interstital_ads,clicks,banner_ids;
    /**
     * Guards against double taps: the view is disabled at once and re-enabled 1500 ms later. The
     * re-enabling runnable is posted to the view itself, so it runs on the UI thread. Both steps
     * log and swallow any exception instead of throwing it to the caller.
     */
    public static void disablefor1sec(final View view) {
        try {
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.setEnabled(true);
                    } catch (Exception e) {
                        Log.d("disablefor1sec", " Exception while un hiding the view : " + e.getMessage());
                    }
                }
            }, 1500);
        } catch (Exception e) {
            Log.d("disablefor1sec", " Exception while hiding the view : " + e.getMessage());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features such as no-title must be requested before the content view is set, which
        // is why these calls come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        makeJsonObjectRequest_appdetail("http://learnhub.example/admin_panel/api.php?settings");



        // This delay sets the minimum splash time. With a fast response the screen still waits the
        // full 2000 ms, and with a slow one it waits for the response or error.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                checkloginornot();
            }
        }, 2000);

    }

    private void checkloginornot() {
        // Each caller uses up one count. Starting from 2, the first call (timer or response,
        // whichever comes first) leaves 1 and returns; the second reaches 0 and routes. This keeps
        // the maintenance flag from being read before the response has had a chance to set it.
        if (--waitingbeforerouting > 0) return;

        // Only the "userid" string decides login state: a missing value defaults to "0", which
        // counts as logged out. The "loggedin" flag is read but only logged.
        SharedPreferences sharedPreferences = getSharedPreferences("prefs",MODE_PRIVATE);
boolean loggedin= sharedPreferences.getBoolean("loggedin",false);
Log.e("loggedin",""+loggedin);
if(sharedPreferences.getString("userid","0").equalsIgnoreCase("0")){

    // Maintenance mode takes priority over login state: any non-zero value sends both logged-in
    // and logged-out users to MaintainanceActivity. finish() in every branch removes the splash
    // from the back stack.
    if (maintainancemode==0){
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }
    else {
        startActivity(new Intent(this,MaintainanceActivity.class));
        finish();

    }

}
else {
    if (maintainancemode==0){
        startActivity(new Intent(this,HomeActivity.class));
        finish();

    }
    else {
        startActivity(new Intent(this,MaintainanceActivity.class));
        finish();

    }
}

    }

    private void makeJsonObjectRequest_appdetail(String url) {

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE", response);

                        try {
                            JSONObject obj = new JSONObject(response);

                            JSONArray jsonArray = obj.getJSONArray("ALL_IN_ONE_VIDEO");

                            // Every element is read in order, so if the array has several entries,
                            // the last one decides the maintenance flag and ad values.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);


                                 // Each getString throws JSONException when its key is missing,
                                 // which stops parsing at that field and jumps to the catch.
                                 String maintenance_mode=jsonObject.getString("maintenance_mode");
                                // The mode arrives as a string and is parsed to an int; 0 means a
                                // normal start.
                                maintainancemode=Integer.parseInt(maintenance_mode);
                                 String app_name=jsonObject.getString("app_name");
                                 String app_logo=jsonObject.getString("app_logo");
                                 String app_version=jsonObject.getString("app_version");
                                 String app_author=jsonObject.getString("app_author");
                                 String app_contact=jsonObject.getString("app_contact");
                                 String app_email=jsonObject.getString("app_email");
                                 String app_website=jsonObject.getString("app_website");
                                 String app_description=jsonObject.getString("app_description");
                                 String app_developed_by=jsonObject.getString("app_developed_by");
                                String app_privacy_policy=jsonObject.getString("app_privacy_policy");
                                String publisher_id=jsonObject.getString("publisher_id");
                                 showads=jsonObject.getString("interstital_ad");
                                interstital_ads=jsonObject.getString("interstital_ad_id");
                                 String banner_ad=jsonObject.getString("banner_ad");
                                banner_ids=jsonObject.getString("banner_ad_id");
                                clicks=jsonObject.getString("interstital_ad_click");
                                String publisher_id_ios=jsonObject.getString("publisher_id_ios");
                                String app_id_ios=jsonObject.getString("app_id_ios");
                                String interstital_ad_ios=jsonObject.getString("interstital_ad_ios");
                                String interstital_ad_id_ios=jsonObject.getString("interstital_ad_id_ios");
                                String interstital_ad_click_ios=jsonObject.getString("interstital_ad_click_ios");
                                String banner_ad_ios=jsonObject.getString("banner_ad_ios");
                                String banner_ad_id_ios=jsonObject.getString("banner_ad_id_ios");


                            }


                        } catch (JSONException e) {
                            // After a parse failure, values assigned before the error are kept.
                            // The flag keeps its default of 0 if parsing never reached it, so
                            // routing still goes to login or home.
                            Log.e("tagg", "Json parsing error: " + e.getMessage());

                        }
                        // Called after success and after a parse failure alike, so the countdown
                        // always reaches routing.
                        checkloginornot();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("tagg", "Error: " + error.getMessage());
                Toast.makeText(SplashActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // The error path also counts down, so a network failure still routes once the
                // splash delay ends, with maintainancemode left at 0.
                checkloginornot();
            }
        });

        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Adding request to request queue
        MyApplication.getAppInstance().addToRequestQueue(request);
    }
}
