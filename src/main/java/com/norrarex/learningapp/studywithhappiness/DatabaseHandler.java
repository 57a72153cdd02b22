/*
 * Keeps quiz questions and the user's progress in one SQLite table. Questions go in through
 * addQuizData. They are read back in srid order through the shared query helper. Progress is
 * written back per row by updateQuizData, which finds the row by the srid that reading filled in.
 * clearDatabase removes every row but keeps the table.
 */
package com.norrarex.learningapp.studywithhappiness;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrarex.learningapp.studywithhappiness.model.QuizDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz store: one row per question of the subject being taken, with the user's progress.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "quiz.db";
    private static final String TABLE_QUIZ = "quiz";
    /**
     * This order is the index order query reads: srid at 0 as an int, then the twelve text columns
     * at 1 to 12 in the model constructor's parameter order.
     */
    private static final String[] COLUMNS = {"srid", "s_id", "subject_name", "queid", "question", "option1",
            "option2", "option3", "option4", "answer", "attempted", "selectedans", "submited"};

    public DatabaseHandler(Context context) {
        // Version 1 is passed to the superclass; raising it makes SQLiteOpenHelper run onUpgrade
        // on the next open.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_QUIZ + " (srid INTEGER PRIMARY KEY AUTOINCREMENT, s_id TEXT, subject_name TEXT,"
                + " queid TEXT, question TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answer TEXT,"
                + " attempted TEXT, selectedans TEXT, submited TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every row and recreates an empty table, so stored progress is not
        // carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUIZ);
        onCreate(db);
    }

    public void clearDatabase() {
        // A null where clause deletes every row; the AUTOINCREMENT counter is kept, so new srids
        // keep rising past the old ones.
        getWritableDatabase().delete(TABLE_QUIZ, null, null);
    }

    /**
     * Stores the question as a new row; its srid is ignored, the row gets its own.
     */
    public void addQuizData(QuizDataModel quiz) {
        ContentValues values = new ContentValues();
        values.put("s_id", quiz.getS_id());
        values.put("subject_name", quiz.getSubject_name());
        values.put("queid", quiz.getQueid());
        values.put("question", quiz.getQuestion());
        values.put("option1", quiz.getOption1());
        values.put("option2", quiz.getOption2());
        values.put("option3", quiz.getOption3());
        values.put("option4", quiz.getOption4());
        values.put("answer", quiz.getAnswer());
        values.put("attempted", quiz.getAttempted());
        values.put("selectedans", quiz.getSelectedans());
        values.put("submited", quiz.getSubmited());
        getWritableDatabase().insert(TABLE_QUIZ, null, values);
    }

    public List<QuizDataModel> getAllQuizData() {
        return query(null, null);
    }

    /**
     * The subject's questions in srid order. The store keeps no category, so category_name does
     * not narrow the rows.
     */
    public List<QuizDataModel> getallCatWiseques(String category_name, String subject_name) {
        return query("subject_name = ?", new String[]{subject_name});
    }

    public QuizDataModel getquizdataidwise(int srid) {
        // srid is the primary key, so at most one row matches; no match gives null.
        List<QuizDataModel> rows = query("srid = ?", new String[]{String.valueOf(srid)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Writes the attempted, selected answer and submitted fields of the row with the model's srid.
     */
    public void updateQuizData(QuizDataModel quiz) {
        // Only the three progress columns change; question, options and answer keep their stored
        // text.
        ContentValues values = new ContentValues();
        values.put("attempted", quiz.getAttempted());
        values.put("selectedans", quiz.getSelectedans());
        values.put("submited", quiz.getSubmited());
        // A srid that matches no row changes nothing and raises no error.
        getWritableDatabase().update(TABLE_QUIZ, values, "srid = ?", new String[]{String.valueOf(quiz.getSrid())});
    }

    /**
     * Runs the selection with its bound arguments over COLUMNS, ordered by srid ascending, and
     * builds one model per row; no match gives an empty list, never null.
     */
    private List<QuizDataModel> query(String selection, String[] args) {
        List<QuizDataModel> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_QUIZ, COLUMNS, selection, args, null, null, "srid");
        try {
            while (cursor.moveToNext()) {
                rows.add(new QuizDataModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12)));
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            cursor.close();
        }
        return rows;
    }
}
