/*
 * Selects which toolbar holders setupNavigationBar makes visible.
 */
package com.evnera.helpers

enum class ToolbarOption {
    SEARCHING,
    CANCEL,
    SAVE_LANGUAGES,
    BACK
}
