package utils

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/** Routes the system back press of this activity to [onBack] while the activity lives. */
fun ComponentActivity.handleBackPressed(onBack: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { onBack() }
}
