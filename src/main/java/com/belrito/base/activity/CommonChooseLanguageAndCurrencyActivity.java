/*
 * Lets the customer pick a language, a currency and a store, and holds each pick in a field until
 * saveSelection writes it out. onCreate labels the two texts with the current language and
 * currency codes and wires the click listeners. It then sets up the store list and requests the
 * stores behind a non-cancelable loading dialog, handing the answer to LanguageCallback. A
 * language comes from a dialog over Integration.getLanguages, and a currency comes from
 * CommonChooseCurrencyActivity through onActivityResult.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.CommonMultiStoreListAdapter;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;
import com.belrito.base.model.ChooseModel;
import com.belrito.base.model.Integration;
import com.belrito.base.model.LanguageOption;
import com.belrito.theme3.R;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.MultiStoreDTO;

/** Chooses the language, the currency or the store. */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    /**
     * Request code of the currency screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int CURRENCY_REQUEST = 1;
    public RecyclerView recyclerView;
    /**
     * Language picked in the dialog; it stays null until a pick is made, and saveSelection then
     * leaves the stored language code untouched.
     */
    public ChooseModel chosenModel;
    /**
     * Currency code picked on the currency screen; null means saveSelection leaves the current
     * currency as it is.
     */
    public String chosenValue;
    public MultiStoreDTO selectedStore;
    public TextView languageText;
    public TextView currencyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language_currency);
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        languageText = findViewById(R.id.language_text);
        currencyText = findViewById(R.id.currency_text);
        // Shows the stored language code, or "en" when none has been stored yet.
        languageText.setText(getString(R.string.choose_language, preferences.getString("languageCode", "en")));
        currencyText.setText(getString(R.string.choose_currency, String.valueOf(BelritoApplication.instance.getCurrentCurrency().code)));
        languageText.setOnClickListener(new LanguageClickListener(this, 0));
        currencyText.setOnClickListener(new ShippingStepClickListener(this, 0));
        findViewById(R.id.save_button).setOnClickListener(new NavigationClickListener(this, 0));
        recyclerView = findViewById(R.id.store_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must stay a CommonMultiStoreListAdapter, because saveSelection casts it back
        // to read the selected store.
        recyclerView.setAdapter(new CommonMultiStoreListAdapter());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_loading).setCancelable(false).show();
        LanguageCallback callback = new LanguageCallback(this, dialog);
        // LanguageCallback posts to the calling thread's looper, so the answer is handed over on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        new ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient).getStoresAsync(new ApiCallback<List<MultiStoreDTO>>() {
            @Override
            public void onSuccess(List<MultiStoreDTO> stores, int statusCode, Map<String, List<String>> headers) {
                // Success wraps the store list as the only element of the result array.
                main.post(() -> callback.onResult(true, new Object[]{stores}));
            }

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                // Failure passes false and an empty array; the exception and the status code are
                // not handed on.
                main.post(() -> callback.onResult(false, new Object[0]));
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
            }
        });
    }

    /** The translation integration's languages; the pick is kept until saved. */
    public void showLanguages() {
        List<LanguageOption> languages = Integration.getLanguages();
        // The names array keeps the order of languages, so the dialog's clicked index maps
        // straight back to the option; for example, which = 1 gives the second language's code and
        // name.
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).name;
        }
        new AlertDialog.Builder(this).setItems(names, (d, which) -> {
            ChooseModel model = new ChooseModel();
            model.id = languages.get(which).getCode();
            model.name = names[which];
            new CommonChooseModelCallback(this).onModelReceived(model);
            // The label reads chosenModel right after the callback, so it shows whatever model the
            // callback left in that field.
            languageText.setText(getString(R.string.choose_language, chosenModel.id));
        }).show();
    }

    public void showCurrencies() {
        startActivityForResult(new Intent(this, CommonChooseCurrencyActivity.class), CURRENCY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CURRENCY_REQUEST && resultCode == RESULT_OK) {
            // The extra named "currencyCode" carries the whole Currency object, and only its code
            // is passed on.
            ShopifyCurrencyAdapter.Currency currency = (ShopifyCurrencyAdapter.Currency) data.getSerializableExtra("currencyCode");
            new CommonChooseStringCallback(this).onStringReceived(currency.code);
            currencyText.setText(getString(R.string.choose_currency, chosenValue));
        }
    }

    /** Keeps the chosen language, currency and store, and tells the main screen to reload. */
    public void saveSelection() {
        SharedPreferences.Editor editor = BelritoApplication.instance.preferences.edit();
        if (chosenModel != null) {
            editor.putString("languageCode", chosenModel.id);
        }
        if (chosenValue != null) {
            // The currency is changed on the in-memory current currency object; unlike the
            // language and the store, it does not go through the preferences editor.
            BelritoApplication.instance.getCurrentCurrency().code = chosenValue;
        }
        // The store comes from the adapter's selection, not from the selectedStore field.
        MultiStoreDTO store = ((CommonMultiStoreListAdapter) recyclerView.getAdapter()).selectedItem;
        if (store != null) {
            editor.putString("storeId", store.id);
        }
        // commit writes synchronously, so the values are stored before the result is set and the
        // screen finishes.
        editor.commit();
        setResult(RESULT_OK);
        finish();
    }
}
