/*
 * Builds the app's analytics calls. init creates an AnalyticsHelper.Builder for the given
 * providers and action. setBase then fills in the common fields: app name and version, content
 * locale, network state, member state and id, the children's birth dates, and a stage string.
 * Callers chain event-specific attributes and call track(). The constants give callers shared
 * names for events, parameter keys, pages, widget values and feeding-tool screens. The last three
 * static helpers forward the user stage and custom dimensions to freshly created builders.
 */
package com.fenvetix.pregbaby.analytics;

import android.content.Context;

import com.fenvetix.analytics.AnalyticsHelper;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates tracking calls on top of AnalyticsHelper at the application level.
 */
public class Tracker {

	// global events
	public static final String SHORTENED_APP_NAME = "MPBT | ";
	/**
	 * Of these event names, only EVENT_USER_SHARE is used inside this class; the rest are for
	 * callers.
	 */
	public static final String EVENT_SCREEN_VIEWED = "Screen viewed";
	public static final String EVENT_VIDEO_WATCHED = "Video watched";
	public static final String EVENT_POLL_INTERACTION = "Poll interaction";
    public static final String EVENT_IN_APP_MESSAGE = "In app message";
	public static final String EVENT_SEARCH = "Search";
	public static final String EVENT_CONTENT_VIEWED = "Content viewed";
	public static final String EVENT_PROFILE_EDITED = "Profile edited";
	public static final String EVENT_WIDGET_ACTION = "Widget event";

    // omniture events
    public static final String EVENT_IA_MESSAGE_INTERACTION = "iaMessageInteraction";
    public static final String EVENT_IA_MESSAGE_SHOWN = "iaMessageShown";
	public static final String EVENT_PHOTO_RETAKE = "photoRetake";
	public static final String EVENT_PHOTO_DELETE = "photoDelete";
	public static final String EVENT_VIDEO_CREATE = "videoCreate";
	public static final String EVENT_VIDEO_PLAY = "videoPlay";
	public static final String EVENT_VIDEO_RETAKE = "videoRetake";
	public static final String EVENT_VIDEO_SAVE = "videoSave";
	public static final String EVENT_SLIDESHOW_CREATED = "Slideshow created";
	public static final String EVENT_WEB_SEARCH = "webSearch";
	public static final String EVENT_USER_SHARE = "userShare";

    // local events
	public static final String EVENT_NAVIGATION = SHORTENED_APP_NAME + "navigate";
	public static final String EVENT_DELETE_MEMORY = SHORTENED_APP_NAME + "photoDelete";


	// Key Params
	public static final String KEY_PHOTO_TYPE = "photoType";
	public static final String KEY_NAVIGATE_TYPE = "navigateType";
	public static final String KEY_NAVIGATE_NAME = "navigateName";
	public static final String KEY_SHARE_TYPE = "shareType";
	public static final String KEY_VIDEO_TYPE = "videoType";
	public static final String KEY_INTERACTION_TYPE = "interactionType";
	public static final String KEY_ARTIFACT_SUBTOPIC = "artifactSubtopic";
	public static final String KEY_ARTIFACT_TOPIC = "artifactTopic";
    public static final String KEY_ARTIFACT_PHASE = "artifactPhase";
	public static final String KEY_OMNITURE_STICKER = "bumpieSticker";
	public static final String KEY_ARTIFACT_ID = "artifactId";

	public static final String KEY_QUESTION_ID = "Question id";
	public static final String KEY_POLL_ARTIFACT_ID = "Artifact id";
	public static final String POLL_VOTE = "Vote";
	public static final String POLL_SHOW_RESULTS = "Show results without voting";
	public static final String KEY_STICKER_ADDED = "Sticker added";
	public static final String KEY_DESCRIPTION_ADDED = "Description added";
	//Categories
	public static final String CATEGORY_BUMPIE = "Bumpies";
	public static final String CATEGORY_MEMORIES = "Memories";
	public static final String BUMPIE_PHOTO = "Bumpie";
	public static final String MEMORIES_PHOTO = "Memories";

	public static final String KEY_LOCALYTICS_STICKER = "Sticker names";

	//Custom Event Dimensions
	public static final String STAGE_BABY = "Baby";
	public static final String STAGE_PREGNANCY = "Pregnancy";
	public static final String KEY_STAGE = "Stage";


	//Bundle
	public static final String YES = "Yes";
	public static final String NO = "No";
	public static final String KEY_PREGNANCY_WEEK_LIST ="Number of weeks included";
	public static final String NO_STICKERS = "No Sticker";

