/*
 * Shows terms and conditions text passed in by the intent and lets the user continue only after
 * ticking the checkbox. The HTML in the "tandc" extra is rendered into a TextView, and a banner ad
 * is added in the same way as on the other screens. When the user accepts, the "tid" extra is
 * saved through StrSharedPreferences.addtoHistory before GroupChatActivity opens with the subject
 * name.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.StrSharedPreferences;

public class TermsandConditionsActivity extends AppCompatActivity {
    String tid, tandc,subjectname;
    TextView text;
    CheckBox checkbox;
    Button nextbtn;
    StrSharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsand_conditions);


        subjectname = getIntent().getStringExtra("subjectname");
        tandc =getIntent().getStringExtra("tandc");
        tid =getIntent().getStringExtra("tid");
        sharedPreferences =new StrSharedPreferences();

        // The catch-all keeps an ad failure from stopping the rest of the screen from loading.
        try {
            LinearLayout adcontainer = findViewById(R.id.ad_layout);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(SplashActivity.banner_ids);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            adcontainer.addView(mAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        text =findViewById(R.id.text);
        checkbox =findViewById(R.id.checkbox);
        nextbtn =findViewById(R.id.nextbtn);
        text.setText(Html.fromHtml(tandc));
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is handed to SplashActivity.disablefor1sec before the checkbox is
                // checked, so both the accept path and the refuse path go through it.
                SplashActivity.disablefor1sec(nextbtn);
                if (checkbox.isChecked()){
                    // The tid is recorded before the chat screen starts.
                    sharedPreferences.addtoHistory(TermsandConditionsActivity.this,tid);    
                    startActivity(new Intent(TermsandConditionsActivity.this, GroupChatActivity.class).putExtra("subjectname", subjectname));
                    // Finishing removes this screen from the back stack, so pressing back in the
                    // chat does not return here.
                    finish();



                }else{
                    Toast.makeText(TermsandConditionsActivity.this, "Please Agree With the terms and Conditions!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
