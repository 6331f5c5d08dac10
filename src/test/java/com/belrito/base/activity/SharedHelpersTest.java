/*
 * Runs small helpers, callbacks and runnables directly rather than through screens. Each test
 * builds its inputs by hand, runs the object once and checks the effect. The effects checked are
 * dialogs, started screens, toasts, logs, preferences, Realm rows and EventBus posts. Results are
 * collected in seen, which the test instance fills both as an EventBus subscriber and as the
 * callback it hands to the runnables. Several asserts therefore depend on the exact order in which
 * entries arrive.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.model.LocalizedString;
import com.belrito.base.model.ProductModel;
import com.belrito.base.model.Showcase;
import com.belrito.base.model.ShowcaseProduct;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme3.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks.ShowcaseClickListener;
import app.events.ShowcaseClickEvent;
import app.task.FetchResult;
import app.task.MultiTask;
import app.task.ResultNotifier;
import events.ProductChangedEvent;
import handlers.DispatchRunnable;
import handlers.ScreenRefreshRunnable;
import io.realm.internal.OsList;

/** The shared helpers and runnables that code without a screen of its own calls. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test and holds that test's results in arrival order.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Only receives events while the showcase test has registered this instance; it keeps the
     * event itself.
     */
    @Subscribe
    public void onEvent(ShowcaseClickEvent event) {
        seen.add(event);
    }

    /**
     * Keeps the changed product rather than the event, so the test can compare it with the product
     * it passed in.
     */
    @Subscribe
    public void onEvent(ProductChangedEvent event) {
        seen.add(event.product);
    }

    @Test
    public void dialogCallbacksCloseTheProgressThenShowTheMessageOrTheError() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Any shown dialog serves as the progress dialog that the callbacks must close.
        AlertDialog progress = new AlertDialog.Builder(activity).show();
        // A true result closes the progress dialog and shows the given message.
        new MainThreadDialogCallback(activity, progress, "Saved").onResult(true);
        assertEquals("Saved", Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertFalse(progress.isShowing());

        progress.show();
        // With false, the looper-based callback ignores "Saved" and shows the generic error string
        // instead.
        new LooperDialogCallback(activity, progress, "Saved").onComplete(false);
        assertEquals(activity.getString(R.string.ann_error_has_occured), Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertFalse(progress.isShowing());

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).show();
        // createHandler on an appcompat dialog returns a handler, and the dialog is no longer
        // showing afterwards.
        assertNotNull(ActivityUtils.createHandler(dialog));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void productQueryResultDismissesTheDialogAndOpensTheBlogOnlyWithIdAndName() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).show();
        // With both an id and a name, the callback opens the blog screen and passes the name as
        // blogName.
        new ProductQueryCallback(activity, dialog).onResult(true, new Object[] {"b1", "News"});
        Intent blog = Screens.awaitStarted(activity);
        assertEquals(CommonBlogActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("News", blog.getStringExtra("blogName"));
        assertFalse(dialog.isShowing());

        dialog.show();
        // With only an id, the dialog still closes but no screen opens; idling the main looper
        // first gives any posted start the chance to run before the check.
        new ProductQueryCallback(activity, dialog).onResult(true, new Object[] {"b1"});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void postedAnswersAndActionsReachTheirCallbacks() {
        // Each runnable takes a target and an int that selects what it does; which target it calls
        // is read back from seen, in call order.
        new ActionDispatchRunnable((bridge.ReplyCallback) seen::add, 0).run();
        new ActionRunnable3((prompt.PromptCallback) seen::add, 1).run();
        new ActionRunnable4((Runnable) () -> seen.add("deferred"), 3).run();
        new ThemeUpdateRunnable((Runnable) () -> seen.add("wrapped"), 2).run();
        // A null target with the same selector adds nothing, which is why "wrapped" appears only
        // once in the expected list.
        new ThemeUpdateRunnable(null, 2).run();
        new DeferredActionRunnable((Runnable) () -> seen.add("after dialog"), 2).run();
        // With the flag false, the basket callback receives false as its first argument; that is
        // the entry recorded.
        new FlagActionRunnable(false, (com.belrito.base.service.BasketResultCallback) (ok, results) -> seen.add(ok), 3).run();
        FetchResult result = new FetchResult();
        // The listener receives the FetchResult object itself, which the expected list compares by
        // equality.
        new MultiTask((ResultNotifier.Listener) seen::add, result, 0).run();
        new handlers.DialogOrCallbackRunnable((kotlin.jvm.functions.Function0<Object>) () -> seen.add("checkout block"), 1).run();
        // The order matches the call order, so each of these runnables reaches its target inside
        // run() itself.
        assertEquals(List.of("YES", "YES", "deferred", "wrapped", "after dialog", false, result, "checkout block"), seen);

        // An adapter with no items; only its registered observer matters here.
        adapters.ListenerAdapter adapter = new adapters.ListenerAdapter() {
            public int getCount() { return 0; }
            public Object getItem(int position) { return null; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View view, ViewGroup parent) { return view; }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                seen.add("redrawn");
            }
        });
        // With an adapter and selector 1, the runnable notifies the adapter's observers, so
        // onChanged adds "redrawn" as the last entry.
        new ActionRunnable4(adapter, 1).run();
        assertEquals("redrawn", seen.get(seen.size() - 1));
    }

    @Test
    public void showcaseTapsAndProductChangesAreAnnouncedAndTextIsToasted() {
        // The instance is unregistered in finally, so a failed assert cannot leave it subscribed
        // on the default bus.
        EventBus.getDefault().register(this);
        try {
            // Even a click with a null view posts a ShowcaseClickEvent, which becomes the first
            // entry of seen.
            ShowcaseClickListener.INSTANCE.onClick(null);
            ProductModel product = new ProductModel();
            new ScreenRefreshRunnable(product, 1).run();
            // Exactly two entries, the click event and the product, have arrived before this line,
            // so both posts are delivered on the calling thread.
            assertEquals(2, seen.size());
            assertEquals(product, seen.get(1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Selector 2 on DispatchRunnable shows the string as a toast.
        new DispatchRunnable("Copied", 2).run();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textAndPreferenceHelpers() {
        BelritoApplication app = BelritoApplication.instance;
        BelritoTextView view = new BelritoTextView(app, null);
        // Loads the resource string and shows it in upper case.
        ActivityUtilsKt.setUpperCaseText(app.getResources(), R.string.ann_error_has_occured, view);
        assertEquals("AN ERROR HAS OCCURRED.", view.getText().toString());
        LocalizedString text = new LocalizedString();
        // A value that names a string resource is replaced by that resource's text; the next case
        // shows that any other value is shown unchanged.
        text.value = "ann_error_has_occured";
        ViewHelpers.setLocalizedText(text, app, view, app);
        assertEquals("An error has occurred.", view.getText().toString());
        text.value = "Free shipping";
        ViewHelpers.setLocalizedText(text, app, view, app);
        assertEquals("Free shipping", view.getText().toString());

        SharedPreferences preferences = app.getSharedPreferences("helpers", 0);
        ViewHelpers.saveStringPreference(preferences, "languageCode", "tr");
        assertEquals("tr", preferences.getString("languageCode", null));
        com.belrito.base.service.PreferenceService service = new com.belrito.base.service.PreferenceService(app);
        // commit() writes synchronously, so the key is surely present before the callback runs.
        service.preferences.edit().putString("basketItems", "[1]").commit();
        // A false result clears basketItems from the service's preferences.
        new app.callbacks.TolstoyResponseCallback(service, 1).onResult(false, new Object[0]);
        assertFalse(service.preferences.contains("basketItems"));

        // The message is the text joined with the number, "retry " and 3 giving "retry 3", logged
        // under the tag "sync".
        ViewHelpers.logWarning(16, "retry ", 3, "sync");
        assertEquals("retry 3", ShadowLog.getLogsForTag("sync").get(0).msg);
        // The same joining gives "size 7" as the exception message.
        assertEquals("size 7", ActivityUtils.createParserException(8, "size ", 7, null).getMessage());

        // createRequest keeps the method and puts the header name and value into the request's
        // headers map.
        network.HttpRequest request = RequestFactory.createRequest("https://shop.test/a", "POST", "Accept", "json");
        assertEquals("POST", request.method);
        assertEquals("json", request.headers.get("Accept"));
    }

    @Test
    public void listHelpersKeepTheOldListAndReturnTheNext() {
        HashMap map = new HashMap();
        ArrayList old = new ArrayList(List.of("a"));
        // putAndCreateList stores the old list in the map under key 1 and returns a new list
        // holding only "b".
        assertEquals(List.of("b"), ActivityUtils.putAndCreateList(1, map, old, 4, "b"));
        assertEquals(old, map.get(1));
        HashMap<Character, Character> chars = new HashMap<>();
        // putAndReturn stores 'v' under 'k' and returns 'y'.
        assertEquals((Character) 'y', ActivityUtilsKt.putAndReturn('v', chars, 'k', 'y'));
        assertEquals((Character) 'v', chars.get('k'));

        OsList keys = new OsList();
        keys.keys.add(1L);
        // For these arguments addKeyToList returns 4 and inserts the supplier's 9 at index 0,
        // ahead of the existing 1.
        assertEquals(4, ImageHelpers.addKeyToList(() -> 9L, keys, 0, 3, 1));
        assertEquals(List.of(9L, 1L), keys.keys);
        // With nothing set up in this test, isIntegrationActive reports false.
        assertFalse(ActivityUtils.isIntegrationActive());
    }

    @Test
    public void loadImageSetsTheBitmapFromTheUrl() throws Exception {
        // Writes a 3 by 2 PNG to a temporary file so that it can be loaded by its file URI.
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(BelritoApplication.instance);
        ImageHelpers.loadImage(120, new t.l_2(file.toURI().toString()), view);
        // The test waits until the view holds a BitmapDrawable, then checks that its width is the
        // file's 3 pixels.
        assertEquals(3, Screens.await(() -> view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null).getWidth());
    }

    @Test
    public void showcaseLoaderStoresTheShowcaseWithItsProductsThenReports() {
        Showcase showcase = new Showcase();
        showcase.id = "s9";
        ShowcaseProduct product = new ShowcaseProduct();
        product.productId = "p1";
        io.realm.RealmList<ShowcaseProduct> products = new io.realm.RealmList<>();
        products.add(product);
        HashMap map = new HashMap();
        // The map pairs the showcase s9 with its list of one product.
        map.put(showcase, products);
        // Both flags are passed to the callback in the order the tasks ran; after both runs the
        // showcase is stored in Realm together with its product.
        new app.listeners.OrderDialogTask(true, map, seen::add).run();
        new app.listeners.OrderDialogTask(false, map, seen::add).run();
        assertEquals(List.of(true, false), seen);
        assertEquals("p1", com.belrito.base.util.RealmQueries.getShowcaseById(io.realm.Realm.getDefaultInstance(), "s9").products.get(0).productId);
    }

    @Test
    public void fetchedListsAreStoredThenReportedAndBasketEntriesOpenTheBasket() {
        Showcase fetched = new Showcase();
        fetched.id = "fetched";
        Showcase fallback = new Showcase();
        fallback.id = "fallback";
        // Records the flag and the size of the first result list, for example "true 1".
        com.belrito.base.service.BasketResultCallback report = (ok, results) -> seen.add(ok + " " + ((List<?>) results[0]).size());
        new app.callbacks.AddressResultTask(true, new Object[] {List.of(fetched)}, report, List.of()).run();
        // Even without results, the task reports true with its one fallback showcase, which is why
        // both entries read "true 1" and the fallback is found in Realm.
        new app.callbacks.AddressResultTask(false, new Object[0], report, List.of(fallback)).run();
        new app.callbacks.ShippingResultTask(true, List.of(), new HashMap(), seen::add).run();
        // The two shipping tasks pass their flag to the listener, but they may report after this
        // line, so the test waits for four entries and checks the flags with containsAll rather
        // than by position.
        new app.callbacks.ShippingResultTask(false, List.of(), new HashMap(), seen::add).run();
        // A deferred action that throws does not stop the caller.
        new UiActionRunnable((Runnable) () -> { throw new IllegalStateException(); }, 4).run();
        // The throwing action adds nothing, so four entries means both address reports and both
        // shipping reports have arrived.
        Screens.await(() -> seen.size() == 4 ? true : null);
        assertEquals(List.of("true 1", "true 1"), seen.subList(0, 2));
        assertTrue(seen.containsAll(List.of(false, true)));
        assertNotNull(com.belrito.base.util.RealmQueries.getShowcaseById(io.realm.Realm.getDefaultInstance(), "fallback"));

        com.belrito.base.model.BasketEntry entry = new com.belrito.base.model.BasketEntry();
        entry.quantity = 1;
        // Clicking an entry with quantity 1 runs the runnable, the fifth entry, and starts the
        // basket screen from the application context.
        new app.listeners.BasketQuantityClickListener(entry, (Runnable) () -> seen.add("added"), BelritoApplication.instance, 1).onClick(null);
        assertEquals("added", seen.get(4));
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(BelritoApplication.instance).getNextStartedActivity().getComponent().getClassName());
    }
}
