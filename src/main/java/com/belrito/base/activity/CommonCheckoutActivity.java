package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.theme3.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.ShippingEvent;

/** The checkout steps; hosts the shipping address form. Opened from the address book ("from") it adds or edits one address. */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public View loadingView;
    /** Go back once the first address is saved. */
    public boolean finishOnBack;
    public String previousScreen;
    public CommonShippingFragment shippingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_checkout);
        loadingView = findViewById(R.id.checkoutLoadingView);
        previousScreen = getIntent().getStringExtra("from");
        finishOnBack = previousScreen != null;
        shippingFragment = new CommonShippingFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.checkoutContainer, shippingFragment).commitNow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShippingEvent(ShippingEvent event) {
        getHandler().post(new DeferredActionRunnable(shippingFragment, 1));
    }

    /** Back after an address was saved in checkout (the tasks mark it "MY_ACCOUNT") goes on with that address. */
    @Override
    public void onBackPressed() {
        if (!finishOnBack && "MY_ACCOUNT".equals(previousScreen) && BelritoApplication.instance.address != null) {
            getHandler().post(new DeferredActionRunnable(shippingFragment, 1));
            return;
        }
        super.onBackPressed();
    }
}
