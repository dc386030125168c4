/*
 * Screen with a titled toolbar, an info button that opens a web view and an add-note button. The
 * due date arrives as an intent extra from createIntent and is forwarded to AddNoteActivity. When
 * that screen returns OK with data, its parsed event becomes this activity's result and the
 * activity finishes, so the event reaches whoever launched this screen.
 */
package com.fenvetix.pregbaby.ui.nav.myCalendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.ActivityAddWeightBinding
import unnamed.BaseActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import navigation.Navigation
import tracking.TrackingSection
import java.util.Calendar

class AddWeightActivity : BaseActivity() {
    private lateinit var binding: ActivityAddWeightBinding

    /**
     * Lazy, so the extra is read once on first use. A missing or non-Calendar extra yields null,
     * which is forwarded as is.
     */
    private val dueDate: Calendar? by lazy {
        intent?.getSerializableExtra(EXTRA_DUE_DATE) as? Calendar
    }

    private val titleText: String
        get() = getString(R.string.add_weight_title)

    private fun openWebView(@StringRes webUrl: Int) {
        val title = getString(webUrl)
        // `!!` makes a null intent from newIntent throw instead of being ignored.
        val intent = WebViewActivity.newIntent(this, title, "", false)!!
        Navigation.start(this, intent)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // Results for other request codes, cancelled notes or OK without data are ignored, and the
        // screen stays open.
        if (requestCode == RESULT_ADD_NOTE && resultCode == RESULT_OK && data != null) {
            val event = MyCalendarResults.parse(data)
            val result = Intent()
            result.putExtra(EXTRA_EVENT, event)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge to edge support
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Light status bar content
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // false draws the status bar icons light, for a dark background behind them.
        windowInsetsController.isAppearanceLightStatusBars = false

        binding = ActivityAddWeightBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            title = titleText
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.infoButton.setOnClickListener {
            openWebView(R.string.add_weight_info_url)
        }
        binding.addNoteButton.setOnClickListener {
            val intent: Intent = AddNoteActivity.newIntent(
                this,
                TrackingSection.current(),
                dueDate,
                isPopupWindow = true
            )
            // This request code is what onActivityResultReceived checks to recognise the note
            // result.
            launchActivityForResult(intent, RESULT_ADD_NOTE)
        }
    }

    companion object {
        const val EXTRA_DUE_DATE: String = "EXTRA.due_date"

        /**
         * Key under which the parsed note event is handed back to this activity's caller.
         */
        private const val EXTRA_EVENT = "EXTRA.event"

        private const val RESULT_ADD_NOTE = 1

        /**
         * A null dueDate is still put as an extra and reads back as null.
         */
        fun createIntent(context: Context, dueDate: Calendar?): Intent {
            val intent = Intent(context, AddWeightActivity::class.java)
            intent.putExtra(EXTRA_DUE_DATE, dueDate)
            return intent
        }
    }
}
