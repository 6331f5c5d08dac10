package com.belrito.base.activity;

/** Sends a password reset for an email address. */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
}
