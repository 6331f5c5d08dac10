package com.belrito.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.model.ThemeConfig;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import graph.ProductRequest;
import io.realm.Realm;
import standin.BackendServer;

/** The product screen, opened as the product lists open it, on products read from the shop. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer();
        String url = backend.start();
        BelritoApplication.apiBasePath = url;
        BelritoApplication.webApiBaseUrl = url;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    ThemeConfig theme = new ThemeConfig();

    @Before
    public void storeShop() {
        theme.variantSelectorType = "BLOCK";
        theme.recommendedProductsEnabled = true;
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(theme));
        fetch("gid://shopify/Product/101", "gid://shopify/Product/102");
    }

    static void fetch(String... ids) {
        ArrayList<ProductRequest> requests = new ArrayList<>();
        for (String id : ids) {
            requests.add(new ProductRequest(id));
        }
        AtomicReference<Boolean> done = new AtomicReference<>();
        PreferenceService.fetchProducts(done::set, requests);
        assertTrue(Screens.await(done::get));
    }

    static Theme3ProductDetailActivity open(String productId) {
        Intent intent = new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class)
                .putExtra("productId", productId)
                .putExtra("productIdList", new ArrayList<>(List.of(productId)))
                .putExtra("position", 0)
                .putExtra("animation", true);
        return Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheStoredProduct() {
        Theme3ProductDetailActivity screen = open("101");
        List<String> texts = Screens.visibleTexts(screen);
        System.out.println(texts);
        assertTrue(texts.contains("Linen Shirt"));
    }
}
