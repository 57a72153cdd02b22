/*
 * An immutable comment text and writer name pair, filled from one JSON row by
 * CareercounsellingActivity and handed to CareerCounsellingAdapter.
 */
package com.norrarex.learningapp.studywithhappiness.model;

/**
 * One comment of the get_career_counselling API.
 */
public class CareerCounsellingModel {
    private final String comment_text;
    private final String user_name;

    public CareerCounsellingModel(String comment_text, String user_name) {
        this.comment_text = comment_text;
        this.user_name = user_name;
    }

    public String getComment_text() {
        return comment_text;
    }

    public String getUser_name() {
        return user_name;
    }
}
