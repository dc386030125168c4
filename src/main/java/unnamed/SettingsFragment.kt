/*
 * Builds and runs a settings screen. onCreateView inflates a layout, binds its rows and theme
 * toggle into a SettingsBinding and wires their click listeners. onResume refreshes the row texts
 * and visibility. Every required view must be found before anything is bound, and the first one
 * missing ends setup with an error that names it. The binding exists only between onCreateView and
 * onDestroyView, and the activity reference only between onAttach and onDetach, so code running
 * outside those windows sees null. The theme toggle is set from the stored night-mode state before
 * its listener is attached.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView

class SettingsFragment : BaseFragment() {
  /**
   * Set only after every view lookup in onCreateView succeeds, and cleared in onDestroyView;
   * onResume does nothing while it is null.
   */
  private var binding: SettingsBinding? = null
  /**
   * Holds the attaching context only when it is a SettingsActivity, otherwise null; cleared in
   * onDetach so the fragment does not keep the activity after leaving it.
   */
  private var activity: SettingsActivity? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    parentFragment
    // The safe cast yields null instead of throwing when the host is some other context.
    activity = this.context as? SettingsActivity
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(com.fenvetix.pregnancytracker.R.layout.fragment_settings, container, false)

    // idx is reassigned before each lookup, so when a lookup returns null it still holds the ID of
    // the missing view for the error message below.
    var idx = com.fenvetix.pregnancytracker.R.id.appearance
    val appearance: MaterialButtonToggleGroup? = rootView.findViewById(idx)
    if (appearance != null) {
      idx = com.fenvetix.pregnancytracker.R.id.customizeHomeFeed
      val customize: MaterialTextView? = rootView.findViewById(idx)
      if (customize != null) {
        idx = com.fenvetix.pregnancytracker.R.id.darkTheme
        val dark: MaterialButton? = rootView.findViewById(idx)
        if (dark != null) {
          idx = com.fenvetix.pregnancytracker.R.id.deleteAccount
          val deleteAccount: MaterialTextView? = rootView.findViewById(idx)
          if (deleteAccount != null) {
            idx = com.fenvetix.pregnancytracker.R.id.doNotSellInfo
            val doNotSell: MaterialTextView? = rootView.findViewById(idx)
            if (doNotSell != null) {
              idx = com.fenvetix.pregnancytracker.R.id.emailSubscriptions
              val emailSubs: MaterialTextView? = rootView.findViewById(idx)
              if (emailSubs != null) {
                idx = com.fenvetix.pregnancytracker.R.id.lightTheme
                val light: MaterialButton? = rootView.findViewById(idx)
                if (light != null) {
                  idx = com.fenvetix.pregnancytracker.R.id.measurements
                  val measurements: MaterialTextView? = rootView.findViewById(idx)
                  if (measurements != null) {
                    idx = com.fenvetix.pregnancytracker.R.id.notifications
                    val notifications: MaterialTextView? = rootView.findViewById(idx)
                    if (notifications != null) {
                      idx = com.fenvetix.pregnancytracker.R.id.systemTheme
                      val system: MaterialButton? = rootView.findViewById(idx)
                      if (system != null) {
                        idx = com.fenvetix.pregnancytracker.R.id.top_container
                        val topContainer: LinearLayout? = rootView.findViewById(idx)
                        if (topContainer != null) {
                          idx = com.fenvetix.pregnancytracker.R.id.trackingPreferences
                          val tracking: MaterialTextView? = rootView.findViewById(idx)
                          if (tracking != null) {
                            // The layout root is cast directly; a root of any other type would
                            // throw ClassCastException here.
                            val scrollView = rootView as NestedScrollView
                            binding = SettingsBinding(
                              scrollView,
                              appearance,
                              customize,
                              dark,
                              deleteAccount,
                              doNotSell,
                              emailSubs,
                              light,
                              measurements,
                              notifications,
                              system,
                              tracking
                            )

                            // Each row gets its own listener carrying this fragment and a distinct
                            // number from 0 to 6.
                            emailSubs.setOnClickListener(SettingsClickListener(this, 0))
                            notifications.setOnClickListener(SettingsClickListener(this, 1))

                            // A boolean resource shows or removes the customize row, so the choice
                            // is fixed by the resource configuration, not by the user.
                            val registryVisible: Boolean = scrollView.context.resources
                              .getBoolean(com.fenvetix.pregnancytracker.R.bool.feature_flag__tools__registry_builder)
                            customize.visibility = if (registryVisible) View.VISIBLE else View.GONE
                            customize.setOnClickListener(SettingsClickListener(this, 2))

                            measurements.setOnClickListener(SettingsClickListener(this, 3))
                            doNotSell.setOnClickListener(SettingsClickListener(this, 4))
                            tracking.setOnClickListener(SettingsClickListener(this, 5))

                            // A hidden row still keeps its listener.
                            val deleteFlag: Boolean = remoteConfig.deleteAccountEnabled.value
                            // Visibility follows a remote-config flag that is read once, at view
                            // creation; GONE also frees the row's space in the layout.
                            deleteAccount.visibility = if (deleteFlag) View.VISIBLE else View.GONE
                            deleteAccount.setOnClickListener(SettingsClickListener(this, 6))

                            // The stored mode picks which of the three buttons starts checked; the
                            // when has no else, so a new ThemeMode value will not compile until it
                            // is handled here.
                            val mode = StoredValue.getValue((prefs as AppPreferences2).nightModeState) as ThemeMode
                            val checkId = when (mode) {
                              ThemeMode.System -> system.id
                              ThemeMode.Light -> light.id
                              ThemeMode.Dark -> dark.id
                            }
                            // The check is made before the listener is added, so the restored
                            // selection is not reported to that listener.
                            appearance.check(checkId)
                            val themeListener = ListenerAdapter(this, 0)
                            appearance.addOnButtonCheckedListener(themeListener)

                            return scrollView as View
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup returned null; for example, if only lightTheme is absent, idx
    // still holds R.id.lightTheme and the message names that resource.
    val resourceName = rootView.resources.getResourceName(idx)
    Errors.throwNullPointer("Missing required view with ID: $resourceName")
    return null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onDetach() {
    super.onDetach()
    activity = null
  }

  /**
   * Texts are rebuilt on every resume, so the unit choice and the notification setting show their
   * current values even if they changed while this screen was away.
   */
  override fun onResume() {
    super.onResume()
    binding?.let { bind ->
      val parentView: View = bind.root

      with(bind.measurements) {
        val text = SpannableStringBuilder().also { sb ->
          val titleSpans = arrayOf<Any>(
            TextAppearanceSpan(this@SettingsFragment.context, com.fenvetix.pregnancytracker.R.style.FenveTix2_TextAppearance_Body1),
            ForegroundColorSpan(ResourceColors.getColor(parentView.context, com.fenvetix.pregnancytracker.R.color.colorOnBackground))
          )
          // The builder is still empty, so s is 0; the title spans run from s to past the newline,
          // which for a 12-character title is 0 to 13.
          val s = sb.length
          sb.append(getString(com.fenvetix.pregnancytracker.R.string.measurements)).append('\n')
          for (span in titleSpans) {
            sb.setSpan(span, s, sb.length, 17)
          }

          val subSpans = arrayOf<Any>(
            TextAppearanceSpan(this@SettingsFragment.context, com.fenvetix.pregnancytracker.R.style.FenveTix2_TextAppearance_Caption),
            ForegroundColorSpan(ResourceColors.getColor(parentView.context, com.fenvetix.pregnancytracker.R.color.colorOnBackgroundSecondary))
          )
          // The caption spans start where the title ended (13 in the example above), so the two
          // styles never overlap.
          val s2 = sb.length
          // The stored unit flag chooses between the imperial and metric caption labels.
          val imperial = StoredValue.getValue((prefs as AppPreferences2).isMeasurementsImperial) as Boolean
          sb.append(getString(if (imperial) com.fenvetix.pregnancytracker.R.string.imperial else com.fenvetix.pregnancytracker.R.string.metric))
          for (span in subSpans) {
            sb.setSpan(span, s2, sb.length, 17)
          }
        }
        (this as TextView).setText(SpannedString(text))
      }

      with(bind.notifications) {
        val sb = SpannableStringBuilder()
        // Here s is taken before the append and the spans are built after it; the ranges match the
        // measurements row.
        val s = sb.length
        sb.append(getString(com.fenvetix.pregnancytracker.R.string.push_notifications)).append('\n')

        val titleSpans = arrayOf<Any>(
          TextAppearanceSpan(this@SettingsFragment.context, com.fenvetix.pregnancytracker.R.style.FenveTix2_TextAppearance_Body1),
          ForegroundColorSpan(ResourceColors.getColor(parentView.context, com.fenvetix.pregnancytracker.R.color.colorOnBackground))
        )
        for (span in titleSpans) {
          sb.setSpan(span, s, sb.length, 17)
        }

        val subSpans = arrayOf<Any>(
          TextAppearanceSpan(this@SettingsFragment.context, com.fenvetix.pregnancytracker.R.style.FenveTix2_TextAppearance_Caption),
          ForegroundColorSpan(ResourceColors.getColor(parentView.context, com.fenvetix.pregnancytracker.R.color.colorOnBackgroundSecondary))
        )
        val s2 = sb.length
        // Reads the current system notification setting for the app each time, with no caching.
        val enabled = NotificationCompatHelper(parentView.context).notificationManager.areNotificationsEnabled()
        sb.append(getString(if (enabled) com.fenvetix.pregnancytracker.R.string.push_notifications_enabled else com.fenvetix.pregnancytracker.R.string.push_notifications_disabled))
        for (span in subSpans) {
          sb.setSpan(span, s2, sb.length, 17)
        }
        val text = SpannedString(sb)
        (this as TextView).setText(text)
      }

      with(bind.doNotSellInfo) {
        // Visibility is recomputed from a boolean resource on each resume.
        val show = this@SettingsFragment.resources.getBoolean(com.fenvetix.pregnancytracker.R.bool.show_do_not_sell_my_info)
        visibility = if (show) View.VISIBLE else View.GONE
      }
    }
  }
}
