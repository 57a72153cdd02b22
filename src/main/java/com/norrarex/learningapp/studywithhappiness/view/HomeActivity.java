/*
 * Builds the home grid from two parallel resource arrays, one name and one image per section, and
 * shows the tiles three to a row through CategoryAdapter. Position i of both arrays forms one
 * tile, so the two arrays must keep the same order.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.adapter.CategoryAdapter;
import com.norrarex.learningapp.studywithhappiness.model.CategoryModel;

import java.util.ArrayList;

/**
 * The grid of sections. The names and images come in CategoryAdapter's switch order.
 */
public class HomeActivity extends AppCompatActivity {
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        String[] names = getResources().getStringArray(R.array.category_names);
        TypedArray images = getResources().obtainTypedArray(R.array.category_images);
        ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Entry i of the image array must be a drawable reference; otherwise getResourceId
            // returns the default 0.
            categoryModelArrayList.add(new CategoryModel(names[i], images.getResourceId(i, 0)));
        }
        // recycle hands the TypedArray back to the system, so it must come after the last
        // getResourceId.
        images.recycle();

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(new CategoryAdapter(this, categoryModelArrayList));
    }
}
