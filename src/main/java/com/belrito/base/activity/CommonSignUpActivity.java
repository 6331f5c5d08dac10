/*
 * Signs a customer up from four text fields. signUp disables the button, hands a SignUpHolder to
 * the UI runnables and calls CustomerService. When the request ends, the holder's view is updated;
 * on success a flag runnable is posted, and on failure an alert shows the service's first result,
 * or a generic error when there is none.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.base.service.CustomerService;
import com.belrito.theme3.R;

import callbacks.SignUpHolder;

/** The customer sign-up (extra "from"). */
public class CommonSignUpActivity extends BelritoBaseActivity {
    public View signUpButton;
    public View progressLayout;
    public View loadingView;
    public EditText[] inputs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sign_up);
        progressLayout = findViewById(R.id.progressLayout);
        // Both names refer to the same progress view.
        loadingView = progressLayout;
        // The order fixes the indexes: 0 first name, 1 last name, 2 email, 3 password.
        inputs = new EditText[] {findViewById(R.id.firstNameInput), findViewById(R.id.lastNameInput), findViewById(R.id.emailInput), findViewById(R.id.passwordInput)};
        findViewById(R.id.backButton).setOnClickListener(new ClickActionListener(this, 1));
        signUpButton = findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(v -> signUp());
    }

    public void signUp() {
        // A disabled view gets no clicks, so a second tap can't start another sign-up while this
        // one runs.
        signUpButton.setEnabled(false);
        SignUpHolder holder = new SignUpHolder(this);
        runOnUiThread(new ThemeUpdateRunnable(holder, 1));
        // Names and email are trimmed by text(); the password is passed exactly as typed.
        CustomerService.signUp(text(0), text(1), text(2), inputs[3].getText().toString(), (ok, results) -> {
            runOnUiThread(new ViewUpdateRunnable(holder, 1));
            if (ok) {
                runOnUiThread(new FlagActionRunnable(this, true, 1));
            } else {
                runOnUiThread(new ThemeUpdateRunnable(this, 0));
                runOnUiThread(() -> new com.belrito.base.util.AlertDialogBuilder(this).showAlert(results != null && results.length > 0 ? String.valueOf(results[0]) : getString(x8.StringRes.ann_error_has_occured), getString(x8.StringRes.button_title_ok).toUpperCase(), null, false));
            }
        });
    }

    private String text(int i) {
        return inputs[i].getText().toString().trim();
    }
}
