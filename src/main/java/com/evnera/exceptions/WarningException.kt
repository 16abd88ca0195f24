package com.evnera.exceptions

import androidx.annotation.StringRes

/**
 * A failure the server names and the app explains: errorMessageId is the string to show.
 */
class WarningException(@StringRes val errorMessageId: Int) : Exception()