	//Pages
	// Bumpies
	public static final String PAGE_BUMPIES_TAKE_PHOTO       = "Bumpie | Take Photo";
	public static final String PAGE_BUMPIES_PREVIEW          = "Bumpie | Preview";
	public static final String PAGE_BUMPIES_GALLERY          = "Bumpie | Gallery";
	public static final String PAGE_BUMPIES_CREATE_VIDEO     = "Bumpie | Create Video";
	public static final String PAGE_BUMPIES_PREVIEW_VIDEO    = "Bumpie | Preview Video";
	public static final String PAGE_BUMPIES_SHARE            = "Bumpie | Share";
	public static final String PAGE_BUMPIES_SHARE_VIDEO      = "Bumpie | Share Video";
	public static final String PAGE_BUMPIES_DETAIL           = "Bumpie | Detail";
	public static final String PAGE_BUMPIES_VIEW_VIDEO       = "Bumpie | View Video";

	// Memories
	public static final String PAGE_MEMORIES_CHOOSE_MONTH   = "Memories | Choose Month";
	public static final String PAGE_MEMORIES_PREVIEW_SAVE   = "Memories | Preview";
	public static final String PAGE_MEMORIES_GALLERY        = "Memories | Gallery";
	public static final String PAGE_MEMORIES_DETAIL_VIEW    = "Memories | Detail";
	public static final String PAGE_MEMORIES_TAKE_PHOTO     = "Memories | Take Photo";
	public static final String PAGE_MEMORIES_SHARE          = "Memories | Share";


	//Widget
	public static final String WIDGET_ACTION = "Action";
	public static final String WIDGET_ADDED = "Added";
	public static final String WIDGET_REMOVED = "Removed";

	public static final String WIDGET_SIZE = "Size";
	public static final String WIDGET_SIZE_SMALL = "2x2";
	public static final String WIDGET_SIZE_MEDIUM = "4x2";

	// Feeding Tool
	public static final String TOOL_FEEDING_GUIDE = "Feeding Tool";
	/**
	 * Built from TOOL_FEEDING_GUIDE, which gives "Feeding Tool | Landing Page".
	 */
	public static final String PAGE_FEEDING_TOOL_LANDING = TOOL_FEEDING_GUIDE + " | Landing Page";
	public static final String PAGE_COMMUNITY_LANDING = TOOL_FEEDING_GUIDE + " | Community";
	public static final String PAGE_GETTING_ENOUGH = TOOL_FEEDING_GUIDE + " | Getting Enough";


	// Feeding Tool sub pages
	public static final String PAGE_COMMUNITY_BREAST_FEEDING = PAGE_COMMUNITY_LANDING + ": Breast feeding";
	public static final String PAGE_COMMUNITY_FORMULA_FEEDING = PAGE_COMMUNITY_LANDING + ": Formula feeding";
	public static final String PAGE_GETTING_ENOUGH_BREAST_MILK = PAGE_GETTING_ENOUGH + ": Breast milk";
	public static final String PAGE_GETTING_ENOUGH_FORMULA = PAGE_GETTING_ENOUGH + ": Formula";
	public static final String PAGE_AGE_BY_AGE_BIRTH_TO_3 = TOOL_FEEDING_GUIDE + " | Age by Age: Birth to 3 months";
	public static final String PAGE_AGE_BY_AGE_4_TO_6 = TOOL_FEEDING_GUIDE + " | Age by Age: 4 to 6 months";
	public static final String PAGE_AGE_BY_AGE_6_TO_8 = TOOL_FEEDING_GUIDE + " | Age by Age: 6 to 8 months";
	public static final String PAGE_AGE_BY_AGE_8_TO_10 = TOOL_FEEDING_GUIDE + " | Age by Age: 8 to 10 months";
	public static final String PAGE_AGE_BY_AGE_10_TO_12 = TOOL_FEEDING_GUIDE + " | Age by Age: 10 to 12 months";


	/**
	 * tagOperations names the receiving providers, such as "Omniture". The builder is returned
	 * without calling track(), so callers can add their own attributes first.
	 */
	public static AnalyticsHelper.Builder init(Context context, MemberViewModel memberViewModel, String action, String... tagOperations){
		AnalyticsHelper.Builder builder = new AnalyticsHelper.Builder().setProvider(tagOperations).setAction(action);
		setBase(builder, memberViewModel, context);
		return builder;
	}

	/**
	 * A null member is allowed: the state becomes "unrecognized" and the member id, birth dates
	 * and stage are all null. The version sent is the literal in this call, not a value read from
	 * the package.
	 */
	public static void setBase(AnalyticsHelper.Builder builder , MemberViewModel memberViewModel, Context context) {
		builder.setAppName(context.getString(R.string.analytics_app_name))
				.setAppVersion("3.8.1")
				.setContentVersion(context.getResources().getString(R.string.content_locale_name))
				.setNetworkAvailable(context)
				.setMemberState(memberViewModel == null ? "unrecognized" : "recognized")
				.setMemberId(memberViewModel != null ? String.valueOf(memberViewModel.getBcMemberId()) : null)
                .setBabyDate(getBirthDates(memberViewModel))
                .setBabyStage(getUserStage(memberViewModel));
	}

