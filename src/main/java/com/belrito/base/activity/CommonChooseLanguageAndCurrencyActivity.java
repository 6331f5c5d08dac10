package com.belrito.base.activity;

import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.ChooseModel;
import io.swagger.client.model.MultiStoreDTO;

/** Chooses the language, the currency or the store. */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView recyclerView;
    public ChooseModel chosenModel;
    public String chosenValue;
    public MultiStoreDTO selectedStore;

    public void showLanguages() {
    }

    public void showCurrencies() {
    }

    public void saveSelection() {
    }
}
