/*
 * Shows one poll in PollsModuleFragment under a toolbar and offers a share action for it. onCreate
 * turns on edge-to-edge before super.onCreate. It then chooses an insets controller by SDK level
 * and passes the poll id extra to the fragment as an argument. The fragment reference is kept so
 * that the share item can later read the fragment's poll. The companion's newIntent writes the
 * same extra key that onCreate reads.
 */
package com.fenvetix.pregbaby.ui.nav.calendar

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.WindowInsetsCompat
import com.fenvetix.pregnancytracker.R
import unnamed.ActivityPollBinding
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.LegacyInsetsController
import unnamed.LocalyticsTracker
import unnamed.PollsModuleFragment
import unnamed.SoftKeyboardController
import unnamed.ViewCompatInsets

class PollActivity : BaseActivity() {

    private var pollFragment: PollsModuleFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityPollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val keyboardController = SoftKeyboardController(binding.root)
        val sdkInt = Build.VERSION.SDK_INT
        // SDK 35 and up uses Api35InsetsController, 30 to 34 uses Api30InsetsController, and
        // anything lower uses LegacyInsetsController. For example, SDK 33 gets
        // Api30InsetsController.
        val insetsController = if (sdkInt >= 35) {
            Api35InsetsController(window, keyboardController)
        } else if (sdkInt >= 30) {
            Api30InsetsController(window, keyboardController)
        } else {
            LegacyInsetsController(window, keyboardController)
        }
        insetsController.setLightSystemBars(resources.getBoolean(R.bool.is_light_mode))
        // Only the header is padded, by the top system bar inset. The insets are returned as
        // received, so the listener does not consume them.
        ViewCompatInsets.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.header.setPadding(0, systemBars.top, 0, 0)
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing intent and a missing extra both give -1, which is passed to the fragment
        // unchanged.
        val pollId = intent?.getLongExtra("EXTRA.poll_id", -1L) ?: -1L
        pollFragment = PollsModuleFragment().apply {
            arguments = Bundle(1).apply { putLong("ARGS.poll_id", pollId) }
        }
        // onCreate always builds a fresh fragment, and replace leaves it as the only fragment in
        // the container, including after the activity is recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, pollFragment!!)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.calendar_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menu_item_share) {
            // If the fragment has no poll yet, nothing is shared or tagged, but the item is still
            // reported as handled.
            pollFragment?.poll?.let { poll ->
                val subject = poll.title
                // trimIndent drops the blank first and last lines and the shared indentation. The
                // text becomes the share body, a blank line, the title, a blank line, then the
                // poll URL.
                val content = ("\n                " + getString(R.string.share__body)
                    + "\n                \n                " + subject
                    + "\n                \n                " + poll.url + "\n                ").trimIndent()
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, content)
                }
                try {
                    startActivity(intent)
                } catch (e: Throwable) {
                    // No activity can handle the share intent.
                }

                // The share is tagged even when no app could take the intent, because that failure
                // is swallowed above.
                LocalyticsTracker.tagShare("Native share", "Calendar detail", subject, poll.pollId.toString())
            }
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {
        /** Opens the poll with the given id, read back in onCreate as "EXTRA.poll_id". */
        @JvmStatic
        fun newIntent(context: Context, pollId: Long): Intent =
            Intent(context, PollActivity::class.java).putExtra("EXTRA.poll_id", pollId)
    }
}
