/*
 * Declares a marker annotation for fields, functions and value parameters, with two distinct
 * integer constants kept in its companion object.
 */
package com.didi.sdk.business.view.titlebar

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class TitleBarStyle {


    companion object {

        const val KF = 1

        const val HH = 2
    }

}
