// Stand-in for com.ortiz.touchview.TouchImageView (the zoomable image view of the TouchImageView
// library, not served here), used by the full-screen photo pager. The app calls none of its own
// members, only ImageView's: Glide loads into it and a tap reaches its click listener. So it is a
// plain image view, without pinch zoom.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
