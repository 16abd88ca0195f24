/*
 * Builds the app's fixed lists from resources anew on each call. Languages and nationalities pair
 * an id array with a name array by index, countries pair a code array with a name array into a
 * map, and the height range comes from two integer resources.
 */
package com.evnera.helpers

import android.content.res.Resources
import android.util.Range
import com.evnera.R
import com.evnera.api.responses.Languages
import com.evnera.api.responses.Nationalities

/**
 * The app's fixed lists, read from res/values/constants.xml.
 */
object Constants {

    /**
     * zip stops at the shorter array, so an id without a name, or a name without an id, is dropped
     * rather than failing.
     */
    fun getLanguages(res: Resources): List<Languages>? =
        res.getIntArray(R.array.language_ids).zip(res.getStringArray(R.array.language_names)) { id, name -> Languages(id, name) }

    fun getNationalitiesList(res: Resources): List<Nationalities>? =
        res.getIntArray(R.array.nationality_ids).zip(res.getStringArray(R.array.nationality_names)) { id, name -> Nationalities(id, name) }

    /**
     * Rebuilds the whole list and returns the first entry with that id, or null when none matches.
     */
    fun getNationality(res: Resources, id: Int): Nationalities? =
        getNationalitiesList(res)?.firstOrNull { it.id == id }

    /**
     * Country name by ISO 3166 code.
     */
    fun getCountries(res: Resources): Map<String, String> =
        res.getStringArray(R.array.country_codes).zip(res.getStringArray(R.array.country_names)).toMap()

    /**
     * Height in cm.
     */
    fun getHeight(res: Resources): Range<Int> =
        Range(res.getInteger(R.integer.height_min), res.getInteger(R.integer.height_max))

    /**
     * Each call copies the string array into a new list.
     */
    fun getBodyTypes(res: Resources): List<String> = res.getStringArray(R.array.body_types).toList()

    fun getEyes(res: Resources): List<String> = res.getStringArray(R.array.eye_colours).toList()

    fun getHairs(res: Resources): List<String> = res.getStringArray(R.array.hair_colours).toList()
}
