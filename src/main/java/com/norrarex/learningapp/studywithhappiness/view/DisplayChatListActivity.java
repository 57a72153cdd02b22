/*
 * Declares no members, so it behaves exactly as SectionActivity does.
 */
package com.norrarex.learningapp.studywithhappiness.view;

public class DisplayChatListActivity extends SectionActivity {
}
