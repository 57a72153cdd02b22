/*
 * Runs a timed multiple-choice quiz for one category and subject, showing one question from
 * DatabaseHandler at a time with four radio options and writing each choice back as string flags.
 * The question list only supplies srid keys; every render or save re-reads the row by srid, so the
 * database holds the current state. Next and previous save the shown question, show a progress
 * dialog and, after one second, render the neighbouring question by its flags. For submitted rows
 * they also replay submitclick silently to restore the colours. Past the last question
 * ResultActivity opens, a self-reposting runnable keeps an elapsed clock, and an interstitial ad
 * gates some next taps.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norrarex.learningapp.studywithhappiness.DatabaseHandler;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.model.QuizDataModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All click handlers and delayed runnables share counterofques, grp, answer and the four option
 * buttons. They all run on the main thread, so a runnable posted now reads counterofques as it
 * stands when it fires, not when it was posted.
 */
public class QuizActivity extends AppCompatActivity {

    DatabaseHandler dbhelper;
    TextView counterofquestiontv;
    /**
     * subject_name and category_name come from the launching intent and are used both to query the
     * questions and as extras for ResultActivity; getStringExtra yields null when an extra is
     * absent. userid is read from preferences.
     */
    String subject_name, category_name, userid;
    TextView subjectnametv;
    /**
     * quizDataModel is the row last read for the shown question, overwritten in onCreate and in
     * nextclick. firstUnsubmitted is set once in onCreate from the initial list.
     */
    QuizDataModel quizDataModel, firstUnsubmitted;
    TextView txtQuestion;
    /**
     * answer is re-read from grp before each use and holds the checked option's RadioButton, or
     * null when nothing is checked.
     */
    RadioButton rda, rdb, rdc, rdd, answer;
    private ProgressDialog mProgressDialog;
    /**
     * Zero-based position in mQuizDataModelArrayList of the shown question; the label shows it
     * plus one, so index 0 of 10 reads "1 of 10". After onCreate it changes only inside the
     * one-second runnables of the previous and next handlers.
     */
    public int counterofques = 0;
    ImageView butNext, btnprevious, button_submit;
    LinearLayout adContainer;
    RadioGroup grp;
    /**
     * Question order for this screen, replaced by the database query in onCreate. After onCreate
     * its entries are read only through getSrid, and the flags they carry are not refreshed when
     * rows are saved.
     */
    List<QuizDataModel> mQuizDataModelArrayList = new ArrayList<>();
    /**
     * Counts next taps. The ad branch runs when the count is a multiple of five before it is
     * incremented, which is taps 1, 6, 11 and so on.
     */
    public int ADCOUNTER = 0;
    public int FBORADMOB = 0;
    /**
     * List size taken once in onCreate; nextclick treats counterofques + 1 == lengthoflist as the
     * last question.
     */
    int lengthoflist;
    /**
     * Static, so it is shared across instances and reassigned by each onCreate. Its text is both
     * the visible clock and the "time" extra handed to ResultActivity.
     */
    private static TextView countdownTimerText;

    private static CountDownTimer countDownTimer;
    TextView mTextField;
    Handler handler;
    /**
     * Clock state for runnable. StartTime is the uptime at onCreate, and UpdateTime is TimeBuff
     * plus the elapsed milliseconds. TimeBuff is only ever zero in this class, so the clock counts
     * from onCreate.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    int Seconds, Minutes, Hours;

    /**
     * Assigned only on a tapped submit, holding the formatted time of that tap.
     */
    String dateToStr;

    /**
     * Linear search that returns the first index whose srid, turned to text with "" +, matches
     * value ignoring case, or -1 when none does; an srid of 7 matches "7". An empty list returns
     * -1 without touching value, while a null value with a non-empty list throws at
     * equalsIgnoreCase.
     */
    public int getIndex(String value, List<QuizDataModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (value.equalsIgnoreCase("" + list.get(i).getSrid())) {
                return i;
            }
        }
        return -1;
    }


    //Admob Ads---------------------------------------------------------------------------------------------------------------------------------------------------------

    InterstitialAd interstitialAd;

    /**
     * Replaces interstitialAd with a new instance and starts loading it. The ad is not ready until
     * the load finishes, so isLoaded can be false right after this call. Each path of the next
     * handler calls this before nextclick runs.
     */
    public void loadadmobad() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("abc");
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());


    }

    // admob Ads ---------------------------------------------------------------------------------------------------------------------------------------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        dbhelper = new DatabaseHandler(this);
        // Both extras must be set by the launching screen; they select the questions through
        // getallCatWiseques.
        subject_name = getIntent().getStringExtra("subject_name");
        category_name = getIntent().getStringExtra("category_name");

        // Reads userid from the private "prefs" file, falling back to "0" when no id has been
        // stored.
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "0");

        // Loading starts here so an ad can be ready by the first next tap, which is the first tap
        // to take the ad branch.
        loadadmobad();

        LinearLayout bannerad_container = findViewById(R.id.ad_layout);


        // The action bar may be absent under some themes, so the up arrow and title are set only
        // when it exists; the up arrow leads to onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(subject_name);
        }
        subjectnametv = findViewById(R.id.subjectname);
        subjectnametv.setText(subject_name);
        countdownTimerText = findViewById(R.id.countdownText);
        counterofquestiontv = findViewById(R.id.counterofquestiontv);
        handler = new Handler();
        // Records the start time, then posts the clock runnable at once; it keeps reposting itself
        // until onDestroy removes it.
        StartTime = SystemClock.uptimeMillis();
        handler.postDelayed(runnable, 0);


