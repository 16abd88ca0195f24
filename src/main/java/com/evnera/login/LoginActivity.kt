package com.evnera.login

import androidx.appcompat.app.AppCompatActivity

/**
 * The login screen, which DataController opens when no user is loaded. Its content comes with the
 * login screens.
 */
class LoginActivity : AppCompatActivity()
