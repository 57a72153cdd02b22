/*
 * Checks the steps before a quiz. SubjectCategoryActivity lists subjects from the API and passes
 * the tapped subject's s_id and subject_name to StartQuizActivity. StartQuizActivity downloads
 * that subject's questions into the local database, and its button opens QuizActivity only when
 * questions were stored.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.norrarex.learningapp.studywithhappiness.AppTestSupport;
import com.norrarex.learningapp.studywithhappiness.DatabaseHandler;
import com.norrarex.learningapp.studywithhappiness.model.QuizDataModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class QuizStartTest extends AppTestSupport {

    @Test
    public void subjectRowOpensItsQuizStart() throws Exception {
        SubjectCategoryActivity subjects = launch(SubjectCategoryActivity.class, "title", "Quiz");
        // This screen exposes adapter and recyclerview instead of main_recycler, so the test waits
        // on its own field.
        idleUntil(() -> subjects.adapter != null);
        assertEquals(2, subjects.adapter.getItemCount());
        row(subjects.recyclerview, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(StartQuizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("s_id"));
        assertEquals("Mathematics", intent.getStringExtra("subject_name"));
    }

    @Test
    public void subjectListOfflineTakesTheLoaderAway() throws Exception {
        // Stopping the server makes the subject request fail, and the loader must still be hidden.
        api.stop();
        SubjectCategoryActivity subjects = launch(SubjectCategoryActivity.class, "title", "Quiz");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, subjects.linearlay.getVisibility());
    }

    @Test
    public void startStoresTheQuestionsAndOpensTheQuiz() throws Exception {
        StartQuizActivity start = launch(StartQuizActivity.class, "s_id", "1", "subject_name", "General Knowledge");
        // The loader being hidden marks the end of the question download.
        idleUntil(() -> start.linearlay.getVisibility() == View.GONE);
        List<QuizDataModel> stored = new DatabaseHandler(start).getallCatWiseques(null, "General Knowledge");
        assertEquals(3, stored.size());
        // Rows are stored with submitted "false", ready for a fresh attempt.
        assertEquals("Mars", stored.get(0).getAnswer());
        assertEquals("false", stored.get(0).getSubmited());
        start.btn_quiz.performClick();
        Intent intent = nextStarted();
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("General Knowledge", intent.getStringExtra("subject_name"));
    }

    @Test
    public void subjectWithoutQuestionsSaysSo() throws Exception {
        // Subject 2 has no questions in the served data, so the button only toasts and no screen
        // starts.
        StartQuizActivity start = launch(StartQuizActivity.class, "s_id", "2", "subject_name", "Mathematics");
        idleUntil(() -> start.linearlay.getVisibility() == View.GONE);
        start.btn_quiz.performClick();
        assertEquals("No Quiz Questions", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }
}
