/*
 * Shows quiz subjects by name through NameAdapter, turning the subject models into plain names
 * before the super call. A tap maps the position back to the same list. When type equals "quiz",
 * the tap starts StartQuizActivity with the subject's id as "s_id" and its name as "subject_name".
 * Any other type does nothing on tap.
 */
package com.norrarex.learningapp.studywithhappiness.adapter;

import android.content.Context;
import android.content.Intent;

import com.norrarex.learningapp.studywithhappiness.model.SubjectCategoryModel;
import com.norrarex.learningapp.studywithhappiness.view.StartQuizActivity;

import java.util.ArrayList;

/**
 * One row per subject, showing its name. With type "quiz" a tap opens the subject's quiz start.
 */
public class SubjectCategoryAdapter extends NameAdapter {

    public SubjectCategoryAdapter(final Context context, final ArrayList<SubjectCategoryModel> subjectCategoryModelArrayList, String category_id, final String type) {
        // names must be a static helper, because no instance member can be used before super
        // returns.
        super(context, names(subjectCategoryModelArrayList), new OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                if (type.equals("quiz")) {
                    Intent intent = new Intent(context, StartQuizActivity.class);
                    intent.putExtra("s_id", subjectCategoryModelArrayList.get(position).getSid());
                    intent.putExtra("subject_name", subjectCategoryModelArrayList.get(position).getSubject_name());
                    context.startActivity(intent);
                }
            }
        });
    }

    private static ArrayList<String> names(ArrayList<SubjectCategoryModel> subjects) {
        ArrayList<String> names = new ArrayList<>();
        for (SubjectCategoryModel subject : subjects) {
            names.add(subject.getSubject_name());
        }
        return names;
    }
}
