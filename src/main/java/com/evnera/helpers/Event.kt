/*
 * Wraps a value so that it is handed out only once. getEventNotHandled and eventNotHandled return
 * the content on the first read and null on every read after that, while peekContent always
 * returns it.
 */
package com.evnera.helpers

open class Event<out T>(private val content: T) {


    var hasBeenHandled = false
        private set

    fun getEventNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * getEventNotHandled() in property form, as most callers read it.
     */
    val eventNotHandled: T?
        @JvmName("eventNotHandledOnce") get() = getEventNotHandled()

    fun peekContent(): T {
        return content
    }

    override fun toString(): String {
        return "Event($content)"
    }
}
