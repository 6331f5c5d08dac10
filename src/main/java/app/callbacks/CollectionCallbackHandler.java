/*
 * Serves two unrelated callbacks through three untyped fields, and what they mean depends on which
 * method runs. onResult treats them as a collection fragment, an item list and an adapter.
 * onErrorResponse treats them as a JSON object, a string and a basket callback. An instance must
 * be built with the types its receiving method expects, or the casts throw ClassCastException.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.service.ServiceErrorHandler;

import java.util.List;

import org.json.JSONObject;

public final class CollectionCallbackHandler implements com.belrito.base.util.BooleanCallback, com.android.volley.Response.ErrorListener {
    public final Object payload;
    public final Object receiver;
    public final Object before;

    public CollectionCallbackHandler(Object first, Object second, Object third) {
        this.before = first;
        this.payload = second;
        this.receiver = third;
    }

    @Override
    public void onResult(boolean z) {
        AllCollectionType2Fragment allCollectionType2Fragment = (AllCollectionType2Fragment) this.before;
        List list = (List) this.payload;
        AllCollectionsType2Adapter allCollectionsType2Adapter = (AllCollectionsType2Adapter) this.receiver;
        // Posting to the main looper moves the UI update onto the main thread, whichever thread
        // reported the result.
        new Handler(Looper.getMainLooper()).post(new CollectionUpdateRunnable(allCollectionType2Fragment, z, list, allCollectionsType2Adapter));
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ServiceErrorHandler.handleError((JSONObject) this.before, volleyError, "LangShop", (String) this.payload, null);
        ((BasketResultCallback) this.receiver).onResult(false);
        volleyError.printStackTrace();
    }
}
