package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;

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
        apiClient = new ApiClient();
        apiClient.setBasePath(apiBasePath);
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
