/*
 * One immutable row of the quiz table. DatabaseHandler fills every field from a cursor and writes
 * only the three progress strings back, matching the row by srid. Since nothing can change after
 * construction, recording an answer means building a new model with the same srid and new
 * attempted, selectedans and submited values, then passing it to updateQuizData. Every field but
 * srid is plain text.
 */
package com.norrarex.learningapp.studywithhappiness.model;

/**
 * One stored quiz question with the user's progress on it. srid is the store's own row key.
 */
public class QuizDataModel {
    /**
     * Assigned by SQLite on insert and ignored by addQuizData, so a model built only for inserting
     * can carry any value, such as 0.
     */
    private final int srid;
    private final String s_id, subject_name, queid, question, option1, option2, option3, option4, answer;
    private final String attempted, selectedans, submited;

    public QuizDataModel(int srid, String s_id, String subject_name, String queid, String question, String option1,
                         String option2, String option3, String option4, String answer, String attempted,
                         String selectedans, String submited) {
        this.srid = srid;
        this.s_id = s_id;
        this.subject_name = subject_name;
        this.queid = queid;
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
        this.attempted = attempted;
        this.selectedans = selectedans;
        this.submited = submited;
    }

    public int getSrid() {
        return srid;
    }

    public String getS_id() {
        return s_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getQueid() {
        return queid;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAttempted() {
        return attempted;
    }

    public String getSelectedans() {
        return selectedans;
    }

    public String getSubmited() {
        return submited;
    }
}
