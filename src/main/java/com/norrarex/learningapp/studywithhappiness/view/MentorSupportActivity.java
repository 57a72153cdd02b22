/*
 * Inherits SectionActivity unchanged: it shows the title extra and an up button.
 */
package com.norrarex.learningapp.studywithhappiness.view;

public class MentorSupportActivity extends SectionActivity {
}
