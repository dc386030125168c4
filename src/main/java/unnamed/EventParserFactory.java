/*
 * Converts a player event payload, a JSONObject, into a typed event object that carries the
 * inherited source. The category fixed at construction picks which enum family the incoming event
 * type is cast to. A nested switch on that enum then reads the payload fields and builds the
 * matching event. Required fields are read with getString, getInt, getDouble, getBoolean or
 * getJSONObject, so a missing key ends the call with a JSONException. State and reason names go
 * through enum valueOf and throw IllegalArgumentException when no constant matches. An enum
 * constant with no case in its inner switch leaves the returned result null.
 */
package unnamed;

import com.jwplayer.api.json.helpers.CaptionJsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one category, and createEvent relies on the caller passing an event type
 * from the enum family that matches it.
 */
public final class EventParserFactory extends BaseMessage {

    /**
     * Selects the outer switch branch: 0 ad, 1 audio, 2 buffer, 3 captions, 4 cast, 5 player
     * controls, 6 setup, 7 metadata, 8 fullscreen state, 9 playback, 10 quality, 11 display mode,
     * 12 seek, 13 viewability, and any other value volume. Passing an eventType from a different
     * family makes the cast in that branch throw ClassCastException.
     */
    public final int category;

    /**
     * The category is final, so the routing an instance performs cannot change after construction.
     */
    public EventParserFactory(int category) {
        super();
        this.category = category;
    }

    /**
     * Validates the payload's oldstate field by resolving it to a PlayerState and discarding the
     * result. It throws JSONException when the key is absent and IllegalArgumentException when the
     * upper-cased text names no constant; for example, "paused" becomes "PAUSED" and resolves only
     * if that constant exists.
     */
    public static void checkOldState(JSONObject json)
            throws JSONException {
        PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
    }

