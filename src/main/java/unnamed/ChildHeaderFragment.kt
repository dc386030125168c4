package unnamed


import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsControllerCompat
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
import androidx.lifecycle.Lifecycle
import com.microsoft.clarity.Clarity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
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

    /** The signed-in user was loaded or changed (onViewCreated observes it). */
    fun onChildUpdated(user: User2?) {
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
            BadgeAttacher(
                toolbar,
                R.id.calendar_notification_button_item,
                badge
            )
        )
    }

    /** The toolbar menu's set-up that the tabs' menus run once built (SwitchLambda types 8 and 12): the bell's badge. */
    fun configureMenu(menu: Menu) {
        setupNotificationBadge(menu)
    }

    fun getUser(): User2? = UserSession.currentUser()

    fun showChildSwitcherDialog() {
        val fragmentManager = childFragmentManager
        val currentUser = UserSession.currentUser()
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

    /**
     * The status bar insets, handed over by the header's insets listener (DispatchingAdapter)
     * before it pads the toolbar with their top; nothing else of the tab is padded by default.
     */
    open fun applyInsets(insets: Insets) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window
        // androidx's insets controller picks the API 30+ or the legacy implementation itself.
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars =
            isLightStatusBarEnabled(view.context)

        // Set up toolbar
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        this.toolbar = toolbar

        (activity as? ParentActivityHost)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        ViewCompatInsets.setInsetsListener(view, DispatchingAdapter(this, toolbar))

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
        bindChildHeader(UserSession.currentUser())

        // Masking runs after binding, so it applies to the text and image just set.
        childImage?.let { Clarity.maskView(it) }
        childName?.let { Clarity.maskView(it) }

        // The header follows the signed-in user (the profile store re-emits it whenever the user
        // or a child changes) while the view is started.
        val repository = App.appComponent.providerP.get() as ProfileRepository
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                (repository.userState as Flow<*>).collect { onChildUpdated(it as User2?) }
            }
        }
    }

    open fun onChildChanged(user: User2?) {
        bindChildHeader(user)
    }

    open fun bindChildHeader(user: User2?) {
        val childImage = childImage ?: return
        val childName = childName ?: return
        val context = childImage.context

        // The active child's name wins; otherwise the label comes from the mode, and unsupported
        // or other modes leave no text.
        val activeChild = user?.currentChild
        childName.text = activeChild?.name ?: when (user?.mode) {
            is ChildWrapper -> context.getString(R.string.my_baby)
            is PregnancyChildHolder -> context.getString(R.string.my_pregnancy)
            is PreconceptionWrapper -> context.getString(R.string.ttc_child_name)
            else -> null
        }
        // Shown even without an image URL, since the mode placeholder fills in.
        childImage.visibility = View.VISIBLE

        val imageSize = 40.dpToPx(context)
        // The placeholder follows the mode: the pregnancy or baby avatar, else the default one.
        val placeholder = when (user?.mode) {
            is PregnancyChildHolder -> R.drawable.avatar_default_pregnancy
            is ChildWrapper -> R.drawable.avatar_default_baby
            else -> R.drawable.avatar_default
        }
        ImageLoader.loadImage(
            childImage,
            activeChild?.imageUrl,
            placeholderId = placeholder,
            imageSize = Size(imageSize, imageSize)
        )
    }
}
