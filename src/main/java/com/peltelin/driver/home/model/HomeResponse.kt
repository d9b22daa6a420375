/*
 * Carries a network response whose generic payload Gson fills from the JSON "data" field.
 */
package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

open class HomeResponse<T> : BaseNetResponse() {

    /**
     * Stays null when the JSON has no "data" field.
     */
    @JvmField
    @SerializedName("data")
    var data: T ?= null
}
