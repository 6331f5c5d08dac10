/*
 * Dispatches a view click to one of four actions on a target whose type follows from the id:
 * opening an article's URL, starting a login, posting a search source on the event bus, or opening
 * address selection from a review screen. Each branch casts value without a check, so the caller
 * must pair each id with its matching target type or the click throws ClassCastException.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.belrito.base.fragment.CommonReviewFragment;

import searchevents.SearchSourceEvent;

// Handles a click with one of several actions, chosen by id.
public final class ClickActionListener2 implements View.OnClickListener {


    /**
     * Picks the branch in onClick: 0, 1 and 2 each have a case, and every other value takes the
     * review fragment branch.
     */
    public final int id;
    public final Object value;

    public ClickActionListener2(Object target, int id){
        this.id = id;
        this.value = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id){
            // Any exception from parsing or starting the VIEW intent is swallowed, so a click with
            // no app to handle the URL does nothing.
            case 0:
                BlogArticleDetailActivity blogArticleDetailActivity = (BlogArticleDetailActivity)value;
                Uri uri = Uri.parse(blogArticleDetailActivity.article.getUrl());
                try {
                    blogArticleDetailActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception exception) {}
                break;
            case 1:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity)value;
                // Disabling the button before login() stops a second tap from starting another
                // login while the first is running.
                commonLoginActivity.loginButton.setEnabled(false);
                commonLoginActivity.login();
                break;
            case 2:
                CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity)value;
                // A non-empty category list posts CATEGORY; a null or empty list posts SEARCH.
                if (commonSearchFilterActivity.categories != null && commonSearchFilterActivity.categories.size() > 0) {
                    EventBus.getDefault().post(new SearchSourceEvent("CATEGORY"));
                }else{
                    EventBus.getDefault().post(new SearchSourceEvent("SEARCH"));
                }
                break;
            default:
                CommonReviewFragment commonReviewFragment = (CommonReviewFragment) value;
                // The chooser opens only while the progress view is hidden, and its result comes
                // back to the fragment under request code 200.
                if(commonReviewFragment.progressView.getVisibility() != View.VISIBLE){
                    Intent intent = new Intent(commonReviewFragment.getActivity(), CommonChooseAdressActivity.class);
                    intent.putExtra("from", "review");
                    commonReviewFragment.startActivityForResult(intent, 200);
                }
                break;
        }
    }
}
