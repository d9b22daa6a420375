/*
 * Holds one process-wide ITrace that starts as a do-nothing default and can be swapped through
 * setTraceInstance; getInstance returns whichever instance is current.
 */
package com.facebook.drn.trace

import com.facebook.drn.api.ITrace

object DRNTrace {
  /**
   * Until replaced, this default ignores its arguments and returns -1, the string "null" or false,
   * and it drops trace events.
   */
  private var sTraceInstance: ITrace = object : ITrace {
    override fun getApolloExperimentIntValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: Int,
    ): Int = -1

    override fun getApolloExperimentStringValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: String,
    ): String = "null"

    override fun getApolloStatus(key: String, defaultExperimentValue: Boolean): Boolean = false

    override fun hitGroup(toggleKey: String): String = "null"

    override fun trace(eventId: String, attrs: Map<String, Any>) {}
  }

  fun getInstance(): ITrace = this.sTraceInstance

  fun setTraceInstance(trace: ITrace) {
    sTraceInstance = trace
  }
}
