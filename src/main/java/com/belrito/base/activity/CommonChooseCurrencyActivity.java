package com.belrito.base.activity;

import androidx.recyclerview.widget.RecyclerView;

/** The shop's currencies; returns the chosen one as extra "currencyCode". */
public class CommonChooseCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView recyclerView;
}
