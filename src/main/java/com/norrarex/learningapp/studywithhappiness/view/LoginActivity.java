/*
 * Logs the user in against the admin-panel API. The button sends the trimmed email and the
 * password as a GET query, and the first row of the reply's "ALL_IN_ONE_VIDEO" array counts as the
 * matching account. On a match its id and a loggedin flag are saved in "prefs", HomeActivity
 * starts, and this screen finishes so that Back does not return to it. An empty array, a parse
 * error or a network error each show a toast and leave the user here to try again.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.util.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email and password, checked by the API's user_login. A match is kept in "prefs" as "userid",
 * which SplashActivity and CategoryAdapter read.
 */
public class LoginActivity extends AppCompatActivity {
    EditText email, password;
    Button loginbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        loginbtn = findViewById(R.id.loginbtn);

        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.disablefor1sec(loginbtn);
                // The email loses its surrounding spaces, but the password is sent exactly as
                // typed, spaces included.
                login(email.getText().toString().trim(), password.getText().toString());
            }
        });
    }

    private void login(String email, String password) {
        // Uri.encode percent-escapes both values so characters such as & or + cannot split the
        // query; for example "a+b@x" is sent as "a%2Bb%40x".
        String url = "http://learnhub.example/admin_panel/api.php?user_login&email=" + Uri.encode(email)
                + "&password=" + Uri.encode(password);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray users = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
                            // No rows means no account matched the email and password.
                            if (users.length() == 0) {
                                Toast.makeText(LoginActivity.this, "Invalid email or password", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only the first row is used; if its "id" is missing, getString throws
                            // before apply, so nothing is saved.
                            getSharedPreferences("prefs", MODE_PRIVATE).edit()
                                    .putString("userid", users.getJSONObject(0).getString("id"))
                                    .putBoolean("loggedin", true)
                                    .apply();
                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                            finish();
                        } catch (JSONException e) {
                            Toast.makeText(LoginActivity.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Each attempt times out after 5000 ms, as on the list screens, with Volley's default
        // retries and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getAppInstance().addToRequestQueue(request);
    }
}
