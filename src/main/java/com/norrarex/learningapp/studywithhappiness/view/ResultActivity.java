/*
 * Loads from DatabaseHandler the stored questions for the intent's categoryname and subjectname.
 * It counts the rows whose saved selection equals their answer and fills the three text views. The
 * time extra is shown exactly as passed in, with no formatting.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrarex.learningapp.studywithhappiness.DatabaseHandler;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.model.QuizDataModel;

import java.util.List;

/**
 * The quiz's end: the subject, the time taken and how many of its stored questions were answered
 * right.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        String subjectname = getIntent().getStringExtra("subjectname");

        List<QuizDataModel> questions = new DatabaseHandler(this)
                .getallCatWiseques(getIntent().getStringExtra("categoryname"), subjectname);
        int correct = 0;
        for (QuizDataModel question : questions) {
            // getAnswer must be non-null here. An unanswered row counts as wrong because its
            // selection does not match. Two matches out of three rows give "Score: 2 / 3".
            if (question.getAnswer().equals(question.getSelectedans())) {
                correct++;
            }
        }

        ((TextView) findViewById(R.id.subjectname)).setText(subjectname);
        ((TextView) findViewById(R.id.time)).setText("Time: " + getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.score)).setText("Score: " + correct + " / " + questions.size());
    }
}
