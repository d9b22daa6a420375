/*
 * Checks that Gson fills HomeResponse's generic data field from the data key and leaves it null
 * when the key is absent.
 */
package com.peltelin.driver.home.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HomeResponseTest {
  private data class Item(val name: String, val count: Int)

  @Test
  fun gsonFillsDataFromTheDataKeyAndLeavesItNullWithoutOne() {
    /**
     * The anonymous TypeToken subclass keeps Item as the type argument, so Gson builds Item
     * objects for data.
     */
    val type = object : TypeToken<HomeResponse<Item>>() {}.type
    val response: HomeResponse<Item> = Gson().fromJson("{\"data\":{\"name\":\"a\",\"count\":2}}", type)
    assertEquals(Item("a", 2), response.data)
    assertNull(Gson().fromJson<HomeResponse<Item>>("{}", type).data)
  }
}
