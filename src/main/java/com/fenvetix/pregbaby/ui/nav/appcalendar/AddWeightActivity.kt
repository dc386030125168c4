/*
 * Shows a screen for logging weight. Tapping the log button opens a note editor through
 * ComplianceHelper with today's date and the due date passed in by the launching intent. The
 * editor's result is then handed back to whoever started this screen. createIntent stores the due
 * date as epoch milliseconds, and readDueDate lazily turns it back into a Calendar. A second
 * button opens a web view titled from a string resource.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar

import unnamed.BaseActivity
import com.fenvetix.pregnancytracker.R
import databinding.AddWeightBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import unnamed.ComplianceHelper
import unnamed.CalendarUtils
import unnamed.getEvent
import java.util.Calendar

/**
 * An activity for adding a weight entry. One button opens the note editor, another opens a page in a web view.
 */
class AddWeightActivity : BaseActivity() {

    companion object {

        /**
         * A null dueDate leaves the extra out, and readDueDate then reads that as no due date.
         */
        fun createIntent(context: Context, dueDate: Calendar?): Intent {
            return Intent(context, AddWeightActivity::class.java).apply {
                dueDate?.let {
                    putExtra("EXTRA.due_date", it.timeInMillis)
                }
            }
        }

    }

    private lateinit var binding: AddWeightBinding

    private val dueDate by lazy { readDueDate() }

    /**
     * With the Long.MIN_VALUE default and the positive check, a missing extra, zero or a negative
     * time all yield null. Only a positive millisecond value becomes a Calendar.
     */
    private fun readDueDate() = intent?.getLongExtra("EXTRA.due_date", Long.MIN_VALUE)
        ?.takeIf { it > 0L }
        ?.let {
            Calendar.getInstance().apply {
                timeInMillis = it
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = false
        }

        binding = AddWeightBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.logWeight.setOnClickListener {
            val noteIntent = ComplianceHelper.createAddNoteIntent(
                this,
                CalendarUtils.today(),
                dueDate,
                null,
                null,
            )
            // Request code 1 is the value handleActivityResult checks to recognise the editor's
            // reply.
            pendingRequest.launch(noteIntent, 1)
        }

        binding.learnMore.setOnClickListener {
            openWebView(R.string.learn_more_url)
        }
    }

    /**
     * The resource id is resolved to text before the WebViewActivity intent is built.
     */
    private fun openWebView(titleResId: Int) {
        val title = getString(titleResId)
        val intent = WebViewActivity.createIntent(this, title, false, "")
        startActivity(intent)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.handleActivityResult(requestCode, resultCode, data)
        // A cancelled edit, another request code or a missing data intent leaves this screen open.
        // Only a successful reply that carries data is passed on.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val event = getEvent(data)
            // A fresh Intent carries only the event extra, so the caller gets the event without
            // the editor's other extras.
            val noteData = Intent().apply { putExtra("EXTRA.event", event) }
            setResult(Activity.RESULT_OK, noteData)
            finish()
        }
    }

}
