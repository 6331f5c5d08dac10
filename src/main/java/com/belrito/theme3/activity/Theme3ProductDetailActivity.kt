/*
 * Shows one product's detail screen. It reads the product from the local Realm store by the
 * "productId" intent extra, then fills in the price, name, variant, quantity, size chart, tabs,
 * reviews, recommendations and recently viewed sections, and wires up the click listeners and
 * event-bus subscribers. onCreate does nearly all of the setup in a fixed order: views are looked
 * up first, then the product is read, then a CommonVariant is given the price and stock views it
 * updates as variants change. The selected variant is shared state: VariantSelectEvent and
 * VariantDeselectEvent write it, and the customize button and instalment view read it. onResume
 * sends a product-view event to each configured integration that is active, while onPause, onStop
 * and onDestroy pause or release the web view and the image pager's video players.
 */
package com.belrito.theme3.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.core.state.Fonts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import baseui.VariantTypeListRunnable
import callbacks.KiwiSizeChartCallback
import callbacks.RebuyErrorListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.appsflyer.AppsFlyerLib
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.activity.AddToCartClickListener
import com.belrito.base.activity.BackClickListener
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.activity.DelayedAnimationRunnable
import com.belrito.base.activity.MultiActionClickListener
import com.belrito.base.activity.PageServicesCompleteCallback
import com.belrito.base.activity.PagesLoadedCallback
import com.belrito.base.activity.ProductShareClickListener
import com.belrito.base.activity.ProductTabCallback
import com.belrito.base.activity.ProductTabQuery
import com.belrito.base.activity.TolstoyStoriesCallback
import com.belrito.base.activity.TolstoyWebViewClient
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.model.FontStyle
import com.belrito.base.model.Integration
import com.belrito.base.model.Product
import com.belrito.base.model.ProductDetailState
import com.belrito.base.model.ProductModel
import com.belrito.base.model.VariantStock
import com.belrito.base.service.LastPositionRunnable
import com.belrito.base.service.PageService
import com.belrito.base.service.ProductRecommendationsListener
import com.belrito.base.service.RecommendedProductsCallback
import com.belrito.base.service.RequestQueueHolder
import com.belrito.base.service.ReviewResultCallback
import com.belrito.base.activity.CommonReviewListActivity
import com.belrito.base.service.TabQueryCallback
import com.belrito.base.util.ActivityFunction
import com.belrito.base.util.AddToCartAnimationListener
import com.belrito.base.util.AnalyticsManager
import com.belrito.base.util.BadgeHelper
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.ProductViewTracker
import com.belrito.base.util.RealmQueries
import com.belrito.base.util.SizeChartClickListener
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyChatButton
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.base.view.TouchyWebView
import com.belrito.theme3.R
import diskcache.CacheStrategy
import errorlisteners.KiwiErrorListener
import events.HideBannerEvent
import events.ImageSelectEvent
import events.VariantDeselectEvent
import events.VariantSelectEvent
import events.VideoOpenEvent
import graphcalls.QueryCallImpl
import graphql.ProductRequest
import imageloader.ImageLoader
import imageoptions.ImageOptions
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import io.realm.Realm
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO
import klaviyo.KlaviyoJson
import klaviyo.ProductViewedProperties
import kotlin.jvm.internal.Ref
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import productdetail.GlobalLayoutListener
import productdetail.MinusClickListener
import productdetail.PlusClickListener
import productdetail.ReviewCallback
import app.callbacks2.RebuyResponseHandler
import requests.RecommendationsQuery
import responselisteners.KiwiResponseListener
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import sizechart.SizeChart
import storefront.StorefrontSchema
import tracking.TrackerProvider
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * Most view fields stay null until onCreate assigns them, and many methods dereference them with
 * !!. Those methods, including the event handlers, therefore must only run after onCreate has
 * finished its setup.
 */
@ActivityFunction
open class Theme3ProductDetailActivity : BaseProductDetailActivity() {
    /**
     * Both lateinit views are assigned in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager
    lateinit var pagerIndicator: ScrollingPagerIndicator
    /**
     * Read from the "productId" intent extra. It is used for the Realm lookups, the tolstoy
     * stories, the reviews request and the review list intent.
     */
    @JvmField var productId: String? = null
    /**
     * Created fresh in onCreate for the product page content. It is resumed and paused with the
     * activity, then destroyed and set to null in onDestroy, so the other lifecycle methods check
     * it for null.
     */
    @JvmField var webView: WebView? = null
    /**
     * Set from Realm in onCreate, which finishes the screen when the lookup gives null. Later code
     * dereferences it with !! on that basis.
     */
    @JvmField var product: Product? = null
    @JvmField var productInfoTabs: LinearLayout? = null
    @JvmField var variantLayout: FrameLayout? = null
    @JvmField var imageRootLayout: FrameLayout? = null
    @JvmField var variantBackground: ViewGroup? = null
    /**
     * Null until a VariantSelectEvent arrives, and set back to null by VariantDeselectEvent. The
     * customize click only opens the customizer while this is non-null.
     */
    @JvmField var selectedVariant: ProductModel? = null
    @JvmField var detailScroll: NestedScrollView? = null
    @JvmField var summaryLayout: ViewGroup? = null
    @JvmField var addToCartLayout: ViewGroup? = null
    @JvmField var addToCartAnimation: LottieAnimationView? = null
    @JvmField var favoriteView: ShopneyFavoriteView? = null
    @JvmField var isBusy: Boolean = false
    @JvmField var cachedModel: ProductDetailState? = null
    @JvmField var customizeText: BelritoTextView? = null
    @JvmField var customizeIcon: ImageView? = null
    @JvmField var customizeLayout: LinearLayout? = null
    @JvmField var relatedProductsRecycler: RecyclerView? = null
    @JvmField var relatedLayoutManager: LinearLayoutManager? = null
    @JvmField var relatedAdapter: RecommendedProductsAdapter? = null
    /**
     * Backing list handed to relatedAdapter when the adapter is created in onCreate.
     */
    @JvmField var recommendedProducts: ArrayList<Product> = ArrayList()
    @JvmField var recommendedTitle: BelritoTextView? = null
    @JvmField var noRecommendedView: View? = null
    /**
     * Evaluated when the activity object is constructed, before onCreate. When true, onCreate
     * hides the quantity row and its divider.
     */
    @JvmField var hideQuantity: Boolean =
        RealmQueries.getThemeConfig(Realm.getDefaultInstance()).isQuantityHidden()
    /**
     * Built in onCreate from the product's variants. Only hasStockMessage is filled in, and it is
     * copied into commonVariant.
     */
    @JvmField var variantStock: VariantStock? = null
    @JvmField var instalmentLayout: LinearLayout? = null
    @JvmField var instalmentTitle: BelritoTextView? = null
    @JvmField var instalmentImage: ImageView? = null
    @JvmField var variantQuantityText: BelritoTextView? = null
    @JvmField var variantQuantityIcon: ImageView? = null
    /**
     * Every user checks it for null first. onPause and onStop pause its players, onDestroy
     * releases them, and the ImageSelectEvent handler searches its mediaList.
     */
    @JvmField var imagePagerAdapter: ProductDetailImagePagerAdapter? = null
    /**
     * Registered at the end of onCreate. VideoOpenEvent launches the fullscreen video through it,
     * and its result callback seeks the current page's player to the returned position.
     */
    @JvmField var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created in onCreate for the reloaded product. It is given references to the add-to-cart,
     * price, stock and vendor views, which it updates as the variant state changes.
     */
    @JvmField var commonVariant: CommonVariant? = null
    @JvmField var priceText: BelritoTextView? = null
    @JvmField var salePriceText: BelritoTextView? = null
    @JvmField var unitPriceText: BelritoTextView? = null
    @JvmField var productNameText: BelritoTextView? = null
    @JvmField var quantityText: BelritoTextView? = null
    @JvmField var addToCartText: BelritoTextView? = null
    @JvmField var amountText: BelritoTextView? = null
    @JvmField var vendorText: BelritoTextView? = null
    @JvmField var plusButton: ImageView? = null
    @JvmField var minusButton: ImageView? = null
    @JvmField var chatButton: FrameLayout? = null
    @JvmField var animationImage: ImageView? = null

