/*
 * Turns audience-content JSON into a ContentBlurb of default messages and targeted message groups,
 * giving each message an id built from the given key and the hash of its trimmed text. Parsing
 * builds the default list first and returns null when it yields nothing, then builds the targeted
 * groups, each keyed by a set of symptom ids and a set of stage names. The constructor keeps a
 * remote config and sets up a lazily built value, but the static parseConfig uses neither.
 */
package unnamed;


import com.fenvetix.abtests.BcRemoteConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.text.StringsKt;

public final class ConfigParser implements MessageSource {
    public final BcRemoteConfig tracker;
    public final kotlin.Lazy lazyConfig;

    public ConfigParser(BcRemoteConfig tracker) {
        this.tracker = tracker;
        // Nothing is built here; the ActionInvoker given this parser runs on the first access to
        // lazyConfig.
        this.lazyConfig = LazyKt.lazy(new ActionInvoker(this, 0));
    }

    /**
     * Returns null when the defaults are missing or yield no message. Targeted entries that are
     * null, that have neither symptom ids nor stage names, or that have no usable messages are
     * skipped, and a missing targeted list gives an empty list.
     */
    public static ContentBlurb parseConfig(ContentJson.AudienceDataJson json, String key) {
        // The plain messages of the "default" key; the "targeted" entries are read below.
        List targeted = json.getDefault();
        ArrayList collection;
        if (targeted != null) {
            Iterable<String> iterable = targeted;
            collection = new ArrayList();
            for (String rawText : iterable) {
                String trimmed;
                Message3 message;
                // Null texts are skipped, and each text is trimmed before hashing, so " Hi " and
                // "Hi" get the same id.
                if (rawText != null && (trimmed = StringsKt.trim(rawText).toString()) != null) {
                    // For example, key "k" and text "Hi" give "k:default:2337", since
                    // "Hi".hashCode() is 72 * 31 + 105 = 2337.
                    message = new Message3(key.concat(":default") + ":" + trimmed.hashCode(), trimmed);
                } else {
                    message = null;
                }
                if (message != null) {
                    collection.add(message);
                }
            }
        } else {
            collection = null;
        }
        // Empty defaults, including the case where every text was null, end parsing before the
        // targeted list is read at all.
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        List<ContentJson.TargetedMessagesJson> list = json.getTargeted();
        List iterable2;
        if (list != null) {
            ArrayList defaults = new ArrayList();
            iterable2 = defaults;
            for (ContentJson.TargetedMessagesJson targetedMessagesJson : list) {
                TargetedMessages targetedMessages;
                if (targetedMessagesJson != null) {
                    Set toSet;
                    List symptomIdList = targetedMessagesJson.getSymptomIds();
                    // Null ids are filtered out and duplicates collapse into one set, in
                    // first-seen order, and a missing list becomes the empty set.
                    if (symptomIdList == null || (toSet = CollectionsKt.toSet(CollectionsKt.filterNotNull((Iterable) symptomIdList))) == null) {
                        toSet = EmptySet.INSTANCE;
                    }
                    List stageNames = targetedMessagesJson.getStageNames();
                    Set orDefault;
                    // Stage names get the same treatment as symptom ids.
                    if (stageNames == null || (orDefault = CollectionsKt.toSet(CollectionsKt.filterNotNull((Iterable) stageNames))) == null) {
                        orDefault = EmptySet.INSTANCE;
                    }
                    // An entry whose symptom and stage sets are both empty is dropped.
                    if ((toSet.isEmpty() && orDefault.isEmpty()) ? false : true) {
                        List messages = targetedMessagesJson.getMessages();
                        ArrayList arrayList;
                        if (messages != null) {
                            Iterable<String> iterable6 = messages;
                            arrayList = new ArrayList();
                            // Stage names play no part in the id, so two entries with the same
                            // symptom set give equal text the same id. The -1 limit in
                            // joinToString turns truncation off, so every symptom id appears.
                            for (String rawText : iterable6) {
                                String trimmed;
                                Message3 message;
                                if (rawText != null && (trimmed = StringsKt.trim(rawText).toString()) != null) {
                                    // The id joins the key, the symptom set joined with "_", and the
                                    // hash of the trimmed text, so equal text under the same set
                                    // yields the same id.
                                    message = new Message3(FormatUtils.concat(key, ":", CollectionsKt.joinToString(toSet, "_", "", "", -1, "...", null)) + ":" + trimmed.hashCode(), trimmed);
                                } else {
                                    message = null;
                                }
                                if (message != null) {
                                    arrayList.add(message);
                                }
                            }
                        } else {
                            arrayList = null;
                        }
                        // An entry with no usable messages is dropped rather than kept empty.
                        if (arrayList == null || arrayList.isEmpty()) {
                            targetedMessages = null;
                        } else {
                            targetedMessages = new TargetedMessages(toSet, orDefault, arrayList);
                        }
                    } else {
                        targetedMessages = null;
                    }
                } else {
                    targetedMessages = null;
                }
                if (targetedMessages != null) {
                    // Kept groups stay in JSON order.
                    defaults.add(targetedMessages);
                }
            }
        } else {
            iterable2 = EmptyList.INSTANCE;
        }
        // The targeted groups are passed first and the defaults second.
        return new ContentBlurb(iterable2, collection);
    }
}
