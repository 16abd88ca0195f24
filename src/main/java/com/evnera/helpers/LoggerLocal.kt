/*
 * Offers debug, error and wtf logging as companion functions that forward to a private LoggerLocal
 * instance, which calls android.util.Log. The constructor is private, so only the companion could
 * create that instance.
 */
package com.evnera.helpers

import android.util.Log

class LoggerLocal private constructor() {

    companion object {
        // never set, so the companion's logging calls do nothing
        private val instance: LoggerLocal? = null

        fun d(tag: String, message: String, throwable: Throwable? = null) {
            instance?.d(tag, message, throwable)
        }

        fun e(tag: String, message: String, throwable: Throwable? = null) {
            instance?.e(tag, message, throwable)
        }

        fun wtf(tag: String, message: String, e: Exception) {
            instance?.wtf(tag, message, e)
        }
    }

    /**
     * Picks the Log overload by whether a throwable is given, so a null never reaches the
     * three-argument form.
     */
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable == null) {
            Log.d(tag, message)
        } else {
            Log.d(tag, message, throwable)
        }
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable == null) {
            Log.e(tag, message)
        } else {
            Log.e(tag, message, throwable)
        }
    }

    fun wtf(tag: String, message: String, e: Exception) {
        Log.wtf(tag, message, e)
    }
}
