/*
 * Supplies ApiListActivity with the API call name get_pdf and with an adapter built from that
 * call's JSON rows. adapterFor shows each row's name through NameAdapter. A tap starts
 * SinglePdfWebviewActivity with the tapped row's name and link as the pdfname and pdflink extras.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.adapter.NameAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // getString throws JSONException when a row has no name, so one bad row fails the
            // whole adapter instead of being skipped.
            names.add(rows.getJSONObject(i).getString("name"));
        }
        return new NameAdapter(this, names, new NameAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // The click looks the row up again in the same rows array by position, so the
                // names list and the JSON array must stay index for index.
                JSONObject pdf = rows.optJSONObject(position);
                Intent intent = new Intent(PdfActivity.this, SinglePdfWebviewActivity.class);
                intent.putExtra("pdfname", pdf.optString("name"));
                intent.putExtra("pdflink", pdf.optString("link"));
                startActivity(intent);
            }
        });
    }
}
