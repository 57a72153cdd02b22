/*
 * Shows announcements as a scrolling list: each row displays the title of one AnnouncementModel,
 * and tapping the row opens AnnouncementDetailActivity with that item's title and message.
 * RecyclerView drives the flow. It asks getItemCount for the size, calls onCreateViewHolder for
 * each new row and calls onBindViewHolder to fill a row for a position. Every one of these calls
 * reads the list passed to the constructor.
 */
package com.norrarex.learningapp.studywithhappiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.model.AnnouncementModel;
import com.norrarex.learningapp.studywithhappiness.view.AnnouncementDetailActivity;
import com.norrarex.learningapp.studywithhappiness.view.SplashActivity;

import java.util.ArrayList;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {
   View view;
    Context context;
    ArrayList<AnnouncementModel>announcementModelArrayList;
    ViewHolder viewHolder;
    /**
     * Keeps the caller's list by reference, so it must be non-null, and later edits to it are seen
     * by getItemCount and by the next binds.
     */
    public AnnouncementAdapter(   Context context,ArrayList<AnnouncementModel>announcementModelArrayList) {
        this.context=context;
        this.announcementModelArrayList=announcementModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here would add it twice.
        view = LayoutInflater.from(context).inflate(R.layout.single_announcememt, viewGroup, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final AnnouncementAdapter.ViewHolder holder, final int position) {

        // A new listener replaces the old one on every bind, so a recycled row opens the item it
        // now shows rather than the one it showed before.
        holder.lineearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped layout is handed to disablefor1sec before the detail screen is
                // started.
                SplashActivity.disablefor1sec(holder.lineearlayout);
                Intent intent = new Intent(context, AnnouncementDetailActivity.class);
                // The extras use the keys "title" and "text", and whatever reads this intent has
                // to use the same keys.
                intent.putExtra("title",announcementModelArrayList.get(position).getTitle());
                intent.putExtra("text",announcementModelArrayList.get(position).getMessage());
                context.startActivity(intent);

            }
        });
        holder.titletv.setText(announcementModelArrayList.get(position).getTitle());
        Log.e("tittlee",announcementModelArrayList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return announcementModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titletv;
        LinearLayout lineearlayout;


        public ViewHolder( View itemView) {
            super(itemView);

            // The views are looked up once per holder, so every later bind reuses them instead of
            // searching the row again.
            titletv = itemView.findViewById(R.id.titletv);
            lineearlayout=itemView.findViewById(R.id.lineearlayout);
        }
    }

}
