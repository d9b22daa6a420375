package com.facebook.react.common.annotations

/**
 * Indicates that the visibility of the annotated field is greater than what would otherwise be
 * required in order to expose fields for testing purposes.
 *
 * **NB** Methods annotated with `@VisibleForTesting` are tightly bound to implementation details
 * of that class and thus, are considered internal; if and when tests reside in the same package
 * (test folder) they should be free to invoke any such methods.
 */
@Retention(AnnotationRetention.RUNTIME) public annotation class VisibleForTesting
