/*
 * Walks through the record API as a caller would under Robolectric, printing each result. It
 * parses an AudioRecordConfig off the test thread and builds a Placement. It then installs a trace
 * that answers with the defaults it is given and reads a generic HomeResponse.
 */
package example

import com.didi.sdk.business.api.RecordServiceProvider.Attachable.Placement
import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig
import com.facebook.drn.api.ITrace
import com.facebook.drn.trace.DRNTrace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltelin.driver.home.model.HomeResponse
import java.util.concurrent.CompletableFuture
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A caller's part, run under Robolectric as the Android host's stand-in:
 * `mvn -q test -Dtest=RecordApiExample`. Surefire's default includes leave it out of `mvn -B test`.
 */
@RunWith(RobolectricTestRunner::class)
class RecordApiExample {
  data class Banner(val title: String)

  /**
   * Returns the passed default from each lookup and the fixed group control, and prints trace
   * events instead of sending them anywhere.
   */
  class PrintingTrace : ITrace {
    override fun getApolloExperimentIntValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: Int,
    ): Int = defaultExperimentValue

    override fun getApolloExperimentStringValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: String,
    ): String = defaultExperimentValue

    override fun getApolloStatus(key: String, defaultExperimentValue: Boolean): Boolean =
        defaultExperimentValue

    override fun hitGroup(toggleKey: String): String = "control"

    override fun trace(eventId: String, attrs: Map<String, Any>) {
      println("trace event: $eventId $attrs")
    }
  }

  @Test
  fun run() {
    val json = "{\"max_retry\":3,\"prolonged_duration\":120,\"microphone_block\":{\"text\":\"Mic busy\"}}"
    // fromJson2 refuses the test's own thread, so it runs in a future; prolonged_duration 120
    // prints as 120000 ms, and keys left out stay unset.
    val config = CompletableFuture.supplyAsync { AudioRecordConfig.fromJson2(json) }.get()
    println("config: $config, prolonged ms: ${config.prolongedRecordTime}")

    println("placement: " + Placement.PlacementBuilder().setPosition(16, 48).useDefaultRegion().build())

    // Replaces the global trace instance; unlike DRNTraceTest, this class does not restore the
    // earlier one afterwards.
    DRNTrace.setTraceInstance(PrintingTrace())
    // getInstance is called again after installing, so the call reaches PrintingTrace and prints
    // control.
    println("hit group: " + DRNTrace.getInstance().hitGroup("record_entry"))
    DRNTrace.getInstance().trace("record_start", mapOf("order_id" to "42"))

    // The TypeToken subclass keeps Banner as the type argument, so Gson builds a Banner for data.
    val type = object : TypeToken<HomeResponse<Banner>>() {}.type
    val response: HomeResponse<Banner> = Gson().fromJson("{\"data\":{\"title\":\"Welcome\"}}", type)
    println("home data: ${response.data}")
  }
}
