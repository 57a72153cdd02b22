/*
 * Lists career counselling comments: each row, inflated from single_careercounselling, shows one
 * CareerCounsellingModel's comment text and user name, and rows have no click handling.
 * RecyclerView sizes the list through getItemCount, creates rows in onCreateViewHolder and fills
 * them by position in onBindViewHolder. Each of these reads the list that was handed to the
 * constructor.
 */
package com.norrarex.learningapp.studywithhappiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.model.CareerCounsellingModel;
import com.norrarex.learningapp.studywithhappiness.view.CareercounsellingActivity;

import java.util.ArrayList;

public class  CareerCounsellingAdapter extends RecyclerView.Adapter<CareerCounsellingAdapter.ViewHolder> {
   View view;
    Context context;
    ArrayList<CareerCounsellingModel>careerCounsellingModelArrayList;
    ViewHolder viewHolder;
    /**
     * Only a CareercounsellingActivity is accepted as the context, and it is used later to inflate
     * rows; the list is kept by reference and must be non-null.
     */
    public CareerCounsellingAdapter(   CareercounsellingActivity context,ArrayList<CareerCounsellingModel>careerCounsellingModelArrayList) {
        this.context=context;
        this.careerCounsellingModelArrayList=careerCounsellingModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the inflated row on its own.
        view = LayoutInflater.from(context).inflate(R.layout.single_careercounselling, viewGroup, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final CareerCounsellingAdapter.ViewHolder holder, final int position) {
        // Both text fields are set on every bind, so a recycled row never keeps the previous
        // item's comment or name.
        holder.comment.setText(careerCounsellingModelArrayList.get(position).getComment_text());
        holder.usernametv.setText(careerCounsellingModelArrayList.get(position).getUser_name());
    }

    @Override
    public int getItemCount() {
        return careerCounsellingModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView comment;
        RelativeLayout ll;
        TextView usernametv;

        /**
         * The views are found once when the holder is made, so each bind only sets text on cached
         * views.
         */
        public ViewHolder( View itemView) {
            super(itemView);

             comment = itemView.findViewById(R.id.comment);
            ll=itemView.findViewById(R.id.ll);
            usernametv=itemView.findViewById(R.id.usernametv);


        }
    }

}
