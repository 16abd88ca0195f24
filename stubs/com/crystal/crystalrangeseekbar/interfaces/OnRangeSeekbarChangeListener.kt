/*
 * Stand-in for the listener of com.crystal:crystalrangeseekbar (not served to this build); see
 * widgets/CrystalRangeSeekbar.kt.
 */
package com.crystal.crystalrangeseekbar.interfaces

/**
 * Told the selected values of a [com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar]
 * whenever they change.
 */
fun interface OnRangeSeekbarChangeListener {
    fun valueChanged(minValue: Number, maxValue: Number)
}
