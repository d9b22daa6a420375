/*
 * Contract exposing one no-argument update trigger for its implementers.
 */
package com.facebook.imagepipeline.request

interface RepeatedPostprocessorRunner {
  fun update()
}
