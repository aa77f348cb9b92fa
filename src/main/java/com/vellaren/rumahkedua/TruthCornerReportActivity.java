/*
 * Collects a six-field incident report, caps the length of each field, shows a live count of
 * remaining characters beside each one, and hands the combined text back to the activity that
 * started it. onContentViewCreated gives each EditText a LengthFilter and its own instance of the
 * inner TextWatcher, and fills each counter TextView with the field's limit. The watcher then
 * recomputes the matching counter by switching on the edited view's id. On submit, empty fields
 * are flagged with an error; when every field is filled, the values are joined into one string and
 * returned as the "report_field" extra with RESULT_OK.
 */
package com.vellaren.rumahkedua;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlisproject.elf.core.annotation.ContentView;
import com.fenlisproject.elf.core.annotation.OnClick;
import com.fenlisproject.elf.core.annotation.ViewId;
import com.fenlisproject.elf.core.base.BaseActivity;

@ContentView(R.layout.activity_truthcorner_report)
public class TruthCornerReportActivity extends BaseActivity {
    @ViewId(R.id.toolbar)
    private Toolbar toolbar;

    @ViewId(R.id.txt_reported)
    private EditText txtReported;

    @ViewId(R.id.txt_branch)
    private EditText txtBranch;

    @ViewId(R.id.txt_event_location)
    private EditText txtLocation;

    @ViewId(R.id.txt_losses)
    private EditText txtLosses;

    @ViewId(R.id.txt_chronology)
    private EditText txtChronology;

    @ViewId(R.id.txt_contact)
    private EditText txtContact;

    /**
     * The counters are paired with fields by the order set in onContentViewCreated: 1 reported, 2
     * location, 3 losses, 4 chronology, 5 contact, 6 branch. This differs from the EditText
     * declaration order, where branch comes second.
     */
    @ViewId(R.id.txt_remains1)
    private TextView remains1;

    @ViewId(R.id.txt_remains2)
    private TextView remains2;

    @ViewId(R.id.txt_remains3)
    private TextView remains3;

    @ViewId(R.id.txt_remains4)
    private TextView remains4;

    @ViewId(R.id.txt_remains5)
    private TextView remains5;

    @ViewId(R.id.txt_remains6)
    private TextView remains6;

    /**
     * Limit for the contact field only, so its counter runs from 40 down to 0.
     */
    private static int MAX_CP_FIELD = 40;

    /**
     * Shared limit for the reported, location, losses and branch fields.
     */
    private static int MAX_OTHER_FIELD_CHAR = 25;

    /**
     * Limit for the chronology field, the largest of the three limits.
     */
    private static int MAX_CHAR_REPORT = 170;

