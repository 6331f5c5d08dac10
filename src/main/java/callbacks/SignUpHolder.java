package callbacks;

import com.belrito.base.activity.CommonSignUpActivity;

/** Holds the sign-up screen whose loading view is shown and hidden. */
public final class SignUpHolder {
    public final CommonSignUpActivity activity;

    public SignUpHolder(CommonSignUpActivity activity) {
        this.activity = activity;
    }
}
