package com.vellaren.rumahkedua;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanviza.ui.ViewTreeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LupaPasswordActivityTest {

    /**
     * Shared because several inputs must fail with it: an empty password, letters only, digits
     * only, and letters and digits with a '!'.
     */
    private static final String LETTERS_AND_DIGITS = "Password harus mengandung minimal 1 huruf dan minimal 1 angka";

    @Rule
    public ApiStandIn api = new ApiStandIn();

    private LupaPasswordActivity activity;

    private void open(String userId) {
        // setup() takes the activity through create, start and resume. Whatever the screen does on
        // start has therefore begun before settle, such as the load that fails in
        // noServerShowsAToast.
        activity = Robolectric.buildActivity(LupaPasswordActivity.class, new Intent().putExtra("userid", userId))
                .setup().get();
        api.settle();
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the form and taps the change-password button. */
    private void change(int question, String answer, String password, String confirm) {
        ((Spinner) activity.findViewById(R.id.spin_security_question_lupa)).setSelection(question);
        field(R.id.et_answer_request_password).setText(answer);
        field(R.id.et_new_password).setText(password);
        field(R.id.et_confirm_password).setText(confirm);
        ((Button) ViewTreeUtils.findInstances(activity.getWindow().getDecorView(), Button.class).get(0)).performClick();
        api.settle();
    }

    @Test
    public void questionsFillTheSpinnerAndTheRightAnswerChangesThePassword() {
        open("1001");
        assertEquals("1001", text(R.id.tv_id));
        Spinner spinner = (Spinner) activity.findViewById(R.id.spin_security_question_lupa);
        // Position 0 is refused with a toast before sending. Position 2 with Bandung is the pair
        // that changes user 1001's password.
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("Kota kelahiran?", spinner.getAdapter().getItem(2));

        change(2, "Bandung", "baru123", "baru123");
        assertEquals("berhasil ganti password", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongAnswerIsRefused() {
        open("1001");
        // The answer is the same as in the passing test, but a different question position is
        // refused, and the screen stays open.
        change(1, "Bandung", "baru123", "baru123");
        assertEquals("Security Question / Answer salah.", text(R.id.error_msg));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAccountWithoutQuestionIsSentToSupport() {
        // User 1002 takes the path where the account has no security question set. The support
        // message appears right after open, and the dialog's positive button closes the screen.
        open("1002");
        assertEquals("Mohon hubungi Customer Service", text(R.id.error_msg));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        api.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noServerShowsAToast() {
        // With the server stopped before open, the load on start and the change request each fail
        // with their own toast.
        api.server.stop();
        open("1001");
        assertEquals("function belum adah", ShadowToast.getTextOfLatestToast());
        change(2, "Bandung", "baru123", "baru123");
        assertEquals("error boi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFieldIsCheckedBeforeAnythingIsSent() {
        open("1001");
        change(2, "Bandung", "baru123", "baru124");
        assertEquals("Password tidak cocok", field(R.id.et_confirm_password).getError().toString());

        change(2, "", "baru123", "baru123");
        assertEquals("Harus diisi", field(R.id.et_answer_request_password).getError().toString());

        // Empty password and confirmation give two errors at once: the confirmation is required,
        // and the password fails the letters-and-digits rule.
        change(2, "Bandung", "", "");
        assertEquals("Harus diisi", field(R.id.et_confirm_password).getError().toString());
        assertEquals(LETTERS_AND_DIGITS, field(R.id.et_new_password).getError().toString());

        // Clears earlier toasts so the next assertion can only see one raised by this click.
        ShadowToast.reset();
        change(0, "Bandung", "baru123", "baru123");
        assertEquals("Mohon pilih Security Answer anda terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertNull(field(R.id.et_new_password).getError());

        // ab123 has 5 characters, so it gets the length error rather than the letters-and-digits
        // one.
        change(2, "Bandung", "ab123", "ab123");
        assertEquals("Password harus lebih dari 6 huruf", field(R.id.et_new_password).getError().toString());

        // abc12! has a letter and a digit yet still fails, so the '!' alone breaks the rule. The
        // password is the assertion message, naming the failing case.
        for (String password : new String[]{"abcdef", "123456", "abc12!"}) {
            change(2, "Bandung", password, password);
            assertEquals(password, LETTERS_AND_DIGITS, field(R.id.et_new_password).getError().toString());
        }
        assertEquals("", text(R.id.error_msg));
        assertFalse(activity.isFinishing());
    }
}
