/*
 * Shows one blog: the title bar takes the "blogName" extra, and a CommonBlogFragment, given the
 * "blogId" extra as its argument, fills the container.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.theme3.R;

/** The posts of one blog (extras "blogId", "blogName"). */
public class CommonBlogActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_blog);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("blogName"));
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(this, 0));
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            CommonBlogFragment fragment = new CommonBlogFragment();
            Bundle args = new Bundle();
            args.putString("blogId", getIntent().getStringExtra("blogId"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }
}
