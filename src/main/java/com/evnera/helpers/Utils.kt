/*
 * Collects small app-wide helpers: a text extension that swaps typed emoticon codes for emoji,
 * square thumb bitmaps sized by a dp-to-pixel conversion, age labels, device description getters
 * and Adjust event tracking. Tracking runs through two overloads. The participant variant adds its
 * own parameter and then hands the event to the base one. The base one attaches device and
 * current-user fields and then sends the event through Adjust. Event tokens are kept as string
 * fields on the object.
 */
package com.evnera.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.evnera.R
import java.util.Locale

object Utils {
    /**
     * Replacements run one after another in the order written, so each later code sees text
     * already rewritten by earlier ones. For ":(blush)" the "(blush)" swap runs first and leaves
     * no ":(" to match. Matching is case-sensitive, so ":P" and ":d" stay as typed. Some codes
     * share an output, such as ":D" with "(laugh)" and "(blush)" with "(chuckle)".
     */
    fun String.toEmoji(): String{
        var data = this.toString()
        if(data.contains(":)")){
            data = data.replace(":)", "\uD83D\uDE42")
        }
        if(data.contains(";)")){
            data = data.replace(";)", "\uD83D\uDE09")
        }
        if(data.contains("(blush)")){
            data = data.replace("(blush)", "\uD83D\uDE0A")
        }
        if(data.contains(":D")){
            data = data.replace(":D", "\uD83D\uDE00")
        }
        if(data.contains("(cool)")){
            data = data.replace("(cool)", "\uD83D\uDE0E")
        }
        if(data.contains("(laugh)")){
            data = data.replace("(laugh)", "\uD83D\uDE00")
        }
        if(data.contains("(kiss)")){
            data = data.replace("(kiss)", "\uD83D\uDE18")
        }
        if(data.contains("(love)")){
            data = data.replace("(love)", "\uD83D\uDE0D")
        }
        if(data.contains("(rolleyes)")){
            data = data.replace("(rolleyes)", "\uD83D\uDE44")
        }
        if(data.contains(":p")){
            data = data.replace(":p", "\uD83D\uDE1B")
        }
        if(data.contains("(angel)")){
            data = data.replace("(angel)", "\uD83D\uDE07")
        }
        if(data.contains("(amazed)")){
            data = data.replace("(amazed)", "\uD83D\uDE28")
        }
        if(data.contains("(angry)")){
            data = data.replace("(angry)", "\uD83D\uDE21")
        }
        if(data.contains(":(")){
            data = data.replace(":(", "\uD83D\uDE41")
        }
        if(data.contains("(dazed)")){
            data = data.replace("(dazed)", "\uD83E\uDD2A")
        }
        if(data.contains("(wave)")){
            data = data.replace("(wave)", "\uD83D\uDC4B")
        }
        if(data.contains("(clap)")){
            data = data.replace("(clap)", "\uD83E\uDD17")
        }
        if(data.contains("(chuckle)")){
            data = data.replace("(chuckle)", "\uD83D\uDE0A")
        }
        if(data.contains("(rofl)")){
            data = data.replace("(rofl)", "\uD83E\uDD23")
        }
        return data
    }

    fun getStyledThumbBitmap(context: Context): Bitmap {
        // The cast throws a ClassCastException if the resource is not a BitmapDrawable. The bitmap
        // is then scaled with filtering to a square 30 dp on each side.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dot_n2) as BitmapDrawable
        val size = dpToPx(context, 30)
        return Bitmap.createScaledBitmap(drawable.bitmap, size, size, true)
    }

    fun getStyledThumbRoundBitmap(context: Context): Bitmap {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dot_n2) as BitmapDrawable
        val size = dpToPx(context, 30)
        return Bitmap.createScaledBitmap(drawable.bitmap, size, size, true)
    }

    fun dpToPx(context: Context, dp: Int): Int {
        // Scales by the horizontal physical dpi over 160 and rounds to the nearest whole pixel,
        // e.g. 30 dp on a screen with xdpi 320 gives round(30 × 2) = 60 px.
        return Math.round(dp.toFloat() * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

    val ADJUST_START_BUYING_SUBSCRIPTION = "ns21hc"

    val ADJUST_BUY_SUBSCRIPTION = "jn6lbh"

    val ADJUST_LOGIN = "d6ltyb"

    val ADJUST_SIGN_UP = "jeiqmg"

    val ADJUST_SEND_MESSAGE = "nuwd5q"

    val ADJUST_VIEW_PROFILE = "evhyer"

    val ADJUST_VIEW_PROFILE_30_SEC = "menqm6"

    val ADJUST_VIEW_SUBSCRIBE_PAGE = "me3k9z"

    val ADJUST_ALLOW_PUSH = "zg243r"

    val ADJUST_NOT_ALLOW_PUSH = "g7rd44"

    val ADJUST_ENABLE_PUSH = "72uz6e"

    val ADJUST_NOT_ENABLE_PUSH = "twayt0"

    val ADJUST_FAVORITE_USER = "7nxwcg"

    val ADJUST_UNFAVORITE_USER = "2kmkl6"

    val ADJUST_LIKE_USER = "1gl55m"

    val ADJUST_UNLIKE_USER = "7xzexs"

    /**
     * Caps the label at 65, e.g. 70 gives "65+" and 30 gives "30"; any value below 65, including a
     * negative one, is printed as it is.
     */
    fun getStringAgeFromValue(age: Int) : String = if (age >= 65) "65+" else "$age"

    /**
     * Adds the participant as a partner parameter, then passes the event to the base overload,
     * which adds the shared fields and sends it.
     */
    fun trackAdjustEvent(event: AdjustEvent, participantId: String){
        event.addPartnerParameter("participantId", participantId)
        trackAdjustEvent(event)
    }

    /**
     * The current user is read from DataController each time an event is tracked, and its id is
     * sent both as a callback parameter and as a partner parameter.
     */
    fun trackAdjustEvent(event: AdjustEvent){
        event.addCallbackParameter("tf_device", "android")
        event.addCallbackParameter("tf_device_token", "YOUR_ADJUST_APP_TOKEN")
        event.addCallbackParameter("tf_device_info", "DEV_INFO")
        val user = DataController.getInstance().currentUser
        event.addCallbackParameter("tf_user_id", "${user.id}")
        event.addPartnerParameter("userId", "${user.id}")
        Adjust.trackEvent(event)
    }

    /**
     * Returns "" for null or empty input and upper-cases only the first character, e.g. "abc x1"
     * becomes "Abc x1".
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }

    private val androidVersion: String
        get() = android.os.Build.VERSION.RELEASE

    /**
     * Avoids repeating the maker when the model already starts with it, compared
     * case-insensitively. Maker "abc" with model "ABC x1" gives "ABC x1", while model "x1" gives
     * "Abc x1".
     */
    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        }
}
