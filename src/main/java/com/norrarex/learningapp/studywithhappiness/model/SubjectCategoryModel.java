/*
 * An immutable subject id and name; SubjectCategoryAdapter shows the name and passes both to
 * StartQuizActivity as "s_id" and "subject_name".
 */
package com.norrarex.learningapp.studywithhappiness.model;

/**
 * One quiz subject of the quiz_subject_list API.
 */
public class SubjectCategoryModel {
    private final String sid;
    private final String subject_name;

    public SubjectCategoryModel(String sid, String subject_name) {
        this.sid = sid;
        this.subject_name = subject_name;
    }

    public String getSid() {
        return sid;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
