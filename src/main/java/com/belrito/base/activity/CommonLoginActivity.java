/*
 * Signs a customer in with email and password, and also counts a finished sign-up as a sign-in.
 * login shows the progress layout, calls CustomerService.login and records the outcome in
 * loginSucceeded before LoginResultCallback gets it. onActivityResult re-enables the sign-up
 * button. On request code 600 with RESULT_OK, it sets the flag and runs the login-finished
 * runnable.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.base.service.CustomerService;
import com.belrito.theme3.R;

/** The customer login (extras "from", "menuId", "productId", "type"). */
public class CommonLoginActivity extends BelritoBaseActivity {
    public String from;
    public View loginButton;
    public View signUpButton;
    public View progressLayout;
    public EditText emailInput;
    public EditText passwordInput;
    /** Whether the last login (or a finished sign-up) signed the customer in. */
    public boolean loginSucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_login);
        from = getIntent().getStringExtra("from");
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        progressLayout = findViewById(R.id.progressLayout);
        loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new ClickActionListener2(this, 1));
        signUpButton = findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.forgotPasswordButton).setOnClickListener(new MultiClickListener(this, 1));
    }

    public void login() {
        progressLayout.setVisibility(View.VISIBLE);
        // Only the email is trimmed; spaces in the password are sent as typed.
        CustomerService.login(emailInput.getText().toString().trim(), passwordInput.getText().toString(), (ok, results) -> {
            // The flag is set before the callback runs, so any code the callback reaches sees the
            // new value.
            loginSucceeded = ok;
            new LoginResultCallback(this).onResult(ok, results);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button is re-enabled on any returning result, whatever the request or result code.
        signUpButton.setEnabled(true);
        // A finished sign-up has signed the customer in too.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            loginSucceeded = true;
            new com.appsflyer.internal.LoginFinishedRunnable(this, 1).run();
        }
    }
}
