/*
 * Shows category tiles: each tile displays a CategoryModel name and an image loaded by Glide, and
 * tapping it opens a screen chosen by the tile's position, passing the category name as the
 * "title" extra. The constructor reads "userid" from the "prefs" shared preferences once, and the
 * click handler for position 9 uses it to choose between two screens. Positions 0 to 11 each map
 * to one activity, and every other position falls through to ExamDiscussionActivity. Because the
 * screen depends on position rather than on the item's data, the order of the list decides where
 * each tile leads.
 */
package com.norrarex.learningapp.studywithhappiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.Utils;
import com.norrarex.learningapp.studywithhappiness.model.CategoryModel;
import com.norrarex.learningapp.studywithhappiness.view.AnounsmentroomActivity;
import com.norrarex.learningapp.studywithhappiness.view.CareercounsellingActivity;
import com.norrarex.learningapp.studywithhappiness.view.DisplayChatListActivity;
import com.norrarex.learningapp.studywithhappiness.view.ExamDiscussionActivity;
import com.norrarex.learningapp.studywithhappiness.view.GroupSubjectListActivity;
import com.norrarex.learningapp.studywithhappiness.view.JobProfileActivity;
import com.norrarex.learningapp.studywithhappiness.view.LatestGovtJobActivity;
import com.norrarex.learningapp.studywithhappiness.view.MemoryBoosterActivity;
import com.norrarex.learningapp.studywithhappiness.view.MentorSupportActivity;
import com.norrarex.learningapp.studywithhappiness.view.MotivationalImageActivity;
import com.norrarex.learningapp.studywithhappiness.view.PdfActivity;
import com.norrarex.learningapp.studywithhappiness.view.SplashActivity;
import com.norrarex.learningapp.studywithhappiness.view.StudyFromMoviewActivity;
import com.norrarex.learningapp.studywithhappiness.view.SubjectCategoryActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {
    /**
     * Shared by all tiles' listeners and overwritten on each tap, so it only ever holds the intent
     * built most recently.
     */
    Intent intent;
    Context context;
    int Position;
    ArrayList<CategoryModel> categoryModelArrayList;
    private Bitmap mBitmap;
    private Bitmap mBitmap1;
    String userid;


    public CategoryAdapter(Context context, ArrayList<CategoryModel> categoryModelArrayList) {
        try {
            this.context = context;
            this.categoryModelArrayList = categoryModelArrayList;

            SharedPreferences prefs = this.context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            // A missing entry gives an empty string, and "" does not match in case 9, so that user
            // is sent to MentorSupportActivity.
            userid = prefs.getString("userid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context rather than the stored one; attachToRoot is false
        // because RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imageview, viewGroup, false);

        return new MyHolder(v);


    }



    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Any exception while binding is printed and the row is left partly bound; this try does
        // not cover the body of onClick, which runs later, on a tap.
        try {


            holder.textview.setText(categoryModelArrayList.get(position).getCategory_name());
            // Visibility is set on every bind, so a recycled tile always shows its label.
            holder.textview.setVisibility(View.VISIBLE);
            // Glide loads the category_image value into the tile's image, and the request is tied
            // to the stored context.
            Glide.with(context).load(categoryModelArrayList.get(position).getCategory_image()).into(holder.image);



            // The listener captures the position from this bind, and the switch below uses that
            // position to choose the target screen.
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before any navigation, the card is passed to disablefor1sec and the context
                    // to ShowInterestialCompalsary, in that order.
                    SplashActivity.disablefor1sec(holder.card_view);
                    Utils.ShowInterestialCompalsary(context);




                    // Example: a tap on the third tile (position 2) starts
                    // CareercounsellingActivity with that tile's name under "title". A tap on the
                    // thirteenth tile (position 12) has no case of its own and reaches default.
                    switch (position) {
                        case 0:


                            // Every branch builds its intent the same way and differs only in the
                            // target class, so adding a screen means adding a case with the same
                            // three steps.
                            intent = new Intent(context, SubjectCategoryActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;






                        case 1:


                            intent = new Intent(context, PdfActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;



                        case 2:
                            intent = new Intent(context, CareercounsellingActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;


                        case 3:


                            intent = new Intent(context, MotivationalImageActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;




                        case 4:






                            intent = new Intent(context, GroupSubjectListActivity.class);
                            intent.putExtra("title",categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);

                            break;
                        case 5:







                            intent = new Intent(context, JobProfileActivity.class);
                            intent.putExtra("title",categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);

                            break;
                        case 6:




                            intent = new Intent(context, StudyFromMoviewActivity.class);
                            intent.putExtra("title",categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);

                            break;


                        case 7:
                            intent = new Intent(context, LatestGovtJobActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;

                        case 8:
                            intent = new Intent(context, MemoryBoosterActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;


                        case 9:

                            // User id "82" gets the chat list instead of mentor support
                            if (userid.equalsIgnoreCase("82")) {
                                // Both branches pass the same "title" extra; only the target
                                // activity depends on the stored user id.
                                intent = new Intent(context, DisplayChatListActivity.class);
                                intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                                context.startActivity(intent);
                            }

                            else {
                                intent = new Intent(context, MentorSupportActivity.class);
                                intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                                context.startActivity(intent);
                            }
                            break;



                        case 10:
                            intent = new Intent(context, ExamDiscussionActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;

                        case 11:
                            intent = new Intent(context, AnounsmentroomActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;

                        // Any position above 11 opens ExamDiscussionActivity, the same screen as
                        // case 10.
                        default:
                            intent = new Intent(context, ExamDiscussionActivity.class);
                            intent.putExtra("title", categoryModelArrayList.get(position).getCategory_name());
                            context.startActivity(intent);
                            break;

                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The tile count comes straight from the list size, so an empty list shows no tiles and no
        // case can run.
        return categoryModelArrayList.size();
    }


    /**
     * Holds the card, image, overlay and label views found once per tile, so binds work on cached
     * references.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        CardView card_view;
        ImageView image;
        ImageView imageoverlay;
        TextView textview;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imageoverlay = itemView.findViewById(R.id.imageoverlay);
            textview = itemView.findViewById(R.id.textview);
            // The click listener is attached to this card, so taps on the image or label reach it
            // only when those child views do not consume the touch themselves.
            card_view = itemView.findViewById(R.id.card_view);


        }
    }

}
