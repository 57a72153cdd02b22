/*
 * Logs in through the API by filling the email and password fields and clicking login. Right
 * credentials must store userid "1" and loggedin true in the prefs file, finish the screen and
 * start Home. A wrong password must toast, keep the screen open and store no user.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrarex.learningapp.studywithhappiness.AppTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

    private LoginActivity login(String email, String password) {
        LoginActivity login = launch(LoginActivity.class);
        login.email.setText(email);
        login.password.setText(password);
        login.loginbtn.performClick();
        return login;
    }

    @Test
    public void rightCredentialsKeepTheUserAndOpenHome() throws Exception {
        LoginActivity login = login("asha@learnhub.example", "asha123");
        // The screen finishes once the asynchronous login reply is handled, so waiting on
        // isFinishing covers the network round trip.
        idleUntil(login::isFinishing);
        SharedPreferences prefs = login.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("userid", null));
        assertTrue(prefs.getBoolean("loggedin", false));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = login("asha@learnhub.example", "wrong");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No userid in prefs shows that the refused login wrote nothing.
        assertNull(login.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("userid", null));
    }
}
