/*
 * Tests the report form screen, which uses no API: six text fields, each with a counter of
 * characters left under a cap, and a submit button. Submit marks empty fields or returns all
 * values joined. The @Before method builds a fresh activity with setupActivity for every test.
 */
package com.vellaren.rumahkedua;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TruthCornerReportActivityTest {

    /** Each field, its counter and its cap, in the order the report joins them. */
    private static final int[][] FIELDS = {
            {R.id.txt_reported, R.id.txt_remains1, 25},
            {R.id.txt_branch, R.id.txt_remains6, 25},
            {R.id.txt_event_location, R.id.txt_remains2, 25},
            {R.id.txt_losses, R.id.txt_remains3, 25},
            {R.id.txt_chronology, R.id.txt_remains4, 170},
            {R.id.txt_contact, R.id.txt_remains5, 40},
    };

    private TruthCornerReportActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(TruthCornerReportActivity.class);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countersFollowTheTextUpToEachCap() {
        // For a cap of 25, the counter starts at 25 and reads 18 after the 7 characters of
        // abcdefg. After 30 x's it reads 0, because the field keeps only 25.
        for (int[] f : FIELDS) {
            assertEquals(String.valueOf(f[2]), text(f[1]));
            field(f[0]).setText("abcdefg");
            assertEquals(String.valueOf(f[2] - 7), text(f[1]));
            // Builds cap + 5 NUL characters, then turns each one into x.
            field(f[0]).setText(new String(new char[f[2] + 5]).replace('\0', 'x'));
            assertEquals(f[2], field(f[0]).length());
            assertEquals("0", text(f[1]));
        }
    }

    @Test
    public void submitMarksEveryEmptyFieldAndFocusesTheLast() {
        // Only the first and fifth fields are filled, so the other four must carry the error.
        field(R.id.txt_reported).setText("Andi");
        field(R.id.txt_chronology).setText("Kronologi");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertNull(field(R.id.txt_reported).getError());
        for (int id : new int[]{R.id.txt_branch, R.id.txt_event_location, R.id.txt_losses, R.id.txt_contact}) {
            assertEquals("required", field(id).getError().toString());
        }
        // Focus goes to the contact field, the last empty one in FIELDS order.
        assertTrue(field(R.id.txt_contact).hasFocus());
        assertFalse(activity.isFinishing());

        field(R.id.txt_branch).setText("Bandung");
        field(R.id.txt_contact).setText("0812");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertNull(field(R.id.txt_branch).getError());
        assertNull(field(R.id.txt_contact).getError());
        // With branch and contact filled, event location and losses stay empty. Focus now goes to
        // losses, the later of the two, and the filled fields lose their errors.
        assertTrue(field(R.id.txt_losses).hasFocus());
    }

    @Test
    public void aFullReportIsReturnedJoined() {
        String[] values = {"Andi", "Bandung", "Gudang", "Rp 1 juta", "Barang hilang", "0812"};
        for (int i = 0; i < FIELDS.length; i++) {
            field(FIELDS[i][0]).setText(values[i]);
        }
        activity.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Values in FIELDS order, joined by a newline and an asterisk, with nothing before the
        // first value or after the last.
        assertEquals("Andi\n*Bandung\n*Gudang\n*Rp 1 juta\n*Barang hilang\n*0812",
                shadow.getResultIntent().getStringExtra("report_field"));
    }

    @Test
    public void upLeavesWithoutAResult() {
        // clickMenuItem returns true when the home item is handled. Up finishes the screen with
        // RESULT_CANCELED, not the RESULT_OK of a submitted report.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
