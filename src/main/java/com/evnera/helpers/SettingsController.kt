/*
 * Wraps the default SharedPreferences in static helpers: typed save and load for String, Int and
 * Boolean, Gson JSON for lists and maps, and login helpers for the email credentials, user id and
 * logout. The SharedPreferences instance is looked up once from the application context and cached
 * in preferences. Each save ends with commit, so it writes synchronously to disk before returning.
 */
package com.evnera.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.gson.Gson

import java.lang.reflect.Type

private val TAG = "SettingsController"

/* EMAIL */
const val PREF_LOGIN_EMAIL = "qwhidhasd"
const val PREF_LOGIN_PASSWORD = "asnduioqwhdin"
const val PREF_LOGIN_USER_ID: String = "sajdnasindand"
const val PREF_SKIP_COUNTRIES: String = "asdqwedwfeewgwegrw"
const val PREF_SKIP_PHOTO: String = "fsaewfewfafds"

/* COOKIES */
const val PREF_COOKIES = "cookies"

const val CONFIG_NAME = "com.evnera.PREFERENCE_FILE"

class SettingsController {

    companion object {

        /**
         * Filled on first use by loadSharedPreferences; being public, assigning another instance
         * redirects every helper.
         */
        var preferences: SharedPreferences? = null

        fun <T> save(name: String, value: T, context: Context) {
            val editor = loadSharedPreferences(context).edit()
            // A null value goes through putString(name, null), which removes the key; logout
            // relies on this to drop the user id.
            if (value == null || value is String) editor.putString(name, value)
            else if (value is Int) editor.putInt(name, value)
            else if (value is Boolean) editor.putBoolean(name, value)
            else if (value is ArrayList<*>) {
                val set = HashSet<Any?>()
                set.addAll(value)
            }
            editor.commit()
        }

        /**
         * An ArrayList argument selects this more specific overload over the generic save, storing
         * the list as a JSON string for loadArray.
         */
        fun save(name: String, value: ArrayList<*>, context: Context) {
            val editor = loadSharedPreferences(context).edit()
            val gson = Gson()
            val json = gson.toJson(value)
            editor.putString(name, json)
            editor.commit()
        }

        /**
         * Gson writes Int keys as JSON strings, so {1: "a"} is stored as {"1":"a"}; a Map<Int, …>
         * type in loadArray turns them back.
         */
        fun save(name: String, value: Map<Int, Any>, context: Context) {
            val editor = loadSharedPreferences(context).edit()
            val gson = Gson()
            val json = gson.toJson(value)
            editor.putString(name, json)
            editor.commit()
        }

        /**
         * Returns defaultValue when the key is absent or its JSON does not parse as type; type
         * must be a full generic Type so element types survive.
         */
        fun <T> loadArray(name: String, defaultValue: T, type: Type, context: Context): T {
            val preferences = loadSharedPreferences(context)
            val gson = Gson()
            val json = preferences.getString(name, null) ?: return defaultValue
            try {
                return gson.fromJson(json, type)
            } catch (e: Exception) {
                // Unparsable stored value: fall back to the default
            }
            return defaultValue
        }

        /**
         * The stored type is chosen by the runtime type of defaultValue: a null default reads a
         * String, and any type other than String, Int or Boolean returns the default without
         * reading.
         */
        fun <T> load(name: String, defaultValue: T, context: Context): T {
            val preferences = loadSharedPreferences(context)

            @Suppress("UNCHECKED_CAST")
            return when (defaultValue) {
                is String, null -> preferences.getString(name, defaultValue as? String) as T
                is Int -> preferences.getInt(name, defaultValue) as T
                is Boolean -> preferences.getBoolean(name, defaultValue) as T
                else -> defaultValue
            }
        }

        private fun loadSharedPreferences(context: Context): SharedPreferences {
            return if (preferences == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                preferences!!
            } else {
                preferences!!
            }

        }

        fun saveEmailLogin(context: Context, email: String, password: String) {
            LoggerLocal.d(TAG, "saveEmailLogin: $email")
            save(PREF_LOGIN_EMAIL, email, context)
            save(PREF_LOGIN_PASSWORD, password, context)
        }

        fun getLoginEmail(context: Context): String {
            return load(PREF_LOGIN_EMAIL, "", context)
        }

        fun getLoginPassword(context: Context): String {
            return load(PREF_LOGIN_PASSWORD, "", context)
        }


        /**
         * Both strings must be non-empty; logout writes "" to both, so afterwards this returns
         * false.
         */
        fun isLoggedInWithEmail(context: Context): Boolean {
            return getLoginEmail(context).isNotEmpty() && getLoginPassword(context).isNotEmpty()
        }

        fun logout(context: Context) {
            save(PREF_LOGIN_EMAIL, "", context)
            save(PREF_LOGIN_PASSWORD,"", context)
            save(PREF_SKIP_COUNTRIES, false, context)
            save(PREF_SKIP_PHOTO, false, context)
            save<Int?>(PREF_LOGIN_USER_ID, null, context)
        }

        fun saveUser(context: Context, userId: Int) {
            save(PREF_LOGIN_USER_ID, userId, context)
            LoggerLocal.d(TAG, "savingUserId: $userId")
        }

        fun getCurrentUser(context: Context): Int? {
            // A missing key yields the default -1, mapped to null; after logout removes the id,
            // this returns null.
            val id= load(PREF_LOGIN_USER_ID, -1, context)
            if (id == -1) return null
            return id
        }

    }
}
