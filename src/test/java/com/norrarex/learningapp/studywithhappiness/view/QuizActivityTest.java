/*
 * Checks QuizActivity and ResultActivity against the local DatabaseHandler. The @Before stores
 * three Science questions, and each test opens the quiz on that subject and works its radio
 * buttons and its submit, next and previous buttons. It then reads both the widgets and the stored
 * rows. The quiz clock is taken off the looper after opening, and tests that need the time run one
 * tick by hand.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norrarex.learningapp.studywithhappiness.AppTestSupport;
import com.norrarex.learningapp.studywithhappiness.DatabaseHandler;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.model.QuizDataModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class QuizActivityTest extends AppTestSupport {
    private static final String SUBJECT = "Science";
    private DatabaseHandler db;
    private QuizActivity quiz;
    private ActivityController<QuizActivity> controller;

    @Before
    public void storeQuestions() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addQuizData(question("1", "Water boils at?", "100 C"));
        db.addQuizData(question("2", "Closest star?", "Sun"));
        db.addQuizData(question("3", "H2O is?", "Water"));
    }

    private static QuizDataModel question(String queid, String text, String answer) {
        // Option 1 is always the answer, so rda is the right choice. The last three fields start
        // as "", "" and "false": attempted, selected answer and submitted, as the getters and
        // submitAll show.
        return new QuizDataModel(1, "7", SUBJECT, queid, text, answer, "Option B " + queid, "Option C", "Option D",
                answer, "", "", "false");
    }

    /** Opens the quiz as StartQuizActivity does; its clock reposts itself at once, so it is stopped. */
    private void openQuiz() {
        controller = Robolectric.buildActivity(QuizActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("subject_name", SUBJECT));
        quiz = controller.create().start().resume().get();
        // Without this removal, settle and every other looper idle would keep running clock ticks.
        quiz.handler.removeCallbacks(quiz.runnable);
    }

    private void settle() {
        // Two seconds of looper time lets the quiz's delayed work after next or previous finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int colour(int id) {
        // Resolves the colour resource to the int that getCurrentTextColor returns.
        return quiz.getResources().getColor(id);
    }

    @Test
    public void rightAnswerIsGradedAndStored() {
        openQuiz();
        assertEquals("1 of 3", quiz.counterofquestiontv.getText().toString());
        quiz.rda.setChecked(true);
        quiz.button_submit.performClick();
        assertEquals("Selected Answer is correct", ShadowToast.getTextOfLatestToast());
        // After a right answer only the chosen option turns green and the others keep radio_text.
        // Submit and the options are then locked.
        assertEquals(colour(R.color.ans_green), quiz.rda.getCurrentTextColor());
        assertEquals(colour(R.color.radio_text), quiz.rdb.getCurrentTextColor());
        assertFalse(quiz.button_submit.isEnabled());
        assertFalse(quiz.rdb.isClickable());
        // The row is found by the srid of the first loaded question and records attempted, the
        // chosen text and submitted.
        QuizDataModel row = db.getquizdataidwise(quiz.mQuizDataModelArrayList.get(0).getSrid());
        assertEquals("true", row.getAttempted());
        assertEquals("100 C", row.getSelectedans());
        assertEquals("true", row.getSubmited());
    }

    @Test
    public void wrongAnswerIsMarkedRedBesideTheRightOne() {
        openQuiz();
        quiz.rdb.setChecked(true);
        quiz.button_submit.performClick();
        assertEquals("Selected Answer is Incorrect", ShadowToast.getTextOfLatestToast());
        // A wrong pick turns red while the right option is still shown green.
        assertEquals(colour(R.color.ans_red), quiz.rdb.getCurrentTextColor());
        assertEquals(colour(R.color.ans_green), quiz.rda.getCurrentTextColor());
        QuizDataModel row = db.getquizdataidwise(quiz.mQuizDataModelArrayList.get(0).getSrid());
        assertEquals("Option B 1", row.getSelectedans());
        assertEquals("true", row.getSubmited());
    }

    @Test
    public void submitWithNothingCheckedWritesNothing() {
        openQuiz();
        quiz.button_submit.performClick();
        assertEquals("Select atleast One Answer", ShadowToast.getTextOfLatestToast());
        // attempted is still the empty string it was stored with, so the failed submit wrote
        // nothing.
        assertEquals("", db.getquizdataidwise(quiz.mQuizDataModelArrayList.get(0).getSrid()).getAttempted());
    }

    @Test
    public void nextAndPreviousKeepTheChosenAnswer() {
        openQuiz();
        quiz.btnprevious.performClick();
        assertEquals("No Previous Question", ShadowToast.getTextOfLatestToast());
        quiz.rdb.setChecked(true);
        // Next with rdb checked but not submitted saves the choice as the selected answer and
        // leaves submitted false, as the final row check shows.
        quiz.butNext.performClick();
        settle();
        assertEquals("2 of 3", quiz.counterofquestiontv.getText().toString());
        assertEquals("Closest star?", quiz.txtQuestion.getText().toString());
        // Question 2 opens with no radio checked; the choice from question 1 is not carried over.
        assertEquals(-1, quiz.grp.getCheckedRadioButtonId());
        quiz.btnprevious.performClick();
        settle();
        assertEquals("1 of 3", quiz.counterofquestiontv.getText().toString());
        // Going back restores rdb from the stored selection, and submit is enabled again because
        // the answer was never submitted.
        assertTrue(quiz.rdb.isChecked());
        assertTrue(quiz.button_submit.isEnabled());
        QuizDataModel row = db.getquizdataidwise(quiz.mQuizDataModelArrayList.get(0).getSrid());
        assertEquals("Option B 1", row.getSelectedans());
        assertEquals("false", row.getSubmited());
    }

    @Test
    public void lastNextOpensTheResultWithTheClockTime() {
        openQuiz();
        // 3725 s is 1 h 2 min 5 s, so one hand-run tick must make the time read 01:02:05. The
        // repost from that tick is removed again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3725));
        quiz.runnable.run();
        quiz.handler.removeCallbacks(quiz.runnable);
        // Three nexts over three questions: the third goes past the last question, starts
        // ResultActivity and finishes the quiz.
        for (int i = 0; i < 3; i++) {
            quiz.butNext.performClick();
            settle();
        }
        Intent intent = nextStarted();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SUBJECT, intent.getStringExtra("subjectname"));
        assertEquals("01:02:05", intent.getStringExtra("time"));
        assertTrue(intent.hasExtra("categoryname"));
        assertTrue(quiz.isFinishing());
    }

    /** Stores every question as submitted, with the right answer but for question 3. */
    private void submitAll() {
        // A null category loads every stored question of the subject, matching ResultActivity's
        // query when no categoryname extra is passed.
        for (QuizDataModel row : db.getallCatWiseques(null, SUBJECT)) {
            // Question 3 gets Option C, which is not its answer, so two of three are right.
            String chosen = row.getQueid().equals("3") ? "Option C" : row.getAnswer();
            db.updateQuizData(new QuizDataModel(row.getSrid(), row.getS_id(), row.getSubject_name(), row.getQueid(),
                    row.getQuestion(), row.getOption1(), row.getOption2(), row.getOption3(), row.getOption4(),
                    row.getAnswer(), "true", chosen, "true"));
        }
    }

    @Test
    public void reopeningAFullySubmittedQuizShowsTheFirstQuestionLocked() {
        submitAll();
        openQuiz();
        assertEquals("1 of 3", quiz.counterofquestiontv.getText().toString());
        // With everything submitted the quiz still opens on question 1, showing the saved choice
        // with submit disabled.
        assertTrue(quiz.rda.isChecked());
        assertFalse(quiz.button_submit.isEnabled());
    }

    @Test
    public void resultCountsTheRightAnswers() {
        submitAll();
        ResultActivity result = launch(ResultActivity.class, "subjectname", SUBJECT, "time", "00:01:05");
        assertEquals(SUBJECT, ((TextView) result.findViewById(R.id.subjectname)).getText().toString());
        assertEquals("Time: 00:01:05", ((TextView) result.findViewById(R.id.time)).getText().toString());
        // 2 / 3 follows from submitAll: questions 1 and 2 hold their answer, and question 3 does
        // not.
        assertEquals("Score: 2 / 3", ((TextView) result.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void backAsksAndYesGoesHomeAndStopsTheClock() {
        openQuiz();
        quiz.runnable.run(); // a tick, which posts the next one, as while the quiz is open
        quiz.onBackPressed();
        // Tapping yes in the back dialog starts Home and finishes the quiz.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        controller.pause().stop().destroy();
        // The hand-run tick left a repost queued. An empty queue after destroy shows the quiz
        // removes its runnable on the way out.
        assertFalse(quiz.handler.hasCallbacks(quiz.runnable));
    }
}
