/*
 * Declares an interface with no members in the serving core package.
 */
package com.didi.sdk.business.api.serving.core;

public interface RecordServing {
}
