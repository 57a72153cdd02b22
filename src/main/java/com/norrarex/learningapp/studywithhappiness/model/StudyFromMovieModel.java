/*
 * An immutable movie row from the API; StudyFromMovieAdapter reads name for the row text, image
 * for the Glide load and link for the view intent.
 */
package com.norrarex.learningapp.studywithhappiness.model;

/**
 * One movie of the get_studyfrom_movie API.
 */
public class StudyFromMovieModel {
    private final String mid;
    private final String name;
    private final String link;
    private final String image;
    private final String status;

    public StudyFromMovieModel(String mid, String name, String link, String image, String status) {
        this.mid = mid;
        this.name = name;
        this.link = link;
        this.image = image;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
