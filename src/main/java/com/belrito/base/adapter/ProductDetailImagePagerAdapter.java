/*
 * Builds one ViewPager page per media item, in code rather than from a layout. A video item
 * becomes a RelativeLayout holding a player view, a fullscreen button and a forward button. Any
 * other item becomes a centre-cropped image loaded from its URL. Each video page makes a new
 * player and adds it to players, which pausePlayers walks. destroyItem only removes the view, so
 * players stay in the list after their page is gone.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.PagerAdapter;
import app.listeners.MediaPlayerClickListener;
import app.listeners.PhotoViewClickListener;
import com.belrito.base.activity.NavigationClickListener;
import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.theme3.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;
import imageloader.ImageLoader;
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
        for (ExoPlayer player : players) {
            ((w_2) player).z();
        }
    }

    @Override
    public int getCount() {
        // A null media list means no pages.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the page view itself, which instantiateItem returns, so identity is
        // the match.
        return view == object;
    }

    /** An image opens the photo viewer; a video page (its root a RelativeLayout, as the screen reads it back) plays inline. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = mediaList.get(position);
        View page;
        // Only the exact string VIDEO makes a video page. equals is called on the constant, so a
        // null type falls safely to the image branch.
        if ("VIDEO".equals(media.type)) {
            RelativeLayout videoPage = new RelativeLayout(activity);
            PlayerView playerView = new PlayerView(activity);
            // A fixed id, so the page's player view can be found again by id within the page.
            playerView.setId(R.id.video_player);
            w_2 player = new w_2();
            players.add(player);
            playerView.setPlayer(player);
            // The player view fills the page. The fullscreen button is added with no rules, so it
            // sits at the top-start corner over the player.
            videoPage.addView(playerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView fullscreen = new ImageView(activity);
            fullscreen.setImageResource(R.drawable.ic_video_fullscreen);
            fullscreen.setOnClickListener(new MediaPlayerClickListener(playerView, media, player));
            videoPage.addView(fullscreen);
            ImageView forward = new ImageView(activity);
            forward.setImageResource(R.drawable.ic_video_forward);
            forward.setOnClickListener(new NavigationClickListener(player, 3));
            RelativeLayout.LayoutParams end = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Puts the forward button at the page's end edge, opposite the fullscreen button.
            end.addRule(RelativeLayout.ALIGN_PARENT_END);
            videoPage.addView(forward, end);
            page = videoPage;
        } else {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.with(activity).load(media.getUrl()).into(image);
            // Inside Theme2ShowPhotoActivity the images get no click listener. Everywhere else a
            // tap goes to PhotoViewClickListener with this adapter and this page's position.
            if (!(activity instanceof com.belrito.base.activity.Theme2ShowPhotoActivity)) {
                image.setOnClickListener(new PhotoViewClickListener(this, position));
            }
            page = image;
        }
        // The page must be in the container before it is returned, since the pager only tracks the
        // returned key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
