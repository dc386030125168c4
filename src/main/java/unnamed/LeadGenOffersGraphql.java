/*
 * Turns lead generation offer data from GraphQL into app-side models: validation entries become
 * typed validation rules, consent fragments become a sorted list of Consent objects, and field
 * type strings become EpisodeType values. Date rules go through parseCalendar, which reads the
 * shared yyyy-MM-dd format and logs under the same tag the constructor gives the StoreHelper base.
 * Malformed values are dropped or defaulted rather than raising errors.
 */
package unnamed;

import com.fenvetix.pregbaby.api.model.offer.LeadGenOfferValidationRule;

import android.content.Context;

import com.fenvetix.service.graphql.GraphqlApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class LeadGenOffersGraphql extends StoreHelper implements LeadGenOffersContract {
   /**
    * Shared by every caller; the US locale keeps digit parsing independent of the device locale,
    * and parsed dates use the default time zone.
    */
   public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
   public final Context context;
   public final AppFeatureFlags repository;

   public LeadGenOffersGraphql(Context context, AppFeatureFlags repository, GraphqlApi.Federation federation) {
      super(federation, "LeadGenOffers.Graphql");
      this.context = context;
      this.repository = repository;
   }

   /**
    * Returns the creation time as an ISO date. Returns an empty string when there is no creation
    * time or the user has no child (the no-child mode, UnsupportedValue, which EmptyStatus named).
    */
   public static String numberToString(User2 user) {
      Number number = user.getDateCreated();
      if (number != null) {
         if (user.getMode() instanceof UnsupportedValue) {
            number = null;
         }

         if (number != null) {
            return MiscHelpers.formatIsoDate(number.longValue());
         }
      }

      return "";
   }

   /**
    * Returns a Calendar set to midnight of the parsed day in the default time zone, or null after
    * logging when parsing throws. The format is lenient by default, so out-of-range month or day
    * values roll over rather than fail.
    */
   public static Calendar parseCalendar(LeadGenOffersGraphql graphql, String dateString) {
      DateFormat format = dateFormat;
      try {
         Date date = format.parse(dateString);
         if (date == null) {
            return null;
         }

         Calendar calendar = Calendar.getInstance();
         calendar.setTime(date);
         return calendar;
      } catch (Throwable error) {
         Logger2.log("LeadGenOffers.Graphql", null, () -> "parseCalendar: unparseable date " + dateString);
         return null;
      }
   }

   /**
    * Matches the string exactly and case-sensitively; null and unrecognized values both give
    * EpisodeType.All, the same as "all".
    */
   public static EpisodeType parseFieldType(String type) {
      if (type != null) {
         switch(type) {
         case "numeric":
            return EpisodeType.Numeric;
         case "alphanumeric":
            return EpisodeType.AlphaNumeric;
         case "all":
            return EpisodeType.All;
         case "alpha":
            return EpisodeType.Alpha;
         default:
            break;
         }
      }

      return EpisodeType.All;
   }

   /**
    * Builds one rule per validation whose ruleType is known and whose value parses, keeping input
    * order; unknown types and unparsable numbers or dates are skipped. For example a maxLength
    * with value "abc" yields no rule, while "20" yields MaxLength(20, message).
    */
   public final ArrayList buildValidations(List validations) {
      ArrayList rules = new ArrayList<>();

      for (LeadGenValidation validation : (List<LeadGenValidation>) validations) {
         String value = validation.value;
         String errorMessage = validation.errorMessage;
         String ruleType = validation.ruleType;
         Object rule = null;
         switch(ruleType) {
         case "minValue": {
            // toLongOrNull also returns null on overflow, so an out-of-range bound drops the rule.
            Long minValue = StringsKt.toLongOrNull(value, 10);
            if (minValue != null) {
               rule = new LeadGenOfferValidationRule.MinValue(minValue, errorMessage);
            }
            break;
         }
         case "textRegex":
            // removeSurrounding strips only when both ends match: "/^[0-9]+$/" becomes "[0-9]+",
            // losing the anchors too, while a value lacking either end passes through unchanged.
            rule = new LeadGenOfferValidationRule.Regex(StringsKt.removeSurrounding(value, "/^", "$/"), errorMessage);
            break;
         case "fieldDateLatestSelectable": {
            Calendar calendar = parseCalendar(this, value);
            if (calendar != null) {
               rule = new LeadGenOfferValidationRule.MaxDate(calendar, errorMessage);
            }
            break;
         }
         case "maxLength": {
            Integer maxLength = StringsKt.toIntOrNull(value);
            if (maxLength != null) {
               rule = new LeadGenOfferValidationRule.MaxLength(maxLength, errorMessage);
            }
            break;
         }
         // Required ignores value and carries only the message.
         case "required":
            rule = new LeadGenOfferValidationRule.Required(errorMessage);
            break;
         case "minLength": {
            Integer minLength = StringsKt.toIntOrNull(value);
            if (minLength != null) {
               rule = new LeadGenOfferValidationRule.MinLength(minLength, errorMessage);
            }
            break;
         }
         case "maxValue": {
            Long maxValue = StringsKt.toLongOrNull(value, 10);
            if (maxValue != null) {
               rule = new LeadGenOfferValidationRule.MaxValue(maxValue, errorMessage);
            }
            break;
         }
         case "fieldDateEarliestSelectable": {
            Calendar calendar = parseCalendar(this, value);
            if (calendar != null) {
               rule = new LeadGenOfferValidationRule.MinDate(calendar, errorMessage);
            }
            break;
         }
         default:
            break;
         }

         if (rule != null) {
            rules.add(rule);
         }
      }

      return rules;
   }

   /**
    * Copies each fragment's id, label, required flag, default value, error message and sort order
    * into a Consent, then returns a new list sorted with SortComparator(6); the input list is left
    * as it was.
    */
   public static List toSortedOffers(ArrayList fragments) {
      ArrayList offers = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(fragments, 10));

      for (ConsentDataFragment fragment : (ArrayList<ConsentDataFragment>) fragments) {
         offers.add(new Consent(fragment.getId(), fragment.getLabel(), fragment.getRequired(), fragment.getDefaultValue(), fragment.getErrorMessage(), fragment.getSortOrder()));
      }

      return CollectionsKt.sortedWith(offers, new SortComparator(6));
   }
}
