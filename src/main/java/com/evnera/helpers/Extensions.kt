/*
 * Time-formatting and dialog helpers. convertToWords turns a timestamp into a relative phrase such
 * as "5 minutes ago", with " - Seen" appended when isSeen is true. showWarning builds and shows an
 * alert dialog from a fragment and can take a callback to run when it is dismissed.
 */
package com.evnera.helpers

import android.content.Context
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evnera.R

val SECOND_MILLIS = 1000
val YEAR_MILLIS = 31449600000L
val MINUTE_MILLIS = 60 * SECOND_MILLIS
val HOUR_MILLIS = 60 * MINUTE_MILLIS
/**
 * These are Int values; the largest, WEEK_MILLIS, is 604,800,000 and still fits in an Int.
 */
val DAY_MILLIS = 24 * HOUR_MILLIS
val WEEK_MILLIS = DAY_MILLIS * 7

fun Long.convertToWords(isSeen: Boolean?): String {
    val isSeenCheck = (isSeen == true)
    // Values below 1,000,000,000,000 are taken as seconds and multiplied by 1000; larger values
    // are already in milliseconds.
    var time = if (this < 1000000000000L) {
        this * 1000
    } else this
    val now = System.currentTimeMillis()
    // Times in the future and times that are zero or negative produce an empty string.
    return if (time > now || time <= 0) {
        ""
    } else {
        val diff = now - time
        // Thresholds are checked in order and use integer division. For example, a diff of 200
        // minutes fails the 90-minute check and gives "3h ago", because 12,000,000 / 3,600,000 is
        // 3.
        when {
            diff < MINUTE_MILLIS ->
                if (isSeenCheck) "just now - Seen" else "just now"
            diff < 2 * MINUTE_MILLIS ->
                if (isSeenCheck) "a minute ago - Seen" else "a minute ago"
            diff < 50 * MINUTE_MILLIS ->
                if (isSeenCheck) "${diff / MINUTE_MILLIS} minutes ago - Seen" else "${diff / MINUTE_MILLIS} minutes ago"
            diff < 90 * MINUTE_MILLIS ->
                if (isSeenCheck) "an hour ago - Seen" else "an hour ago"
            diff < 24 * HOUR_MILLIS ->
                if (isSeenCheck) "${diff / HOUR_MILLIS}h ago - Seen" else "${diff / HOUR_MILLIS}h ago"
            diff < 48 * HOUR_MILLIS ->
                if (isSeenCheck) "yesterday - Seen" else "yesterday"
            diff < 7 * DAY_MILLIS ->
                if (isSeenCheck) "${diff / DAY_MILLIS}d ago - Seen" else "${diff / DAY_MILLIS}d ago"
            // Longer gaps are counted in whole weeks, so a gap of 20 days gives "2w ago".
            diff > 7 * DAY_MILLIS ->
                if (isSeenCheck) "${diff / WEEK_MILLIS}w ago - Seen" else "${diff / WEEK_MILLIS}w ago"
            else -> ""

        }
    }

}

/**
 * Long.convertToWords in the call form the chat adapter uses.
 */
@JvmName("convertTimeToWords") // the extension above has the same JVM signature
fun convertToWords(time: Long, isSeen: Boolean?) = time.convertToWords(isSeen)


/**
 * Does nothing when the fragment has no context. The neutral OK button closes the dialog through
 * cancel, and cancel also fires the dismiss listener, so onDismiss runs.
 */
fun Fragment.showWarning(message: String, onDismiss: (() -> Unit)? = null) {
    val alertDialogBuilder = context?.let { AlertDialog.Builder(it) }

    alertDialogBuilder?.setTitle(getString(R.string.attention_alert_dialog))
    alertDialogBuilder?.setMessage(message)
    alertDialogBuilder?.setCancelable(true)
    alertDialogBuilder?.setNeutralButton(android.R.string.ok) { dialog, _ ->
        dialog.cancel()
    }
    alertDialogBuilder?.setOnDismissListener {
        onDismiss?.invoke()
    }
    val dialog = alertDialogBuilder?.create()

    dialog?.setOnShowListener {
        val btnPositive: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnPositive.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        btnPositive.setBackgroundResource(R.color.transparent);

        val btnNegative: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

        btnNegative.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        btnNegative.setBackgroundResource(R.color.transparent);
    }

    dialog?.show()
}



/**
 * Resolves the string resource and passes it to the String overload.
 */
fun Fragment.showWarning(messageId: Int, onDismiss: (() -> Unit)? = null) =
    showWarning(getString(messageId), onDismiss)
