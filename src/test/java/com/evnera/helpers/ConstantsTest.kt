package com.evnera.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConstantsTest {

    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun listsComeFromTheResources() {
        assertTrue(Constants.getLanguagesFromJson(res)!!.any { it.id == 88999 && it.name == "Any language" })
        assertEquals("Germany", Constants.getCountriesFromJson(res)["DE"])
    }
}
