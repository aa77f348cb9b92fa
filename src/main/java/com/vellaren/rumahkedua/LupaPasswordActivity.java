/*
 * Runs a forgotten-password screen: the user id comes from the launching intent, is shown on
 * screen, and is sent to two background requests that fill the question spinner and check whether
 * this account may reset its password online. The user then picks a question, answers it, and
 * enters a new password twice. changePassword validates all of these before sending the reset
 * request. Each AsyncTask stores its network result in a field during doInBackground and reads it
 * in onPostExecute on the main thread, where it updates the views cached by findViewByID.
 */
package com.vellaren.rumahkedua;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlisproject.elf.core.base.BaseActivity;
import com.vellaren.rumahkedua.adapters.SpinnerAdapter;
import com.vellaren.rumahkedua.adapters.SpinnerQuestionAdapter;
import com.vellaren.rumahkedua.model.User;
import com.vellaren.rumahkedua.model.response.BuyAvatarResponse;
import com.vellaren.rumahkedua.model.response.CheckAnswerResponse;
import com.vellaren.rumahkedua.model.response.SecurityQuestionResponse;
import com.vellaren.rumahkedua.network.NetworkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LupaPasswordActivity extends BaseActivity {
    /**
     * Replaced with the value stored in session storage under "login_user" in both onCreate and
     * onContentViewCreated.
     */
    private User login_user = new User();
    private String userId;
    private Spinner spinner;
    private SpinnerAdapter spinnerAdapt;
    private SpinnerQuestionAdapter spinnerQuestionAdapt;
    private EditText securityAnswer, newPassword, confirmNewPassword;
    private TextView idUser, errorMsg;
    /**
     * Collects the outcome of every check in changePassword; it is cleared at the start of each
     * call, so a failure from an earlier tap never blocks a later one.
     */
    private boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lupa_password);

        login_user = getDefaultSessionStorage().get("login_user", User.class);

        // Must run before the id is displayed and before either task starts, because both read
        // userId.
        getIntentFromPrevious();
        // Views must be cached before any task finishes, since each onPostExecute writes to
        // spinner or errorMsg.
        findViewByID();

        //show the id passed from the previous activity
        idUser.setText(userId);

        addQuestionsOnSpinner();

        // This task and the spinner task are queued here and finish in order on the main thread.
        new checkQuestion().execute(userId);
    }

    @Override
    protected void onContentViewCreated() {
        login_user = getDefaultSessionStorage().get("login_user", User.class);
    }

    private void showDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Alert");
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Runs every check without returning early, so each bad field gets its error. Later setError
     * calls replace earlier ones on the same field, and the last requestFocus decides where the
     * cursor lands.
     */
    public void changePassword(View v){
        isError = false;
        errorMsg.setText(null);
        confirmNewPassword.setError(null);
        securityAnswer.setError(null);
        newPassword.setError(null);


        if(!newPassword.getText().toString().equals(confirmNewPassword.getText().toString())){
            confirmNewPassword.setError("Password tidak cocok");
            confirmNewPassword.requestFocus();
            isError = true;
        }

        if (securityAnswer.getText().toString().isEmpty()) {
            securityAnswer.requestFocus();
            securityAnswer.setError("Harus diisi");
            isError = true;
        }

        if (newPassword.getText().toString().isEmpty() || confirmNewPassword.getText().toString().isEmpty()) {
            newPassword.setError("Harus diisi");
            confirmNewPassword.setError("Harus diisi");
            newPassword.requestFocus();
            isError = true;
        }

        // Position 0 counts as no question chosen.
        if (spinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Mohon pilih Security Answer anda terlebih dahulu", Toast.LENGTH_SHORT).show();
            isError = true;
        }

        // The trimmed length must be at least 6: "abc12" fails here, "abc123" passes.
        if (newPassword.getText().toString().trim().length() <= 5) {
            newPassword.setError("Password harus lebih dari 6 huruf");
            newPassword.requestFocus();
            isError = true;
        }

        // For "abc", both this check and the length check fail; this message replaces the length
        // message on the field.
        if (!isValidPassword(newPassword.getText().toString())) {
            newPassword.setError("Password harus mengandung minimal 1 huruf dan minimal 1 angka");
            isError = true;
        }

        if(!isError){
            // The question number sent is the spinner position plus one. Position 2 sends "3", and
            // because position 0 is rejected above, the smallest value ever sent is "2".
            new lupaPassword().execute(userId, String.valueOf(spinner.getSelectedItemPosition() + 1),
                    securityAnswer.getText().toString(), newPassword.getText().toString());
        }
    }

    public boolean isValidPassword(String pass) {
        // The two lookaheads require at least one ASCII letter and one digit. The character class
        // then allows only letters and digits in the whole string, so "abc123" matches while "abc
        // 123", "abc12!" and "" do not.
        String passPatten = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{0,}$";

        Pattern pattern = Pattern.compile(passPatten);

        Matcher matcher = pattern.matcher(pass);

        return (matcher.matches());
    }

    private void addQuestionsOnSpinner() {
        new getSpinnerView().execute(userId);
    }

    private void findViewByID(){
        spinner = (Spinner)findViewById(R.id.spin_security_question_lupa);
        idUser = (TextView)findViewById(R.id.tv_id);
        securityAnswer = (EditText)findViewById(R.id.et_answer_request_password);
        newPassword = (EditText)findViewById(R.id.et_new_password);
        confirmNewPassword = (EditText)findViewById(R.id.et_confirm_password);
        errorMsg = (TextView)findViewById(R.id.error_msg);
    }

    private void getIntentFromPrevious(){
        userId = getIntent().getStringExtra("userid");
    }

    /**
     * Result code -9 opens a dialog showing the user id, and its OK button closes the screen. Any
     * other code changes nothing, and a null response only shows a toast.
     */
    public class checkQuestion extends AsyncTask<String, Void, Void>{
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes the
         * background work visible to the main-thread callback.
         */
        CheckAnswerResponse response;

        @Override
        protected Void doInBackground(String... params) {
            response = NetworkApi.getInstance().checkSecurityQuestion(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(response != null){
                int result = response.getResult().getResultCode();
                switch (result){
                    case -9:
                        errorMsg.setText("Mohon hubungi Customer Service");
                        AlertDialog.Builder mBuilder2 = new AlertDialog.Builder(LupaPasswordActivity.this);
                        mBuilder2.setTitle("NIK: "+ userId);
                        mBuilder2.setMessage("Mohon menghubungi tim Support untuk merubah Password!");
                        mBuilder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                        AlertDialog dialog2 = mBuilder2.create();
                        dialog2.show();
                        break;
                }
            } else {
                Toast.makeText(LupaPasswordActivity.this, "function belum adah", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class lupaPassword extends AsyncTask<String, Void, Void>{
        BuyAvatarResponse response;

        @Override
        protected Void doInBackground(String... params) {
            // The parameters are, in order, user id, question number, answer and new password,
            // matching the execute call in changePassword.
            response = NetworkApi.getInstance().LupaPassword(params[0], params[1], params[2], params[3]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Code 1 closes the screen and code 99 shows the wrong question or answer message; any
            // other code leaves the screen unchanged.
            if(response != null){
                int result = response.getResultCode();
                switch (result){
                    case 1:
                        // The request was sent only after every check passed, so success is shown
                        // even if the user has since typed invalid input.
                        Toast.makeText(LupaPasswordActivity.this, "berhasil ganti password", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case 99:
                        errorMsg.setText("Security Question / Answer salah.");
                        break;
                }
            } else {
                Toast.makeText(LupaPasswordActivity.this, "error boi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fills the spinner only when the result code is 1. Otherwise the spinner keeps whatever
     * adapter it already has.
     */
    public class getSpinnerView extends AsyncTask<String, Void, Void>{
        SecurityQuestionResponse questionResponse;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            questionResponse = NetworkApi.getInstance().getSecurityQuestion(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(questionResponse != null){
                int result = questionResponse.getResult().getResultCode();

                if(result == 1){
                    List tempArrayQuestion = new ArrayList<>();

                    // Copies the questions into a new list, so the adapter keeps its own list
                    // rather than the one inside the response.
                    for(int i = 0; i < questionResponse.getQuestion().size(); i++){
                        tempArrayQuestion.add(questionResponse.getQuestion().get(i));
                    }

                    //fill the spinner with the questions from the response
                    spinnerQuestionAdapt = new SpinnerQuestionAdapter(LupaPasswordActivity.this, tempArrayQuestion, null);
                    spinner.setAdapter(spinnerQuestionAdapt);
                }
            }
        }
    }
}
