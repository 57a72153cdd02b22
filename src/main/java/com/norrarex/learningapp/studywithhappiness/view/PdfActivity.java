package com.norrarex.learningapp.studywithhappiness.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.adapter.NameAdapter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The PDFs by name; a tap opens one in SinglePdfWebviewActivity.
 */
public class PdfActivity extends ApiListActivity {

    @Override
    protected String apiName() {
        return "get_pdf";
    }

    @Override
    protected RecyclerView.Adapter<?> adapterFor(final JSONArray rows) throws JSONException {
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<String> links = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            names.add(rows.getJSONObject(i).getString("name"));
            links.add(rows.getJSONObject(i).getString("link"));
        }
        return new NameAdapter(this, names, new NameAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                Intent intent = new Intent(PdfActivity.this, SinglePdfWebviewActivity.class);
                intent.putExtra("pdfname", names.get(position));
                intent.putExtra("pdflink", links.get(position));
                startActivity(intent);
            }
        });
    }
}
