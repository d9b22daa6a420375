/*
 * Contract for objects that accept an ImagePerfNotifier, which may be passed as null.
 */
package com.facebook.fresco.ui.common

interface ImagePerfNotifierHolder {
  fun setImagePerfNotifier(imagePerfNotifier: ImagePerfNotifier?)
}
