package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;

import com.belrito.base.service.RequestQueueHolder;
import com.belrito.base.model.ChatThread;
import com.belrito.base.model.Currency;
import com.belrito.base.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;
import io.swagger.client.ApiClient;

/**
 * Process-wide state: the preferences, the local store and the client of the app's backend.
 */
public class BelritoApplication extends Application {
    /** Base path of the app's backend; a run points it at the server it uses. */
    public static String apiBasePath = "https://api.belrito.com";

    public static BelritoApplication instance;

    public SharedPreferences preferences;
    /** The same preferences as {@link #preferences}, under the name some screens read. */
    public SharedPreferences sharedPreferences;
    public ApiClient apiClient;
    public String apiKey;
    public String authToken;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        preferences = getSharedPreferences("belrito", MODE_PRIVATE);
        sharedPreferences = preferences;
        com.belrito.base.service.PreferenceService.appContext = this;
        apiClient = new ApiClient();
        apiClient.setBasePath(apiBasePath);
        apiKey = getString(com.belrito.theme3.R.string.api_key);
        RequestQueueHolder.start(this);
    }

    /** Base URL the third-party web API calls go to instead of their hosts; a run sets it, null keeps the hosts. */
    public static String webApiBaseUrl;

    /** The preview app's merchant session, from its login. */
    public String accessToken;
    public String refreshToken;
    public String userId;
    public String shopId;

    public String getApiBasePath() {
        return apiBasePath;
    }

    public boolean loggedIn;
    /** The Storefront cart of this session, null until one is created. */
    public String cartId;
    public String discountCode;
    /** The basket's lines as the cart last returned them. */
    public final List<Object> basketItems = new ArrayList<>();
    /** Variant id to quantity of the current cart, to build it again when it is lost. */
    public final HashMap<String, Integer> cartQuantities = new HashMap<>();
    /** Products viewed in this session, the latest last; the product screen may replace the list. */
    public ArrayList<Product> recentlyViewedList = new ArrayList<>();
    public final List<ChatThread> chats = new ArrayList<>();
    public Currency currency = new Currency();
    /** The checkout's shipping address and the address picked in the address book. */
    public app.graphql.Schema.MailingAddress address;
    public storefront.GraphWriter.Address shippingAddress;
    public shop.GraphWriter.Address selectedAddress;
    /** Country codes the shop ships to, as the shop query returned them. */
    public String shipsToCountries;
    public boolean filtersLoaded;
    /** 1 when reviews go to the review integration instead of the app's backend. */
    public int reviewType;

    /** The same flag as {@link #loggedIn}, under the name some screens read. */
    public boolean getLogin() {
        return loggedIn;
    }

    public void setDiscountCode(String code, boolean apply) {
        discountCode = code;
    }

    public void applyCode(String code) {
        setDiscountCode(code, true);
    }

    public Currency getCurrency() {
        return currency;
    }

    public Currency getCurrentCurrency() {
        return currency;
    }

    public List<Object> getBasketItems() {
        return basketItems;
    }

    public HashMap<String, Integer> getCartQuantities() {
        return cartQuantities;
    }

    public List<Product> getRecentlyViewedProducts() {
        return recentlyViewedList;
    }

    public List<ChatThread> getChats() {
        return chats;
    }

    private storefront.GraphClient graphClient;

    /** The shop's Storefront API client, made on first use. */
    public synchronized storefront.GraphClient getGraphClient() {
        if (graphClient == null) {
            graphClient = new storefront.GraphClient();
        }
        return graphClient;
    }
}
