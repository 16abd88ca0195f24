/*
 * Declares one operation for types whose search can be toggled.
 */
package com.evnera.helpers

interface Searchable {

    fun toggleSearch()
}
