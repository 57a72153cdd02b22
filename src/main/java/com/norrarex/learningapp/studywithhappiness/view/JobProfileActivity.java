/*
 * Declares no members and takes everything from SectionActivity.
 */
package com.norrarex.learningapp.studywithhappiness.view;

public class JobProfileActivity extends SectionActivity {
}
