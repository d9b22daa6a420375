/*
 * Declares a Kotlin interface that has no members of its own.
 */
package com.facebook.fresco.ui.common

interface ImagePerfNotifier
