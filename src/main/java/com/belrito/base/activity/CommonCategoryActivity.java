package com.belrito.base.activity;

/** The products of a category (extra "categoryId"). */
public class CommonCategoryActivity extends BelritoBaseActivity {
}
