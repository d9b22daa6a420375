/*
 * Checks that DRNTrace.getInstance gives fixed fallback answers until setTraceInstance installs an
 * ITrace, and that an instance fetched afterwards delegates to it. RecordingTrace returns
 * recognisable values and records each trace call. The finally block puts back the instance
 * fetched at the start, since the installed trace is global state shared with other tests.
 */
package com.facebook.drn.trace

import com.facebook.drn.api.ITrace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DRNTraceTest {
  private class RecordingTrace : ITrace {
    /**
     * Each trace call appends its event id and attributes in call order, so the whole list can be
     * compared at once.
     */
    val events = mutableListOf<Pair<String, Map<String, Any>>>()

    override fun getApolloExperimentIntValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: Int,
    ): Int = 7

    override fun getApolloExperimentStringValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: String,
    ): String = "$toggleKey.$paramKey"

    override fun getApolloStatus(key: String, defaultExperimentValue: Boolean): Boolean = true

    override fun hitGroup(toggleKey: String): String = "group-$toggleKey"

    override fun trace(eventId: String, attrs: Map<String, Any>) {
      events += eventId to attrs
    }
  }

  @Test
  fun answersDefaultsUntilAnInstanceIsSetThenDelegatesToIt() {
    val earlier = DRNTrace.getInstance()
    try {
      // The first instance ignores the defaults passed in: 5 yields -1, "d" yields the text null,
      // and true yields false.
      assertEquals(-1, earlier.getApolloExperimentIntValue("t", "p", 5))
      assertEquals("null", earlier.getApolloExperimentStringValue("t", "p", "d"))
      assertFalse(earlier.getApolloStatus("t", true))
      assertEquals("null", earlier.hitGroup("t"))

      val recording = RecordingTrace()
      DRNTrace.setTraceInstance(recording)
      val current = DRNTrace.getInstance()
      assertEquals(7, current.getApolloExperimentIntValue("t", "p", 5))
      assertEquals("t.p", current.getApolloExperimentStringValue("t", "p", "d"))
      assertTrue(current.getApolloStatus("t", false))
      assertEquals("group-t", current.hitGroup("t"))
      current.trace("event", mapOf("k" to 1))
      assertEquals(listOf("event" to mapOf<String, Any>("k" to 1)), recording.events)

      // The reference fetched before setTraceInstance keeps its fallback answers, so callers must
      // call getInstance again to reach a newly installed trace.
      assertEquals(-1, earlier.getApolloExperimentIntValue("t", "p", 5))
    } finally {
      DRNTrace.setTraceInstance(earlier)
    }
  }
}
