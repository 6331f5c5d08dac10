/*
 * Holds stateless callback implementations shared through two static instances. One fills a
 * customer query with firstName, lastName, id, email and phone. Another forwards a bitmap to
 * ga_2.b, and the boolean result callback ignores its value.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.uxcam.internals.dq;
import com.uxcam.internals.ga_2;

import app.bootstrap.FieldListUtil;

import storefront.GraphWriter;

public final class CollectionCallbacks implements com.belrito.base.util.BooleanCallback, GraphWriter.CustomerQueryDefinition, dq.aa_2 {
    public static final CollectionCallbacks INSTANCE = new CollectionCallbacks();
    public static final CollectionCallbacks SECOND_INSTANCE = new CollectionCallbacks();

    @Override
    public void addRequiredFields(GraphWriter.CustomerQuery customerQuery) {
        FieldListUtil.appendFields(customerQuery, "firstName", "lastName", "id", "email");
        customerQuery.addField("phone");
    }

    @Override
    public void a(Bitmap bitmap) {
        ga_2.b(bitmap);
    }

    @Override
    public void onResult(boolean z) {
        // Nothing to do once loading finishes.
    }
}
