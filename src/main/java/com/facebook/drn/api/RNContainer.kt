/*
 * Contract for a container that follows Activity pause, resume and destroy, reloads for a given
 * reason, reports page info as JSON, and shows delegate-built views.
 */
package com.facebook.drn.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject

interface RNContainer {
  fun showErrorView(errorViewDelegate: ErrorViewDelegate)

  fun onPause(activity: Activity?)

  fun onResume(activity: Activity?)

  fun onDestroy(activity: Activity?)

  fun reload(context: Context, reason: String): Boolean

  fun acquirePageInfo(): JSONObject
}
