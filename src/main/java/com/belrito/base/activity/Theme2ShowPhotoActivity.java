package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.model.Product;

import com.ortiz.touchview.OnTouchImageViewListener;
import com.ortiz.touchview.TouchImageView;

import imageloader.ImageLoader;

/** A photo in full screen with pinch zoom (extras "photoUrl", "from"), or a product's pictures. */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public TouchImageView photoView;
    /** Where the photo was opened from; "chat" keeps the viewer open when zoomed out. */
    public String from;
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        photoView = new TouchImageView(this);
        // Zooming out below the normal size is the gesture that closes the viewer.
        photoView.setMinZoom(0.5f);
        photoView.setOnTouchListener(new ZoomCloseTouchListener(this));
        photoView.setOnTouchImageViewListener(new ZoomListener(this));
        setContentView(photoView);
        ImageLoader.with(this).load(getIntent().getStringExtra("photoUrl")).into(photoView);
        String productId = getIntent().getStringExtra("productId");
        if (productId != null) {
            Product product = com.belrito.base.util.RealmQueries.findProduct(io.realm.Realm.getDefaultInstance(), productId);
            pager = new ViewPager(this);
            pager.setAdapter(new ProductDetailImagePagerAdapter(this, product, product.getMedia()));
            pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setResult(RESULT_OK, new Intent().putExtra("lastPosition", position));
                }
            });
            setContentView(pager);
        }
    }

    /** Follows the photo's zoom. */
    public static class ZoomListener implements OnTouchImageViewListener {
        public final Theme2ShowPhotoActivity activity;

        public ZoomListener(Theme2ShowPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMove() {
            activity.photoView.post(new ChooseAddressRunnable(this, 1));
        }
    }
}
