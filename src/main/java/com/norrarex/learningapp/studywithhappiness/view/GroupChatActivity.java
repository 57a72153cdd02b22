/*
 * Overrides only titleExtra, naming the "subjectname" extra that GroupSubjectListActivity puts on
 * its intents.
 */
package com.norrarex.learningapp.studywithhappiness.view;

public class GroupChatActivity extends SectionActivity {

    @Override
    protected String titleExtra() {
        return "subjectname";
    }
}
