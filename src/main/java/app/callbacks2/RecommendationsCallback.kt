/*
 * As with the other callbacks here, target is cast to a different type in each interface method,
 * and eventType matters only to invoke. onResult routes a product-list result to a
 * CommonOrderFragment's UI thread, posting a different runnable for a filled list, an empty list,
 * an error payload or no payload. write emits a productRecommendations GraphQL field for the
 * product id held in target, with the product selection nested in braces. execute resets a
 * ShopService tracker and returns null.
 */
package app.callbacks2

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.belrito.base.fragment.CommonOrderFragment
import com.belrito.base.service.GraphQuery
import graph.GraphStringUtils
import graph.ProductRequest
import handlers.BindRunnable
import playback.PlaybackState
import graph.GraphWriter

class RecommendationsCallback(
    val target: Any,
    val eventType: Int
) : sync.Guard.Task, events.ListenerGroup.Listener,
    com.belrito.base.service.ResultCallback, GraphWriter.GraphNodeWritable {

    override fun onResult(success: Boolean, results: Array<Any?>?) {
        val fragment = target as CommonOrderFragment
        val flag = CommonOrderFragment.orderFlag
        if (success && results != null) {
            val productList = results[0] as GraphWriter.ProductList
            // A non-empty list is bound with code 1, and an empty one posts RetryOrNoOrdersAction
            // with code 2. Either runnable is posted only while the fragment has an activity.
            if (productList.getItems().size != 0) {
                fragment.activity?.runOnUiThread(BindRunnable(fragment, productList, 1))
            } else if (fragment.activity != null) {
                fragment.activity!!.runOnUiThread(androidx.constraintlayout.helper.widget.RetryOrNoOrdersAction(fragment, 2))
            }
        } else if (results != null && results.isNotEmpty()) {
            // On failure with a non-empty results array, the array itself is handed to the error
            // runnable.
            if (fragment.activity != null) {
                (fragment.activity!!).runOnUiThread(androidx.constraintlayout.motion.widget.RequestErrorRunnable(fragment, results, 1))
            }
        } else if (fragment.activity != null) {
            // Failure with a null or empty results array falls through to OrdersErrorAction with
            // code 3.
            fragment.activity!!.runOnUiThread(androidx.core.app.OrdersErrorAction(fragment, 3))
        }
    }

    override fun execute(): Any? {
        val service = target as ShopService
        service.tracker.reset()
        return null
    }

    override fun write(root: GraphWriter.GraphBuilder) {
        val shopifyProductId = target as ProductRequest
        val query = GraphQuery()
        root.startField("productRecommendations")
        val args = root.ArgsBuilder(root.query)
        args.beginArgument("productId")
        GraphStringUtils.appendValue(root.query, shopifyProductId.id)
        // The closing parenthesis is appended only when args.firstArgument is false.
        if (!args.firstArgument) {
            args.query.append(')')
        }
        root.query.append('{')
        // The braces wrap whatever ProductQuery defines on the same query builder. This makes it
        // the selection set of productRecommendations.
        query.define(GraphWriter.ProductQuery(root.query))
        root.query.append('}')
    }

    override fun invoke(item: Any) {
        // With eventType 1, target is read as a PlaybackState and its position is passed to the
        // listener's v. With any other value, target is read as an EventTime for the
        // AnalyticsListener's D.
        when(eventType){
            1 ->{
                val state  = target as PlaybackState
                val listener = item as Player.c_2
                val playerFlag = com.google.android.exoplayer2.i_2.H
                listener.v(state.position)
            }
            else ->{
                val eventTime = target as AnalyticsListener.EventTime
                (item as AnalyticsListener).D(eventTime)
            }
        }
    }

}
