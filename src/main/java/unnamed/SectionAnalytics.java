/*
 * Builds analytics contexts and sends tracking events for the stage-details screen.
 * buildSectionEvent and buildStageEvent map a tab or body part to a section name, turn a positive
 * stage id into text and read the light-mode resource to build a ConfiguredWidget; buildStageEvent
 * also derives a user cohort from the current session. Each track method pairs the current user's
 * context with one of these widgets and passes both, along with a fixed identifier from
 * getBodyPartId or getSectionId, to SnowplowManager.trackEvent. Enum cases that match nothing go
 * to Checks.unreachable.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import kotlin.Lazy;
import android.content.Context;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class SectionAnalytics
{
  /**
   * Shared instance; trackPeekAhead is the only instance method, and it passes itself into
   * buildSectionEvent$default.
   */
  public static final SectionAnalytics INSTANCE;
  
  static
  {
    SectionAnalytics localSectionAnalytics = new SectionAnalytics();
    INSTANCE = localSectionAnalytics;
  }
  
  // Bit 8 of the mask resets the stage id, bit 16 the source.
  public static ConfiguredWidget buildSectionEvent$default(SectionAnalytics analytics, Context context, StageDetailsActivity.StageTab tab, StageDay stageDay, long stageId, String source, int mask)
  {
    if ((mask & 8) != 0) {
      stageId = 0L;
    }
    // Bit 16 swaps in an empty string, so a null source passed with that bit set never reaches
    // buildSectionEvent.
    String sourceValue = (mask & 0x10) != 0 ? "" : source;
    return buildSectionEvent(context, tab, stageDay, stageId, sourceValue);
  }

  /**
   * Puts the stage description in the fourth widget slot, where buildStageEvent puts the cohort;
   * the other fixed slots are "homescreen", "stage_detail" and an empty string.
   */
  public static ConfiguredWidget buildSectionEvent(Context context, StageDetailsActivity.StageTab tab, StageDay stageDay, long stageId, String sourceValue)
  {
    Long positiveId = null;
    String section;
    // Switching on a null tab throws NullPointerException before any mapping is done.
    switch (tab)
    {
    case Summary:
      section = "highlights";
      break;
    case BabySize:
      section = "baby_size";
      break;
    case YourBaby:
      section = "your_baby";
      break;
    case YourBody:
      section = "your_body";
      break;
    default:
      Checks.unreachable();
      return null;
    }
    String description = stageDay.getDescription();
    Long boxedId = stageId;
    // Only ids above zero become text: 42 gives "42", while 0 or -5 gives "".
    if (stageId > 0L) {
      positiveId = boxedId;
    }
    String idText;
    if (positiveId == null || (idText = String.valueOf(positiveId.longValue())) == null) {
      idText = "";
    }
    String key = stageDay.getKey();
    boolean lightMode = context.getResources().getBoolean(R.bool.is_light_mode);
    // These getClass calls throw NullPointerException if the description or key is null, before
    // the widget is built.
    description.getClass();
    key.getClass();
    return new ConfiguredWidget(context, "homescreen", section, description, "stage_detail", idText, "", sourceValue, key, lightMode);
  }
  
  /**
   * Returns the same identifiers that getSectionId gives for YourBaby and YourBody, so both
   * tracking paths report one id for each body part.
   */
  public static String getBodyPartId(BodyPart part)
  {
    switch (part)
    {
    case Baby:
      return "6d564b29910e4fa28e378e22120770c8";
    case Body:
      return "76c9521ad0fe45a0bb8977e160e32809";
    default:
      Checks.unreachable();
      return null;
    }
  }
  
  /**
   * Returns the same names these body parts get as section names in buildStageEvent.
   */
  public static String getPartName(BodyPart part)
  {
    switch (part)
    {
    case Baby:
      return "your_baby";
    case Body:
      return "your_body";
    default:
      Checks.unreachable();
      return null;
    }
  }
  
  public static String getSectionId(StageDetailsActivity.StageTab tab)
  {
    switch (tab)
    {
    case Summary:
      return "bbd89e28100948d388b270c63871f6f2";
    case BabySize:
      return "16c69ff33d164ba8bdd424a456ae508d";
    case YourBaby:
      return "6d564b29910e4fa28e378e22120770c8";
    case YourBody:
      return "76c9521ad0fe45a0bb8977e160e32809";
    default:
      Checks.unreachable();
      return null;
    }
  }
  
  /**
   * Does the same as buildSectionEvent but takes a body part and fills the fourth slot with a
   * cohort from the signed-in user's mode instead of the description.
   */
  public static ConfiguredWidget buildStageEvent(Context context, BodyPart part, long stageId, StageDay stageDay, String source)
  {
    Long positiveId = null;
    String section;
    switch (part)
    {
    case Baby:
      section = "your_baby";
      break;
    case Body:
      section = "your_body";
      break;
    default:
      Checks.unreachable();
      return null;
    }
    // Reads the session on every call, so the cohort follows whoever is signed in when the event
    // is built.
    User2 user = UserSession.currentUser();
    ParcelableItem mode;
    if (user != null) {
      mode = user.getMode();
    } else {
      mode = null;
    }
    // Cohort stays "preg" with no user, no mode, an UnsupportedValue mode or a
    // pregnancy (PregnancyChildHolder) mode. PreconceptionWrapper gives "ttc" and Infant gives "baby"; any
    // other mode type hits Checks.unreachable.
    String cohort = "preg";
    if (mode != null && !(mode instanceof UnsupportedValue))
    {
      if (mode instanceof PreconceptionWrapper)
      {
        cohort = "ttc";
      }
      else if (!(mode instanceof PregnancyChildHolder))
      {
        if (!(mode instanceof Infant))
        {
          Checks.unreachable();
          return null;
        }
        cohort = "baby";
      }
    }
    Long boxedId = stageId;
    if (stageId > 0L) {
      positiveId = boxedId;
    }
    String idText;
    if (positiveId == null || (idText = String.valueOf(positiveId.longValue())) == null) {
      idText = "";
    }
    String key = stageDay.getKey();
    boolean lightMode = context.getResources().getBoolean(R.bool.is_light_mode);
    // Throws NullPointerException on a null key; context has already been dereferenced on the line
    // above.
    context.getClass();
    key.getClass();
    return new ConfiguredWidget(context, "homescreen", section, cohort, "stage_detail", idText, "", source, key, lightMode);
  }
  
  public static void trackFullscreen(Context context, BodyPart part, long stageId, StageDay stageDay)
  {
    context.getClass();
    part.getClass();
    stageDay.getClass();
    SnowplowManager tracker = SnowplowManager.INSTANCE;
    String bodyPartId = getBodyPartId(part);
    List partNames = kotlin.collections.CollectionsKt.listOf(getPartName(part));
    // Order is fixed: the user context comes first, then the stage widget, and this list is passed
    // to trackEvent in that order.
    SnowplowContext[] params = new SnowplowContext[2];
    User2 user = UserSession.currentUser();
    params[0] = ParamFactory.buildUserContext(user);
    // Passes an empty source, so fullscreen events never carry one.
    params[1] = buildStageEvent(context, part, stageId, stageDay, "");
    SnowplowManager.trackEvent(context, bodyPartId, "fullscreen", "n/a", "fullscreen", partNames, kotlin.collections.CollectionsKt.listOf(params));
  }
  
  /**
   * Checks each argument for null, sanitizes the event name with StringUtils.sanitizeName before
   * sending, and passes detail through unchanged.
   */
  public final void trackPeekAhead(Context context, StageDetailsActivity.StageTab tab, StageDay stageDay, String name, String detail)
  {
    context.getClass();
    tab.getClass();
    stageDay.getClass();
    name.getClass();
    detail.getClass();
    SnowplowManager tracker = SnowplowManager.INSTANCE;
    String sectionId = getSectionId(tab);
    String sanitizedName = StringUtils.sanitizeName(name);
    List sectionNames = kotlin.collections.CollectionsKt.listOf("peek_ahead");
    SnowplowContext[] params = new SnowplowContext[2];
    User2 user = UserSession.currentUser();
    params[0] = ParamFactory.buildUserContext(user);
    // Mask 24 is 8 plus 16, so stageId is forced to 0, which yields an empty id text, and the null
    // source becomes "".
    params[1] = buildSectionEvent$default(this, context, tab, stageDay, 0L, null, 24);
    SnowplowManager.trackEvent(context, sectionId, "native", detail, sanitizedName, sectionNames, kotlin.collections.CollectionsKt.listOf(params));
  }
  
  public static void trackSheetArrow(Context context, BodyPart part, long stageId, StageDay stageDay, ActiveHotspot hotspot)
  {
    context.getClass();
    part.getClass();
    stageDay.getClass();
    SnowplowManager tracker = SnowplowManager.INSTANCE;
    String bodyPartId = getBodyPartId(part);
    // hotspot is not null-checked like the other arguments, but getTitle dereferences it, so a
    // null hotspot still throws here.
    String hotspotKey = hotspot.getTitle();
    List partNames = kotlin.collections.CollectionsKt.listOf(getPartName(part));
    SnowplowContext[] params = new SnowplowContext[2];
    User2 user = UserSession.currentUser();
    params[0] = ParamFactory.buildUserContext(user);
    params[1] = buildStageEvent(context, part, stageId, stageDay, "");
    SnowplowManager.trackEvent(context, bodyPartId, "sheet_arrow", "n/a", hotspotKey, partNames, kotlin.collections.CollectionsKt.listOf(params));
  }
  
  public static void trackSkinToneIcon(Context context, BodyPart part, long stageId, StageDay stageDay)
  {
    context.getClass();
    part.getClass();
    stageDay.getClass();
    SnowplowManager tracker = SnowplowManager.INSTANCE;
    String bodyPartId = getBodyPartId(part);
    // A fixed label, unlike the sheet-arrow event, which takes its label from the hotspot title.
    String label = "skin_tone_icon";
    List partNames = kotlin.collections.CollectionsKt.listOf(getPartName(part));
    SnowplowContext[] params = new SnowplowContext[2];
    User2 user = UserSession.currentUser();
    params[0] = ParamFactory.buildUserContext(user);
    params[1] = buildStageEvent(context, part, stageId, stageDay, "");
    SnowplowManager.trackEvent(context, bodyPartId, "native", "n/a", label, partNames, kotlin.collections.CollectionsKt.listOf(params));
  }
}
