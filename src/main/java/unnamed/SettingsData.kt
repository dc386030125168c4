/*
 * Holds optional push notification settings as a state value with a shortened toString.
 */
package unnamed

data class SettingsData (
  val pushNotificationsUpdateSettings: PushNotificationSettingsUpdate?
): BabyNamesState {
  override fun toString(): String = "Data(pushNotificationsUpdateSettings=$pushNotificationsUpdateSettings)"
}
