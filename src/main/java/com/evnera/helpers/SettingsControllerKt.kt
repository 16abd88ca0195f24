package com.evnera.helpers

/* EMAIL */
const val PREF_LOGIN_EMAIL = "qwhidhasd"
const val PREF_LOGIN_PASSWORD = "asnduioqwhdin"
const val PREF_LOGIN_USER_ID: String = "sajdnasindand"
const val PREF_SKIP_COUNTRIES: String = "asdqwedwfeewgwegrw"
const val PREF_SKIP_PHOTO: String = "fsaewfewfafds"

/* COOKIES */
const val PREF_COOKIES = "cookies"

const val CONFIG_NAME = "com.evnera.PREFERENCE_FILE"
