/*
 * Lets a drawable be asked to discard any caches it holds.
 */
package com.facebook.drawable.base

interface DrawableWithCaches {
  fun dropCaches()
}
