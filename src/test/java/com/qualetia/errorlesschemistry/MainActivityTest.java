/*
 * Checks the launcher. Picker value 3 starts Answers with chapter id 2, and the night-mode switch
 * sets the static flag.
 */
package com.qualetia.errorlesschemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * isNightMode is static and outlives the activity, so it is reset after each test to keep
     * later tests in the same process in day mode.
     */
    @After
    public void dayMode() {
        MainActivity.isNightMode = false;
    }

    @Test
    public void picksChapterOpensAnswersAndSwitchesNightMode() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        ((NumberPicker) main.findViewById(R.id.chapterPicker)).setValue(3);
        main.findViewById(R.id.answers).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Answers.class.getName(), started.getComponent().getClassName());
        // The extra is a boxed Integer, so comparing it with an autoboxed 2 passes.
        assertEquals(2, started.getSerializableExtra("selectedId"));

        // A click toggles the Switch, which fires its checked-change listener.
        main.findViewById(R.id.nightMode).performClick();
        assertTrue(MainActivity.isNightMode);
    }
}
