/*
 * Callback contract with two hooks: one taking a size, one enabling multi-selection mode.
 */
package com.evnera.tabs.profile.languagesSelectable

interface MainInterface {
    fun mainInterface(size: Int)
    fun enableMultiSelectionMode()
}
