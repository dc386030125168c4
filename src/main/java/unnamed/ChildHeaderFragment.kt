package unnamed


import androidx.core.content.ContextCompat
import android.view.MenuItem
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenvetix.pregnancytracker.R

/**
 * Subclasses react to child changes by overriding onChildChanged, since onChildUpdated is final.
 */
abstract class ChildHeaderFragment : BaseFragment() {
    var toolbar: Toolbar? = null
    var childImage: ImageView? = null
    var childName: TextView? = null
    var notificationBadge: NotificationBadge? = null
    var placeholderBadge: NotificationBadge? = null

    abstract fun createPresenter(): ChildHeaderPresenter
    abstract fun setupContent(savedInstanceState: Bundle?)

    final override fun onChildUpdated(user: User?) {
        onChildChanged(user)
    }

    open fun onItemSelected(menuItem: MenuItem) {
    }

    /**
     * Attaches a badge to the notification menu item, or removes the item
     * when notifications are disabled.
     */
    fun setupNotificationBadge(menu: Menu) {
        val context = context ?: return
        // When notifications are turned off by resource, the menu item is removed and no badge is
        // created.
        if (!context.resources.getBoolean(R.bool.bc_notification_enabled)) {
            menu.removeItem(R.id.calendar_notification_button_item)
            return
        }

        // Without a toolbar there is nowhere to attach the badge, so none is created or stored.
        val toolbar = toolbar ?: return
        val badge = NotificationBadge(context, null).apply {
            setCountable(false)
            setBackgroundColor(ContextCompat.getColor(context, R.color.coral600))
            setSize(8.dpToPx(context))
        }
        notificationBadge = badge

        // Posted rather than run now, so attaching happens after the current main-thread pass over
        // the toolbar.
        toolbar.post(
            BadgeAttachRunnable(
                toolbar,
                R.id.calendar_notification_button_item,
                badge
            )
        )
    }

    fun showChildSwitcherDialog() {
        val fragmentManager = childFragmentManager
        val currentUser = currentUser()
        // The tag lookup keeps a second switcher dialog from stacking on top of one already shown.
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved ||
            fragmentManager.findFragmentByTag("ChildSwitcherDialog") != null
        ) {
            return
        }

        val fragment = ChildSwitcherDialog()
        fragment.arguments = Bundle(1).apply {
            putParcelable("ARGS.user", currentUser)
        }
        fragment.show(fragmentManager, "ChildSwitcherDialog")
    }

    open fun isLightStatusBarEnabled(context: Context): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window
        val insetsViewHost = InsetsViewHost(view)
        val sdkInt = Build.VERSION.SDK_INT
        // API 35 and up, API 30 to 34, and older releases each get their own insets controller.
        val windowInsetsController: AppUtils4 = when {
            sdkInt >= 35 -> {
                Api35InsetsController(window, insetsViewHost)
            }
            sdkInt >= Build.VERSION_CODES.R -> {
                Api30InsetsController(window, insetsViewHost)
            }
            else -> {
                LegacyInsetsController(window, insetsViewHost)
            }
        }
        windowInsetsController.setSelectable(isLightStatusBarEnabled(view.context))

        // Set up toolbar
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        this.toolbar = toolbar

        (activity as? ParentActivityHost)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        ViewInsetsHelper.setInsetsListener(view, ToolbarInsetsListener(this, toolbar))

        // Set up current child view
        childImage = view.findViewById<ImageView>(R.id.childImage).also {
            it?.setOnClickListener {
                showChildSwitcherDialog()
            }
        }
        childName = view.findViewById<TextView>(R.id.childName).also {
            it?.setOnClickListener {
                showChildSwitcherDialog()
            }
        }
        // Binds only after both header views are looked up; binding returns early if either is
        // missing.
        bindChildHeader(currentUser())

        // Masking runs after binding, so it applies to the text and image just set.
        childImage?.maskForPrivacy()
        childName?.maskForPrivacy()
    }

    open fun onChildChanged(user: User?) {
        bindChildHeader(user)
    }

    open fun bindChildHeader(user: User?) {
        val childImage = childImage ?: return
        val childName = childName ?: return
        val context = childImage.context

        // A media source name wins; otherwise the label comes from the mode, and unsupported or
        // null modes leave no text.
        childName.text = user?.mediaSource()?.name ?: when (user?.mode) {
            is ChildWrapper -> context.getString(R.string.my_baby)
            is PregnancyChildHolder -> context.getString(R.string.my_pregnancy)
            is PreconceptionWrapper -> context.getString(R.string.ttc_child_name)
            is UnsupportedValue -> null
            null -> null
        }
        // Shown even without an image URL, since the mode placeholder fills in.
        childImage.visibility = View.VISIBLE

        val imageSize = 40.dpToPx(context)
        childImage.loadImages(
            url = user?.mediaSource()?.imageUrl,
            placeholder = user?.mode.placeholderRes(),
            size = Size(imageSize, imageSize)
        )
    }
}
