/*
 * Checks the list screens that load rows from the API and the screens their rows open. Each test
 * launches a screen with a title extra, waits for its adapter, lays out a row and clicks it. It
 * then inspects the intent the app started, and sometimes builds that next screen from it. The
 * offline cases either stop the server or clear the active network, then check the toast, the
 * loader and the viewer.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.norrarex.learningapp.studywithhappiness.AppTestSupport;
import com.norrarex.learningapp.studywithhappiness.R;
import com.norrarex.learningapp.studywithhappiness.StrSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ContentScreensTest extends AppTestSupport {

    /**
     * Shared setup for ApiListActivity screens. It waits for the adapter, then checks that the
     * title came from the extra and that exactly one view was added to ad_layout.
     */
    private <T extends ApiListActivity> T listed(Class<T> type) throws InterruptedException {
        T list = launch(type, "title", "Section");
        idleUntil(() -> list.main_recycler.getAdapter() != null);
        assertEquals("Section", list.getTitle().toString());
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.ad_layout)).getChildCount());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void movieRowsShowAndOpenTheirLink() throws Exception {
        // Launched directly instead of through listed, so that the ad view's type can also be
        // checked.
        StudyFromMoviewActivity movies = launch(StudyFromMoviewActivity.class, "title", "Study From Movie");
        idleUntil(() -> movies.main_recycler.getAdapter() != null);
        assertEquals(2, movies.main_recycler.getAdapter().getItemCount());
        assertTrue(((ViewGroup) movies.findViewById(R.id.ad_layout)).getChildAt(0) instanceof AdView);
        // Position 1 is the second of the two movie rows in the served data.
        View row = row(movies.main_recycler, 1);
        assertEquals("The Number Story", text(row, R.id.name));
        // A movie row opens its link with ACTION_VIEW rather than an in-app screen, so the
        // intent's data is the movie URL.
        row.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://learnhub.example/movies/the-number-story"), intent.getData());
    }

    @Test
    public void movieListOfflineTakesTheLoaderAway() throws Exception {
        // With the server stopped before launch the request fails. The test waits for the error
        // toast, then requires the loader container linearlay to be hidden.
        api.stop();
        StudyFromMoviewActivity movies = launch(StudyFromMoviewActivity.class, "title", "Study From Movie");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, movies.linearlay.getVisibility());
    }

    @Test
    public void pdfRowOpensTheViewerOnItsLink() throws Exception {
        // Row 0 in the served data is Algebra Notes.
        PdfActivity pdfs = listed(PdfActivity.class);
        row(pdfs.main_recycler, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(SinglePdfWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Algebra Notes", intent.getStringExtra("pdfname"));
        assertEquals("http://learnhub.example/pdf/algebra-notes.pdf", intent.getStringExtra("pdflink"));
        // Building the viewer from the captured intent checks that the extras PdfActivity sets are
        // the ones the viewer reads. The viewer takes its title from pdfname and loads a URL
        // ending in url= followed by pdflink.
        SinglePdfWebviewActivity viewer = Robolectric.buildActivity(SinglePdfWebviewActivity.class, intent).setup().get();
        assertEquals("Algebra Notes", viewer.getSupportActionBar().getTitle().toString());
        assertTrue(shadowOf(viewer.webview).getLastLoadedUrl().endsWith("url=http://learnhub.example/pdf/algebra-notes.pdf"));
    }

    @Test
    public void pdfViewerOfflineSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline. The viewer must then toast and load nothing, so
        // no URL is recorded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SinglePdfWebviewActivity viewer = launch(SinglePdfWebviewActivity.class, "pdfname", "Notes", "pdflink", "http://x/n.pdf");
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer.webview).getLastLoadedUrl());
    }

    @Test
    public void announcementRowOpensItsDetail() throws Exception {
        AnounsmentroomActivity room = listed(AnounsmentroomActivity.class);
        // Row 1 is the second announcement. The detail screen, built from that intent alone, must
        // show that announcement's title and text.
        row(room.main_recycler, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(AnnouncementDetailActivity.class.getName(), intent.getComponent().getClassName());
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
        assertEquals("New PDF notes", text(detail.getWindow().getDecorView(), R.id.titletv));
        assertEquals("Algebra notes are now in the PDF section.", text(detail.getWindow().getDecorView(), R.id.texttv));
    }

    @Test
    public void careerCounsellingRowsShowCommentAndName() throws Exception {
        // Checking row 1 rather than row 0 shows that comment and user name are bound per
        // position.
        CareercounsellingActivity career = listed(CareercounsellingActivity.class);
        assertEquals(2, career.main_recycler.getAdapter().getItemCount());
        View row = row(career.main_recycler, 1);
        assertEquals("Practise one mock paper a week before the entrance exam.", text(row, R.id.comment));
        assertEquals("Arjun", text(row, R.id.usernametv));
    }

    @Test
    public void termsMustBeAcceptedOnceBeforeTheGroupChat() throws Exception {
        // Row 0 is the group with id 1, and a first tap on it must go through the terms screen
        // with that id as tid.
        GroupSubjectListActivity groups = listed(GroupSubjectListActivity.class);
        row(groups.main_recycler, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(TermsandConditionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("tid"));

        TermsandConditionsActivity terms = Robolectric.buildActivity(TermsandConditionsActivity.class, intent).setup().get();
        // With the box unchecked, next only toasts and adds nothing to the StrSharedPreferences
        // history for id 1.
        terms.nextbtn.performClick();
        assertEquals("Please Agree With the terms and Conditions!", ShadowToast.getTextOfLatestToast());
        assertFalse(new StrSharedPreferences().isInHistory(terms, "1"));
        terms.checkbox.setChecked(true);
        // callOnClick runs the listener directly. After acceptance, id 1 is stored and the group
        // chat starts, titled with the group name.
        terms.nextbtn.callOnClick();
        assertTrue(new StrSharedPreferences().isInHistory(terms, "1"));
        Intent chat = nextStarted();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Physics Group", Robolectric.buildActivity(GroupChatActivity.class, chat).setup().get().getTitle().toString());

        // A second tap on the same row goes straight to the chat, because id 1 is now in the
        // history.
        row(groups.main_recycler, 0).performClick();
        assertEquals(GroupChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
