package com.belrito.base.activity;

/** The posts of one blog (extras "blogId", "blogName"). */
public class CommonBlogActivity extends BelritoBaseActivity {
}
