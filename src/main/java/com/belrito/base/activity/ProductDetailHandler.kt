/*
 * Serves two callback roles. One forwards a boolean result from a product detail dialog to the UI
 * thread. The other writes a GraphQL node lookup by key, narrowed to a Collection, that asks for
 * its products. Both roles share four untyped fields filled by whichever constructor was used.
 */
package com.belrito.base.activity

import android.app.AlertDialog
import android.net.Uri
import arguments.DefaultArguments
import com.belrito.base.model.CollectionQueryOptions
import com.belrito.base.service.CollectionProductsDefinition
import com.belrito.base.util.BooleanCallback
import graph.GraphWriter
import query.QueryStrings
import java.util.ArrayList

/**
 * One class serves two unrelated roles. The constructor used decides which override may run:
 * onResult needs the activity, dialog and Uri form, and writeNode needs the products, query
 * and options form. Calling the other one throws ClassCastException.
 */
class ProductDetailHandler :
    BooleanCallback, GraphWriter.GraphNodeWritable {
    /**
     * Field meaning depends on the constructor: activity, dialog and Uri in one form, or product
     * list, query string and options in the other; key is common to both.
     */
    private val primary: Any?
    private val secondary: Any?
    private val key: String
    private val payload: Any?

    constructor(activity: BaseProductDetailActivity, dialog: AlertDialog, key: String, uri: Uri) {
        this.primary = activity
        this.secondary = dialog
        this.key = key
        this.payload = uri
    }

    constructor(key: String, products: ArrayList<*>, query: String, options: CollectionQueryOptions) {
        this.key = key
        this.primary = products
        this.secondary = query
        this.payload = options
    }

    override fun onResult(result: Boolean) {
        val activity = primary as BaseProductDetailActivity
        // runOnUiThread posts DialogResultRunnable to the main thread, or runs it at once if
        // onResult is already called there.
        activity.runOnUiThread(
            DialogResultRunnable(
                secondary as AlertDialog,
                result,
                key,
                activity,
                payload as Uri
            )
        )
    }

    override fun writeNode(builder: GraphWriter.GraphBuilder) {
        val products = primary as ArrayList<*>
        val query = secondary as String
        val options = payload as CollectionQueryOptions
        // Writes node(id:<key in quoted form>){, so key K asks for the node whose id is K;
        // appendQuoted does the quoting.
        builder.startField("node")
        builder.queryBuilder.append("(id:")
        QueryStrings.appendQuoted(builder.queryBuilder, key)
        builder.queryBuilder.append(')')
        builder.queryBuilder.append('{')
        // fragmentBuilder is the same buffer as builder.queryBuilder, so the inline Collection
        // fragment, the products selection and both closing braces are appended in place, in this
        // order.
        val fragmentBuilder = builder.queryBuilder
        GraphWriter.NodeQuery(fragmentBuilder).startInlineFragment("Collection")
        GraphWriter.CollectionQuery(fragmentBuilder)
            .products(
                CollectionProductsDefinition(products, query, options),
                DefaultArguments.PRODUCTS
            )
        fragmentBuilder.append('}')
        builder.queryBuilder.append('}')
    }

}
