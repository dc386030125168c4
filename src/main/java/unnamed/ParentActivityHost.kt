package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activities name their AppCompat parent under this name (BaseActivity, PhotoEditActivity,
 * fragments that cast their host to start an action mode): it is androidx's AppCompatActivity.
 */
typealias ParentActivityHost = AppCompatActivity
