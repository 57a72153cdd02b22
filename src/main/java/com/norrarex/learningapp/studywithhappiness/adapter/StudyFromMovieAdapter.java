/*
 * A RecyclerView adapter that lists movies. Each row shows the movie name as text and the image
 * that Glide loads from the model's image value. A tap on the row layout asks Android to view the
 * movie's link. The adapter keeps the list it was given rather than a copy, so later changes show
 * only once the adapter is notified.
 */
package com.norrarex.learningapp.studywithhappiness.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.model.StudyFromMovieModel;
import com.norrarex.learningapp.studywithhappiness.view.SplashActivity;
import com.norrarex.learningapp.studywithhappiness.view.StudyFromMoviewActivity;

import java.util.ArrayList;

/**
 * One row per movie, showing its name and image. A tap opens the movie's link.
 */
public class StudyFromMovieAdapter extends RecyclerView.Adapter<StudyFromMovieAdapter.ViewHolder> {
    /**
     * The owning activity serves as the inflater context and the Glide context, and it starts the
     * view intent.
     */
    StudyFromMoviewActivity context;
    ArrayList<StudyFromMovieModel> studyFromMovieModelArrayList;

    public StudyFromMovieAdapter(StudyFromMoviewActivity context, ArrayList<StudyFromMovieModel> studyFromMovieModelArrayList) {
        this.context = context;
        this.studyFromMovieModelArrayList = studyFromMovieModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.single_movie, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StudyFromMovieModel movie = studyFromMovieModelArrayList.get(position);
        holder.name.setText(movie.getName());
        // Glide loads in the background, tied to the activity's lifecycle; loading into a recycled
        // holder replaces that view's earlier request.
        Glide.with(context).load(movie.getImage()).into(holder.image);
        holder.movielayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row layout goes to disablefor1sec before the intent starts.
                SplashActivity.disablefor1sec(holder.movielayout);
                // ACTION_VIEW with the parsed link lets the system pick the handling app; when no
                // installed app handles it, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(movie.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return studyFromMovieModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout movielayout;
        ImageView image;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // All three ids must exist in single_movie, or findViewById returns null and binding
            // fails.
            movielayout = itemView.findViewById(R.id.movielayout);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
