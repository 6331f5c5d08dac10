/*
 * Builds the screen for one stored showcase and routes its taps, including barcode scans.
 * onCreateView looks the showcase up in Realm by the "showcaseId" argument and renders a title and
 * then one row per item and per product. Each row gets a click handler chosen by the item's action
 * type. Each time the fragment resumes it publishes its own launcher in the static
 * captureLauncher, so a scan started from any row returns to the fragment resumed last.
 * onActivityResult then turns a successful scan into a product search.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.belrito.base.model.Showcase;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.model.ShowcaseProduct;
import com.belrito.base.util.AppConstants;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.base.util.ShowcaseNavigator;
import com.belrito.theme3.R;

import app.callbacks.ShowcaseClickListener;
import handlers.MultiClickListener;
import handlers.PhotoClickListener;
import io.realm.Realm;
import scanner.ScanIntegrator;

/** One showcase (home page block list), alone or as a page of a group. */
public class CommonShowcaseFragment extends BaseFragment {
    /** The showcase item that started a barcode scan; the capture intent carries no item data. */
    public static String pendingItemId;
    /**
     * Static, so it is shared by every instance. onResume overwrites it, so it always points at
     * the launcher of the most recently resumed showcase fragment.
     */
    public static ActivityResultLauncher<Intent> captureLauncher;

    /**
     * The ids go into the fragment's arguments rather than fields, so they survive the system
     * recreating the fragment. onCreateView reads "showcaseId" back with requireArguments().
     */
    public static Fragment newInstance(String showcaseId, String source) {
        CommonShowcaseFragment fragment = new CommonShowcaseFragment();
        Bundle args = new Bundle();
        args.putString("showcaseId", showcaseId);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    // This fragment library has no result registry for fragments: the launcher starts the scan with a request code.
    private final ActivityResultLauncher<Intent> launcher = new ActivityResultLauncher<Intent>() {
        @Override
        public void launch(Intent input, ActivityOptionsCompat options) {
            // The options are ignored. The intent is started with the scanner's request code, so
            // the result arrives in onActivityResult below rather than through a result callback.
            startActivityForResult(input, ScanIntegrator.REQUEST_CODE);
        }

        @Override
        public void unregister() {
        }

        @Override
        public ActivityResultContract<Intent, ?> getContract() {
            // launch does not use this contract. It is returned only because the launcher type
            // requires one.
            return new ActivityResultContracts.StartActivityForResult();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code searches the products.
        if (requestCode == ScanIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The scanned text in the "SCAN_RESULT" extra becomes the search query of a "SEARCH"
            // product list limited to products.
            CommonFunctions.openProductList(getActivity(), "SEARCH", null, null, data.getStringExtra("SCAN_RESULT"), null,
                    AppConstants.ContentTypes.PRODUCT.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_common_showcase, container, false);
        // If no showcase matches the id, the inflated layout is returned as is, with no title text
        // and no rows.
        Showcase showcase = RealmQueries.getShowcaseById(Realm.getDefaultInstance(), requireArguments().getString("showcaseId"));
        if (showcase == null) {
            return layout;
        }
        TextView title = layout.findViewById(R.id.showcase_title);
        title.setText(showcase.title);
        title.setOnClickListener(ShowcaseClickListener.INSTANCE);
        LinearLayout items = layout.findViewById(R.id.showcase_items);
        ShowcaseNavigator navigator = new ShowcaseNavigator(requireContext());
        for (ShowcaseItem item : showcase.items) {
            // "BARCODE" items get a MultiClickListener, which is given the rows container. Every
            // other action type gets a PhotoClickListener that shares one ShowcaseNavigator.
            View.OnClickListener listener = "BARCODE".equals(item.getActionType())
                    ? new MultiClickListener(items, item, 2) : new PhotoClickListener(navigator, item, 1);
            items.addView(row(inflater, items, item.getTitle(), listener));
        }
        // Product rows come after all item rows. A tap navigates to the "PRODUCT" screen with the
        // product's id and title.
        for (ShowcaseProduct product : showcase.products) {
            items.addView(row(inflater, items, product.title,
                    v -> navigator.navigate("PRODUCT", product.productId, product.title, null)));
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this fragment takes scan
        // results back from another showcase fragment.
        captureLauncher = launcher;
    }

    /**
     * The row is inflated with attachToRoot false, so the caller must add it to the parent itself,
     * as onCreateView does.
     */
    private static View row(LayoutInflater inflater, ViewGroup parent, String text, View.OnClickListener listener) {
        TextView row = (TextView) inflater.inflate(R.layout.item_showcase, parent, false);
        row.setText(text);
        row.setOnClickListener(listener);
        return row;
    }
}
