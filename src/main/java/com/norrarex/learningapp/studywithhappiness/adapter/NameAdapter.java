/*
 * A RecyclerView adapter that shows a list of strings as one text row each and reports taps by
 * position to a listener the caller supplies. The caller maps that position back to its own data.
 * A tap first hands the row's view to SplashActivity.disablefor1sec, then calls the listener.
 */
package com.norrarex.learningapp.studywithhappiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.view.SplashActivity;

import java.util.List;

/**
 * One row per name; a tap hands the row's position to the listener.
 */
public class NameAdapter extends RecyclerView.Adapter<NameAdapter.ViewHolder> {

    /**
     * Receives the index of the tapped row, which is also its index in names.
     */
    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    Context context;
    List<String> names;
    OnRowClickListener listener;

    public NameAdapter(Context context, List<String> names, OnRowClickListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.single_name, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(names.get(position));
        // Each bind sets a fresh listener, replacing the one from the view's previous row, so a
        // recycled view reports the position it was last bound to.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity.disablefor1sec(holder.name);
                listener.onRowClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
