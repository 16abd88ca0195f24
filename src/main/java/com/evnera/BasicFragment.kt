package com.evnera

import androidx.fragment.app.Fragment

/**
 * The common base of the app's screens; it adds nothing of its own.
 */
open class BasicFragment : Fragment()
