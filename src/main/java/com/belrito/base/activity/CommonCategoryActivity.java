package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.model.Integration;
import com.belrito.theme3.fragment.Theme3CategoryFragment;
import com.belrito.theme3.R;

/** The products of a category (extra "categoryId"). */
public class CommonCategoryActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_category);
        if (savedInstanceState == null) {
            // Without the search integration a collection's products, or a query's, come from the shop itself.
            BaseListFragment fragment = !Integration.isActive("search") ? new Theme3CategoryFragment() : new BaseListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.categoryContainer, fragment).commitNow();
        }
    }
}
