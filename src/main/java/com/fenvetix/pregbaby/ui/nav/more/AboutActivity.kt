package com.fenvetix.pregbaby.ui.nav.more

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import unnamed.BaseActivity

/**
 * The More tab's About screen (MoreMenuClickListener's about row): the app's version, as the More
 * tab shows it, and the copyright of the current year, as the other versions' About screens do.
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.about_version).text = getString(R.string.app_version_code, "6.14.0")
        findViewById<TextView>(R.id.about_copyright).text =
            getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR))
    }
}
