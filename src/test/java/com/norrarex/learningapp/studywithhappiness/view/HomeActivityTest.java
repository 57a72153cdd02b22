/*
 * Checks where HomeActivity's twelve tiles lead. tap saves a user id in the prefs file, launches
 * home, clicks one tile and returns the started intent. Tile 9 depends on the saved id: user id 82
 * gets the chat list, and any other id gets MentorSupportActivity with title and up button.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.norrarex.learningapp.studywithhappiness.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeActivityTest extends AppTestSupport {

    /** Taps the tile with interstitials on: the stand-in never loads one, so the tap goes on. */
    private Intent tap(String userid, int tile) {
        // showads is a static field on SplashActivity. It is set here without running Splash, and
        // it keeps its value for later tests in the same JVM.
        SplashActivity.showads = "true";
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("userid", userid).commit();
        HomeActivity home = launch(HomeActivity.class);
        assertEquals(12, home.recyclerview.getAdapter().getItemCount());
        row(home.recyclerview, tile).performClick();
        return nextStarted();
    }

    @Test
    public void tileOpensItsScreenWithItsName() {
        Intent intent = tap("1", 0);
        assertEquals(SubjectCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Quiz", intent.getStringExtra("title"));
    }

    @Test
    public void tileNineOpensChatListForUser82() {
        Intent intent = tap("82", 9);
        assertEquals(DisplayChatListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mentor Support", intent.getStringExtra("title"));
    }

    @Test
    public void tileNineOpensMentorSupportWithTitleAndUpForOthers() {
        Intent intent = tap("1", 9);
        assertEquals(MentorSupportActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity screen = Robolectric.buildActivity(MentorSupportActivity.class, intent).setup().get();
        assertEquals("Mentor Support", screen.getTitle().toString());
        // The DISPLAY_HOME_AS_UP bit shows that SectionActivity's onCreate turned the up button
        // on.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
