/*
 * Hosts either the order list or the edit-profile form in one container, chosen by the "fragment"
 * extra.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.theme3.R;

/** An account screen of its own: the orders (the "order" page) or the edit-profile form (extra "fragment"). */
public class CommonProfileDetailActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_profile_detail);
        findViewById(R.id.backButton).setOnClickListener(new ReviewOrBackClickListener(this, 0));
        // Runs only on first creation; after a recreation, the fragment manager restores the
        // fragment itself, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            // Only the exact value "editProfile" picks the form; any other value, or no extra at
            // all, shows the orders.
            boolean edit = "editProfile".equals(getIntent().getStringExtra("fragment"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, edit ? new CommonEditProfileFragment() : new CommonOrderFragment()).commit();
        }
    }
}
