/*
 * Hides the progress view and, on success, loads the HTML from responseObjects[0] into the
 * fragment's WebView. prepareHtml formats that HTML first. The page is loaded with a UTF-8 MIME
 * type and a computed base URL, against which relative links in the page resolve.
 */
package app.callbacks

import android.support.v4.media.e_2
import android.view.View
import androidx.constraintlayout.core.state.n_2
import com.belrito.base.fragment.TolstoyFragment
import com.belrito.base.util.CommonFunctions

class TolstoyContentUpdater(
    private val fragment: TolstoyFragment,
    private val status: Boolean,
    private val responseObjects: Array<Any>
) : Runnable {
    override fun run() {
        fragment.progressLy.setVisibility(View.GONE)
        if (status) {
            val formattedHtml =
                CommonFunctions.prepareHtml(
                    fragment.obtainContext(),
                    responseObjects[0] as String?
                )
            fragment.webView.loadDataWithBaseURL(
                n_2.a(e_2.b("https://")),
                formattedHtml,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
        }
    }
}
