package com.evnera

import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun appResourcesLoadThroughR() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("com.evnera", context.packageName)
        assertEquals("Evnera", context.getString(R.string.app_name))
        assertEquals(0xFFE53935.toInt(), ContextCompat.getColor(context, R.color.colorRed))
    }
}
