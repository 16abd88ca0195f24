/*
 * Stand-in for CrystalRangeSeekbar of com.crystal:crystalrangeseekbar (a seek bar with two thumbs),
 * which is not served to this build. It has only the members the app calls: the start values
 * taken by apply(), the thumb bitmaps, the selected values and the change listener. The range comes
 * from the layout's app:min_value and app:max_value (0 and 100 when absent; declared in
 * res/values/attrs_crystalrangeseekbar.xml). Selected values are whole numbers, as with the
 * library's default integer data type, and dragging a thumb moves its value.
 */
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.evnera.R
import kotlin.math.abs
import kotlin.math.roundToInt

class CrystalRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val minValue: Float
    private val maxValue: Float
    private var minStartValue: Float
    private var maxStartValue: Float
    private var selectedMin: Float
    private var selectedMax: Float

    private var leftThumb: Bitmap? = null
    private var leftThumbHighlight: Bitmap? = null
    private var rightThumb: Bitmap? = null
    private var rightThumbHighlight: Bitmap? = null

    private var listener: OnRangeSeekbarChangeListener? = null
    private var pressedThumb = Thumb.NONE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbDiameter = 24f * resources.displayMetrics.density

    private enum class Thumb { NONE, MIN, MAX }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar, defStyleAttr, 0)
        try {
            minValue = array.getFloat(R.styleable.CrystalRangeSeekbar_min_value, 0f)
            maxValue = array.getFloat(R.styleable.CrystalRangeSeekbar_max_value, 100f)
        } finally {
            array.recycle()
        }
        minStartValue = minValue
        maxStartValue = maxValue
        selectedMin = minValue
        selectedMax = maxValue
    }

    /** The left thumb's value, rounded to a whole number. */
    val selectedMinValue: Number
        get() = selectedMin.roundToInt()

    /** The right thumb's value, rounded to a whole number. */
    val selectedMaxValue: Number
        get() = selectedMax.roundToInt()

    /** Where the left thumb goes on the next [apply]. */
    fun setMinStartValue(minStartValue: Float): CrystalRangeSeekbar {
        this.minStartValue = minStartValue
        return this
    }

    /** Where the right thumb goes on the next [apply]. */
    fun setMaxStartValue(maxStartValue: Float): CrystalRangeSeekbar {
        this.maxStartValue = maxStartValue
        return this
    }

    fun setLeftThumbBitmap(bitmap: Bitmap?): CrystalRangeSeekbar {
        leftThumb = bitmap
        return this
    }

    /** Drawn instead of the left thumb while it is dragged. */
    fun setLeftThumbHighlightBitmap(bitmap: Bitmap?): CrystalRangeSeekbar {
        leftThumbHighlight = bitmap
        return this
    }

    fun setRightThumbBitmap(bitmap: Bitmap?): CrystalRangeSeekbar {
        rightThumb = bitmap
        return this
    }

    /** Drawn instead of the right thumb while it is dragged. */
    fun setRightThumbHighlightBitmap(bitmap: Bitmap?): CrystalRangeSeekbar {
        rightThumbHighlight = bitmap
        return this
    }

    /**
     * Moves the thumbs to the start values, kept inside the range and the right one not left of
     * the left one, then redraws and tells the listener.
     */
    fun apply() {
        selectedMin = minStartValue.coerceIn(minValue, maxValue)
        selectedMax = maxStartValue.coerceIn(selectedMin, maxValue)
        requestLayout()
        invalidate()
        notifyValues()
    }

    /** As in the library, the new listener is told the current values at once. */
    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener?) {
        this.listener = listener
        notifyValues()
    }

    private fun notifyValues() {
        listener?.valueChanged(selectedMinValue, selectedMaxValue)
    }

    private fun thumbWidth() = (leftThumb?.width ?: rightThumb?.width)?.toFloat() ?: thumbDiameter

    private fun thumbHeight() = (leftThumb?.height ?: rightThumb?.height)?.toFloat() ?: thumbDiameter

    private fun trackWidth() = (width - thumbWidth()).coerceAtLeast(1f)

    private fun valueToX(value: Float): Float {
        val span = maxValue - minValue
        val fraction = if (span > 0f) (value - minValue) / span else 0f
        return thumbWidth() / 2 + fraction * trackWidth()
    }

    private fun xToValue(x: Float): Float {
        val fraction = ((x - thumbWidth() / 2) / trackWidth()).coerceIn(0f, 1f)
        return minValue + fraction * (maxValue - minValue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) 200
        else MeasureSpec.getSize(widthMeasureSpec)
        val height = resolveSize(thumbHeight().roundToInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val barHeight = thumbHeight() * 0.15f
        paint.color = Color.GRAY
        canvas.drawRect(thumbWidth() / 2, centerY - barHeight / 2, width - thumbWidth() / 2, centerY + barHeight / 2, paint)
        paint.color = Color.BLACK
        canvas.drawRect(valueToX(selectedMin), centerY - barHeight / 2, valueToX(selectedMax), centerY + barHeight / 2, paint)
        drawThumb(canvas, valueToX(selectedMin), if (pressedThumb == Thumb.MIN) leftThumbHighlight ?: leftThumb else leftThumb)
        drawThumb(canvas, valueToX(selectedMax), if (pressedThumb == Thumb.MAX) rightThumbHighlight ?: rightThumb else rightThumb)
    }

    private fun drawThumb(canvas: Canvas, centerX: Float, bitmap: Bitmap?) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, centerX - bitmap.width / 2f, (height - bitmap.height) / 2f, paint)
        } else {
            paint.color = Color.BLACK
            canvas.drawCircle(centerX, height / 2f, thumbDiameter / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toMin = abs(event.x - valueToX(selectedMin))
                val toMax = abs(event.x - valueToX(selectedMax))
                // Thumbs on top of each other: take the one with room to move towards the touch.
                pressedThumb = when {
                    toMin < toMax -> Thumb.MIN
                    toMax < toMin -> Thumb.MAX
                    event.x > width / 2f -> Thumb.MIN
                    else -> Thumb.MAX
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                moveThumb(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveThumb(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveThumb(event.x)
                pressedThumb = Thumb.NONE
                invalidate()
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    private fun moveThumb(x: Float) {
        val value = xToValue(x)
        when (pressedThumb) {
            Thumb.MIN -> selectedMin = value.coerceAtMost(selectedMax)
            Thumb.MAX -> selectedMax = value.coerceAtLeast(selectedMin)
            Thumb.NONE -> return
        }
        invalidate()
        notifyValues()
    }
}