    @Override
    protected void onContentViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each field follows the same three steps: attach the watcher, set its limit, then set the
        // counter text directly so it shows the full limit before any typing.
        txtReported.addTextChangedListener(new TextWatcher(txtReported));
        // setFilters replaces any filters already on the view, so this LengthFilter is the only
        // one left on the field.
        txtReported.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_OTHER_FIELD_CHAR)});
        remains1.setText(String.valueOf(MAX_OTHER_FIELD_CHAR));

        txtLocation.addTextChangedListener(new TextWatcher(txtLocation));
        txtLocation.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_OTHER_FIELD_CHAR)});
        remains2.setText(String.valueOf(MAX_OTHER_FIELD_CHAR));

        txtLosses.addTextChangedListener(new TextWatcher(txtLosses));
        txtLosses.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_OTHER_FIELD_CHAR)});
        remains3.setText(String.valueOf(MAX_OTHER_FIELD_CHAR));

        txtChronology.addTextChangedListener(new TextWatcher(txtChronology));
        txtChronology.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CHAR_REPORT)});
        remains4.setText(String.valueOf(MAX_CHAR_REPORT));

        txtContact.addTextChangedListener(new TextWatcher(txtContact));
        txtContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CP_FIELD)});
        remains5.setText(String.valueOf(MAX_CP_FIELD));

        txtBranch.addTextChangedListener(new TextWatcher(txtBranch));
        txtBranch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_OTHER_FIELD_CHAR)});
        remains6.setText(String.valueOf(MAX_OTHER_FIELD_CHAR));
    }

    @OnClick(R.id.btnSubmit)
    private void submitreport() {
        // Reset errors.
        txtReported.setError(null);
        txtBranch.setError(null);
        txtLocation.setError(null);
        txtLosses.setError(null);
        txtChronology.setError(null);
        txtContact.setError(null);

        boolean cancel = false;
        View focusView = null;

        // Every failing check overwrites focusView, so the last empty field in this order gets
        // focus. For example, with branch and losses both empty, losses receives focus and both
        // fields show the error.
        if (TextUtils.isEmpty(txtReported.getText())) {
            txtReported.setError(getString(R.string.error_field_required));
            focusView = txtReported;
            cancel = true;
        }

        if (TextUtils.isEmpty(txtBranch.getText())) {
            txtBranch.setError(getString(R.string.error_field_required));
            focusView = txtBranch;
            cancel = true;
        }

        if (TextUtils.isEmpty(txtLocation.getText())) {
            txtLocation.setError(getString(R.string.error_field_required));
            focusView = txtLocation;
            cancel = true;
        }

        if (TextUtils.isEmpty(txtLosses.getText())) {
            txtLosses.setError(getString(R.string.error_field_required));
            focusView = txtLosses;
            cancel = true;
        }

        if (TextUtils.isEmpty(txtChronology.getText())) {
            txtChronology.setError(getString(R.string.error_field_required));
            focusView = txtChronology;
            cancel = true;
        }

        if (TextUtils.isEmpty(txtContact.getText())) {
            txtContact.setError(getString(R.string.error_field_required));
            focusView = txtContact;
            cancel = true;
        }

        // focusView is non-null whenever cancel is true, because every check sets both together.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // The reported value goes on the first line and each later field goes on its own line
            // after a "*". For example, the values A to F become "A\n*B\n*C\n*D\n*E\n*F".
            String reportApproved = txtReported.getText().toString() + "\n" +
                    "*" + txtBranch.getText().toString() + "\n" +
                    "*" + txtLocation.getText().toString() + "\n" +
                    "*" + txtLosses.getText().toString() + "\n" +
                    "*" + txtChronology.getText().toString() + "\n" +
                    "*" + txtContact.getText().toString();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("report_field", reportApproved);
            // The caller reads the string under "report_field" when the result comes back. Leaving
            // by back or up sets no result, so the caller gets RESULT_CANCELED with no data.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts like back, so the report is discarded.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One instance is created per field; the stored view tells afterTextChanged which counter to
     * update.
     */
    private class TextWatcher implements android.text.TextWatcher {

        private View view;

        private TextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length is read from the field rather than from s, but both hold the same text.
            // For example, 7 characters in the reported field give 25 - 7 = 18. The length filter
            // keeps every count at 0 or above.
            switch (view.getId()) {
                case R.id.txt_reported:
                    remains1.setText(String.valueOf(MAX_OTHER_FIELD_CHAR - txtReported.getText().length()));
                    break;
                case R.id.txt_event_location:
                    remains2.setText(String.valueOf(MAX_OTHER_FIELD_CHAR - txtLocation.getText().length()));
                    break;
                case R.id.txt_losses:
                    remains3.setText(String.valueOf(MAX_OTHER_FIELD_CHAR - txtLosses.getText().length()));
                    break;
                case R.id.txt_chronology:
                    // Only the chronology counter is measured against the 170-character limit.
                    remains4.setText(String.valueOf(MAX_CHAR_REPORT - txtChronology.getText().length()));
                    break;
                case R.id.txt_contact:
                    remains5.setText(String.valueOf(MAX_CP_FIELD - txtContact.getText().length()));
                    break;
                case R.id.txt_branch:
                    remains6.setText(String.valueOf(MAX_OTHER_FIELD_CHAR - txtBranch.getText().length()));
                    break;
            }
        }
    }
}
