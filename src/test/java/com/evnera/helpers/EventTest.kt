/*
 * Checks Event's one-shot rule: the first getEventNotHandled returns the content, the next returns
 * null, and peekContent still returns it.
 */
package com.evnera.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnceButCanStillBePeeked() {
        val event = Event("opened")
        assertEquals("opened", event.getEventNotHandled())
        assertNull(event.getEventNotHandled())
        assertEquals("opened", event.peekContent())
    }
}
