package com.belrito.base.activity;

/** Picks a variant of a product before it goes to the basket. */
public class ChooseVariantActivity extends BelritoBaseActivity {
}
