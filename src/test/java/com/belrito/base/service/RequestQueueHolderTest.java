package com.belrito.base.service;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belrito.BelritoApplication;
import com.belrito.Screens;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.BackendServer;

/** The app's Volley queue sends the web API calls to the base URL setting. */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueHolderTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer();
        BelritoApplication.webApiBaseUrl = backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BelritoApplication.webApiBaseUrl = null;
        backend.stop();
    }

    @Test
    public void webApiCallKeepsItsPathAndQuery() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        RequestQueueHolder.requestQueue.add(new JsonObjectRequest(Request.Method.GET,
                "https://rebuyengine.com/api/v1/products/top_sellers?key=rebuy-demo-key&limit=2", null,
                answer::set, answer::set));
        JSONObject top = (JSONObject) Screens.await(answer::get);
        assertEquals("gid://shopify/Product/102", top.getJSONArray("data").getJSONObject(0).getString("admin_graphql_api_id"));
        assertEquals(2, top.getJSONArray("data").length());

        answer.set(null);
        RequestQueueHolder.requestQueue.add(new JsonObjectRequest(Request.Method.GET,
                "https://rebuyengine.com/api/v1/products/top_sellers?key=wrong", null, answer::set, answer::set));
        assertEquals(401, ((VolleyError) Screens.await(answer::get)).networkResponse.statusCode);
    }
}
