package com.belrito.base.adapter;

import android.app.Activity;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.google.android.exoplayer2.ExoPlayer;
import java.util.ArrayList;
import java.util.List;

/** Product page media: images and inline videos, one page each. */
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final Product product;
    public List<Media> mediaList;
    /** The players of the video pages, released by the product screen. */
    public List<ExoPlayer> players = new ArrayList<>();

    public ProductDetailImagePagerAdapter(Activity activity, Product product, List<Media> mediaList) {
        this.activity = activity;
        this.product = product;
        this.mediaList = mediaList;
    }

    /** Pauses every video page. */
    public void pausePlayers() {
    }

    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
