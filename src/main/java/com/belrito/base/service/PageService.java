package com.belrito.base.service;

import com.belrito.base.activity.PagesLoadedCallback;

import java.util.ArrayList;

/** Fetches Shopify pages (by gid) from the Storefront API into the local store. */
public final class PageService {
    private PageService() {
    }

    public static void loadPages(ArrayList<String> pageIds, PagesLoadedCallback callback) {
    }
}
