/*
 * Defines the trace contract: integer and string lookups by toggle key and parameter key, and a
 * status lookup, each taking a fallback value; a group lookup by toggle key; and event reporting
 * with attributes.
 */
package com.facebook.drn.api

interface ITrace {
  fun getApolloExperimentIntValue(
      toggleKey: String,
      paramKey: String,
      defaultExperimentValue: Int,
  ): Int

  fun getApolloExperimentStringValue(
      toggleKey: String,
      paramKey: String,
      defaultExperimentValue: String,
  ): String

  fun getApolloStatus(key: String, defaultExperimentValue: Boolean): Boolean

  fun hitGroup(toggleKey: String): String

  fun trace(eventId: String, attrs: Map<String, Any>)
}
