/*
 * Loads one subject's quiz questions from the server into the local DatabaseHandler store and lets
 * the user start the quiz from a button. onCreate clears the database, shows a loading overlay and
 * a banner, then sends a Volley GET with the "s_id" extra. parseResponse turns each returned
 * question into a QuizDataModel marked unsubmitted and stores it unless an equal one is already
 * stored. The button's tag carries state from the response to the click handler: "noquiz" until
 * questions arrive, "quiz" afterwards. On click the stored questions are read back, and
 * QuizActivity opens only while some are still unsubmitted.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norrarex.learningapp.studywithhappiness.DatabaseHandler;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.model.QuizDataModel;
import com.norrarex.learningapp.studywithhappiness.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartQuizActivity extends AppCompatActivity {
    List<QuizDataModel> mQuizDataModelArrayList = new ArrayList<>();
    LinearLayout btn_quiz;
    TextView textquiz;
    ImageView iv_next;
    DatabaseHandler db;
    String subject_name,category_name,subject_id,category_id;
    private ProgressDialog mProgressDialog;
    LinearLayout linearlay;






    LinearLayout adContainer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_startquiz);
        btn_quiz = findViewById(R.id.btn_quiz);
        textquiz = findViewById(R.id.textquiz);
        iv_next = findViewById(R.id.iv_next);
        db=new DatabaseHandler(this);
        // Clearing on every open means stored questions and their submitted flags never carry over
        // from an earlier visit; the store is rebuilt from each response.
        db.clearDatabase();



        subject_id = getIntent().getStringExtra("s_id");
        subject_name = getIntent().getStringExtra("subject_name");

        linearlay = findViewById(R.id.linearlay);

        // The banner unit ID comes from SplashActivity.banner_ids. An exception while building the
        // banner is only printed, so the quiz screen still opens.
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


        showLoader();
        // Until a list with questions arrives, the button has no quiz to start.
        btn_quiz.setTag("noquiz");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(subject_name);
        }
        makeJsonObjectRequest("http://learnhub.example/admin_panel/api.php?quiz_list&s_id=" + subject_id);

        btn_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button for 1500 ms, so a quick second tap cannot start QuizActivity
                // twice.
                SplashActivity.disablefor1sec(btn_quiz);
               if( btn_quiz.getTag().equals("noquiz")){
                Toast.makeText(StartQuizActivity.this, "No Quiz Questions", Toast.LENGTH_SHORT).show();

                   }
               else{
                   // Questions are reread from the database rather than taken from the response,
                   // so the check below sees their current submitted flags.
                   mQuizDataModelArrayList = db.getallCatWiseques(category_name,subject_name);

                   // A question counts as open while its submitted value is the string "false",
                   // the value parseResponse stores. With none open, the quiz is treated as
                   // finished and this screen stays.
                   if (filterBySubmitted("false", mQuizDataModelArrayList).size()==0) {
                       Toast.makeText(StartQuizActivity.this, "Quiz Finished", Toast.LENGTH_SHORT).show();
                   } else {
                       Intent i = new Intent(StartQuizActivity.this, QuizActivity.class);
                       i.putExtra("subject_name", subject_name);
                       i.putExtra("category_name", category_name);
                       startActivity(i);
                       // Finishing here means returning from QuizActivity does not come back to
                       // this screen.
                       finish();
                   }



               }
            }
        });
    }

    private void makeJsonObjectRequest(String url) {

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE", response);
                       // parseResponse hides the loader on success and on parse failure, and the
                       // error listener hides it on network failure, so every outcome removes the
                       // overlay.
                       parseResponse(response);


                    }
                }, new Response.ErrorListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("tagg", "Error: " + error.getMessage());
                Toast.makeText(StartQuizActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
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
// An empty array leaves the button in the "noquiz" state, so a tap only shows a toast.
if(jsonArray.length()==0){
    textquiz.setText("QUIZ");
    btn_quiz.setTag("noquiz");
}
else {
    // The tag is set before the loop. If a later element fails to parse, the button already
    // reports a quiz, and questions stored before the failure remain.
    btn_quiz.setTag("quiz");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // qid and s_id are read as ints and turned into strings. A value that is not an
                // int makes getInt throw, which ends parsing in the catch below.
                String qid = ""+jsonObject.getInt("qid");
                String s_id = ""+jsonObject.getInt("s_id");
                String subject_name = jsonObject.getString("subject_name");
                String question = jsonObject.getString("question");
                String option1 = jsonObject.getString("option1");
                String option2 = jsonObject.getString("option2");
                String option3 = jsonObject.getString("option3");
                String option4 = jsonObject.getString("option4");
                String ans = jsonObject.getString("ans");


                // The answer field names the correct option; store that option's text
                if(ans.equals("option1"))
                {
                      ans = option1;
                }
                else if(ans.equals("option2"))
                {
                     ans = option2;
                }
                else if(ans.equals("option3"))
                {
                     ans = option3;
                }
                else if(ans.equals("option4"))
                {
                      ans = option4;
                }

                // Every new question starts with submitted "false". An ans value other than
                // option1 to option4 is stored unchanged.
                QuizDataModel quizDataModel = new QuizDataModel(1, s_id,subject_name, qid, question, option1, option2, option3,option4, ans, "", "","false");
                // Skipping matches means a question sent twice in one response is stored once.
                if (!checkSeenItem(quizDataModel)) {
                    db.addQuizData(quizDataModel);
                }
            }

}
            hideLoader();

        } catch (JSONException e) {
            e.printStackTrace();
            hideLoader();
        }
    }

    /**
     * Reads every stored row for each candidate and stops at the first match; a null list counts
     * as no match.
     */
    public boolean checkSeenItem(QuizDataModel question) {
        List<QuizDataModel> allQuizData = db.getAllQuizData();
        if (allQuizData != null) {
            for (QuizDataModel storedQuestion : allQuizData) {
                if (checkforseen(storedQuestion, question)) {
                    Log.d("Check",""+storedQuestion);
                    return true;
                }
            }
        }

        return false;
    }

    public boolean checkforseen(QuizDataModel q, QuizDataModel q1) {
        // Two questions match only when qid, subject name and question text are all equal. For
        // example, the same qid with different text is stored as a new row.
        if (q.getQueid().equals(q1.getQueid()) && q.getSubject_name().equals(q1.getSubject_name()) && q.getQuestion().equals(q1.getQuestion()))
            return true;

        return false;
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(StartQuizActivity.this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Calling equals on value means rows whose submitted field is null never match and don't
     * throw. The result is a new list, so the input list is not changed.
     */
    public List<QuizDataModel> filterBySubmitted(String value, List<QuizDataModel> list) {
        List<QuizDataModel> matches = new ArrayList<QuizDataModel>();
        for (int i=0; i<list.size(); i++) {
            if (value.equals(list.get(i).getSubmited())) {
                matches.add(list.get(i));
            }
        }

        return matches;
    }

    /**
     * While shown, the overlay is clickable, so taps landing on it are consumed instead of
     * reaching the views behind. hideLoader reverses both visibility and clickability.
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

}