//        HOOKS  -------
        txtQuestion = findViewById(R.id.textView1);
        // Lets long question text scroll inside its TextView.
        txtQuestion.setMovementMethod(new ScrollingMovementMethod());
        rda = findViewById(R.id.radio0);
        rdb = findViewById(R.id.radio1);
        rdc = findViewById(R.id.radio2);
        rdd = findViewById(R.id.radio3);
        mTextField = findViewById(R.id.mTextField);

        butNext = findViewById(R.id.button_next);
        btnprevious = findViewById(R.id.button_previous);
        button_submit = findViewById(R.id.button_submit);
        // Replaces the empty initial list. The rest of onCreate indexes element 0, so an empty
        // result makes get throw IndexOutOfBoundsException.
        mQuizDataModelArrayList = dbhelper.getallCatWiseques(category_name, subject_name);


        // first question that has not been submitted yet, or null when all are submitted
        List<QuizDataModel> unsubmitted = filterBySubmitted("false", mQuizDataModelArrayList);
        firstUnsubmitted = unsubmitted.isEmpty() ? null : unsubmitted.get(0);

        // Taken once here; the list is not reloaded while this screen is open.
        lengthoflist = mQuizDataModelArrayList.size();

        // Reads the full row by srid instead of using the list entry, so the flags checked below
        // match the database.
        quizDataModel = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());

        // With counterofques 0 and 10 questions this shows "1 of 10".
        counterofquestiontv.setText((counterofques + 1) + " of " + lengthoflist);
        txtQuestion.setText(quizDataModel.getQuestion());
        rda.setText(quizDataModel.getOption1());
        rdb.setText(quizDataModel.getOption2());
        rdc.setText(quizDataModel.getOption3());
        rdd.setText(quizDataModel.getOption4());

        grp = findViewById(R.id.radioGroup1);
        // Every handler reads the checked id again before using answer, so this value holds only
        // until the first tap.
        int selectedid1 = grp.getCheckedRadioButtonId();
        answer = findViewById(selectedid1);


        // Three cases decide how the first question looks. A row with both flags "true" is locked,
        // showing its saved choice. One that is attempted but not submitted shows its saved choice
        // and stays editable. Any other row starts cleared and editable.
        if (quizDataModel.getAttempted().equals("true")) {
            if (quizDataModel.getSubmited().equals("true")) {


                txtQuestion.setText(quizDataModel.getQuestion());
                rda.setText(quizDataModel.getOption1());
                rdb.setText(quizDataModel.getOption2());
                rdc.setText(quizDataModel.getOption3());
                rdd.setText(quizDataModel.getOption4());

                // Each option whose text equals the saved choice exactly is checked. Checking a
                // button in a RadioGroup unchecks the others, so one stays checked. If no option
                // matches, this block checks nothing.
                String selectedans = quizDataModel.getSelectedans();
                if (quizDataModel.getOption1().equals(selectedans)) {
                    rda.setSelected(true);
                    rda.setChecked(true);
                }
                if (quizDataModel.getOption2().equals(selectedans)) {
                    rdb.setSelected(true);
                    rdb.setChecked(true);

                }
                if (quizDataModel.getOption3().equals(selectedans)) {
                    rdc.setSelected(true);
                    rdc.setChecked(true);

                }
                if (quizDataModel.getOption4().equals(selectedans)) {
                    rdd.setSelected(true);
                    rdd.setChecked(true);

                }
                // A submitted question is locked: the options stop responding to clicks, and
                // submit is disabled and shown with the grey icon.
                rda.setClickable(false);
                rdb.setClickable(false);
                rdc.setClickable(false);
                rdd.setClickable(false);
                // The grey icon only signals the disabled state; setEnabled(false) is what stops
                // the click listener from firing.
                button_submit.setEnabled(false);
                button_submit.setImageResource(R.drawable.donegray);

            } else {
                txtQuestion.setText(quizDataModel.getQuestion());
                rda.setText(quizDataModel.getOption1());
                rdb.setText(quizDataModel.getOption2());
                rdc.setText(quizDataModel.getOption3());
                rdd.setText(quizDataModel.getOption4());

                // Saved but unsubmitted choice: the same check is restored, while options and
                // submit stay usable so the choice can still change.
                String selectedans = quizDataModel.getSelectedans();
                if (quizDataModel.getOption1().equals(selectedans)) {
                    rda.setSelected(true);

                    rda.setChecked(true);
                }
                if (quizDataModel.getOption2().equals(selectedans)) {
                    rdb.setSelected(true);

                    rdb.setChecked(true);

                }
                if (quizDataModel.getOption3().equals(selectedans)) {
                    rdc.setSelected(true);

                    rdc.setChecked(true);

                }
                if (quizDataModel.getOption4().equals(selectedans)) {
                    rdd.setSelected(true);

                    rdd.setChecked(true);

                }
                rda.setClickable(true);
                rdb.setClickable(true);
                rdc.setClickable(true);
                rdd.setClickable(true);
                button_submit.setEnabled(true);
                button_submit.setImageResource(R.drawable.done);


            }
        } else if (quizDataModel.getAttempted().equals("false")) {
            // Never attempted: clearCheck drops any option checked by the layout, and everything
            // stays editable.
            txtQuestion.setText(quizDataModel.getQuestion());
            rda.setText(quizDataModel.getOption1());
            rdb.setText(quizDataModel.getOption2());
            rdc.setText(quizDataModel.getOption3());
            rdd.setText(quizDataModel.getOption4());

            grp.clearCheck();
            rda.setClickable(true);
            rdb.setClickable(true);
            rdc.setClickable(true);
            rdd.setClickable(true);
            button_submit.setEnabled(true);
            button_submit.setImageResource(R.drawable.done);

        } else {
            // Any flag text other than "true" or "false" is treated like an unattempted question.
            txtQuestion.setText(quizDataModel.getQuestion());
            rda.setText(quizDataModel.getOption1());
            rdb.setText(quizDataModel.getOption2());
            rdc.setText(quizDataModel.getOption3());
            rdd.setText(quizDataModel.getOption4());

            rda.setClickable(true);
            rdb.setClickable(true);
            rdc.setClickable(true);
            rdd.setClickable(true);
            button_submit.setEnabled(true);
            button_submit.setImageResource(R.drawable.done);

            grp.clearCheck();

        }


        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap passes "submitclick", so the verdict toast and timestamp happen only
                // then.
                SplashActivity.disablefor1sec(button_submit);
                // Passing "submitclick" marks a tap; the navigation code passes an empty caller
                // for silent replays.
                submitclick("submitclick");
            }
        });

        // Saves the shown question's state, then steps back one question after a one-second
        // progress dialog.
        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.disablefor1sec(btnprevious);
                grp = findViewById(R.id.radioGroup1);
                // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1)
                // returns null, which is how answer signals that no option is chosen.
                int selectedid = grp.getCheckedRadioButtonId();
                answer = findViewById(selectedid);

                // At the first question only a toast appears; nothing is saved and no dialog or
                // delayed step is posted.
                if (counterofques == 0) {
                    Toast.makeText(QuizActivity.this, "No Previous Question", Toast.LENGTH_SHORT).show();
                } else {
                    showProgressDialog();
                    // No option checked: the row is rewritten with empty chosen text and both
                    // flags "false", so the question is stored as unattempted.
                    if (answer == null) {
                        rda.setClickable(true);
                        rdb.setClickable(true);
                        rdc.setClickable(true);
                        rdd.setClickable(true);
                        button_submit.setEnabled(true);
                        button_submit.setImageResource(R.drawable.done);

                        // The buttons are reused for every question, so grading colours from the
                        // question being left are reset before moving on.
                        rda.setTextColor(getResources().getColor(R.color.radio_text));
                        rdb.setTextColor(getResources().getColor(R.color.radio_text));
                        rdc.setTextColor(getResources().getColor(R.color.radio_text));
                        rdd.setTextColor(getResources().getColor(R.color.radio_text));
                        // Re-reads the row so that every field except the trailing three is copied
                        // into the rewritten model unchanged.
                        QuizDataModel model = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());

                        QuizDataModel mQuizDataModel = new QuizDataModel(model.getSrid(), model.getS_id(), model.getSubject_name(),
                                model.getQueid(), model.getQuestion(), model.getOption1(), model.getOption2(),
                                model.getOption3(), model.getOption4(), model.getAnswer(), "false", "", "false");
                        Log.e("Selectedans", "NULL");
                        dbhelper.updateQuizData(mQuizDataModel);
                    } else {
                        Log.e("Selectedans", answer.getText().toString());
                        QuizDataModel model = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());

                        // A choice on an unsubmitted question is saved with "true", the option
                        // text and "false", leaving it editable and uncoloured.
                        if (model.getSubmited().equals("false")) {
                            QuizDataModel mQuizDataModel = new QuizDataModel(model.getSrid(), model.getS_id(), model.getSubject_name(),
                                    model.getQueid(), model.getQuestion(), model.getOption1(), model.getOption2(),
                                    model.getOption3(), model.getOption4(), model.getAnswer(), "true", answer.getText().toString(), "false");
                            dbhelper.updateQuizData(mQuizDataModel);
                            rda.setClickable(true);
                            rdb.setClickable(true);
                            rdc.setClickable(true);
                            rdd.setClickable(true);
                            button_submit.setEnabled(true);
                            button_submit.setImageResource(R.drawable.done);

                            rda.setTextColor(getResources().getColor(R.color.radio_text));
                            rdb.setTextColor(getResources().getColor(R.color.radio_text));
                            rdc.setTextColor(getResources().getColor(R.color.radio_text));
                            rdd.setTextColor(getResources().getColor(R.color.radio_text));
                        } else {
                            // Already submitted: the row is written again with submitted values,
                            // and the controls are kept locked.
                            QuizDataModel mQuizDataModel = new QuizDataModel(model.getSrid(), model.getS_id(), model.getSubject_name(),
                                    model.getQueid(), model.getQuestion(), model.getOption1(), model.getOption2(),
                                    model.getOption3(), model.getOption4(), model.getAnswer(), "true", answer.getText().toString(), "true");
                            dbhelper.updateQuizData(mQuizDataModel);


                            rda.setClickable(false);
                            rdb.setClickable(false);
                            rdc.setClickable(false);
                            rdd.setClickable(false);
                            button_submit.setEnabled(false);
                            button_submit.setImageResource(R.drawable.donegray);

                            // This replay fires after 100 ms, before the one-second step below, so
                            // it recolours and re-saves the question being left while
                            // counterofques still points at it. The empty caller skips the toast
                            // and the timestamp.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submitclick("");
                                }
                            }, 100);

                        }
                    }

                    // After one second the dialog closes and the index drops by one; the new
                    // question is read fresh from the database and rendered under the same three
                    // cases as in onCreate.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            Log.e("Selectedans", "New Question");
                            counterofques = counterofques - 1;
                            // The label is refreshed before the rendering below, so it already
                            // shows the new position.
                            counterofquestiontv.setText((counterofques + 1) + " of " + lengthoflist);

                            QuizDataModel model = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());
                            // Unlike onCreate, the unsubmitted and unattempted branches here also
                            // reset text colours, clearing any green and red left by the previous
                            // question.
                            if (model.getAttempted().equals("true")) {
                                if (model.getSubmited().equals("true")) {


                                    txtQuestion.setText(model.getQuestion());
                                    rda.setText(model.getOption1());
                                    rdb.setText(model.getOption2());
                                    rdc.setText(model.getOption3());
                                    rdd.setText(model.getOption4());

                                    String selectedans = model.getSelectedans();

                                    if (model.getOption1().equals(selectedans)) {
                                        rda.setSelected(true);
                                        rda.setChecked(true);
                                    }
                                    if (model.getOption2().equals(selectedans)) {
                                        rdb.setSelected(true);
                                        rdb.setChecked(true);

                                    }
                                    if (model.getOption3().equals(selectedans)) {
                                        rdc.setSelected(true);
                                        rdc.setChecked(true);

                                    }
                                    if (model.getOption4().equals(selectedans)) {
                                        rdd.setSelected(true);
                                        rdd.setChecked(true);

                                    }
                                    // Locks the submitted question so its saved choice cannot be
                                    // changed from this screen.
                                    rda.setClickable(false);
                                    rdb.setClickable(false);
                                    rdc.setClickable(false);
                                    rdd.setClickable(false);
                                    button_submit.setEnabled(false);

                                    button_submit.setImageResource(R.drawable.donegray);

                                    // The submitted branch sets no colours itself. Replaying
                                    // submitclick 100 ms later paints the grading colours again
                                    // and writes the row as submitted.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitclick("");
                                        }
                                    }, 100);
                                } else {
                                    // Attempted but unsubmitted: the saved choice is checked
                                    // again, and options and submit remain active.
                                    txtQuestion.setText(model.getQuestion());
                                    rda.setText(model.getOption1());
                                    rdb.setText(model.getOption2());
                                    rdc.setText(model.getOption3());
                                    rdd.setText(model.getOption4());

                                    String selectedans = model.getSelectedans();

                                    if (model.getOption1().equals(selectedans)) {
                                        rda.setSelected(true);
                                        rda.setChecked(true);
                                    }
                                    if (model.getOption2().equals(selectedans)) {
                                        rdb.setSelected(true);
                                        rdb.setChecked(true);

                                    }
                                    if (model.getOption3().equals(selectedans)) {
                                        rdc.setSelected(true);
                                        rdc.setChecked(true);

                                    }
                                    if (model.getOption4().equals(selectedans)) {
                                        rdd.setSelected(true);
                                        rdd.setChecked(true);

                                    }
                                    rda.setClickable(true);
                                    rdb.setClickable(true);
                                    rdc.setClickable(true);
                                    rdd.setClickable(true);
                                    button_submit.setEnabled(true);
                                    button_submit.setImageResource(R.drawable.done);

                                    rda.setTextColor(getResources().getColor(R.color.radio_text));
                                    rdb.setTextColor(getResources().getColor(R.color.radio_text));
                                    rdc.setTextColor(getResources().getColor(R.color.radio_text));
                                    rdd.setTextColor(getResources().getColor(R.color.radio_text));
                                }
                            } else if (model.getAttempted().equals("false")) {
                                txtQuestion.setText(model.getQuestion());
                                rda.setText(model.getOption1());
                                rdb.setText(model.getOption2());
                                rdc.setText(model.getOption3());
                                rdd.setText(model.getOption4());

                                // clearCheck is needed because the shared buttons still carry the
                                // check from the question being left.
                                grp.clearCheck();
                                rda.setClickable(true);
                                rdb.setClickable(true);
                                rdc.setClickable(true);
                                rdd.setClickable(true);
                                button_submit.setEnabled(true);


                                button_submit.setImageResource(R.drawable.done);

                                rda.setTextColor(getResources().getColor(R.color.radio_text));
                                rdb.setTextColor(getResources().getColor(R.color.radio_text));
                                rdc.setTextColor(getResources().getColor(R.color.radio_text));
                                rdd.setTextColor(getResources().getColor(R.color.radio_text));

                            } else {
                                // Flags other than "true" or "false" get the same cleared,
                                // editable view as an unattempted question.
                                txtQuestion.setText(model.getQuestion());
                                rda.setText(model.getOption1());
                                rdb.setText(model.getOption2());
                                rdc.setText(model.getOption3());
                                rdd.setText(model.getOption4());

                                rda.setClickable(true);
                                rdb.setClickable(true);
                                rdc.setClickable(true);
                                rdd.setClickable(true);
                                button_submit.setEnabled(true);

                                button_submit.setImageResource(R.drawable.done);
                                rda.setTextColor(getResources().getColor(R.color.radio_text));
                                rdb.setTextColor(getResources().getColor(R.color.radio_text));
                                rdc.setTextColor(getResources().getColor(R.color.radio_text));
                                rdd.setTextColor(getResources().getColor(R.color.radio_text));
                                grp.clearCheck();

                            }

                        }
                    }, 1000);


                }
            }
        });

        // Each next tap either shows an interstitial first or moves on at once; either way it
        // reaches nextclick, which does the saving and navigation.
        butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.disablefor1sec(butNext);

                // Example: ADCOUNTER 0 takes this branch and becomes 1; values 1 to 4 take the
                // else branch; at 5 this branch runs again.
                if (ADCOUNTER % 5 == 0) {
                    ADCOUNTER = ADCOUNTER + 1;

                    // When the ad is shown, moving on waits for onAdClosed. When it is not loaded,
                    // a new ad load starts and the screen advances at once.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            public void onAdClicked() {

                                super.onAdClicked();
                            }

                            // After the ad is closed a new ad starts loading, and the quiz then
                            // advances, so the next question appears only after the ad is
                            // dismissed.
                            public void onAdClosed() {

                                super.onAdClosed();
                                loadadmobad();
                                nextclick();

                            }
                        });

                    } else {
                        loadadmobad();
                        nextclick();

                    }
                } else {
                    // Taps between ad slots still replace and reload the ad before advancing.
                    ADCOUNTER = ADCOUNTER + 1;
                    loadadmobad();
                    nextclick();

                }


            }


            // Saves the shown question the same way the previous button does. After one second it
            // either opens ResultActivity, when the shown question is the last, or steps forward
            // one question.
            private void nextclick() {
                // With 10 questions, counterofques 9 gives 9 + 1 == 10, so the quiz ends here
                // instead of advancing.
                if ((counterofques + 1) == lengthoflist) {
                    showProgressDialog();

                    grp = findViewById(R.id.radioGroup1);
                    int selectedid = grp.getCheckedRadioButtonId();
                    answer = findViewById(selectedid);
                    // No option checked: the row is stored as unattempted with empty chosen text,
                    // and the buttons are reset for the next screen.
                    if (answer == null) {
                        quizDataModel = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());
                        QuizDataModel model = new QuizDataModel(quizDataModel.getSrid(), quizDataModel.getS_id(), quizDataModel.getSubject_name(),
                                quizDataModel.getQueid(), quizDataModel.getQuestion(), quizDataModel.getOption1(), quizDataModel.getOption2(),
                                quizDataModel.getOption3(), quizDataModel.getOption4(), quizDataModel.getAnswer(), "false", "", "false");

                        Log.e("Selectedans", "NULL");
                        dbhelper.updateQuizData(model);
                        rda.setClickable(true);
                        rdb.setClickable(true);
                        rdc.setClickable(true);
                        rdd.setClickable(true);
                        button_submit.setEnabled(true);
                        button_submit.setImageResource(R.drawable.done);

                        rda.setTextColor(getResources().getColor(R.color.radio_text));
                        rdb.setTextColor(getResources().getColor(R.color.radio_text));
                        rdc.setTextColor(getResources().getColor(R.color.radio_text));
                        rdd.setTextColor(getResources().getColor(R.color.radio_text));
                    } else {
                        Log.e("Selectedans", answer.getText().toString());
                        quizDataModel = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());
                        // Unsubmitted rows keep their choice but stay open. Submitted rows are
                        // rewritten as submitted, and submitclick is replayed after 100 ms.
                        if (quizDataModel.getSubmited().equals("false")) {
                            QuizDataModel model = new QuizDataModel(quizDataModel.getSrid(), quizDataModel.getS_id(), quizDataModel.getSubject_name(),
                                    quizDataModel.getQueid(), quizDataModel.getQuestion(), quizDataModel.getOption1(), quizDataModel.getOption2(),
                                    quizDataModel.getOption3(), quizDataModel.getOption4(), quizDataModel.getAnswer(), "true", answer.getText().toString(), "false");
                            dbhelper.updateQuizData(model);
                            rda.setClickable(true);
                            rdb.setClickable(true);
                            rdc.setClickable(true);
                            rdd.setClickable(true);
                            button_submit.setEnabled(true);
                            button_submit.setImageResource(R.drawable.done);
                            rda.setTextColor(getResources().getColor(R.color.radio_text));
                            rdb.setTextColor(getResources().getColor(R.color.radio_text));
                            rdc.setTextColor(getResources().getColor(R.color.radio_text));
                            rdd.setTextColor(getResources().getColor(R.color.radio_text));
                        } else {
                            QuizDataModel model = new QuizDataModel(quizDataModel.getSrid(), quizDataModel.getS_id(), quizDataModel.getSubject_name(),
                                    quizDataModel.getQueid(), quizDataModel.getQuestion(), quizDataModel.getOption1(), quizDataModel.getOption2(),
                                    quizDataModel.getOption3(), quizDataModel.getOption4(), quizDataModel.getAnswer(), "true", answer.getText().toString(), "true");
                            dbhelper.updateQuizData(model);

                            rda.setClickable(false);
                            rdb.setClickable(false);
                            rdc.setClickable(false);
                            rdd.setClickable(false);
                            button_submit.setEnabled(false);
                            button_submit.setImageResource(R.drawable.donegray);
                            // The 100 ms replay recolours and re-saves the last question before
                            // the one-second timer opens the results.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submitclick("");
                                }
                            }, 100);


                        }
                    }

                    // After one second the results screen receives the category, the subject and
                    // the clock text at that moment, and this activity finishes, which leads to
                    // onDestroy stopping the clock.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            Intent intent = new Intent(QuizActivity.this, ResultActivity.class);
                            intent.putExtra("categoryname", category_name);
                            intent.putExtra("subjectname", subject_name);
                            // The elapsed time is sent as the formatted hh:mm:ss text shown on
                            // screen, not as a number.
                            intent.putExtra("time", countdownTimerText.getText().toString());
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);

                } else {
                    // Not the last question: the same save rules apply, then the forward step
                    // follows.
                    showProgressDialog();
                    grp = findViewById(R.id.radioGroup1);
                    int selectedid = grp.getCheckedRadioButtonId();
                    answer = findViewById(selectedid);
                    if (answer == null) {
                        quizDataModel = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());
                        QuizDataModel model = new QuizDataModel(quizDataModel.getSrid(), quizDataModel.getS_id(), quizDataModel.getSubject_name(),
                                quizDataModel.getQueid(), quizDataModel.getQuestion(), quizDataModel.getOption1(), quizDataModel.getOption2(),
                                quizDataModel.getOption3(), quizDataModel.getOption4(), quizDataModel.getAnswer(), "false", "", "false");

                        Log.e("Selectedans", "NULL");
                        dbhelper.updateQuizData(model);
                        rda.setClickable(true);
                        rdb.setClickable(true);
                        rdc.setClickable(true);
                        rdd.setClickable(true);
                        button_submit.setEnabled(true);
                        button_submit.setImageResource(R.drawable.done);

                        rda.setTextColor(getResources().getColor(R.color.radio_text));
                        rdb.setTextColor(getResources().getColor(R.color.radio_text));
                        rdc.setTextColor(getResources().getColor(R.color.radio_text));
                        rdd.setTextColor(getResources().getColor(R.color.radio_text));
                    } else {
                        Log.e("Selectedans", answer.getText().toString());
                        quizDataModel = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());
                        if (quizDataModel.getSubmited().equals("false")) {
                            QuizDataModel model = new QuizDataModel(quizDataModel.getSrid(), quizDataModel.getS_id(), quizDataModel.getSubject_name(),
                                    quizDataModel.getQueid(), quizDataModel.getQuestion(), quizDataModel.getOption1(), quizDataModel.getOption2(),
                                    quizDataModel.getOption3(), quizDataModel.getOption4(), quizDataModel.getAnswer(), "true", answer.getText().toString(), "false");
                            dbhelper.updateQuizData(model);
                            rda.setClickable(true);
                            rdb.setClickable(true);
                            rdc.setClickable(true);
                            rdd.setClickable(true);
                            button_submit.setEnabled(true);
                            button_submit.setImageResource(R.drawable.done);
                            rda.setTextColor(getResources().getColor(R.color.radio_text));
                            rdb.setTextColor(getResources().getColor(R.color.radio_text));
                            rdc.setTextColor(getResources().getColor(R.color.radio_text));
                            rdd.setTextColor(getResources().getColor(R.color.radio_text));
                        } else {
                            QuizDataModel model = new QuizDataModel(quizDataModel.getSrid(), quizDataModel.getS_id(), quizDataModel.getSubject_name(),
                                    quizDataModel.getQueid(), quizDataModel.getQuestion(), quizDataModel.getOption1(), quizDataModel.getOption2(),
                                    quizDataModel.getOption3(), quizDataModel.getOption4(), quizDataModel.getAnswer(), "true", answer.getText().toString(), "true");
                            dbhelper.updateQuizData(model);

                            rda.setClickable(false);
                            rdb.setClickable(false);
                            rdc.setClickable(false);
                            rdd.setClickable(false);
                            button_submit.setEnabled(false);
                            button_submit.setImageResource(R.drawable.donegray);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submitclick("");
                                }
                            }, 100);

                        }

                    }
                    // takes you to the next qa
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            Log.e("Selectedans", "New Question");
                            // This branch runs only when counterofques + 1 differs from
                            // lengthoflist, and counterofques rises one at a time from 0, so the
                            // new index stays within the list.
                            counterofques = counterofques + 1;
                            counterofquestiontv.setText((counterofques + 1) + " of " + lengthoflist);

                            // The next question is read fresh by srid, so choices saved on an
                            // earlier visit are restored.
                            QuizDataModel model = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());
                            if (model.getAttempted().equals("true")) {
                                if (model.getSubmited().equals("true")) {


                                    txtQuestion.setText(model.getQuestion());
                                    rda.setText(model.getOption1());
                                    rdb.setText(model.getOption2());
                                    rdc.setText(model.getOption3());
                                    rdd.setText(model.getOption4());

                                    String selectedans = model.getSelectedans();

                                    if (model.getOption1().equals(selectedans)) {
                                        rda.setSelected(true);
                                        rda.setChecked(true);
                                    }
                                    if (model.getOption2().equals(selectedans)) {
                                        rdb.setSelected(true);
                                        rdb.setChecked(true);

                                    }
                                    if (model.getOption3().equals(selectedans)) {
                                        rdc.setSelected(true);
                                        rdc.setChecked(true);

                                    }
                                    if (model.getOption4().equals(selectedans)) {
                                        rdd.setSelected(true);
                                        rdd.setChecked(true);

                                    }
                                    rda.setClickable(false);
                                    rdb.setClickable(false);
                                    rdc.setClickable(false);
                                    rdd.setClickable(false);
                                    button_submit.setEnabled(false);

                                    button_submit.setImageResource(R.drawable.donegray);

                                    // Same replay as in the previous handler: it repaints grading
                                    // colours on a submitted question that was just shown.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitclick("");
                                        }
                                    }, 100);
                                } else {
                                    txtQuestion.setText(model.getQuestion());
                                    rda.setText(model.getOption1());
                                    rdb.setText(model.getOption2());
                                    rdc.setText(model.getOption3());
                                    rdd.setText(model.getOption4());

                                    String selectedans = model.getSelectedans();

                                    if (model.getOption1().equals(selectedans)) {
                                        rda.setSelected(true);
                                        rda.setChecked(true);
                                    }
                                    if (model.getOption2().equals(selectedans)) {
                                        rdb.setSelected(true);
                                        rdb.setChecked(true);

                                    }
                                    if (model.getOption3().equals(selectedans)) {
                                        rdc.setSelected(true);
                                        rdc.setChecked(true);

                                    }
                                    if (model.getOption4().equals(selectedans)) {
                                        rdd.setSelected(true);
                                        rdd.setChecked(true);

                                    }
                                    rda.setClickable(true);
                                    rdb.setClickable(true);
                                    rdc.setClickable(true);
                                    rdd.setClickable(true);
                                    button_submit.setEnabled(true);
                                    button_submit.setImageResource(R.drawable.done);

                                    rda.setTextColor(getResources().getColor(R.color.radio_text));
                                    rdb.setTextColor(getResources().getColor(R.color.radio_text));
                                    rdc.setTextColor(getResources().getColor(R.color.radio_text));
                                    rdd.setTextColor(getResources().getColor(R.color.radio_text));
                                }
                            } else if (model.getAttempted().equals("false")) {
                                txtQuestion.setText(model.getQuestion());
                                rda.setText(model.getOption1());
                                rdb.setText(model.getOption2());
                                rdc.setText(model.getOption3());
                                rdd.setText(model.getOption4());

                                // As when going back, the shared buttons still hold the previous
                                // check, so it is cleared first.
                                grp.clearCheck();
                                rda.setClickable(true);
                                rdb.setClickable(true);
                                rdc.setClickable(true);
                                rdd.setClickable(true);
                                button_submit.setEnabled(true);


                                button_submit.setImageResource(R.drawable.done);

                                rda.setTextColor(getResources().getColor(R.color.radio_text));
                                rdb.setTextColor(getResources().getColor(R.color.radio_text));
                                rdc.setTextColor(getResources().getColor(R.color.radio_text));
                                rdd.setTextColor(getResources().getColor(R.color.radio_text));

                            } else {
                                txtQuestion.setText(model.getQuestion());
                                rda.setText(model.getOption1());
                                rdb.setText(model.getOption2());
                                rdc.setText(model.getOption3());
                                rdd.setText(model.getOption4());

                                rda.setClickable(true);
                                rdb.setClickable(true);
                                rdc.setClickable(true);
                                rdd.setClickable(true);
                                button_submit.setEnabled(true);

                                button_submit.setImageResource(R.drawable.done);
                                rda.setTextColor(getResources().getColor(R.color.radio_text));
                                rdb.setTextColor(getResources().getColor(R.color.radio_text));
                                rdc.setTextColor(getResources().getColor(R.color.radio_text));
                                rdd.setTextColor(getResources().getColor(R.color.radio_text));
                                grp.clearCheck();

                            }
                        }
                    }, 1000);

                }
            }

        });


    }


    /**
     * Grades the checked option against the stored answer, colours the options, saves the row as
     * submitted with the chosen text and locks the question. A caller of "submitclick" marks a
     * user tap. The navigation code passes an empty caller to repeat the colouring and saving
     * without a toast or a timestamp.
     */
    private void submitclick(String caller) {
        // With no option checked, only a toast appears; nothing is saved or locked.
        if (!rda.isChecked() && !rdb.isChecked() && !rdc.isChecked() && !rdd.isChecked()) {
            Toast.makeText(QuizActivity.this, "Select atleast One Answer", Toast.LENGTH_SHORT).show();
        } else {
            grp = findViewById(R.id.radioGroup1);
            int selectedid = grp.getCheckedRadioButtonId();
            answer = findViewById(selectedid);
            // The row is read fresh, so grading uses the stored answer rather than list or screen
            // state.
            QuizDataModel model = dbhelper.getquizdataidwise(mQuizDataModelArrayList.get(counterofques).getSrid());

            if ((answer).equals(null)) {
                Toast.makeText(QuizActivity.this, "Please select answer", Toast.LENGTH_SHORT).show();
            } else {
                String uinputanswer = answer.getText().toString();
                // Grading compares with exact equals against the stored answer, while the
                // colouring below uses equalsIgnoreCase.
                if (model.getAnswer().equals(uinputanswer)) {

                    // Only a tap shows the verdict and records its time; replays from navigation
                    // skip both.
                    if (caller.equalsIgnoreCase("submitclick")) {
                        Toast.makeText(QuizActivity.this, "Selected Answer is correct", Toast.LENGTH_SHORT).show();
                        Date date = new Date();
                        // hh is the 12-hour hour field with no AM/PM marker, so 13:05:09 and
                        // 01:05:09 format the same.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        dateToStr = dateFormat.format(date);
                    }

                    // Correct choice: the option whose text matches the answer, which is the
                    // checked one, turns ans_green, and the others return to radio_text.
                    if ((rda.getText().toString().equalsIgnoreCase(model.getAnswer()))) {
                        rda.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rda.setTextColor(getResources().getColor(R.color.radio_text));
                    }
                    if ((rdb.getText().toString().equalsIgnoreCase(uinputanswer))) {
                        rdb.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rdb.setTextColor(getResources().getColor(R.color.radio_text));
                    }
                    if ((rdc.getText().toString().equalsIgnoreCase(uinputanswer))) {
                        rdc.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rdc.setTextColor(getResources().getColor(R.color.radio_text));
                    }
                    if ((rdd.getText().toString().equalsIgnoreCase(uinputanswer))) {
                        rdd.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rdd.setTextColor(getResources().getColor(R.color.radio_text));
                    }

                } else {

                    if (caller.equalsIgnoreCase("submitclick")) {

                        Toast.makeText(QuizActivity.this, "Selected Answer is Incorrect", Toast.LENGTH_SHORT).show();
                        Date date = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        dateToStr = dateFormat.format(date);
                    }

                    // Wrong choice: the checked option turns ans_red, the option matching the
                    // answer turns ans_green, and the rest reset. Example: answer "Paris" with
                    // "Lyon" checked gives Lyon red and Paris green, and the other two keep the
                    // default colour. The red check comes first, so a checked option is never
                    // painted green here.
                    if ((rda.isChecked())) {
                        rda.setTextColor(getResources().getColor(R.color.ans_red));
                    } else if ((rda.getText().toString().equalsIgnoreCase(model.getAnswer()))) {
                        rda.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rda.setTextColor(getResources().getColor(R.color.radio_text));
                    }
                    if ((rdb.isChecked())) {
                        rdb.setTextColor(getResources().getColor(R.color.ans_red));
                    } else if ((rdb.getText().toString().equalsIgnoreCase(model.getAnswer()))) {
                        rdb.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rdb.setTextColor(getResources().getColor(R.color.radio_text));
                    }
                    if ((rdc.isChecked())) {
                        rdc.setTextColor(getResources().getColor(R.color.ans_red));
                    } else if ((rdc.getText().toString().equalsIgnoreCase(model.getAnswer()))) {
                        rdc.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rdc.setTextColor(getResources().getColor(R.color.radio_text));
                    }
                    if ((rdd.isChecked())) {
                        rdd.setTextColor(getResources().getColor(R.color.ans_red));
                    } else if ((rdd.getText().toString().equalsIgnoreCase(model.getAnswer()))) {
                        rdd.setTextColor(getResources().getColor(R.color.ans_green));
                    } else {
                        rdd.setTextColor(getResources().getColor(R.color.radio_text));
                    }

                }
                // Every path past the checks writes this row, replays included, with "true", the
                // chosen option text and "true".
                QuizDataModel mQuizDataModel = new QuizDataModel(model.getSrid(), model.getS_id(), model.getSubject_name(),
                        model.getQueid(), model.getQuestion(), model.getOption1(), model.getOption2(),
                        model.getOption3(), model.getOption4(), model.getAnswer(), "true", answer.getText().toString(), "true");
                dbhelper.updateQuizData(mQuizDataModel);


                // Locking follows the save, so a graded question cannot be regraded from this
                // screen.
                rda.setClickable(false);
                rdb.setClickable(false);
                rdc.setClickable(false);
                rdd.setClickable(false);
                button_submit.setEnabled(false);
                button_submit.setImageResource(R.drawable.donegray);


            }

        }
    }

    /**
     * Returns a new list, in input order, of the items whose getSubmited text equals value
     * exactly; onCreate passes "false" to find questions not yet submitted. An empty input gives
     * an empty list. Because value.equals is used, items with a null flag never match.
     */
    public List<QuizDataModel> filterBySubmitted(String value, List<QuizDataModel> list) {
        List<QuizDataModel> matches = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.get(i).getSubmited())) {
                matches.add(list.get(i));
            }
        }
        return matches;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow finishes at once, skipping the confirmation dialog that the back button
        // shows.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // The clock reposts itself, so it would run on after the quiz is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * The dialog is built on first use and reused for later previous and next taps, each paired
     * with a hideProgressDialog call in the one-second runnable.
     */
    private void showProgressDialog() {

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(QuizActivity.this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // Checking isShowing avoids dismissing a dialog that was never shown or is already gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // dismiss() takes the window away, so none is left behind when the quiz finishes, and
            // keeps the dialog instance, so showProgressDialog can show the same one again.
            mProgressDialog.dismiss();
        }
    }


    /**
     * super.onBackPressed is never called, so back leaves only through the dialog's yes option;
     * the no option only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(QuizActivity.this);
        dialog.setContentView(R.layout.dialog);

        final TextView tv_yes = dialog.findViewById(R.id.tv_yes);
        TextView tv_no = dialog.findViewById(R.id.tv_no);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.disablefor1sec(tv_yes);
                // Yes opens HomeActivity and finishes this screen instead of returning to whatever
                // launched the quiz.
                Intent intent = new Intent(QuizActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                // These resets and the "00:00:00" text run after finish has been requested, as the
                // screen is leaving.
                MillisecondTime = 0L;
                StartTime = 0L;
                TimeBuff = 0L;
                UpdateTime = 0L;
                Seconds = 0;
                Minutes = 0;
                countdownTimerText.setText("00:00:00");
                dialog.dismiss();
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.disablefor1sec(tv_no);
                // Dismissing leaves the quiz, its clock and the current question unchanged.
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Clock tick that turns elapsed milliseconds into hh:mm:ss. Example: 3,725,000 ms gives 3725
     * seconds, then 62 minutes and 5 seconds, then 1 hour and 2 minutes, shown as "01:02:05".
     */
    public Runnable runnable = new Runnable() {

        public void run() {

            // uptimeMillis stops during deep sleep, so time the device spends asleep is not
            // counted.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            Hours = Minutes / 60;

            Minutes = Minutes % 60;

            // %02d pads each part to two digits, so 5 seconds shows as "05"; hours past 99 simply
            // show more digits.
            countdownTimerText.setText("" + String.format("%02d", Hours) + ":" + String.format("%02d", Minutes) + ":" + String.format("%02d", Seconds));

            // A zero delay puts the next tick straight back on the main queue, so the display
            // refreshes as often as the looper reaches it until onDestroy removes the callback.
            handler.postDelayed(this, 0);
        }

    };

}
