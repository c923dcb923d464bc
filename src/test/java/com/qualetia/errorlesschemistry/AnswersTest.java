/*
 * Robolectric tests drive the Answers activity through its "selectedId" extra, its menu and its ad
 * set-up. setUp routes every AsyncTask into a paused executor, so open() runs the queued
 * background work itself and then idles the main looper before any assertion. The ad tests write a
 * JSON file and name it in the firebase.database system property. The DatabaseReference stub reads
 * that file.
 */
package com.qualetia.errorlesschemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AnswersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds submitted tasks until runAll, so the test rather than a background thread decides when
     * the work runs.
     */
    private final PausedExecutorService decoder = new PausedExecutorService();

    @Before
    public void setUp() {
        // Runs before each test, so any AsyncTask the activity starts lands in this executor.
        ShadowPausedAsyncTask.overrideExecutor(decoder);
    }

    /**
     * setup() takes the activity through create, start and resume. runAll then executes the queued
     * tasks, and idle delivers the main-thread results they post. Idling also delivers the
     * Runnables that the ad and database stubs post, so assertions see finished work.
     */
    private ActivityController<Answers> open(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Answers.class);
        // Boxed to match the Integer that MainActivity puts in the extra.
        intent.putExtra("selectedId", (Integer) chapter);
        ActivityController<Answers> controller = Robolectric.buildActivity(Answers.class, intent).setup();
        decoder.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private PDFView pdf(Answers answers) {
        return answers.findViewById(R.id.pdfHint);
    }

    /**
     * Whichever button is pressed and whatever the entry, including an empty one, the dialog must
     * be closed once the looper is idle.
     */
    private void jump(Answers answers, String entry, int button) {
        shadowOf(answers).clickMenuItem(R.id.jump);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(entry);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensChapterSliceAndReopensAtLastPage() {
        ActivityController<Answers> controller = open(0);
        // The title shows the current page 1-based over the page count.
        assertEquals(12, pdf(controller.get()).getPageCount());
        assertEquals("Answers, 1/12", controller.get().getTitle().toString());

        // Page 7 is zero-based. Reopening chapter 0 must restore it, shown as 8/12, while chapter
        // 31, not viewed before, still starts at page 0.
        pdf(controller.get()).jumpTo(7);
        controller.pause().stop().destroy();

        Answers again = open(0).get();
        assertEquals(7, pdf(again).getCurrentPage());
        assertEquals("Answers, 8/12", again.getTitle().toString());
        assertEquals(0, pdf(open(31).get()).getCurrentPage());
    }

    @Test
    public void menuJumpsFullscreensAndCloses() {
        Answers answers = open(2).get();

        // The entry is 1-based, so "5" lands on zero-based page 4. An empty entry with OK and "9"
        // with Cancel both leave it there.
        jump(answers, "5", DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, pdf(answers).getCurrentPage());
        jump(answers, "", DialogInterface.BUTTON_POSITIVE);
        jump(answers, "9", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, pdf(answers).getCurrentPage());

        shadowOf(answers).clickMenuItem(R.id.fullscreen_mode);
        assertFalse(answers.getSupportActionBar().isShowing());

        shadowOf(answers).clickMenuItem(android.R.id.home);
        assertTrue(answers.isFinishing());
    }

    /**
     * Wraps the child under AdNetwork/ads. The property is set before open(), because the stub
     * reads the file only when its posted Runnable runs during the idle.
     */
    private Answers withAds(String child) throws Exception {
        File database = folder.newFile();
        Files.write(database.toPath(), ("{\"AdNetwork\": {\"ads\": " + child + "}}").getBytes());
        System.setProperty("firebase.database", database.getPath());
        return open(0).get();
    }

    /**
     * The tests expect this margin to be 140 when a banner loads and 0 when none does.
     */
    private int bottomMargin(Answers answers) {
        return ((ViewGroup.MarginLayoutParams) pdf(answers).getLayoutParams()).bottomMargin;
    }

    @Test
    public void googleBannerWhenIsGAdsIsTrue() throws Exception {
        Answers answers = withAds("{\"gsdkID\": \"app\", \"gbannerID\": \"banner\", \"isGAds\": \"true\"}");
        LinearLayout google = answers.findViewById(R.id.ad_View);
        assertEquals(1, google.getChildCount());
        assertEquals(View.VISIBLE, google.getVisibility());
        assertEquals(140, bottomMargin(answers));
        assertEquals(0, ((LinearLayout) answers.findViewById(R.id.fb_banner)).getChildCount());
    }

    @Test
    public void facebookBannerOtherwise() throws Exception {
        Answers answers = withAds("{\"fbbannerID\": \"placement\", \"isGAds\": \"false\"}");
        assertEquals(1, ((LinearLayout) answers.findViewById(R.id.fb_banner)).getChildCount());
        assertEquals(0, ((LinearLayout) answers.findViewById(R.id.ad_View)).getChildCount());
        assertEquals(140, bottomMargin(answers));
    }

    /**
     * With neither banner id set, both stub loads fail, whichever network isGAds selects. No
     * banner may stay in either container, and the margin stays 0.
     */
    @Test
    public void noBannerWithoutIds() throws Exception {
        for (String isGAds : new String[] {"true", "false"}) {
            Answers answers = withAds("{\"isGAds\": \"" + isGAds + "\"}");
            assertEquals(0, ((LinearLayout) answers.findViewById(R.id.ad_View)).getChildCount());
            assertEquals(0, ((LinearLayout) answers.findViewById(R.id.fb_banner)).getChildCount());
            assertEquals(0, bottomMargin(answers));
        }
    }
}