	/**
	 * Joins one entry per staged child with ":". For example, a pregnancy at week 20 plus a baby
	 * with 0 years, 3 months and week 1 gives "Pregnancy | Week 20:Baby | Month 3 Week 1 ". The
	 * baby part keeps its trailing space. If years > 0, only "Year N " is written.
	 */
	private static String getUserStage(MemberViewModel memberViewModel){
		String stage;

		if (memberViewModel == null){
			stage = null;
		} else {
			StringBuilder stageBuilder = new StringBuilder();
			for(ChildViewModel child:memberViewModel.getChildren()){
				// Children without a stage day are skipped entirely and add no separator.
				if(child.hasStageDay()) {
					if (child.isPregnancy()) {
						stageBuilder.append("Pregnancy | Week ").append(child.getStageWeeks());
					} else {
						stageBuilder.append("Baby | ");
						if (child.getStageYears() > 0) {
							stageBuilder.append("Year ")
									.append(child.getStageYears())
									.append(" ");
						} else {
							if (child.getStageMonths() > 0) {
								stageBuilder.append("Month ")
										.append(child.getStageMonths())
										.append(" ");
							}
							stageBuilder.append("Week ")
									.append(child.getStageWeeks())
									.append(" ");
						}
					}
					stageBuilder.append(":");
				}
			}

			if(stageBuilder.length() > 0) {
				// Every staged child ends with ":", so removing the last character drops only the
				// final separator.
				stageBuilder.deleteCharAt((stageBuilder.length() -1)); //Delete the final colon
			}

            stage = stageBuilder.toString();
            // If no child has a stage day, the result is null rather than an empty string.
            if(stage.isEmpty()){
                stage = null;
            }
		}

		return stage;
	}

	/**
	 * Every child adds its birth date and a ":", whether or not it has a stage day. Unlike the
	 * stage, a member with no children yields an empty string, not null.
	 */
	private static String getBirthDates(MemberViewModel memberViewModel){
		String dates;

		if (memberViewModel == null){
			dates = null;
		} else {
			StringBuilder birthBuilder = new StringBuilder();
			for(ChildViewModel child:memberViewModel.getChildren()){
				birthBuilder.append(child.getBirthDate());
				birthBuilder.append(":"); //separator for birth Dates
			}

			if(birthBuilder.length()>0) {
				birthBuilder.deleteCharAt((birthBuilder.length() -1)); //Delete the final colon
			}

			dates = birthBuilder.toString();
		}

		return dates;
	}

	/**
	 * Sends the share event to Omniture as "userShare" and to Localytics as "Share", and uses
	 * "userShare" as the interaction name.
	 */
	public static void sendShareAnalytics(Map<String, Object> omnitureParams, Map<String, String> localyticsParams,
			MemberViewModel memberViewModel, Context context) {
		init(context, memberViewModel, "Custom Event", "Omniture", "Localytics")
				.setCustomOmnitureAttributes(omnitureParams)
				.setCustomLocalyticsAttributes(localyticsParams)
				.setCustomOmnitureEventName(EVENT_USER_SHARE, true)
				.setCustomLocalyticsEventName("Share")
				.setInteractionName(EVENT_USER_SHARE)
				.track();
	}

	/**
	 * memberViewModel must be non-null, because its id is read before init. For example, id 123457
	 * gives the digit "7".
	 */
	public static void trackLocalyticsProfile(Context context, MemberViewModel memberViewModel, Datastore datastore) {
		// last digit of the member id
		String lastDigit = Long.toString(memberViewModel.getBcMemberId());
		lastDigit = lastDigit.substring(lastDigit.length() - 1);
		init(context, memberViewModel, "Custom Profile Attributes", "Localytics")
				.setCustomProfileAccountCreated(memberViewModel.getUpdateDate())
				.setCustomProfileBirthDates(DateUtil.birthDates(memberViewModel))
				.setCustomProfileMemberDigit(lastDigit)
				.track();
		// The datastore is updated only after track() returns, recording that the profile
		// attributes were sent for this member id.
		datastore.setLocalyticsProfileAlreadySet(memberViewModel.getBcMemberId());
	}

	/**
	 * Each of these helpers creates a throwaway builder only to make one call; none of them calls
	 * track().
	 */
	public static void updateUserStage(String userStage) {
		new AnalyticsHelper.Builder().updateUserStage(userStage);
	}

	public static void setFirstUserStage(String stage) {
		new AnalyticsHelper.Builder().setFirstUserStage(stage);
	}

	public static void setCustomDimensions(HashMap<Integer, String> customDimensions) {
		new AnalyticsHelper.Builder().setCustomDimensions(customDimensions);
	}
}
