package com.belrito.base.activity;

/** A blog article, with a link to share or open it. */
public class BlogArticleDetailActivity extends BelritoBaseActivity {
    public Article article;

    /** The article shown: its web address. */
    public static class Article {
        public final String url;

        public Article(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
