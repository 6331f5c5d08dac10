/*
 * Sends a password recovery request for the trimmed email. The outcome is handed to
 * CheckoutOrPasswordRunnable in mode 1 on the main thread through runOnUiThread.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrito.base.service.CustomerService;
import com.belrito.theme3.R;

/** Sends a password reset for an email address. */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_forgot_password);
        EditText email = findViewById(R.id.emailInput);
        findViewById(R.id.sendButton).setOnClickListener(v -> CustomerService.recover(email.getText().toString().trim(),
                (ok, results) -> runOnUiThread(new CheckoutOrPasswordRunnable(this, ok, results, 1))));
    }
}
