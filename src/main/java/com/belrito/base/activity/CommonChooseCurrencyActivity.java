/*
 * Lists the shop's enabled presentment currencies. onCreate sets an empty adapter and queries the
 * Storefront API for the shop's base currency and enabled currencies. The response is moved to the
 * UI thread, where showCurrencies fills the adapter and marks the current currency. A failed query
 * changes nothing, so the list stays empty.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import graphutil.ResponseNode;

/** The shop's currencies; returns the chosen one as extra "currencyCode". */
public class CommonChooseCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_currency);
        recyclerView = findViewById(R.id.currency_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ShopifyCurrencyAdapter adapter = new ShopifyCurrencyAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back_button).setOnClickListener(new CurrencyBackClickListener(this));
        findViewById(R.id.confirm_button).setOnClickListener(new CurrencyOrBackClickListener(this, 0));
        BelritoApplication.instance.getGraphClient().queryGraph(storefront.StorefrontSchema.query(CommonFunctions.getQueryContext(),
                (graph.GraphWriter.QueryRootDefinition) root -> root.buffer
                        .append("shop{paymentSettings{currencyCode,enabledPresentmentCurrencies}}")))
                .enqueue(new storefront.GraphCall.Callback() {
                    @Override
                    public void onResponse(storefront.GraphResponse response) {
                        // The settings node is taken here and handed to the UI thread, since the
                        // adapter's list is changed only there.
                        ResponseNode settings = (ResponseNode) ((ResponseNode) response.data.get("shop")).get("paymentSettings");
                        runOnUiThread(() -> showCurrencies(adapter, settings));
                    }

                    @Override
                    public void onFailure(storefront.GraphError error) {
                    }
                });
    }

    /** Lists the shop's currencies with the app's current one (else the shop's own) selected. */
    private void showCurrencies(ShopifyCurrencyAdapter adapter, ResponseNode settings) {
        String current = BelritoApplication.instance.getCurrentCurrency().code;
        for (Object code : (java.util.List<?>) settings.get("enabledPresentmentCurrencies")) {
            ShopifyCurrencyAdapter.Currency currency = new ShopifyCurrencyAdapter.Currency();
            currency.code = (String) code;
            adapter.currencies.add(currency);
            // The shop's base currency is the fallback only when the app has no current code. E.g.
            // current null, base "USD", enabled EUR and USD: USD is selected. If the current code
            // is "GBP" and GBP isn't enabled, selectedCurrency is left as it was.
            if (currency.code.equals(current != null ? current : settings.get("currencyCode"))) {
                adapter.selectedCurrency = currency;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
