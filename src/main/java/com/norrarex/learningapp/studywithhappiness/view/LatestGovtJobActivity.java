/*
 * Declares no members, so SectionActivity supplies all of its behaviour.
 */
package com.norrarex.learningapp.studywithhappiness.view;

public class LatestGovtJobActivity extends SectionActivity {
}