    /**
     * Dispatches first on category and then on the enum constant, reading only the keys each case
     * needs and wrapping them with the inherited source into a concrete event. Defaults from
     * optString, optInt and optDouble make fields optional, while the get methods make them
     * mandatory.
     */
    @Override
    public final BaseMessage createEvent(Enum eventType, JSONObject json) throws JSONException{
        // Stays null when the inner switch has no case for the given constant, and that null is
        // what the caller receives.
        BaseMessage result = null;
        switch(this.category) {
            case 0: {
                // The cast throws ClassCastException if this factory was built with category 0 but
                // handed a non-ad event type.
                AdEventType adEventType = (AdEventType) eventType;
                switch(adEventType) {
                    // Ad identity is parsed before the break parameters, so any exception it
                    // raises stops the call before the event is built.
                    case AD_BREAK_START: {
                        AdJsonHelper.parseAdIdentity(json);
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        // The start event carries the break parameters parsed from the same
                        // payload.
                        result = new AdBreakStartEvent(this.source, adBreakParams);
                        break;
                    }
                    case AD_BREAK_END: {
                        AdJsonHelper.parseAdIdentity(json);
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        result = new AdBreakEndEvent(this.source, adBreakParams);
                        break;
                    }
                    // Both identity and break parameters are parsed here as well, so malformed ad
                    // fields still fail the call even though the ignored event is built from the
                    // source alone.
                    case AD_BREAK_IGNORED: {
                        AdJsonHelper.parseAdIdentity(json);
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json); //TODO no uses el adBreakParams
                        result = new AdBreakIgnoredEvent(this.source);
                        break;
                    }
                    // duration and position are mandatory doubles here, and tag is mandatory too;
                    // a payload such as {"duration":30,"position":12.5,"tag":"t"} yields an
                    // AdTimeEvent of 30 and 12.5.
                    case AD_TIME: {
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        String creativeType = json.optString("creativetype", null); //TODO no se hace nada por ahora
                        // getDouble also accepts numeric strings under org.json's coercion, but
                        // throws when the key is missing.
                        double duration = json.getDouble("duration");
                        double position = json.getDouble("position");
                        int sequence = json.optInt("sequence", -1); //TODO no se hace nada por ahora
                        String tag = json.getString("tag"); //TODO no se hace nada por ahora
                        result = new AdTimeEvent(this.source, duration, position);
                        break;
                    }
                    // The returned event is built from skipoffset alone, defaulting to -1 when
                    // absent. The keys adBreakId, adPlayId, viewable and type are still read with
                    // getters, so a payload lacking any of them throws before the event exists.
                    case AD_META: {
                        AdBreakParams params = AdJsonHelper.parseAdBreakParams(json);
                        String adBreakId = json.getString("adBreakId");
                        String adPlayId = json.getString("adPlayId");
                        String offset = json.optString("offset", ""); //TODO no uses el offset
                        String id = json.optString("id", null);
                        String tag = json.optString("tag", null);
                        AdIdentity adIdentity = AdJsonHelper.parseAdIdentity(json); //TODO no uses el adIdentity
                        int sequence = json.optInt("sequence", -1); //TODO no uses el sequence
                        int adWrapperItem = json.optInt("witem", -1); //TODO no uses el witem
                        int adWrapperCount = json.optInt("wcount", -1); //TODO no uses el adWrapperCount
                        String adSystem = json.optString("adsystem", null); //TODO no estas usando el adSystem
                        int skipOffset = json.optInt("skipoffset", -1);
                        // The schedule object is optional; when it is absent, none of the schedule
                        // keys are required.
                        JSONObject adScheduleJson = json.optJSONObject("adSchedule");
                        if (adScheduleJson != null) {
                            // The schedule is serialised and parsed again into a separate
                            // JSONObject before it is unwrapped.
                            String scheduleJSON = adScheduleJson.toString();
                            try {
                                JSONObject scheduleObj = new JSONObject(scheduleJSON);
                                // Unwraps a doubly nested adSchedule, so both {"adSchedule":{...}}
                                // and the flat shape supply item, breakid, offset and tags at the
                                // same level.
                                if (scheduleObj.has("adSchedule")) {
                                    scheduleObj = scheduleObj.getJSONObject("adSchedule");
                                }

                                // item, breakid, offset and tags are all required inside the
                                // schedule, but they are read inside the try, so a missing one is
                                // printed and parsing of the outer payload continues.
                                int scheduleSequence = scheduleObj.getInt("item"); //TODO no uso el scheduleSequence
                                String scheduleBreakID = scheduleObj.getString("breakid"); //TODO no usas el scheduleBreakID
                                String scheduleOffset = scheduleObj.getString("offset"); //TODO no usas el scheduleOffset

                                JSONArray scheduleTags = scheduleObj.getJSONArray("tags");
                                // Copies the tags in array order; getString(i) throws for elements
                                // it cannot read as strings, which the surrounding catch absorbs.
                                ArrayList<String> scheduleTagsAux = new ArrayList<String>();
                                for (int i = 0; i < scheduleTags.length(); ++i) {
                                    scheduleTagsAux.add(scheduleTags.getString(i));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String adTitle = json.optString("adtitle", null); //TODO no estas usando el adTitle
                        String description = json.optString("description", null); //TODO no estas usando el description
                        String adId = json.optString("adId", null); //TODO no estas usando el adId
                        String creativeId = json.optString("creativeId", null); //TODO no estas usando el creativeId
                        String creativeAdId = json.optString("creativeAdId", null); //TODO no estas usando el creativeAdId
                        // The Set flag separates "key absent" from "key present and false", which
                        // a single boolean could not express.
                        boolean conditionalAdOptOutSet = false;
                        boolean conditionalAdOptOut = false;
                        if (json.has("conditionalAdOptOut")) {
                            conditionalAdOptOutSet = true;
                            // getBoolean accepts JSON booleans and the strings "true" and "false"
                            // under org.json rules; any other value throws out of createEvent,
                            // because this read is outside a try.
                            conditionalAdOptOut = json.getBoolean("conditionalAdOptOut");
                        }
                        int vastVersion = json.optInt("vastversion", -1); //TODO no estas usando el vastVersion.
                        String clickThroughUrl = json.optString("clickThroughUrl", null); //TODO no estas usando el clickThroughURl
                        String linearString = json.optString("linear", null); //TOOD no estas usando el linearstring
                        // The same present-versus-false pairing is used for media file compliance.
                        boolean mediaFileComplianceBool = false;
                        boolean mediaFileComplianceSet = false;
                        String[] nonComplianceReasons = null;
                        if (json.has("mediaFileCompliance")) {
                            mediaFileComplianceSet = true;
                            mediaFileComplianceBool = json.getBoolean("mediaFileCompliance");
                        }
                        // nonComplianceReasons stays null when the key is absent and becomes a
                        // zero-length array when the JSON array is empty.
                        JSONArray nonComplianceReasonsJSON = json.optJSONArray("nonComplianceReasons");
                        if (nonComplianceReasonsJSON != null) {
                            nonComplianceReasons = new String[nonComplianceReasonsJSON.length()];
                            for (int i = 0; i < nonComplianceReasonsJSON.length(); ++i) {
                                nonComplianceReasons[i] = nonComplianceReasonsJSON.getString(i);
                            }
                        }
                        // mediafile is optional; when it is present, optString returns an empty
                        // string for a missing file key.
                        JSONObject mediaFile = json.optJSONObject("mediafile");
                        if (mediaFile != null) {
                            String file = mediaFile.optString("file");
                        }
                        // viewable is mandatory and must be readable as an int.
                        int viewableCode = json.getInt("viewable"); //TODO no estas usando el viewableCode
                        String creativetype = json.optString("creativetype", null); //TODO no estas usando el creativetype
                        String adMessage = json.optString("adMessage", null); //TODO no estas usando el adMessage
                        // companions is optional here: codeCreatives stays null when the key is
                        // absent and is an empty list when the array is empty. Each element must
                        // be an object for getJSONObject to succeed.
                        JSONArray companion = json.optJSONArray("companions");
                        ArrayList<CreativeView> codeCreatives = null;
                        if (companion != null) {
                            codeCreatives = new ArrayList();

                            for (int i = 0; i < companion.length(); ++i) {
                                // Each companion object is converted by
                                // AppUtils.parseCreativeView, and list order follows the JSON
                                // array order.
                                codeCreatives.add(AppUtils.parseCreativeView(companion.getJSONObject(i)));
                            }
                        }
                        String skipMessage = json.optString("skipMessage", null); //TODO no estas usando el skipMessage
                        String skipText = json.optString("skipText", null); //TODO no estas usando el skipText
                        // type is mandatory, so a payload without it throws here even though every
                        // other nearby field is optional.
                        String type = json.getString("type"); //TODO no estas usando el type
                        String universalAdIdRegistry = json.optString("universalAdIdRegistry", null); //TODO no estas usando el universalAdIdRegistry
                        String universalAdIdValue = json.optString("universalAdIdValue", null); //TODO no estas usando el universalAdIdValue
                        JSONArray categories = json.optJSONArray("categories"); //TODO no estas usando el categories
                        // categoriesStr follows the same null-when-absent, empty-when-empty rule
                        // as nonComplianceReasons.
                        String[] categoriesStr = null;
                        if (categories != null) {
                            categoriesStr = new String[categories.length()];
                            for (int i = 0; i < categories.length(); ++i) {
                                categoriesStr[i] = categories.getString(i);
                            }
                        }

                        // IndexedRequest receives the source and skipOffset, where -1 stands for a
                        // missing skipoffset key.
                        result = new IndexedRequest(this.source, skipOffset);

                        break;
                    }

                    // creativetype, newstate, oldstate and tag are all mandatory; both states are
                    // upper-cased with Locale.US before valueOf, so casing in the payload does not
                    // matter.
                    case AD_PAUSE: {
                        String creativetype = json.getString("creativetype");
                        PlayerState newState = PlayerState.valueOf(json.getString("newstate").toUpperCase(Locale.US));
                        PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                        String tag = json.getString("tag"); //TODO no uso este tag
                        // A missing pauseReason is passed to PauseReasonParser.fromString as an
                        // empty string rather than null.
                        PauseReasonParser pauseReason = PauseReasonParser.fromString(json.optString("pauseReason", ""));  //TODO no uso este pauseReason
                        result = new AdPauseEvent(source);
                        break;
                   }

                    // Same mandatory keys as AD_PAUSE; the resulting event carries oldState, the
                    // state the player was in before the ad played.
                    case AD_PLAY: {
                        String creativetype = json.getString("creativetype");
                        PlayerState newState = PlayerState.valueOf(json.getString("newstate").toUpperCase(Locale.US));
                        PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                        String tag = json.getString("tag");
                        PlayReasonParser playReason = PlayReasonParser.fromString(json.optString("playReason", ""));
                        // The schedule is parsed by AdScheduleParser only when the lowercase
                        // adschedule key exists, and getJSONObject throws if that value is not an
                        // object.
                        if (json.has("adschedule")) {
                            JSONObject adSchedule = json.getJSONObject("adschedule");
                            AdScheduleParser.parseSchedule(adSchedule);
                        }
                        result = new AdPlayEvent(this.source, oldState);
                        break;
                    }

                    // Every field here is optional, so this case fails only if one of the helper
                    // parsers throws. The defaults differ from other cases: witem and wcount
                    // default to 0, and viewable defaults to 1 rather than -1.
                    case AD_VIEWABLE_IMPRESSION: {
                        JSONObject scheduleObj = null;
                        // Boxed Integer so that a missing skipoffset stays null instead of
                        // collapsing to 0.
                        Integer skipoffset = null;
                        if (json.has("adschedule")) {
                            scheduleObj = json.getJSONObject("adschedule");
                        }
                        if (json.has("skipoffset")) {
                            skipoffset = json.getInt("skipoffset");
                        }
                        String id = json.optString("id",null);
                        String tag = json.optString("tag",null);
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);

                        AdIdentity adIdentity = AdJsonHelper.parseAdIdentity(json);
                        String offset = json.optString("offset",null);
                        int witem = json.optInt("witem",0);
                        int wcount = json.optInt("wcount",0);
                        String adBreakId = json.optString("adBreakId",null);
                        String adPlayId = json.optString("adPlayId",null);
                        int viewableStateDetails = json.optInt("viewable",1);
                        String creativetype = json.optString("creativetype",null);
                        String type = json.optString("type",null);

                        // The event is created before the schedule step, so it is built from the
                        // source regardless of the schedule contents.
                        result = new AdViewableImpressionEvent(this.source);

                        // The schedule is handed to the parser only when the adschedule object
                        // itself contains a nested adschedule key, unlike AD_PLAY, which passes
                        // any adschedule object it finds.
                        if (scheduleObj != null && scheduleObj.has("adschedule")) {
                            AdScheduleParser.parseSchedule(scheduleObj);
                        }
                        break;
                    }

                    // tag takes precedence over vmap, and "unknown" applies only when both are
                    // missing; for example {"vmap":"v"} gives "v", {"tag":"t","vmap":"v"} gives
                    // "t", and {} gives "unknown". The inner optString is evaluated first in every
                    // case.
                    case AD_ERROR: {
                        String vmap = json.optString("tag",json.optString("vmap", "unknown"));
                        String message = json.optString("message", "unknown");
                        int adErrorCode = json.optInt("adErrorCode", -1);
                        int code = json.optInt("code", -1);
                        result = new AdErrorEvent2(this.source);
                        break;
                    }

                    // Unlike AD_ERROR, there is no tag fallback; only vmap is consulted before
                    // "unknown".
                    case AD_WARNING: {
                        String vmap = json.optString("vmap", "unknown");
                        String message = json.optString("message", "unknown");
                        int adErrorCode = json.optInt("adErrorCode", -1);
                        int code = json.optInt("code", -1);
                        result = new JsonBodyParser(this.source);
                        break;

                    }

                    // This is the richest ad case. The resulting JsonRequest receives identity,
                    // click-through URL, break parameters, creative type, tag, pod count,
                    // sequence, verification list and skip offset. Of these, only tag is
                    // mandatory.
                    case AD_IMPRESSION: {
                        AdIdentity adIdentity = AdJsonHelper.parseAdIdentity(json);
                       String adSystem = json.optString("adsystem", null);
                       String adTitle = json.optString("adtitle", null);
                       String adId = json.optString("adId", null);
                       String clickThroughUrl = json.optString("clickThroughUrl", null);
                       AdBreakParams params = AdJsonHelper.parseAdBreakParams(json);
                        String creativetype = json.optString("creativetype", null);
                       String linearString = json.optString("linear", null);
                       JSONObject mediaFileString = null;
                       String mediaFile = null;
                        mediaFileString = json.optJSONObject("mediafile");
                        if (mediaFileString != null) {
                            // The file name is read only when a mediafile object exists; otherwise
                            // mediaFile stays null.
                            mediaFile = mediaFileString.optString("file");
                        }
                        String tag = json.getString("tag");
                        String vastVersion = json.optString("vastversion", null);
                        String wrapper = json.optString("wrapper", null);
                        String creativeId = json.optString("creativeId", null);
                        String creativeAdId = json.optString("creativeAdId", null);
                        // podcount and sequence default to -1 when absent, and these values are
                        // passed to the event unchanged.
                        int podCount = json.optInt("podcount", -1);
                        int sequence = json.optInt("sequence", -1);
                        VmapSchedule vmap = null;
                        // vmap must be an object when present; DispatcherSource.parseVmap turns it
                        // into a VmapSchedule.
                        if (json.has("vmap")) {
                            JSONObject vMapJSONObject = json.getJSONObject("vmap");
                            vmap = DispatcherSource.parseVmap(vMapJSONObject);
                        }
                        String universalAdIdRegistry = json.optString("universalAdIdRegistry", null);
                        String universalAdIdValue = json.optString("universalAdIdValue", null);
                        // The same Set-flag pattern distinguishes a missing conditionalAdOptOut
                        // from an explicit false.
                        boolean conditionalAdOptOutSet = false;
                        boolean conditionalAdOptOut = false;
                        if (json.has("conditionalAdOptOut")) {
                            conditionalAdOptOutSet = true;
                            conditionalAdOptOut = json.getBoolean("conditionalAdOptOut");
                        }
                        boolean mediaFileComplianceBool = false;
                        boolean mediaFileComplianceSet = false;

                        JSONArray categories = json.optJSONArray("categories");
                        String[] categoriesStr = null;
                        if (categories != null) {
                            categoriesStr = new String[categories.length()];
                            for (int i = 0; i < categories.length(); ++i) {
                                categoriesStr[i] = categories.getString(i);
                            }
                        }
                        if (json.has("mediaFileCompliance")) {
                            mediaFileComplianceSet = true;
                            mediaFileComplianceBool = json.getBoolean("mediaFileCompliance");
                        }
                        String[] nonComplianceReasons = null;
                        JSONArray nonComplianceReasonsJSON = json.optJSONArray("nonComplianceReasons");
                        if (nonComplianceReasonsJSON != null) {
                            nonComplianceReasons = new String[nonComplianceReasonsJSON.length()];
                            for (int i = 0; i < nonComplianceReasonsJSON.length(); ++i) {
                                nonComplianceReasons[i] = nonComplianceReasonsJSON.getString(i);
                            }
                        }
                        // Stays null without a skipoffset key, so the event can tell "no skip
                        // offset" apart from an offset of 0.
                        Integer skipoffset = null;
                        if (json.has("skipoffset")) {
                            skipoffset = json.getInt("skipoffset");
                        }
                        // The list stays null when adVerifications is absent, and is empty when
                        // every entry is incomplete.
                        ArrayList<AdVerification> adVerificationsList = null;
                        JSONArray adVerifications = json.optJSONArray("adVerifications");
                        if (adVerifications != null) {
                            adVerificationsList = new ArrayList();
                            for (int i = 0; i < adVerifications.length(); ++i) {
                                // Each element is cast straight to JSONObject, so a non-object
                                // element throws ClassCastException, which the JSONException catch
                                // below does not handle.
                                JSONObject verification = (JSONObject) adVerifications.get(i);
                                Object adVerificationObj = null;
                                if (verification != null) {
                                    // Each verification needs vendor, verificationParameters,
                                    // trackers and javaScriptResource.url. A gap in any one of
                                    // them drops only that entry, and the remaining entries are
                                    // still processed.
                                    try {
                                        String vendor = verification.getString("vendor");
                                        String verificationParams = verification.getString("verificationParameters");
                                        JSONObject trackers = verification.getJSONObject("trackers");
                                        ArrayList<String> errorList = new ArrayList();
                                        JSONArray notExecuted = new JSONArray();
                                        // verificationNotExecuted is optional; the empty default
                                        // array keeps errorList empty rather than null.
                                        if (trackers.has("verificationNotExecuted")) {
                                            notExecuted = trackers.getJSONArray("verificationNotExecuted");
                                        }
                                        for (int j = 0; j < notExecuted.length(); ++j) {
                                            // Tracker entries are cast to String, so non-string
                                            // elements throw ClassCastException outside the catch.
                                            errorList.add((String) notExecuted.get(j));
                                        }
                                        JSONObject js = verification.getJSONObject("javaScriptResource");
                                        String javascriptURL = js.getString("url");
                                        //create adVerification
                                        adVerificationObj = new AdVerification(vendor, javascriptURL, verificationParams, errorList);
                                    } catch (JSONException e) {
                                        // incomplete verifications are skipped
                                    }
                                    // Only fully built verifications are appended, so list order
                                    // matches the JSON order of the complete entries.
                                    if (adVerificationObj != null) {
                                        adVerificationsList.add((AdVerification) adVerificationObj);
                                    }
                                }
                            }
                        }
                        result = new JsonRequest(this.source, adIdentity, clickThroughUrl, params, creativetype, tag, podCount, sequence, adVerificationsList, skipoffset);
                        break;
                    }

                    // tag is the only mandatory key; identity and break parameters are parsed
                    // before the event is built from the source.
                    case AD_REQUEST: {
                        AdIdentity adIdentity = AdJsonHelper.parseAdIdentity(json);
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        String offset = json.optString("offset", "");
                        String tag = json.getString("tag");
                        result = new JsonSourceWrapper(this.source);
                        break;
                    }

                    // No payload fields are read; the event carries only the source.
                    case BEFORE_COMPLETE: {
                        result = new JsonResultWrapper(this.source);
                        break;
                    }

                    // tag and adbreaks are mandatory. Each break is read inside its own try, so
                    // one bad entry is printed and skipped while the loop goes on. For example,
                    // with three breaks where the second has an unparsable vmap string, schedules
                    // ends with two entries.
                    case AD_SCHEDULE: {
                        String tag = json.getString("tag");
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        JSONArray adbreaks = json.getJSONArray("adbreaks");
                        List<PlayerUtils> schedules = null;
                        schedules = new ArrayList<PlayerUtils>();
                        for (int i = 0; i < adbreaks.length(); ++i) {
                            JSONObject adBreak = null;
                            try {
                                adBreak = adbreaks.getJSONObject(i);
                                String breakType = adBreak.optString("type", null); //TODO no usas el breakType
                                String breakOffset = adBreak.optString("offset", null);//TODO no usas el breakOffset
                                Object vmapScheduleObj = null;
                                if (adBreak.has("vmap")) {
                                   // vmap arrives as a JSON string, not an object, and is parsed
                                   // into a JSONObject before being passed to
                                   // DispatcherSource.parseVmap.
                                   String vmapJSONObject = adBreak.getString("vmap");
                                    JSONObject vmapAux = new JSONObject(vmapJSONObject);
                                    vmapScheduleObj = DispatcherSource.parseVmap(vmapAux);
                                }
                                // The entry is added only after the optional vmap step succeeds,
                                // so a break whose vmap fails to parse contributes nothing.
                                schedules.add(new PlayerUtils(27));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        result = new AdScheduleEvent(this.source);
                        break;
                    }


                    // creativetype and tag are mandatory; the resulting NamedCommand carries the
                    // creative type.
                    case AD_SKIPPED: {
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        String creativetype = json.getString("creativetype");
                        String tag = json.getString("tag");
                        result = new NamedCommand(this.source, creativetype);
                        break;
                    }

                    // tag and creativetype must be present even though the event is built from the
                    // source alone.
                    case AD_STARTED: {
                        String tag = json.getString("tag");
                        String creativetype = json.getString("creativetype");
                        result = new AdStartedEvent(this.source);
                        break;
                    }

                    // Break parameters are parsed first, then tag and creativetype are required.
                    case AD_CLICK: {
                       AdBreakParams params = AdJsonHelper.parseAdBreakParams(json);
                        String tag = json.getString("tag");
                        String creativetype = json.getString("creativetype");
                        result = new AdClickEvent(this.source);
                        break;
                    }

                    // Unlike AD_META, companions is mandatory here and must be an array of
                    // objects, each converted by AppUtils.parseCreativeView.
                    case AD_COMPANIONS: {

                        String tag = json.getString("tag");
                        JSONArray companionsArray =  json.getJSONArray("companions");
                        ArrayList<CreativeView> companions = new ArrayList();
                        for (int i = 0; i < companionsArray.length(); ++i) {
                            companions.add(AppUtils.parseCreativeView(companionsArray.getJSONObject(i)));
                        }
                        result = new JsonWrapper(this.source);
                        break;
                    }

                    // tag and creativetype are optional here, defaulting to empty strings; the
                    // event carries the parsed break parameters.
                    case AD_COMPLETE: {
                        AdBreakParams params = AdJsonHelper.parseAdBreakParams(json);
                        String tag = json.optString("tag", "");
                        String creativetype = json.optString("creativetype", "");
                        result = new JsonRequestHolder(this.source, params);
                        break;
                    }


                    // No payload fields are read for this case.
                    case BEFORE_PLAY: {
                        result = new ParsedJsonRecord(this.source);
                        break;
                    }

                    // tag is mandatory, type defaults to null and xml to an empty string.
                    case AD_LOADED_XML: {
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        String tag = json.getString("tag");
                        String type = json.optString("type", null);
                        String xml = json.optString("xml", "");
                        result = new AdLoadedXmlEvent(this.source);
                        break;
                    }

                    // Besides tag, timeLoading (an int) and type are mandatory. The adschedule
                    // object is parsed only when present, as in AD_PLAY.
                    case AD_LOADED: {
                        AdBreakParams adBreakParams = AdJsonHelper.parseAdBreakParams(json);
                        String adBreakId =  json.optString("adBreakId", null);
                        String adPlayId =  json.optString("adPlayId", null);
                        String offset = json.optString("offset", "");
                        String id = json.optString("id", null);
                        String tag = json.getString("tag");
                        AdIdentity adIdentity = AdJsonHelper.parseAdIdentity(json); //TODO no uso este adIdentity
                        int sequence = json.optInt("sequence", -1); //TODO no uso este sequence
                        int witem = json.optInt("witem", 0); //TODO no uso este witem
                        int wcount = json.optInt("wcount", 0); //TODO no uso este wcount
                        String adSystem = json.optString("adsystem", null); //TODO no uso este adSystem
                        if (json.has("adschedule")) {
                            JSONObject adSchedule = json.getJSONObject("adschedule");
                            AdScheduleParser.parseSchedule(adSchedule);
                        }
                        int timeLoading = json.getInt("timeLoading");
                        String type = json.getString("type");
                        result = new AdLoadedEvent(this.source);
                        break;
                    }
                }
                // This outer break is required; without it control would fall into the audio case
                // and cast the ad event type to AudioEvent, throwing ClassCastException.
                break;
            }

            case 1: {
                AudioEvent type = (AudioEvent) eventType;
                switch (type) {
                    case AUDIO_TRACKS: {
                        // tracks stays null when the key is absent, which is distinct from an
                        // empty list for an empty array.
                        JSONArray tracksJson = json.optJSONArray("tracks");
                        ArrayList<AudioTrack> tracks = null;
                        if (tracksJson == null) {
                            tracks = null;
                        } else {
                            tracks = new ArrayList<AudioTrack>();
                            for (int i = 0; i < tracksJson.length(); ++i) {
                                JSONObject trackObj = tracksJson.getJSONObject(i);
                                AudioTrack track;
                                if (trackObj == null) {
                                    track = null;
                                } else {
                                    // optString with no default returns an empty string for
                                    // missing name, language or groupid, and both flags default to
                                    // false.
                                    String name = trackObj.optString("name");
                                    String language = trackObj.optString("language");
                                    String groupId = trackObj.optString("groupid");
                                    boolean isDefault = trackObj.optBoolean("defaulttrack", false);
                                    boolean autoSelect = trackObj.optBoolean("autoselect", false);
                                    track = new AudioTrack(name, language, groupId, isDefault, autoSelect);
                                }
                                tracks.add(track);
                            }
                        }
                        // -1 means no current track was reported here, whereas AUDIO_TRACK_CHANGED
                        // defaults the same key to 0.
                        int currentTrack = json.optInt("currentTrack", -1);
                        result = new ItemsResponse(this.source, tracks, currentTrack);
                        break;
                    }
                    case AUDIO_TRACK_CHANGED: {
                        int currentTrack = json.optInt("currentTrack", 0);
                        result = new AudioTrackChangedEvent(this.source, currentTrack);
                        break;
                    }
                }
                break;
            }

            case 2: {
                BufferEvent type = (BufferEvent) eventType;
                switch (type) {
                    case BUFFER_CHANGE: {
                        // All three values are optional and default to zero, so an empty payload
                        // gives a 0 percent buffer at position 0 of duration 0.
                        int bufferPercent = json.optInt("bufferPercent", 0);
                        double position = json.optDouble("position", 0.0);
                        double duration = json.optDouble("duration", 0.0);
                        result = new BufferChangeEvent(this.source, bufferPercent, position, duration);
                        break;
                    }
                }
                break;
            }

            case 3: {
                CaptionEvent type = (CaptionEvent) eventType;
                switch (type) {
                    case CAPTIONS_LIST: {
                        JSONArray captionsJson = null;
                        JSONObject jsonObj = null;
                        // The payload is serialised and parsed again. If object parsing fails,
                        // jsonObj stays null and the same text is retried as a bare JSON array;
                        // either failure is printed rather than thrown.
                        String capsString = json.toString();
                        try {
                            jsonObj = new JSONObject(capsString);
                            captionsJson = jsonObj.optJSONArray("tracks");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObj == null) {
                            try {
                                captionsJson = new JSONArray(capsString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // captionsJson is null when the payload has no tracks array and neither
                        // parse produced one; whatever it holds is passed to CaptionJsonHelper.a.
                        ArrayList captions = CaptionJsonHelper.a(captionsJson);
                        // The selected caption index comes from the track key and defaults to -1,
                        // while CAPTIONS_CHANGED defaults the same key to 0.
                        int captionsList = json.optInt("track", -1);
                        result = new CaptionsListEvent(this.source, captions, captionsList);
                        break;
                    }

                    case CAPTIONS_CHANGED: {
                        int currentIndex = json.optInt("track", 0);
                        result = new CaptionsChangedEvent(this.source, currentIndex);
                        break;
                    }
                }
                break;
            }

            case 4: {
                CastEvent type = (CastEvent) eventType;
                switch (type) {
                    case CAST: {
                        // available and deviceName are read with defaults, and the event is built
                        // from the active flag.
                        boolean available = json.optBoolean("available", false);
                        boolean active = json.optBoolean("active", false);
                        String deviceName = json.optString("deviceName", "");
                        result = new CastStateEvent(this.source, active);
                        break;
                    }
                }
                break;
            }

            case 5: {
                PlayerEventType type = (PlayerEventType) eventType;
                switch (type) {
                    case CONTROLBAR_VISIBILITY: {
                        // visible is mandatory here via getBoolean, whereas CONTROLS falls back to
                        // false when its key is missing.
                        boolean visible = json.getBoolean("visible");
                        result = new FlagEvent(this.source, visible);
                        break;
                    }

                    case CONTROLS: {
                        boolean visible = json.optBoolean("controls", false);
                        result = new ControlsToggleEvent(this.source, visible);
                        break;
                    }

                    // Display clicks carry no payload fields.
                    case DISPLAY_CLICK: {
                        result =  new JsonPayloadAdapter(this.source);
                        break;
                    }
                }
                break;
            }

            case 6: {
                SetupEvent type = (SetupEvent) eventType;
                switch (type) {
                    case READY: {
                        // setupTime defaults to 0.0 and is read without affecting the ready event.
                        double setupTime = json.optDouble("setupTime", 0.0);
                        result = new ParsedJsonPayload(this.source);
                        break;
                    }

                    case SETUP_ERROR: {
                        // A setup error with no fields becomes an event with an empty message and
                        // code -1.
                        String message = json.optString("message", "");
                        int code = json.optInt("code", -1);
                        result = new KeyedCountFrame(this.source, message, code);
                        break;
                    }
                }
                break;
            }

            case 7: {
                MetadataEventType type = (MetadataEventType) eventType;
                switch (type) {
                    case META: {
                        // metadata is mandatory and must be an object;
                        // CoroutineLauncher.parseMetadata converts it to a map.
                        JSONObject metadataJson = json.getJSONObject("metadata");
                        Map<String, Object> metadataMap = CoroutineLauncher.parseMetadata(metadataJson);
                        result = new JsonObjectWrapper(this.source);
                        break;
                    }
                }
                break;
            }

            case 8: {
                FullscreenState type = (FullscreenState) eventType;
                switch (type) {
                    // Opening and closing read no payload fields.
                    case OPEN: {
                        result = new JsonErrorParser(this.source);
                        break;
                    }

                    case CLOSE: {
                        result = new FullscreenCloseEvent(this.source);
                        break;
                    }
                }
                break;
            }

            case 9: {
                PlaybackEventType type = (PlaybackEventType) eventType;
                switch (type) {
                    case COMPLETE: {
                        result = new CompleteEvent(this.source);
                        break;
                    }

                    case BUFFER: {
                        // oldstate and reason are both mandatory; each is upper-cased with
                        // Locale.US and resolved by valueOf, which throws for unknown names.
                        PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                        BufferReason reason = BufferReason.valueOf(json.getString("reason").toUpperCase(Locale.US));
                        result = new BufferingEvent(this.source);
                        break;
                    }

                    case ERROR: {
                        String message = json.optString("message", "");
                        // Missing numeric fields become -1 and a missing message becomes an empty
                        // string.
                        int exceptionIdentifier = json.optInt("exceptionIdentifier", -1);
                        int code = json.optInt("code", -1);
                        result = new ErrorEvent(this.source, message, exceptionIdentifier, code);
                        break;
                    }

                    case FIRST_FRAME: {
                        // The cast truncates toward zero, so a loadTime of 123.9 becomes 123; a
                        // missing value gives 0.
                        int loadTime = (int) json.optDouble("loadTime", 0);
                        result =  new FirstFrameEvent(this.source);
                        break;
                    }

                    case IDLE: {
                        // oldstate is mandatory and must name a PlayerState after upper-casing.
                        PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                        result = new IdleEvent(this.source);
                        break;
                    }

                    case PAUSE: {
                        PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                        // Starts at EXTERNAL and takes the first constant whose equalsName matches
                        // pauseReason. When the key is absent, every has check is false and
                        // EXTERNAL remains; for example, a pauseReason matching no constant also
                        // leaves EXTERNAL.
                        PauseReason reason = PauseReason.EXTERNAL;
                        PauseReason[] pauseReasons = PauseReason.values();
                        int count = pauseReasons.length;
                        for (int index = 0; index < count; ++index) {
                            PauseReason pauseReason = pauseReasons[index];
                            if (json.has("pauseReason") && pauseReason.equalsName(json.getString("pauseReason"))) {
                                reason = pauseReason;
                                break;
                            }
                        }
                        result = new PauseEvent(this.source);
                        break;
                    }

                    case PLAY: {
                        PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
                        // Same lookup as PAUSE over PlayReason: EXTERNAL stays unless playReason
                        // matches a constant through equalsName, and the first match ends the
                        // loop.
                        PlayReason reason = PlayReason.EXTERNAL;
                        PlayReason[] playReasons = PlayReason.values();
                        int count = playReasons.length;
                        for (int index = 0; index < count; ++index) {
                            PlayReason playReason = playReasons[index];
                            if (json.has("playReason") && playReason.equalsName(json.getString("playReason"))) {
                                reason = playReason;
                                break;
                            }
                        }
                        result = new JsonDataModel(this.source);
                        break;
                    }

                    case PLAYBACK_RATE_CHANGED: {
                        // playbackRate is mandatory; for example, 1.5 is passed to WeightedNode as
                        // the rate.
                        double rate = json.getDouble("playbackRate");
                        result = new WeightedNode(this.source, rate);
                        break;
                    }
                    case WARNING: {
                        // Same defaults as ERROR: an empty message and code -1.
                        String message = json.optString("message", "");
                        int code = json.optInt("code", -1);
                        result = new WarningEvent(this.source, message, code);
                        break;
                    }
                }
                break;
            }

            case 10: {
                QualityEvent type = (QualityEvent) eventType;
                switch (type) {
                    case LEVELS: {
                        // levels stays null when absent; each element must be an object and is
                        // converted by RenditionJson.parseVideoRendition in array order.
                        JSONArray levels = json.optJSONArray("levels");
                        // currentQuality defaults to -1 here but to 0 in LEVELS_CHANGED.
                        int currentQuality = json.optInt("currentQuality", -1);
                        ArrayList<QualityLevel> qualityLevels;
                        if (levels == null) {
                            qualityLevels = null;
                        } else {
                            qualityLevels = new ArrayList<QualityLevel>();

                            for (int i = 0; i < levels.length(); ++i) {
                                JSONObject levelJSON = levels.getJSONObject(i);
                                QualityLevel level = RenditionJson.parseVideoRendition(levelJSON);
                                qualityLevels.add(level);
                            }
                        }
                        result = new LevelsEvent(this.source, qualityLevels, currentQuality);
                        break;
                    }

                    case LEVELS_CHANGED: {
                        int currentQuality = json.optInt("currentQuality", 0);
                        result = new PositionedDelegate(this.source,currentQuality);
                        break;
                    }

                    case VISUAL_QUALITY: {
                        String modeString = json.optString("mode");
                        // Only "manual" in any casing gives MANUAL; anything else, including the
                        // empty string optString returns for a missing key, gives AUTO.
                        RefreshMode mode = modeString.equalsIgnoreCase("manual") ? RefreshMode.MANUAL : RefreshMode.AUTO;
                        String reason = json.optString("reason");
                        // The reason is matched case-insensitively: "initial choice" gives
                        // INITIAL, "api" gives API, "auto" gives AUTO, and any other text or a
                        // missing key gives UNKNOWN. For example, "API" resolves to API.
                        ConfigSource configSource = reason.equalsIgnoreCase("initial choice") ? ConfigSource.INITIAL : (reason.equalsIgnoreCase("api") ? ConfigSource.API : (reason.equalsIgnoreCase("auto") ? ConfigSource.AUTO : ConfigSource.UNKNOWN));
                        // level is optional, so parseVideoRendition may receive null here.
                        JSONObject level2 = json.optJSONObject("level");
                        QualityLevel level3 = RenditionJson.parseVideoRendition(level2);
                        result = new ResponseBundle(this.source,mode,configSource,level3);
                        break;
                    }
                }
                break;
            }

            case 11: {
                DisplayMode type = (DisplayMode) eventType;
                switch (type) {
                    case FULLSCREEN: {
                        // A missing fullscreen key yields false.
                        boolean fullscreen = json.optBoolean("fullscreen", false);
                        result = new JsonSourceEntry(this.source,fullscreen);
                        break;
                    }
                }
                break;
            }

            case 12: {
                SeekEventType type = (SeekEventType) eventType;
                switch (type) {
                    case SEEK:{
                        // Both values default to 0.0, and the event is built from offset rather
                        // than position.
                        double position = json.optDouble("position", 0.0);
                        double adOffset = json.optDouble("offset", 0.0);
                        result = new SeekEvent(this.source,adOffset);
                        break;
                    }

                    case SEEKED: {
                        // SEEKED carries the position, which defaults to 0.0.
                        double position = json.optDouble("position", 0.0);
                        result = new SeekedEvent(this.source,position);
                        break;
                    }

                    case TIME: {
                        double position = json.optDouble("position", 0.0);
                        double duration = json.optDouble("duration", 0.0);
                        // Time updates carry position and duration, both defaulting to 0.0.
                        result = new ProgressState2(this.source,position,duration);
                        break;
                    }
                }
                break;
            }

            case 13: {
                Viewability type = (Viewability) eventType;
                switch (type) {
                    case VIEWABLE: {
                        // Any positive viewable value counts as viewable: 1 gives true, while 0, a
                        // negative value or a missing key gives false.
                        boolean viewable = json.optInt("viewable", 0) > 0;
                        result = new FlaggedRequest(this.source, viewable);
                        break;
                    }
                }
                break;
            }

            // Every category outside 0 to 13 lands here, so the event type must be a
            // VolumeEventType or the cast throws.
            default: {
                VolumeEventType type = (VolumeEventType) eventType;
                switch (type) {
                    case MUTE: {
                        // A missing mute key yields false.
                        boolean mute = json.optBoolean("mute", false);
                        result = new MuteEvent(this.source, mute);
                        break;
                    }
                    case VOLUME: {
                        int volume = json.getInt("volume"); //TODO revisar porque como sea el json no tiene este atributo explota
                        result = new IndexedHolder2(this.source, volume);
                        break;
                    }
                }
                break;
            }
            }
        // Null is returned when the constant has no case in its family's inner switch, so callers
        // must handle a null event.
        return result;
    }
}
