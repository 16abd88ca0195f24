/*
 * Logs a Base64-encoded SHA-1 digest of each signing certificate of the running package at error
 * level, and any failure while reading the package info is caught and logged instead of thrown.
 */
package com.evnera.login

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import java.security.MessageDigest

object KeyHashUtil {
    private val TAG = "KeyHashUtil"

    fun printHashKey(context: Context) {
        Log.e(TAG, "Generating signature...")
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            // Logs one key per signing certificate. Base64.DEFAULT adds a trailing newline.
            for (signature in info.signatures) {
                // The name "SHA" selects SHA-1 in java.security, and a fresh digest is created for
                // each certificate so results don't mix.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), Base64.DEFAULT))
                Log.e(TAG, "Hash Key: $hashKey")
            }
        } catch (e: Exception) {
            Log.wtf(TAG, "failed: ", e)
        }
    }
}
