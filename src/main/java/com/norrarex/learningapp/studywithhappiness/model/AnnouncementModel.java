/*
 * An immutable title and message pair that AnounsmentroomActivity builds from one JSON row and
 * passes to AnnouncementAdapter.
 */
package com.norrarex.learningapp.studywithhappiness.model;

/**
 * One announcement of the get_announcement API.
 */
public class AnnouncementModel {
    private final String title;
    private final String message;

    public AnnouncementModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