    /**
     * Shows the customize row only when the zakeke integration is active, the product's tags text
     * contains "zakeke-product-tag" but not "zakeke-design-tag", and the product is customizable;
     * otherwise the row is hidden and add-to-cart is forced visible. It reads product,
     * addToCartLayout, detailScroll and variantBackground, so it must run after onCreate has set
     * them, which is why onCreate calls it near its end.
     */
    fun setupCustomizeButton() {
        customizeText = findViewById(R.id.customizeTv)
        customizeIcon = findViewById(R.id.customizeIv)
        customizeLayout = findViewById(R.id.customizeLy)
        Fonts.setThemeFont(FontStyle.MEDIUM, this, customizeText, this)
        customizeText!!.setTextColor(CommonFunctions.getThemeColor())
        customizeIcon!!.setColorFilter(CommonFunctions.getThemeColor(), PorterDuff.Mode.SRC_IN)
        if (Integration.isZakekeActive() && product!!.getTagsText().contains("zakeke-product-tag")
            && !product!!.getTagsText().contains("zakeke-design-tag") && product!!.isCustomizable()
        ) {
            // The config value must equal the string "true" exactly. A null or any other value
            // leaves add-to-cart as it is.
            if ("true" == Integration.getIntegrationValue("zakeke", "hideAddToCart")) {
                addToCartLayout!!.visibility = View.GONE
            }
            // The numeric product id is computed once, when the button is set up, and captured by
            // the click listener.
            val customizeProductId =
                CommonFunctions.getNumericProductId(ProductRequest(product!!.getShopifyId())).toString()
            customizeLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Opening the customizer needs both a product id and a chosen variant, because
                    // the variant's numeric id is sent as "chooseVariant". Without a variant the
                    // tap scrolls to the variant block and highlights it instead.
                    if (!TextUtils.isEmpty(customizeProductId) && selectedVariant != null) {
                        val customizeIntent = Intent(
                            this@Theme3ProductDetailActivity,
                            CustomizeProductDetailActivity::class.java
                        )
                        customizeIntent.putExtra("productId", customizeProductId)
                        customizeIntent.putExtra(
                            "chooseVariant",
                            CommonFunctions.getNumericVariantId(ProductRequest(selectedVariant!!.getShopifyId()))
                                .toString()
                        )
                        startActivity(customizeIntent)
                    } else {
                        // The scroll stops 100 dp, converted to pixels, above the variant block so
                        // it does not sit flush with the top. If the conversion gives 300 px and
                        // the block's top is at 900, the view scrolls to 600.
                        detailScroll!!.smoothScrollTo(
                            0,
                            variantBackground!!.top - CommonFunctions.dpToPx(
                                getActivityContext(),
                                100
                            )
                        )
                        CommonFunctions.highlightView(variantBackground)
                    }
                }
            })
        } else {
            customizeLayout!!.visibility = View.GONE
            addToCartLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the size chart row from the chart's image url and title, underlines the title, makes
     * the given group visible and opens the chart through SizeChartClickListener on tap. The title
     * and icon are looked up from the activity's whole layout, not inside the group.
     */
    fun showSizeChart(group: ViewGroup, sizeChart: SizeChart) {
        val title: BelritoTextView = findViewById(R.id.sizeChartTv)
        val icon: ImageView = findViewById(R.id.sizeChartIv)
        // With an empty image url the icon is hidden rather than left blank.
        if (!TextUtils.isEmpty(sizeChart.getImageUrl())) {
            ImageLoader.with(this).load(sizeChart.getImageUrl()).into(icon)
        } else {
            icon.visibility = View.GONE
        }
        title.applyFont(
            this, CommonFunctions.getTypeface(
                this,
                FontStyle.DEFAULT.toString()
            )
        )
        // The underline flag is ORed into the existing paint flags, so any flags already set are
        // kept.
        title.paintFlags = title.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        group.visibility = View.VISIBLE
        // An empty chart title keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(sizeChart.getTitle())) {
            title.text = sizeChart.getTitle()
        }
        group.setOnClickListener(SizeChartClickListener(this, sizeChart, 1))
    }

    /**
     * Request code that onActivityResult matches to restore an image pager position.
     */
    @JvmField var lastPositionRequestCode = 1

    /**
     * Method to recevie and handle different intent results
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only two results are handled after super: a successful result for
        // lastPositionRequestCode, and a successful result for request code 700, which resets the
        // quantity shown to "1". All other results are ignored here.
        if (requestCode == lastPositionRequestCode && resultCode == RESULT_OK) {
            // A successful result with no intent throws here. A missing extra falls back to
            // DEFAULT_INDEX, which is 0.
            val lastPosition = intent!!.getIntExtra("lastPosition", DEFAULT_INDEX)
            // The no-argument Handler binds to the calling thread's looper, so
            // LastPositionRunnable runs on that thread after 100 ms.
            Handler().postDelayed(LastPositionRunnable(this, lastPosition), 100)
        } else if (requestCode == 700 && resultCode == RESULT_OK) {
            amountText!!.text = "1"
        }
    }

    /**
     * Method to initialize the activity and assgin real values
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The slide-in transition is set for entering this screen. onPause sets the reverse slide.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        // The layout must be set before initializeScreen and every findViewById below.
        setContentView(R.layout.activity_product_detail_theme3)

        initializeScreen()

        productId = intent.getStringExtra("productId")
        val fetchedProduct =
            RealmQueries.findProduct(Realm.getDefaultInstance(), productId)
        // An unknown product closes the screen, and the early return keeps the rest of onCreate
        // from running with a null product.
        if (fetchedProduct == null) {
            finish()
            return
        }
        product = fetchedProduct

        val application = BelritoApplication.instance
        try {
            // The product is removed before being added, so it appears once and sits at the end as
            // the newest view. For example, viewing B with [A, B, C] gives [A, C, B].
            if (application.recentlyViewedList != null) {
                if (application.recentlyViewedList
                        .contains(fetchedProduct)
                ) {
                    application.recentlyViewedList.remove(fetchedProduct)
                }
                application.recentlyViewedList.add(fetchedProduct)
            }
        } catch (ex: Exception) {
            // If updating the list throws, it is replaced by a new list holding only this product.
            application.recentlyViewedList = ArrayList()
            application.recentlyViewedList.add(fetchedProduct)
        }

        relatedProductsRecycler = findViewById(R.id.relatedProductsRecycler)
        recommendedTitle = findViewById(R.id.recommendedProductsRecyclerTitle)
        Fonts.setThemeFont(FontStyle.DEFAULT, this, recommendedTitle, this)
        recommendedTitle!!.text =
            CommonFunctions.formatTitle(resources.getString(R.string.recommended_products_title))
        // The recommendations list scrolls horizontally and is not reversed.
        relatedLayoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false
        )
        relatedAdapter = RecommendedProductsAdapter(this, recommendedProducts)

        relatedProductsRecycler!!.layoutManager = relatedLayoutManager
        relatedProductsRecycler!!.adapter = relatedAdapter

        noRecommendedView = findViewById(R.id.noRecommendedView)

        vendorText = findViewById(R.id.vendorTv)
        Fonts.setThemeFont(FontStyle.DEFAULT, this, vendorText, this)


        val toolbar: ViewGroup = findViewById(R.id.toolbar)
        addToCartLayout = findViewById(R.id.addToCartRootLy)
        addToCartAnimation = findViewById(R.id.addToCartAnimation)
        summaryLayout = findViewById(R.id.summaryLy)
        val quantityRoot: ViewGroup = findViewById(R.id.quantityRoot)
        // The quantity row and its divider are hidden together, so no divider is left without its
        // row.
        if (hideQuantity) {
            quantityRoot.visibility = View.GONE
            findViewById<View>(R.id.quantityDivider).visibility = View.GONE
        }

        priceText = findViewById(R.id.price)
        instalmentLayout = findViewById(R.id.instalment_layout)
        instalmentTitle = findViewById(R.id.instalment_title)
        instalmentImage = findViewById(R.id.instalment_image)
        salePriceText = findViewById(R.id.salePrice)
        unitPriceText = findViewById(R.id.unitPrice)
        productNameText = findViewById(R.id.product_name)
        val shareImage: ImageView = findViewById(R.id.share)
        animationImage = findViewById(R.id.animationImage)
        val backButton: FrameLayout = findViewById(R.id.backBtn)
        val menuButton: FrameLayout = findViewById(R.id.menu_button)
        viewPager = findViewById(R.id.image_pager)
        pagerIndicator = findViewById(R.id.titles)
        addToCartText = findViewById(R.id.addtoCart)
        val feedbackImage: ImageView = findViewById(R.id.feedback)
        ShopneyChatButton.setImageDrawableByType(this, feedbackImage)
        quantityText = findViewById(R.id.quantity_tv)
        amountText = findViewById(R.id.amount)
        amountText!!.text = "1"
        Fonts.setThemeFont(FontStyle.MEDIUM, this, amountText, this)
        plusButton = findViewById(R.id.plus)
        minusButton = findViewById(R.id.minus)
        chatButton = findViewById(R.id.chat_button)
        productInfoTabs = findViewById(R.id.product_info_tabs)
        variantLayout = findViewById(R.id.variant_layout)
        imageRootLayout = findViewById(R.id.imageRootLy)
        detailScroll = findViewById(R.id.detail_scroll)
        variantBackground = findViewById(R.id.variant_bg)

        Fonts.setThemeFont(FontStyle.MEDIUM, this, productNameText, this)
        Fonts.setThemeFont(FontStyle.DEFAULT, this, quantityText, this)
        Fonts.setThemeFont(FontStyle.DEFAULT, this, salePriceText, this)
        Fonts.setThemeFont(FontStyle.DEFAULT, this, unitPriceText, this)
        Fonts.setThemeFont(FontStyle.DEFAULT, this, priceText, this)
        addToCartText!!.setTextColor(CommonFunctions.getButtonTextColor())
        addToCartText!!.applyFont(this, CommonFunctions.getTypeface(this, FontStyle.DEFAULT.toString()))
        addToCartText!!.setSpacing(0.125f)
        addToCartText!!.background = resources.getDrawable(R.drawable.login_button_bg)
        CommonFunctions.setBackgroundTint(addToCartText, CommonFunctions.getThemeColor())

        shareImage.setOnClickListener(ProductShareClickListener(this, 1))

        backButton.visibility = View.VISIBLE
        menuButton.visibility = View.GONE

        // The feedback icon follows the chat setting in the app config, while the separate
        // chatButton is always hidden below.
        if (RealmQueries.getAppConfig(Realm.getDefaultInstance()).isChatEnabled()) {
            feedbackImage.visibility = View.VISIBLE
        } else {
            feedbackImage.visibility = View.GONE
        }
        feedbackImage.setOnClickListener(MultiActionClickListener(this, 2))
        // Both the feedback icon and the back button get listener objects built with this activity
        // and an action number.
        chatButton!!.visibility = View.GONE
        backButton.setOnClickListener(BackClickListener(this, 2))

        //region tolstoy
        val tolstoyWebView: TouchyWebView = findViewById(R.id.tolstoyWebview)

        // The id is captured as non-null for the tolstoy callbacks. The !! throws if the
        // "productId" extra was missing.
        val tolstoyProductId = this.productId!!
        // The stories view is used only when the tolstoy integration is active and "enableOnPdp"
        // is exactly "true"; otherwise it is hidden.
        if (Integration.isTolstoyActive() && "true" == Integration.getIntegrationValue("tolstoy", "enableOnPdp")) {
            // JavaScript and DOM storage are switched on before any content is loaded into the
            // view.
            tolstoyWebView.settings.javaScriptEnabled = true
            tolstoyWebView.settings.domStorageEnabled = true
            tolstoyWebView.webViewClient = TolstoyWebViewClient()

            // When a stories URL is configured, its content is fetched and handed to
            // TolstoyStoriesCallback together with the web view. Otherwise the HTML is built
            // locally for this product id and loaded with a base URL.
            if (!TextUtils.isEmpty(Integration.getIntegrationValue("tolstoy", "androidStoriesUrl"))) {
                CommonFunctions.fetchUrl(
                    Integration.getIntegrationValue("tolstoy", "androidStoriesUrl"),
                    TolstoyStoriesCallback(this, tolstoyProductId, tolstoyWebView)
                )
            } else {
                val html = CommonFunctions.getTolstoyHtml(getActivityContext(), null, tolstoyProductId)
                tolstoyWebView.loadDataWithBaseURL(
                    androidx.constraintlayout.core.state.n_2.a(android.support.v4.media.e_2.b("https://")),
                    html,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }
            // Page scripts can reach BaseProductDetailActivity.Bridge under the name "Android".
            tolstoyWebView.addJavascriptInterface(
                BaseProductDetailActivity.Bridge(this),
                "Android"
            )
        } else {
            tolstoyWebView.visibility = View.GONE
        }
        //endregion

        //Cargar de BD local
        val reloadedProduct = RealmQueries.findProduct(Realm.getDefaultInstance(), productId)
        // The product is read from Realm again and replaces the field. A null result takes the
        // finish branch further down.
        product = reloadedProduct
        // Check exist product in DB to render or finish screen
        if (reloadedProduct != null) {
            // The page web view is created here whether or not tabs are enabled, and is kept in
            // the webView field for the lifecycle methods.
            val tabsLayout = productInfoTabs!!
            val pageWebView = WebView(this)
            webView = pageWebView
            // With product tabs enabled, two flags track the two data sources: referenced pages
            // and tab contents. Each source that has nothing to fetch marks its flag done at once,
            // and onComplete runs when the second flag is set.
            if (RealmQueries.getThemeConfig(Realm.getDefaultInstance()).isProductTabsEnabled()) {
                tabsLayout.setPadding(0, 0, 0, CommonFunctions.dpToPx(this, 8))
                val onComplete = PageServicesCompleteCallback(this, reloadedProduct, pageWebView, tabsLayout)
                // The tabs are shown once both the pages and the tab contents have been loaded
                val pagesLoaded = Ref.BooleanRef()
                val tabsLoaded = Ref.BooleanRef()
                val pageIds = ArrayList<String>()
                val tabConfig = RealmQueries.getThemeConfig(Realm.getDefaultInstance()).getProductTabConfig()
                // Only tabs of type "PAGEID" and "PAGEREF_METAFIELD" contribute page ids, and
                // pages already stored in Realm are skipped, so only missing pages are fetched.
                if (tabConfig?.getTabs() != null && !tabConfig.getTabs()!!.isEmpty()) {
                    val currentTabConfig = RealmQueries.getThemeConfig(Realm.getDefaultInstance()).getProductTabConfig()
                    if (currentTabConfig != null) {
                        val tabs = currentTabConfig.getTabs()
                        if (tabs != null) {
                            for (tab in tabs) {
                                if ("PAGEID" == tab.getType()) {
                                    val pageId = "gid://shopify/Page/" + tab.getReference()!!.getPageId().toString()
                                    if (RealmQueries.findPage(pageId) == null) {
                                        pageIds.add(pageId)
                                    }
                                    // A PAGEID tab skips the metafield check below.
                                    continue
                                }
                                if ("PAGEREF_METAFIELD" == tab.getType()) {
                                    // The namespace and key are required; a metafield tab without
                                    // them throws here.
                                    val namespace = tab.getReference()!!.getNamespace()!!
                                    val key = tab.getReference()!!.getKey()!!
                                    val metafieldPageId = getMetafieldPageId(reloadedProduct, namespace, key)
                                    // A metafield that yields no page id adds nothing.
                                    if (!TextUtils.isEmpty(metafieldPageId) && RealmQueries.findPage(metafieldPageId) == null) {
                                        pageIds.add(metafieldPageId)
                                    }
                                }
                            }
                        }
                    }
                }
                // The page loader gets both flags and onComplete, so the pages step can finish the
                // whole load if the tabs step is already done.
                if (!pageIds.isEmpty()) {
                    PageService.loadPages(pageIds, PagesLoadedCallback(this, pagesLoaded, tabsLoaded, onComplete))
                } else {
                    // At this point tabsLoaded is still false, because the tab queries start
                    // below. Completion is therefore left to the tab step.
                    pagesLoaded.element = true
                    if (tabsLoaded.element) {
                        onComplete.onComplete(true)
                    }
                }
                // Tab handles come from product tags that contain both "__tab" and ":". The handle
                // is the text between the first and second colon, so "info__tab:size-guide" gives
                // "size-guide" and "a__tab:b:c" gives "b".
                val tabHandles = ArrayList<String>()
                for (tag in reloadedProduct.getTags()) {
                    if (tag!!.contains("__tab") && tag.contains(":")) {
                        val handle = tag.split(":")[1]
                        // Only tabs not yet stored in Realm are queried.
                        if (RealmQueries.findProductTab(handle) == null) {
                            tabHandles.add(handle)
                        }
                    }
                }
                if (!tabHandles.isEmpty()) {
                    // One counter, starting at the number of queries, is shared by every
                    // ProductTabCallback, along with both flags and onComplete.
                    val remaining = Ref.ObjectRef<AtomicInteger>()
                    remaining.element = AtomicInteger(tabHandles.size)
                    for (handle in tabHandles) {
                        val tabCallback = ProductTabCallback(this, remaining, tabsLoaded, pagesLoaded, onComplete)
                        val query = StorefrontSchema.query(CommonFunctions.getQueryContext(), ProductTabQuery(handle))
                        // Each handle gets its own storefront query. The call is cast to
                        // QueryCallImpl, and that cast throws if the client returns another type.
                        val call = BelritoApplication.instance.getGraphClient().runQuery(query)
                        (call as QueryCallImpl).enqueue(TabQueryCallback(tabCallback))
                    }
                } else {
                    // If no pages were needed, pagesLoaded is already true and onComplete runs
                    // right away. For example, a product with no missing pages and no tab tags
                    // completes here synchronously; if pages were requested, the page callback
                    // finishes instead.
                    tabsLoaded.element = true
                    if (pagesLoaded.element) {
                        onComplete.onComplete(true)
                    }
                }
            } else {
                // With product tabs disabled, the info tabs are built directly from the product,
                // without fetching anything.
                setupProductInfoTabs(reloadedProduct, pageWebView, tabsLayout)
            }
            // Instalments start from the product's own price. onVariantSelectEvent recomputes them
            // with the chosen variant's price.
            showInstalments(
                instalmentLayout,
                reloadedProduct.getPriceValue(),
                reloadedProduct.getCurrencyCode(),
                instalmentTitle,
                instalmentImage
            )

            val variants = reloadedProduct.getVariants()
            val stock = VariantStock()
            RealmQueries.getThemeConfig(Realm.getDefaultInstance()).getVariantStockSetting()
            for (variant in variants) {
                if (variant.getQuantityAvailable() != null) {
                    variant.getQuantityAvailable().toInt()
                }

                // A single variant with a stock message is enough to mark the product as having
                // stock messages.
                if (!TextUtils.isEmpty(variant.getStockMessage())) {
                    stock.hasStockMessage = true
                }
            }
            variantStock = stock

            var variantQuantityContent: ViewGroup
            val withoutVariantStockContent: ViewGroup
            // Because && binds tighter than ||, this reads: (exactly one variant whose first
            // selected option has an empty value) or isSingleVariantProduct. The same test is
            // repeated for the stock layout and for hiding the variant area, so all three must
            // change together.
            if (reloadedProduct.getVariants().size == 1 && reloadedProduct.getVariants()[0].getSelectedOptions() != null
                && reloadedProduct.getVariants()[0].getSelectedOptions().size > 0
                && TextUtils.isEmpty(reloadedProduct.getVariants()[0].getSelectedOptions()[0].getValue())
                || CommonFunctions.isSingleVariantProduct(reloadedProduct)
            ) {
                // For single-variant products the stock text and icon come from the no-variant
                // stock layout, which is made visible. The variant quantity layout keeps its
                // layout-defined visibility.
                variantQuantityContent = findViewById(R.id.variant_quantity_layout)

                withoutVariantStockContent = findViewById(R.id.no_variant_stock_layout)
                withoutVariantStockContent.visibility = View.VISIBLE

                variantQuantityText = withoutVariantStockContent.findViewById(R.id.variantQuantityTv)
                variantQuantityIcon = withoutVariantStockContent.findViewById(R.id.variantQuantityIv)
            } else {
                variantQuantityContent = findViewById(R.id.variant_quantity_layout)
                variantQuantityContent.visibility = View.VISIBLE
                variantQuantityText = variantQuantityContent.findViewById(R.id.variantQuantityTv)
                variantQuantityIcon = variantQuantityContent.findViewById(R.id.variantQuantityIv)
            }

            Fonts.setThemeFont(
                FontStyle.DEFAULT,
                this,
                variantQuantityText,
                this
            )

            if (!TextUtils.isEmpty(reloadedProduct.getTitle())) {
                productNameText!!.text = reloadedProduct.getTitle()
            }

            // A compare-at price is shown struck through as the old price, and the sale price
            // turns pink. Without one, the old price is hidden and the sale price is left-aligned
            // in the plain color.
            if (!TextUtils.isEmpty(reloadedProduct.getCompareAtPriceText())) {
                priceText!!.visibility = View.VISIBLE
                priceText!!.text = reloadedProduct.getCompareAtPriceText()
                priceText!!.paintFlags = priceText!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                salePriceText!!.setTextColor(resources.getColor(R.color.base_dark_pink))
            } else {
                priceText!!.visibility = View.GONE

                salePriceText!!.gravity = Gravity.START
                salePriceText!!.setTextColor(resources.getColor((R.color.color_69)))
            }

            if (!TextUtils.isEmpty(reloadedProduct.getPriceText())) {
                salePriceText!!.visibility = View.VISIBLE
                salePriceText!!.text = reloadedProduct.getPriceText()
            } else {
                salePriceText!!.visibility = View.GONE
            }

            // All the views CommonVariant updates are attached before updateVariantState or
            // setupVariantSelector runs below, since those calls work on these references.
            commonVariant = CommonVariant(getActivityContext(), reloadedProduct)
            commonVariant!!.addToCartView = addToCartText
            commonVariant!!.cartMessageView = findViewById(R.id.cartButtonMessage)
            commonVariant!!.salePriceView = salePriceText
            commonVariant!!.unitPriceView = unitPriceText
            commonVariant!!.oldPriceView = priceText

            commonVariant!!.variantQuantityView = variantQuantityText
            commonVariant!!.variantQuantityIcon = variantQuantityIcon
            commonVariant!!.vendorView = vendorText

            // The stock-message flag is copied over before the variant selector is built.
            commonVariant!!.hasStockMessage = variantStock!!.hasStockMessage

            // Uses the same single-variant test as above to pick which layout CommonVariant treats
            // as the stock area.
            if (reloadedProduct.getVariants().size == 1 && reloadedProduct.getVariants()[0].getSelectedOptions() != null
                && reloadedProduct.getVariants()[0].getSelectedOptions().size > 0
                && TextUtils.isEmpty(reloadedProduct.getVariants()[0].getSelectedOptions()[0].getValue())
                || CommonFunctions.isSingleVariantProduct(reloadedProduct)
            ) {
                commonVariant!!.stockLayout = findViewById(R.id.no_variant_stock_layout)
            } else {
                commonVariant!!.stockLayout = findViewById(R.id.variant_quantity_layout)
            }

            val variantHelper = commonVariant!!
            val rootVariantLayout = variantLayout!!
            // The selector type is required; a null value throws here.
            val selectorType = RealmQueries.getThemeConfig(Realm.getDefaultInstance()).getVariantSelectorType()!!
            // The BLOCK type builds the selector by hand: a vertical container holding a divider,
            // then one row per variant type with a title and a horizontal list.
            if (selectorType == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.value) {
                variantHelper.variantLayoutType = "type1"
                val typeContainer = LinearLayout(variantHelper.context)
                typeContainer.orientation = LinearLayout.VERTICAL
                typeContainer.gravity = Gravity.CENTER
                val divider = LayoutInflater.from(variantHelper.context)
                    .inflate(R.layout.layout_divider, typeContainer, false)
                rootVariantLayout.addView(typeContainer)
                typeContainer.addView(divider)
                for (variantType in variantHelper.product.getVariantTypes()) {
                    // Rows are inflated with attachToRoot false and not added here. The runnable
                    // below receives both the row and the container.
                    val typeLayout = LayoutInflater.from(variantHelper.context)
                        .inflate(R.layout.item_variant_type_1, typeContainer, false) as LinearLayout
                    val typeTitle: BelritoTextView = typeLayout.findViewById(R.id.variantTypeTv)
                    typeTitle.applyFont(
                        variantHelper.context,
                        CommonFunctions.getTypeface(variantHelper.context, FontStyle.DEFAULT.toString())
                    )
                    typeTitle.text = variantType.getName()
                    val variantInfoList: RecyclerView = typeLayout.findViewById(R.id.variantInfoRv)
                    variantInfoList.layoutManager =
                        LinearLayoutManager(variantHelper.context, RecyclerView.HORIZONTAL, false)
                    // The list for each variant type is filled by VariantTypeListRunnable 200 ms
                    // later on the main looper, so the rows appear after onCreate returns.
                    Handler(Looper.getMainLooper()).postDelayed(
                        VariantTypeListRunnable(variantInfoList, variantHelper, variantType, typeContainer, typeLayout),
                        200
                    )
                }
                // The variant state is updated immediately, before the delayed runnables fill the
                // lists.
                variantHelper.updateVariantState()
                val stockLayout = variantHelper.stockLayout
                // The 20 dp gap goes below the variant layout when the stock layout is not
                // visible, and above the stock layout when it is.
                if (stockLayout != null && stockLayout.visibility != View.VISIBLE) {
                    rootVariantLayout.setPadding(
                        rootVariantLayout.paddingLeft,
                        rootVariantLayout.paddingTop,
                        rootVariantLayout.paddingRight,
                        CommonFunctions.dpToPx(variantHelper.context, 20)
                    )
                } else {
                    // When the stock layout is visible it is cast to ViewGroup, so a non-ViewGroup
                    // view there would throw.
                    val visibleStockLayout = variantHelper.stockLayout
                    if (visibleStockLayout != null && visibleStockLayout.visibility == View.VISIBLE) {
                        val stockGroup = variantHelper.stockLayout as ViewGroup
                        stockGroup.setPadding(
                            stockGroup.paddingLeft,
                            CommonFunctions.dpToPx(variantHelper.context, 20),
                            stockGroup.paddingRight,
                            stockGroup.paddingBottom
                        )
                    }
                }
            } else {
                // Any other selector type hands the whole variant area to CommonVariant.
                variantHelper.setupVariantSelector(rootVariantLayout)
            }

            plusButton!!.setOnClickListener(PlusClickListener(this))
            minusButton!!.setOnClickListener(MinusClickListener(this))
            // Single-variant products get neither a variant selector nor a size chart; this is the
            // third use of the same test.
            if (reloadedProduct.getVariants().size == 1 && reloadedProduct.getVariants()[0].getSelectedOptions() != null
                && reloadedProduct.getVariants()[0].getSelectedOptions().size > 0 && TextUtils.isEmpty(
                    reloadedProduct.getVariants()[0].getSelectedOptions()[0].getValue()
                ) || CommonFunctions.isSingleVariantProduct(reloadedProduct)
            ) {
                variantLayout!!.visibility = View.GONE
                findViewById<View>(R.id.sizeChartLy).visibility = View.GONE
            } else {
                variantLayout!!.visibility = View.VISIBLE
                val sizeChartLayout: ViewGroup = findViewById(R.id.sizeChartLy)
                // A size chart is shown only when the "sizechart" integration is active and a
                // chart exists for this product. The kiwi provider is loaded over the network, and
                // any other provider is shown directly.
                if (Integration.isIntegrationActive("sizechart")) {
                    val sizeChart = Integration.getSizeChart(reloadedProduct)
                    when {
                        // The click listener is cleared along with hiding, so the hidden row
                        // cannot open a chart.
                        null == sizeChart -> {
                            sizeChartLayout.visibility = View.GONE
                            sizeChartLayout.setOnClickListener(null)
                        }

                        // The kiwi request URL carries the shop domain, the product's collections
                        // and tags as strings, its numeric id, vendor and type, and a fixed source
                        // value.
                        Integration.isSizeChartIntegration("kiwi") -> {
                            val uriBuilder = Uri.Builder()
                            uriBuilder
                                .scheme("https")
                                .authority("app.kiwisizing.com")
                                .appendPath("size")
                                .appendQueryParameter(
                                    "shop",
                                    RealmQueries
                                        .getShopInfo(Realm.getDefaultInstance()).getShopDomain()
                                )
                                .appendQueryParameter(
                                    "collections",
                                    listToString(reloadedProduct.getCollections())
                                )
                                .appendQueryParameter("tags", listToString(reloadedProduct.getTags()))
                                .appendQueryParameter(
                                    "product",
                                    CommonFunctions.getNumericProductId(ProductRequest(reloadedProduct.getShopifyId()))
                                        .toString()
                                )
                                .appendQueryParameter("vendor", reloadedProduct.getVendor())
                                .appendQueryParameter("type", reloadedProduct.getProductType())
                                .appendQueryParameter(
                                    "source",
                                    "mobileapp"
                                )
                            val url = uriBuilder.build().toString()
                            // The built URL is stored on the chart first, and the request reads it
                            // back from the chart.
                            sizeChart.setUrl(url)
                            val kiwiCallback = KiwiSizeChartCallback(this, sizeChartLayout, sizeChart)
                            val sizeChartUrl = sizeChart.getUrl()
                            // The response and error listeners both report to one
                            // KiwiSizeChartCallback, which holds the row and the chart.
                            val request: Request<String> = StringRequest(
                                Request.Method.GET,
                                sizeChartUrl,
                                KiwiResponseListener(kiwiCallback),
                                KiwiErrorListener(kiwiCallback)
                            )
                            // The timeout is 30000 ms, with Volley's default retry count and
                            // backoff multiplier.
                            request.retryPolicy = DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
                            // The inherited queue is taken from RequestQueueHolder when unset. If
                            // both are null, the request is not sent and the row keeps its layout
                            // state.
                            if (requestQueue == null) {
                                requestQueue = RequestQueueHolder.requestQueue
                            }
                            val queue = requestQueue
                            if (queue != null) {
                                queue.add(request)
                            }
                        }

                        else -> {
                            showSizeChart(sizeChartLayout, sizeChart)
                        }
                    }
                } else {
                    sizeChartLayout.visibility = View.GONE
                }
            }

            // The add-to-cart Lottie animation is loaded from the "addtocart.json" asset, and a
            // listener is attached to it, before the button's click handler is set.
            val animationView = addToCartAnimation
            if (animationView != null) {
                animationView.setAnimation("addtocart.json")
                val animationListener = AddToCartAnimationListener(animationView)
                animationView.addAnimatorListener(animationListener)
            }
            addToCartText!!.setOnClickListener(AddToCartClickListener(this, 2))

            // The favorite view plays "favorite.json" and starts in the product's stored favorite
            // state.
            favoriteView = findViewById(R.id.favoriteLv)
            favoriteView!!.setAnimation("favorite.json")
            favoriteView!!.setOnClickListener(app.callbacks.ViewClickListener(this, 4))
            favoriteView!!.setFavorite(reloadedProduct.isFavorite())

            // Badges are drawn over the image area at scale 1f.
            BadgeHelper.showBadges(reloadedProduct, imageRootLayout, false, 1f)
        } else {
            // finish() only schedules the close; onCreate carries on below and checks product
            // again.
            finish()
        }

        // The global layout listener is attached whether or not the product loaded.
        summaryLayout!!.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
        // Recommendations come either from the rebuy integration over Volley or from a storefront
        // recommendations query. The section is hidden when recommendations are disabled in the
        // theme config.
        if (product == null) {
            finish()
        } else if (RealmQueries.getThemeConfig(Realm.getDefaultInstance()).isRecommendedProductsEnabled()) {
            val recommendationProduct = product
            val recommendationsCallback = RecommendedProductsCallback(this, 1)
            // The rebuy path needs both the integration and its config. Without the config, the
            // callback is told false.
            if (Integration.isRebuyActive() && null != Integration.getRebuyConfig()) {
                val rebuyConfig = Integration.getRebuyConfig()
                if (null == rebuyConfig) {
                    recommendationsCallback.onResult(false)
                } else {
                    // The url is shared with the response handlers
                    val url = Ref.ObjectRef<String>()
                    // The "recommended" endpoint is the default. The types "similar", "topseller",
                    // "trending", and "custom" with a non-empty custom id switch to another
                    // endpoint, and any other type keeps the default.
                    url.element = "https://rebuyengine.com/api/v1/products/recommended"
                    if (rebuyConfig.getType() == "similar") {
                        url.element = "https://rebuyengine.com/api/v1/products/similar_products"
                    } else if (rebuyConfig.getType() == "topseller") {
                        url.element = "https://rebuyengine.com/api/v1/products/top_sellers"
                    } else if (rebuyConfig.getType() == "trending") {
                        url.element = "https://rebuyengine.com/api/v1/products/trending_products"
                    } else if (rebuyConfig.getType() == "custom" && !TextUtils.isEmpty(rebuyConfig.getCustomId())) {
                        url.element = "https://rebuyengine.com/api/v1/custom/id/" + rebuyConfig.getCustomId()
                    }

                    // Query parameters are appended in a fixed order. For example, limit 4 and
                    // product id 123 give "?key=…&limit=4&shopify_product_ids=123&time=…".
                    url.element = url.element + "?key=" + Integration.getIntegrationValue("rebuy", "apiKey")
                    url.element = url.element + "&limit=" + rebuyConfig.getLimit()
                    if (null != recommendationProduct) {
                        url.element = url.element + "&shopify_product_ids=" +
                                CommonFunctions.getNumericId(recommendationProduct.getShopifyId())
                    }
                    // The current time in milliseconds makes each request URL differ from the one
                    // before.
                    url.element = url.element + "&time=" + System.currentTimeMillis()

                    // The customer id is added only for a stored customer with a non-empty id.
                    if (null != RealmQueries.getCustomer(Realm.getDefaultInstance()) && !TextUtils.isEmpty(
                            RealmQueries.getCustomer(
                                Realm.getDefaultInstance()
                            ).getCustomerId()
                        )
                    ) {
                        url.element = url.element + "&shopify_customer_id=" + RealmQueries.getCustomer(Realm.getDefaultInstance())
                            .getCustomerId()
                    }

                    // The request has no body. Its handlers share the url reference and report to
                    // the same RecommendedProductsCallback.
                    val request = JsonObjectRequest(
                        Request.Method.GET,
                        url.element, null,
                        RebuyResponseHandler(recommendationsCallback, url),
                        RebuyErrorListener(url, recommendationsCallback)
                    )

                    // The shared queue is created lazily from the application context, so it does
                    // not hold this activity.
                    if (RequestQueueHolder.requestQueue == null) {
                        RequestQueueHolder.requestQueue =
                            Volley.newRequestQueue(
                                BelritoApplication.instance.applicationContext
                            )
                    }
                    // Pending requests carrying the RebuyRequests tag are cancelled before the new
                    // request is added.
                    RequestQueueHolder.requestQueue?.cancelAll(androidx.constraintlayout.core.state.RebuyRequests.TAG)
                    if (RequestQueueHolder.requestQueue == null) {
                        RequestQueueHolder.requestQueue =
                            Volley.newRequestQueue(
                                BelritoApplication.instance.applicationContext
                            )
                    }
                    RequestQueueHolder.requestQueue?.add(request)
                }
            } else {

                // The product is non-null here because the branch above finished the screen for
                // null.
                val request = ProductRequest(recommendationProduct!!.getShopifyId())

                // The query is built from the product's storefront id and run through the shared
                // graph client.
                val recommendations =
                    StorefrontSchema.query(CommonFunctions.getQueryContext(), RecommendationsQuery(request, 4))

                val call = BelritoApplication.instance.getGraphClient().runQuery(recommendations)
                (call as QueryCallImpl).enqueue(ProductRecommendationsListener(recommendations, recommendationsCallback))
            }


        } else {
            // With recommendations disabled, the whole recommended section is hidden.
            findViewById<View>(R.id.recommendedLy).visibility = View.GONE
        }

        // The recently viewed row is shown only when the feature is enabled and the app holds at
        // least one viewed product.
        if (RealmQueries.getAppConfig(Realm.getDefaultInstance()).isRecentlyViewedEnabled()) {
            BelritoApplication.instance.getRecentlyViewedProducts()
            if (BelritoApplication.instance.getRecentlyViewedProducts().size > 0) {
                val recentlyViewedRecycler: RecyclerView = findViewById(R.id.recentlyViewedRecycler)
                recentlyViewedRecycler.layoutManager = LinearLayoutManager(
                    this, RecyclerView.HORIZONTAL, false
                )
                val recentlyViewedTitle: BelritoTextView =
                    findViewById(R.id.recentlyViewedRecyclerTitle)
                Fonts.setThemeFont(
                    FontStyle.DEFAULT,
                    this,
                    recentlyViewedTitle,
                    this
                )

                findViewById<View>(R.id.recentlyViewedLy).visibility = View.VISIBLE
                findViewById<View>(R.id.recentlyViewedRecycler).visibility = View.VISIBLE

                // Remove the current product from the list
                val products = BelritoApplication.instance.getRecentlyViewedProducts()
                // A copy is filtered so the shared list keeps its order. With [A, B, C] while
                // viewing C, the copy becomes [A, B] and then, reversed, [B, A].
                var productsToShow =
                    ArrayList(products)
                productsToShow.remove(product)

                // When the current product was the only entry, the title is hidden but the list
                // stays visible and empty.
                if (productsToShow.size > 0) {
                    recentlyViewedTitle.visibility = View.VISIBLE
                } else {
                    recentlyViewedTitle.visibility = View.GONE
                }

                // The latest views are kept, newest first, at most 20.
                productsToShow.reverse()
                // The first 20 items of the reversed copy are copied into a new list.
                if (productsToShow.size > 20) {
                    productsToShow = ArrayList(productsToShow.subList(0, 20))
                }

                // Adapter
                val adapter = RecommendedProductsAdapter(this, productsToShow)
                recentlyViewedRecycler.adapter = adapter
            } else {
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
        }

        // Reviews
        val comments = findViewById<TextView>(R.id.comment_number)
        val ratingbar =
            findViewById<LinearLayout>(R.id.ratingBarLinearLayoutRB)
        val materialRatingBar =
            findViewById<MaterialRatingBar>(R.id.rating)
        // The rating row stays hidden until the review callback has results. Tapping it opens the
        // review list for this product id.
        ratingbar.visibility = View.GONE
        // The intent carries the same "productId" extra this screen was opened with.
        ratingbar.setOnClickListener {
            startActivity(Intent(this, CommonReviewListActivity::class.java).putExtra("productId", productId))
        }

        // The bar only displays a rating, and the 0.1 step lets fractional averages show.
        materialRatingBar.setIsIndicator(true)
        materialRatingBar.isActivated = false
        materialRatingBar.setStepSize(0.1f)

        // The count and stars start at zero so the row has values before any review result
        // arrives.
        comments.text = "(0)"
        materialRatingBar.setRating(0f)
        // Reviews are fetched only when the "review" integration is active. Any exception while
        // setting up the call is swallowed, which leaves the row hidden at zero.
        if (Integration.isIntegrationActive("review")) {
            val reviewProductId = productId
            val reviewCallback = ReviewCallback(this, ratingbar, comments, materialRatingBar)
            try {

                val application = BelritoApplication.instance
                val apiClient = application.apiClient
                val integrationEndpointsApi = IntegrationEndpointsApi(apiClient)
                apiClient.setBasePath(application.apiBasePath)

                // A fresh UUID is written into the shared client's default headers under
                // "x-shopney-request-id", replacing any earlier value. The same id is passed to
                // ReviewResultCallback.
                val requestId = UUID.randomUUID().toString()
                integrationEndpointsApi.apiClient.defaultHeaders.put(
                    "x-shopney-request-id",
                    requestId
                )
                // The request is asynchronous; ReviewCallback later updates the row, count and
                // rating bar.
                integrationEndpointsApi.getProductReviewsAsync(
                    reviewProductId,
                    ReviewResultCallback(reviewProductId, requestId, reviewCallback)
                )

            } catch (e: Exception) {
            }
        }
        //endregion

        //customize stuff
        setupCustomizeButton()

        // When opened with the "animation" extra, the product image is loaded into an overlay
        // using the source disk cache, and the pager is dimmed until DelayedAnimationRunnable runs
        // 800 ms later.
        if (intent.getBooleanExtra("animation", false)) {
            val loader = ImageLoader.with(this).load(product!!.getImageUrl())
            loader.diskCacheStrategy = CacheStrategy.SOURCE
            loader.apply(ImageOptions.DEFAULT)
            loader.into(animationImage)
            // The pager stays at 0.1 alpha until the delayed runnable runs.
            viewPager.alpha = 0.1f
            getMainHandler().postDelayed(DelayedAnimationRunnable(this, 2), 800)
        } else {
            animationImage!!.visibility = View.GONE
        }

        // The launcher is registered inside onCreate because AndroidX requires registration before
        // the activity is started. A result with no data is ignored.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.data != null) {
                    // Stays null when reflection fails or no page matches, which ends the callback
                    // at the cast below.
                    var childAt: View? = null
                    try {
                        val currentindex = viewPager.currentItem
                        // Finds the pager child that shows the current item by reading each
                        // child's page position by reflection, skipping decor views. If reflection
                        // fails, or the current page holds no video, the result is dropped.
                        for (i in 0 until viewPager.childCount) {
                            val child = viewPager.getChildAt(i)
                            // Every pager child is expected to carry ViewPager.LayoutParams; any
                            // other type throws here.
                            val lp = child.layoutParams as ViewPager.LayoutParams
                            // ViewPager.LayoutParams keeps the page position in a private field
                            val f =
                                lp.javaClass.getDeclaredField("position")
                            f.isAccessible = true
                            val objPosition = f[lp] as Int
                            if (!lp.isDecor && currentindex == objPosition) {
                                childAt = child
                                break
                            }
                        }
                    } catch (ignored: NoSuchFieldException) {

                    } catch (ignored: IllegalArgumentException) {

                    } catch (ignored: IllegalAccessException) {

                    }

                    // Only a RelativeLayout page is treated as a video page; anything else ends
                    // the callback.
                    val relativeLayout = childAt as? RelativeLayout ?: return@registerForActivityResult
                    val playerView: PlayerView =
                        relativeLayout.findViewById(R.id.video_player)

                    // The player seeks to the "media_position" extra, which defaults to 0. A page
                    // without a player does nothing.
                    val player = playerView.player as ExoPlayer?
                    player?.seekTo(
                        result.data!!.getLongExtra(
                            "media_position",
                            0
                        )
                    )
                }
            }
    }

    /**
     * Releases the web view and the video players of the image pager.
     */
    override fun onDestroy() {
        // The web view is destroyed and set to null so onResume and onPause skip it afterwards.
        if (webView != null) {
            webView!!.destroy()
            webView = null
        }
        val pagerAdapter = imagePagerAdapter

        // Finally, release all player resources

        if (pagerAdapter != null) {
            // Null players in the adapter's list are skipped.
            val players = pagerAdapter.players
            if (players != null && players.size > 0) {
                for (player in pagerAdapter.players) {
                    player?.release()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Tracks the product view and resumes the web view.
     */
    override fun onResume() {
        // Each integration is checked separately, so any subset of them may fire. With a null
        // product, only the web view is resumed.
        super.onResume()
        ProductViewTracker.getInstance()
        val viewedProduct = product
        if (viewedProduct != null) {
            // The screen name joins the PRODUCT_DETAIL screen value and the product title with
            // "/".
            AnalyticsManager.getInstance().trackScreen(
                AnalyticsManager.Screen.PRODUCT_DETAIL.toString() + "/" + viewedProduct.getTitle()
            )
            val screenAnalytics = AnalyticsManager.getInstance()
            val screenTitle = viewedProduct.getTitle()
            val screenInfo = screenAnalytics.screenInfo
            screenInfo.setTitle(screenTitle)
            screenAnalytics.sendScreenInfo(screenInfo)

            val facebookAnalytics = AnalyticsManager.getInstance()
            val shopifyId = viewedProduct.getShopifyId()
            viewedProduct.getTitle()
            val currency = viewedProduct.getCurrencyCode()
            val price = viewedProduct.getPrice()
            // The content-view event needs an app id, a storefront id and a currency. A null price
            // is sent as 0.0.
            if (Integration.isFacebookActive() && !TextUtils.isEmpty(Integration.getFacebookAppId())
                && shopifyId != null && currency != null
            ) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", shopifyId)
                bundle.putString("fb_currency", currency)
                // Only the value falls back to 0.0; the id and currency have already been checked
                // for null.
                val value: Double = price ?: 0.0
                facebookAnalytics.getFacebookLogger().eventLogger.logEvent("fb_mobile_content_view", value, bundle)
            }

            // The product is serialized through ProductViewedProperties and posted as a "Product
            // Viewed" event.
            if (Integration.isKlaviyoActive()) {
                android.support.v4.media.ProductViewHelpers.postKlaviyoEvent(
                    "Product Viewed",
                    KlaviyoJson.toJson(ProductViewedProperties(viewedProduct)),
                    "https://a.klaviyo.com/client/events/?company_id="
                )
            }

            if (android.support.v4.media.TrackerIntegration.isActive()) {
                // A compare-at price counts only when it is non-null and not 0. If it counts,
                // "price" is the compare-at price and "discountedPrice" is the current price;
                // otherwise "price" is the current price and "discountedPrice" is null. For
                // example, 50 and 40 give price 50 and discountedPrice 40, while 0 and 40 give
                // price 40 and null.
                val hasCompareAtPrice: Boolean =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                val tracker = TrackerProvider.get()
                val trackedId = viewedProduct.getShopifyId()
                val trackedPrice: Double =
                    if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()
                val discountedPrice: Double? = if (hasCompareAtPrice) viewedProduct.getPrice() else null
                val trackedCurrency = viewedProduct.getCurrencyCode()
                val map = HashMap<String, Any?>()
                map["entity"] = "products"
                map["id"] = trackedId
                map["variant"] = null
                map["price"] = trackedPrice
                map["discountedPrice"] = discountedPrice
                map["currency"] = trackedCurrency
                map["supplierId"] = null
                map["path"] = null
                tracker.client.track("productDetail", map)
            }

            val adjustAnalytics = AnalyticsManager.getInstance()
            val isAdjustActive = Integration.isAdjustActive()
            val emptyText = ""
            if (isAdjustActive) {
                val hasCompareAtPrice: Boolean =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                // The adjust event is sent only when the token map exists. It uses the token
                // stored under "product_view".
                if (adjustAnalytics.adjustEventTokens != null) {
                    // Each value is added both as a callback parameter and as a partner parameter.
                    val event = AdjustEvent(adjustAnalytics.adjustEventTokens["product_view"])
                    val eventProductId = viewedProduct.getShopifyId()
                    event.addCallbackParameter("productId", eventProductId)
                    event.addPartnerParameter("productId", eventProductId)
                    val eventPrice =
                        "${if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()}"
                    event.addCallbackParameter("price", eventPrice)
                    event.addPartnerParameter("price", eventPrice)
                    // Uses the same price rule as the tracker above, but as strings, with an empty
                    // string instead of null for the discounted price.
                    val eventDiscountedPrice = if (hasCompareAtPrice) {
                        "${viewedProduct.getPrice()}"
                    } else {
                        ""
                    }
                    event.addCallbackParameter("discountedPrice", eventDiscountedPrice)
                    event.addPartnerParameter("discountedPrice", eventDiscountedPrice)
                    val eventCurrency = viewedProduct.getCurrencyCode()
                    event.addCallbackParameter("currency", eventCurrency)
                    event.addPartnerParameter("currency", eventCurrency)
                    Adjust.trackEvent(event)
                }
            }

            // The branch event uses the same price rule. Its revenue is the compare-at price when
            // present, otherwise the current price.
            if (Integration.isBranchEnabled()) {
                val hasCompareAtPrice: Boolean =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                val branchObject = BranchUniversalObject()
                branchObject.setTitle("PRODUCT VIEW")
                branchObject.setCanonicalIdentifier(viewedProduct.getShopifyId())
                branchObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                branchObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                val metadata = ContentMetadata()
                metadata.addCustomMetadata("productId", viewedProduct.getShopifyId())
                metadata.addCustomMetadata(
                    "price",
                    "${if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()}"
                )
                metadata.addCustomMetadata(
                    "discountedPrice",
                    if (hasCompareAtPrice) "${viewedProduct.getPrice()}" else emptyText
                )
                metadata.addCustomMetadata("currency", viewedProduct.getCurrencyCode())
                branchObject.setContentMetadata(metadata)
                val branchEvent = BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                // The currency code is converted with CurrencyType.valueOf, which throws
                // IllegalArgumentException for a code with no matching enum constant.
                branchEvent.setRevenue((if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()).toDouble())
                branchEvent.setCurrency(CurrencyType.valueOf(viewedProduct.getCurrencyCode()))
                val objects = arrayOf(branchObject)
                // The single content object is appended to the event's content item list.
                Collections.addAll(branchEvent.contentItems, *objects)
                branchEvent.setDescription("PRODUCT VIEW")
                branchEvent.logEvent(BelritoApplication.instance.applicationContext)
            }

            AnalyticsManager.getInstance()
            // Only non-null product fields go into the event map, so an absent field is left out
            // rather than sent as null.
            if (Integration.isAppsFlyerActive()) {
                val eventValues = HashMap<String, Any>()
                if (viewedProduct.getShopifyId() != null) {
                    eventValues["af_content_id"] = viewedProduct.getShopifyId()
                }
                if (viewedProduct.getTitle() != null) {
                    eventValues["af_content"] = viewedProduct.getTitle()
                }
                if (viewedProduct.getPrice() != null) {
                    eventValues["af_price"] = viewedProduct.getPrice()
                }
                if (viewedProduct.getCurrencyCode() != null) {
                    eventValues["af_currency"] = viewedProduct.getCurrencyCode()
                }
                if (viewedProduct.getProductType() != null) {
                    eventValues["af_content_type"] = viewedProduct.getProductType()
                }
                AppsFlyerLib.getInstance().logEvent(
                    BelritoApplication.instance.applicationContext,
                    "af_content_view",
                    eventValues
                )
            }

            val firebaseTracker = AnalyticsManager.getInstance()
            // The firebase view_item event carries one item with quantity 1, using the product's
            // numeric price value.
            if (Integration.isFirebaseActive()) {
                val bundle = Bundle()
                bundle.putString("currency", viewedProduct.getCurrencyCode())
                // getPriceValue is used here rather than getPrice, so the value matches the item
                // price below.
                bundle.putDouble("value", viewedProduct.getPriceValue())
                bundle.putParcelableArray(
                    "items",
                    arrayOf(firebaseTracker.buildItems(
                        viewedProduct.getShopifyId(),
                        viewedProduct.getTitle(),
                        1,
                        viewedProduct.getPriceValue()
                    ))
                )
                firebaseTracker.firebaseAnalytics.logEvent("view_item", bundle)
            }
        }

        // The web view resumes after the tracking calls have run, whether or not a product was
        // loaded.
        if (webView != null) {
            webView!!.onResume()
        }
    }

    /**
     * Moves the pager to the media whose url matches the url of the event.
     *
     * @param event contains information about the selected media.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ImageSelectEvent) {
        // Urls are compared without their query string, so "a.jpg?v=2" matches a media url
        // "a.jpg?v=1". The first match wins, media without a url are skipped, and with no match
        // the pager stays where it is.
        if (!TextUtils.isEmpty(event.url)) {
            val pagerAdapter = imagePagerAdapter

            val item = if (pagerAdapter != null) {
                val mediaList = pagerAdapter.mediaList
                val url = event.url
                if (mediaList != null && url != null) {
                    var newIndex: Int? = null
                    // split("?")[0] keeps the whole url when it has no "?".
                    val eventUrl = url.split("?")[0]
                    for (m in mediaList) {
                        val mediaUrl = m.getUrl() ?: continue
                        val mediaUrlBase = mediaUrl.split("?")[0]
                        if (eventUrl == mediaUrlBase) {
                            newIndex = mediaList.indexOf(m)
                            break
                        }
                    }

                    newIndex
                } else {
                    null
                }
            } else {
                null
            }

            // The position comes from indexOf on the matched entry, so the pager moves only for a
            // found index.
            if (item != null) {
                viewPager.currentItem = item
            }
        }
    }


    /**
     * The web view and video players are paused before super.onPause. The exit slide is set
     * afterwards.
     */
    override fun onPause() {
        if (webView != null) {
            webView!!.onPause()
        }

        if (imagePagerAdapter != null) {
            imagePagerAdapter!!.pausePlayers()
        }
        super.onPause()

        // This slide is the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Method to handle activity stoping
     */
    override fun onStop() {

        // The players are paused again on stop; the adapter may still be null here.
        val pagerAdapter = imagePagerAdapter

        if (pagerAdapter != null) {
            pagerAdapter.pausePlayers()
        }

        super.onStop()
    }


    /**
     * This event will be fired when a user deselects a variant, it shows the customize button again
     * for customizable products.
     *
     * @param event no extra params needed.
     */
    @Subscribe
    fun onVariantDeselectEvent(event: VariantDeselectEvent) {
        // Clears the choice and shows the customize row again under the same zakeke condition as
        // setupCustomizeButton. Instalments keep the last variant's values. Without a threadMode,
        // EventBus delivers this on the posting thread.
        selectedVariant = null
        // product!! throws if the product never loaded.
        if (Integration.isZakekeActive() && product!!.getTagsText().contains("zakeke-product-tag")
            && !product!!.getTagsText().contains("zakeke-design-tag") && product!!.isCustomizable()
        ) {
            customizeLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * This event wil be fired when a user selects a variant, it updates the instalment info and the
     * customize button.
     *
     * @param event holds the selected variant.
     */
    @Subscribe
    fun onVariantSelectEvent(event: VariantSelectEvent) {
        // The event's variant becomes the selection, and instalments are recomputed from its price
        // and currency.
        selectedVariant = event.variant
        showInstalments(
            instalmentLayout,
            selectedVariant!!.getPriceValue(),
            selectedVariant!!.getCurrencyCode(),
            instalmentTitle,
            instalmentImage
        )
        // A non-customizable variant hides the customize row. A customizable one shows it only
        // when the product-level zakeke condition holds; otherwise the visibility is left as it
        // was.
        if (!selectedVariant!!.isCustomizable()) {
            customizeLayout!!.visibility = View.GONE
        } else if (Integration.isZakekeActive() && product!!.getTagsText().contains("zakeke-product-tag")
            && !product!!.getTagsText().contains("zakeke-design-tag") && product!!.isCustomizable()
        ) {
            customizeLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the pager indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HideBannerEvent?) {
        // Hides the pager indicator; the event's contents are not read.
        pagerIndicator.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoOpenEvent) {
        // Opens the fullscreen player with the media and its current position. The launcher result
        // later seeks the pager's player to the position the fullscreen player returns.
        val videoIntent = Intent(getActivityContext(), VideoFullscreenActivity::class.java)
        videoIntent.putExtra("media", event.media)
        videoIntent.putExtra(
            "media_position",
            event.position
        )
        // The launcher is set in onCreate, so this throws if the event arrives before onCreate has
        // finished.
        activityResultLauncher!!.launch(videoIntent)
    }


    companion object {
        /**
         * Fallback pager position when a result carries no "lastPosition" extra.
         */
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
