/*
 * Loads one PDF into a WebView by appending the "pdflink" intent extra to the Google Drive
 * embedded viewer URL, and uses the "pdfname" extra as the action bar title. onCreate builds a
 * progress dialog, adds a banner ad, and calls LoadWeb only when ConnectionDetector reports a
 * connection; with no connection it shows only a toast and the WebView stays empty. The
 * WebViewClient set up in LoadWeb uses the same progress dialog as onCreate: it shows it when a
 * page starts and dismisses it when a page finishes. Back first walks the WebView history before
 * it leaves the screen.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norrarex.learningapp.studywithhappiness.ConnectionDetector;
import com.norrarex.learningapp.studywithhappiness.R;

public class SinglePdfWebviewActivity extends AppCompatActivity {

    ProgressDialog progressBar;
    String userid;
    private static final int INPUT_FILE_REQUEST_CODE = 1;

    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final String TAG = SinglePdfWebviewActivity.class.getSimpleName();
    private String mCameraPhotoPath;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    WebView webview;
    ConnectionDetector connectionDetector;
    private String pdfname,pdflink;


    private Uri mCapturedImageURI = null;

    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pdfwebview);

        // Created and shown here because the WebViewClient callbacks in LoadWeb reuse this same
        // instance to show and dismiss it.
        progressBar = new ProgressDialog(SinglePdfWebviewActivity.this);
        progressBar.setMessage("Please wait...");
        progressBar.show();


        try {
            // The banner's unit ID comes from the static SplashActivity.banner_ids, which the
            // settings response fills. Any exception while building or attaching the banner is
            // only printed, so the PDF still loads.
            LinearLayout ad_layout = findViewById(R.id.ad_layout);

             AdView adView = new AdView(this);
             adView.setAdSize(AdSize.SMART_BANNER);
             adView.setAdUnitId(SplashActivity.banner_ids);
             AdRequest adRequest = new AdRequest.Builder().build();
             adView.loadAd(adRequest);

             LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
             ad_layout.addView(adView, params);


        }catch (Exception e){
            e.printStackTrace();
        }

        connectionDetector = new ConnectionDetector(SinglePdfWebviewActivity.this);
        pdfname = getIntent().getStringExtra("pdfname");
        pdflink = getIntent().getStringExtra("pdflink");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(pdfname);
        }


        webview = findViewById(R.id.webview);


        if (connectionDetector.isConnectingToInternet()) {
            progressBar.setMessage("Please wait...");
            progressBar.show();
            LoadWeb(pdflink);
        } else {
            Toast.makeText(SinglePdfWebviewActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void LoadWeb(String pdfurl) {

        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Initial scale 1, overview mode and a wide viewport together make the viewer page open
        // zoomed out to the screen width. Pinch zoom stays available, while the on-screen zoom
        // buttons are hidden.
        webview.setInitialScale(1);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);


        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checked first because redirects and later navigations fire onPageStarted again
                // while the dialog may already be showing.
                if (!progressBar.isShowing()) {
                    progressBar.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, including ones followed inside the viewer, loads in this same
                // WebView rather than an external app. Returning true tells the WebView the load
                // has been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Refuse pages whose certificate cannot be verified
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, null, error);

                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                }
            }

            public void onPageFinished(WebView view, String url) {
                // Any exception from dismissing is swallowed, so a late page callback cannot crash
                // the screen.
                try {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                } catch (Exception e) {
                }
            }

        });
        // The viewer renders the document found at its url parameter, so the incoming link is
        // placed at the end of the query string.
        String pdf = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + pdfurl;
        webview.loadUrl(pdf);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView, such as links followed from
        // the viewer. It closes the activity only when no history is left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() closes this screen directly, and the super call's result is passed on.
        finish();
        return super.onSupportNavigateUp();
    }

}
