// Stand-in for the Facebook SDK's login button: only the static value its login launcher's
// result callback reads.
package com.facebook.login.widget;

public final class LoginButton {
    public static int E;
}
