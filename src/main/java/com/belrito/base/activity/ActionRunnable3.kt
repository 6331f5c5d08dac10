/*
 * Runs one of four unrelated actions chosen by mode, casting target to the class that action
 * needs. Mode 0 refreshes a basket activity and mode 1 answers a prompt with "YES". Mode 2 sends
 * the stored customer's email and phone for a profile fragment. Any other mode detaches the
 * adapter of a showcase fragment's groupVp. A target of the wrong class for its mode throws
 * ClassCastException in run.
 */
package com.belrito.base.activity

import com.belrito.BelritoApplication
import com.belrito.base.fragment.CommonProfileFragment
import com.belrito.base.fragment.GroupShowcaseFragment
import com.belrito.base.service.CustomerInfoCallback
import com.belrito.base.util.RealmQueries
import android.text.TextUtils
import io.swagger.client.ApiClient
import io.swagger.client.ApiException
import io.swagger.client.api.ApplicationConfigEndpointsApi
import io.swagger.client.model.CustomerInfoRequestDto
import io.realm.Realm
import prompt.PromptCallback
import java.util.UUID

class ActionRunnable3(private val target: Any?, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> (target as CommonBasketActivity).refreshBasket()
            1 -> (target as PromptCallback).onAnswer("YES")
            2 -> {
                val fragment = target as CommonProfileFragment
                // The callback is built before the Realm work so that the catch block can report
                // an ApiException through it with a false result.
                val callback = ActionCallback(fragment, 1)
                val realm = Realm.getDefaultInstance()
                try {
                    val customer = RealmQueries.getCustomer(realm)
                    if (customer != null) {
                        val application = BelritoApplication.instance
                        val apiKey = application.apiKey
                        // With no stored customer or no API key, nothing is sent and the callback
                        // is never called; the Realm is still closed in finally.
                        if (apiKey != null) {
                            val client: ApiClient = application.apiClient
                            val api = ApplicationConfigEndpointsApi(client)
                            client.setApiKey(apiKey)
                            val cir = CustomerInfoRequestDto()
                            // TextUtils.isEmpty is true for null or "", so missing email or phone
                            // values are left unset on the request.
                            if (!TextUtils.isEmpty(customer.email)) {
                                cir.setEmail(customer.email)
                            }
                            if (!TextUtils.isEmpty(customer.phone)) {
                                cir.setPhone(customer.phone)
                            }
                            // A fresh UUID for each call is written into the client's default
                            // header map as the request-id header and is also handed to
                            // CustomerInfoCallback with the request.
                            val reqId = UUID.randomUUID().toString()
                            api.apiClient.defaultHeaderMap.put("x-shopney-request-id", reqId)
                            api.sendCustomerInfoAsync(cir, CustomerInfoCallback(cir, reqId, callback))
                        }
                    }
                } catch (e: ApiException) {
                    callback.onResult(false, e)
                } finally {
                    realm.close()
                }
            }

            else -> {
                val showcaseFragment = target as GroupShowcaseFragment
                showcaseFragment.groupVp.adapter = null
            }
        }
    }
}
