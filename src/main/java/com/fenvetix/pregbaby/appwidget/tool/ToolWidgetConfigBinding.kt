package com.fenvetix.pregbaby.appwidget.tool

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/**
 * The views of activity_tool_widget_config that ToolWidgetConfigActivity binds: one radio button per
 * tool a widget can show, in their group, the header and toolbar, and the save button.
 */
class ToolWidgetConfigBinding(
    private val rootView: LinearLayout,
    @JvmField val appointment: RadioButton,
    @JvmField val bumpie: RadioButton,
    @JvmField val contractionTimer: RadioButton,
    @JvmField val growthTracker: RadioButton,
    @JvmField val header: FrameLayout,
    @JvmField val kickTracker: RadioButton,
    @JvmField val memories: RadioButton,
    @JvmField val notes: RadioButton,
    @JvmField val saveButton: Button,
    @JvmField val symptoms: RadioButton,
    @JvmField val toolSelection: RadioGroup,
    @JvmField val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
