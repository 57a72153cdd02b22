/*
 * Declares no members; all of its behaviour is SectionActivity's.
 */
package com.norrarex.learningapp.studywithhappiness.view;

public class ExamDiscussionActivity extends SectionActivity {
}
