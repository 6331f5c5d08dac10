/*
 * Hosts a CommonUrlFragment that is given the "url" extra, and sets the screen title from the
 * "title" extra.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme3.R;

/** The app's URL screen (extras "url", "title"): a CommonUrlFragment in a container. */
public class CommonUrlActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_url);
        setTitle(getIntent().getStringExtra("title"));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            CommonUrlFragment fragment = new CommonUrlFragment();
            fragment.url = getIntent().getStringExtra("url");
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }
}
