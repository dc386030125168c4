package com.fenvetix.pregbaby.util.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container over the full-screen fetal development image (fetal_dev_full_screen's
 * fling_layout). Its binding only looks it up by type; it lays out its children as a FrameLayout.
 */
class FlingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
