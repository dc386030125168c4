/*
 * Shows a chat icon inflated from chat_icon_view, carrying the chat's info plus unread and loaded
 * flags that other code sets.
 */
package com.fenvetix.pregbaby.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregnancytracker.R
import unnamed.ChatInfo

class ChatIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    var chatInfo: ChatInfo? = null
    var unread: Boolean = false
    var loaded = false

    init {
        inflate(context, R.layout.chat_icon_view, this)
        // Starts as GONE, taking no layout space until shown.
        visibility = GONE
    }
}
