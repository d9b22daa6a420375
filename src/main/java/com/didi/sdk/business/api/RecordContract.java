/*
 * Declares an interface and a nested PresenterHost interface, neither with members.
 */
package com.didi.sdk.business.api;

public interface RecordContract {

    interface PresenterHost {
    }
}
