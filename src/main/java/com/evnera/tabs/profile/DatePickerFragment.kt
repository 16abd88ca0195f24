/*
 * Shows a date dialog seeded from its arguments or from today's date, and reports the chosen date
 * as a yyyy-MM-dd string. onCreateDialog reads the arguments and builds the dialog. onDateSet
 * formats the choice through the shared Calendar and passes it to the listener given to
 * setDatePickerListener; that listener must be set before the user confirms, or the choice is
 * dropped.
 */
package com.evnera.tabs.profile

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.evnera.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fragment with date picker
 */

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * These stay zero when there is no arguments bundle, and a zero makes onCreateDialog use
     * today's year, month or day instead.
     */
    private var yyyy: Int = 0
    private var MM: Int = 0
    private var dd: Int = 0
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * Created with the current time; it supplies the fallback date and is later overwritten by
     * onDateSet.
     */
    private val c = Calendar.getInstance()
    private var listener: DatePickerListener? = null

    interface DatePickerListener {
        fun onDatePicked(date: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // -1 means no custom theme, so the plain dialog at the end is built.
        var style = -1
        arguments?.let {
            style = it.getInt("customStyle", -1)
            // If the bundle exists but a key is missing, these non-zero defaults are used instead
            // of today's date.
            yyyy = it.getInt("yyyy", 1)
            MM = it.getInt("MM", 2)
            dd = it.getInt("dd", 5)
        }
        year = if (yyyy != 0) yyyy else c.get(Calendar.YEAR)
        // month is kept 1-based here; the dialog gets month - 1
        month = if (MM != 0) MM else c.get(Calendar.MONTH) + 1
        day = if (dd != 0) dd else c.get(Calendar.DAY_OF_MONTH)
        if (style != -1) {
            val dialog = DatePickerDialog(activity!!, style, this, year, month - 1, day)
            // The buttons exist only once the dialog is shown, so their colours are set in the
            // show listener.
            dialog.setOnShowListener {
                dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
            return dialog
        }
        return DatePickerDialog(activity!!, this, year, month - 1, day)
    }

    /**
     * The dialog's month is 0-based like Calendar.MONTH, so it is set unchanged: picking 7 March
     * 2021 gives month 2 and the output 2021-03-07.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {

        if (listener != null) {
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            c.set(Calendar.YEAR, year)
            c.set(Calendar.MONTH, month)
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            listener?.onDatePicked(outputFormat.format(c.time))
        }
    }

    fun setDatePickerListener(listener: DatePickerListener) {
        this.listener = listener
    }
}
