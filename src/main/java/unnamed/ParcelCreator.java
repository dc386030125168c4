/*
 * Rebuilds app model objects from a Parcel and allocates typed arrays of them, with one creator
 * instance per model kind. createFromParcel reads each field in a fixed sequence that must match
 * the order the object was written in. Nested models are read either inline through their own
 * CREATOR or through readParcelable. The story kinds 13, 15, 20 and 22 share a common leading
 * layout before their own fields. newArray returns an array of nulls of the class that
 * createFromParcel builds for the same kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetix.abtests.entity.AfcDiscoverTabUiType;

import java.util.ArrayList;

/**
 * One creator serves many Parcelable types (the kinds no Parcelable names stand in DetachedParcelCreator). kind picks the type, and any kind outside 0 to 28
 * falls to the ToolsArticle branch. createFromParcel and newArray must map each kind to the same
 * class.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed per instance. Kinds 3, 4, 5, 23 and 24 have no case in either switch, so they also
     * land on the ToolsArticle branch.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            default: {
                parcel.getClass();
                // Java evaluates constructor arguments left to right, so the reads run in this
                // order: an enum name, five strings, a boolean stored as an int, and three ints.
                // For the boolean, any non-zero value means true. An unknown or null enum name
                // makes valueOf throw.
                return new ToolsArticle(ToolArticleType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            case 28: {
                parcel.getClass();
                // Field order is a long, two strings, a long, two strings, two booleans stored as
                // ints, then a long.
                return new TimelapseFile(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readLong());
            }
            case 27: {
                // Reads four ints, consumed in constructor-argument order.
                return new TimeModel(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            case 26: {
                parcel.getClass();
                // The nested SymptomContent is read inline through its own creator with no presence
                // flag, so it never comes back null.
                return new SymptomPostLoggingAssurancesEntry(parcel.readLong(), parcel.readString(), SymptomContent.CREATOR.createFromParcel(parcel));
            }
            case 25: {
                parcel.getClass();
                return new SymptomContent(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
            }
            case 22: {
                parcel.getClass();
                // This leading layout is shared with kinds 13, 15 and 20: id, index, an inline
                // ImageContent with no presence flag, title, a string list, a count-prefixed
                // Category2 list, a count-prefixed int list, a boolean int and a StoriesSource
                // constant name.
                String id = parcel.readString();
                int index = parcel.readInt();
                ImageContent imageUrl = ImageContent.CREATOR.createFromParcel(parcel);
                String title = parcel.readString();
                ArrayList<String> strings = parcel.createStringArrayList();
                int eventCount = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                // A count of 0 gives an empty list and skips the loop.
                ArrayList<Category2> events = new ArrayList<Category2>(eventCount);
                // each call adds one item read by the creator and returns the next index
                for (int i = 0; i != eventCount; i = ParcelHelpers.addFromCreator(Category2.CREATOR, parcel, events, i, 1)) {
                }
                int valueCount = parcel.readInt();
                ArrayList<Integer> values = new ArrayList<Integer>(valueCount);
                // With valueCount 3 the loop reads and boxes three ints and stops when i reaches
                // 3. The != test ends only for a non-negative count, and the ArrayList constructor
                // above already rejects negative ones.
                for (int i = 0; i != valueCount; ++i) {
                    values.add(parcel.readInt());
                }
                boolean flag = parcel.readInt() != 0;
                StoriesSource source = StoriesSource.valueOf(parcel.readString());
                String text = parcel.readString();
                com.fenvetix.pregbaby.api.model.VideoPlatform articleType = com.fenvetix.pregbaby.api.model.VideoPlatform.valueOf(parcel.readString());
                // An optional nested object is preceded by an int flag. 0 means null and nothing
                // more is read; any other value means a ReadMore follows.
                ReadMore cta = parcel.readInt() != 0 ? ReadMore.CREATOR.createFromParcel(parcel) : null;
                return new Video(id, index, imageUrl, title, strings, events, values, flag, source, text, articleType, cta);
            }
            case 21: {
                parcel.getClass();
                // Reads a string, an inline ImageContent, an int, and then a ReadMore behind its
                // presence int.
                return new Slide2(parcel.readString(), ImageContent.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt() != 0 ? ReadMore.CREATOR.createFromParcel(parcel) : null);
            }
            case 20: {
                parcel.getClass();
                String id = parcel.readString();
                int index = parcel.readInt();
                ImageContent imageUrl = ImageContent.CREATOR.createFromParcel(parcel);
                String title = parcel.readString();
                ArrayList<String> strings = parcel.createStringArrayList();
                int eventCount = parcel.readInt();
                ArrayList<Category2> events = new ArrayList<Category2>(eventCount);
                for (int i = 0; i != eventCount; i = ParcelHelpers.addFromCreator(Category2.CREATOR, parcel, events, i, 1)) {
                }
                int valueCount = parcel.readInt();
                ArrayList<Integer> values = new ArrayList<Integer>(valueCount);
                for (int i = 0; i != valueCount; ++i) {
                    values.add(parcel.readInt());
                }
                boolean flag = parcel.readInt() != 0;
                StoriesSource source = StoriesSource.valueOf(parcel.readString());
                int slideCount = parcel.readInt();
                ArrayList<Slide2> slides = new ArrayList<Slide2>(slideCount);
                // Slides are read through Slide2.CREATOR, so each entry uses the kind 21 layout.
                for (int i = 0; i != slideCount; i = ParcelHelpers.addFromCreator(Slide2.CREATOR, parcel, slides, i, 1)) {
                }
                // The trailing readString() is the constructor's last argument, so it is read only
                // after the whole slide list.
                return new Slides(id, index, imageUrl, title, strings, events, values, flag, source, slides, parcel.readString());
            }
            case 19: {
                parcel.getClass();
                return new ReadMore(parcel.readString(), parcel.readString());
            }
            case 18: {
                parcel.getClass();
                String id = parcel.readString();
                // A Question is an id followed by a count-prefixed list of Answer5 entries, each
                // in the kind 14 layout.
                int topicCount = parcel.readInt();
                ArrayList<Answer5> topics = new ArrayList<Answer5>(topicCount);
                for (int i = 0; i != topicCount; i = ParcelHelpers.addFromCreator(Answer5.CREATOR, parcel, topics, i, 1)) {
                }
                return new Question(id, topics);
            }
            case 17: {
                parcel.getClass();
                // The int is read only to move past it and its value is ignored. The shared
                // INSTANCE is returned, so every unparcel yields the same object.
                parcel.readInt();
                return QuizNextQuestionItem.INSTANCE;
            }
            case 16: {
                parcel.getClass();
                return new EndMessage(parcel.readString());
            }
            case 15: {
                parcel.getClass();
                String id = parcel.readString();
                int index = parcel.readInt();
                ImageContent imageUrl = ImageContent.CREATOR.createFromParcel(parcel);
                String title = parcel.readString();
                ArrayList<String> strings = parcel.createStringArrayList();
                int eventCount = parcel.readInt();
                ArrayList<Category2> events = new ArrayList<Category2>(eventCount);
                for (int i = 0; i != eventCount; i = ParcelHelpers.addFromCreator(Category2.CREATOR, parcel, events, i, 1)) {
                }
                int valueCount = parcel.readInt();
                ArrayList<Integer> values = new ArrayList<Integer>(valueCount);
                for (int i = 0; i != valueCount; ++i) {
                    values.add(parcel.readInt());
                }
                boolean flag = parcel.readInt() != 0;
                StoriesSource source = StoriesSource.valueOf(parcel.readString());
                // After the shared prefix, QuizStory reads five strings, an optional ReadMore,
                // three more strings and a count-prefixed Question list.
                String text1 = parcel.readString();
                String text2 = parcel.readString();
                String text3 = parcel.readString();
                String text4 = parcel.readString();
                String text5 = parcel.readString();
                ReadMore cta = parcel.readInt() != 0 ? ReadMore.CREATOR.createFromParcel(parcel) : null;
                String text6 = parcel.readString();
                String text7 = parcel.readString();
                String text8 = parcel.readString();
                int itemCount = parcel.readInt();
                ArrayList<Question> items = new ArrayList<Question>(itemCount);
                for (int i = 0; i != itemCount; i = ParcelHelpers.addFromCreator(Question.CREATOR, parcel, items, i, 1)) {
                }
                return new QuizStory(id, index, imageUrl, title, strings, events, values, flag, source, text1, text2, text3, text4, text5, cta, text6, text7, text8, items);
            }
            case 14: {
                parcel.getClass();
                // The nested value goes through readParcelable with Answer5's class loader, which
                // reads a class name first and can yield null, unlike the inline CREATOR reads
                // elsewhere.
                return new Answer5(parcel.readString(), parcel.readParcelable(Answer5.class.getClassLoader()));
            }
            case 13: {
                parcel.getClass();
                String id = parcel.readString();
                int index = parcel.readInt();
                ImageContent imageUrl = ImageContent.CREATOR.createFromParcel(parcel);
                String title = parcel.readString();
                ArrayList<String> strings = parcel.createStringArrayList();
                int eventCount = parcel.readInt();
                ArrayList<Category2> events = new ArrayList<Category2>(eventCount);
                for (int i = 0; i != eventCount; i = ParcelHelpers.addFromCreator(Category2.CREATOR, parcel, events, i, 1)) {
                }
                int valueCount = parcel.readInt();
                ArrayList<Integer> values = new ArrayList<Integer>(valueCount);
                for (int i = 0; i != valueCount; ++i) {
                    values.add(parcel.readInt());
                }
                boolean flag = parcel.readInt() != 0;
                StoriesSource source = StoriesSource.valueOf(parcel.readString());
                // PollStory adds a single long after the shared prefix.
                long longValue = parcel.readLong();
                // The flag test differs in form only: 0 still means no ReadMore.
                ReadMore cta = parcel.readInt() == 0 ? null : ReadMore.CREATOR.createFromParcel(parcel);
                return new PollStory(id, index, imageUrl, title, strings, events, values, flag, source, longValue, cta);
            }
            case 12: {
                parcel.getClass();
                // ImageContent is two strings. The story kinds read it inline with no presence
                // flag, so it is never null there.
                return new ImageContent(parcel.readString(), parcel.readString());
            }
            case 11: {
                parcel.getClass();
                // Same as kind 17: the int is skipped and the shared INSTANCE is returned.
                parcel.readInt();
                return DiscoverPromo.INSTANCE;
            }
            case 10: {
                parcel.getClass();
                return new Category2(parcel.readString(), parcel.readString(), parcel.readInt());
            }
            case 9: {
                parcel.getClass();
                // The StoriesSource name comes first, then a nested Parcelable resolved with
                // AdItem2's class loader.
                return new AdItem2(StoriesSource.valueOf(parcel.readString()), parcel.readParcelable(AdItem2.class.getClassLoader()));
            }
            case 8: {
                parcel.getClass();
                return new TodayStories(parcel.createStringArrayList(), parcel.readString(), parcel.readParcelable(TodayStories.class.getClassLoader()));
            }
            case 7: {
                parcel.getClass();
                // The last field is an AfcDiscoverTabUiType constant name, so a name missing from
                // that enum fails in valueOf.
                return new DiscoverTabData(parcel.createStringArrayList(), parcel.readString(), AfcDiscoverTabUiType.valueOf(parcel.readString()));
            }
            case 6: {
                parcel.getClass();
                return new StoriesData(parcel.readString(), parcel.readString());
            }
            case 2: {
                parcel.getClass();
                // SkinTone is stored by constant name, ahead of two strings.
                return new SelectedImage(SkinTone.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
            }
            case 1: {
                parcel.getClass();
                // The string is followed by two floats.
                return new ActiveHotspot(parcel.readString(), parcel.readFloat(), parcel.readFloat());
            }
            case 0: {
                parcel.getClass();
                // Twelve reads in order: two strings, a long, two strings, a long and six ints.
                return new StageDay(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates only. Every slot starts null, and a negative size throws
        // NegativeArraySizeException.
        switch (this.kind) {
            default: {
                return new ToolsArticle[size];
            }
            case 28: {
                return new TimelapseFile[size];
            }
            case 27: {
                return new TimeModel[size];
            }
            case 26: {
                return new SymptomPostLoggingAssurancesEntry[size];
            }
            case 25: {
                return new SymptomContent[size];
            }
            case 22: {
                return new Video[size];
            }
            case 21: {
                return new Slide2[size];
            }
            case 20: {
                return new Slides[size];
            }
            case 19: {
                return new ReadMore[size];
            }
            case 18: {
                return new Question[size];
            }
            case 17: {
                return new QuizNextQuestionItem[size];
            }
            case 16: {
                return new EndMessage[size];
            }
            case 15: {
                return new QuizStory[size];
            }
            case 14: {
                return new Answer5[size];
            }
            case 13: {
                return new PollStory[size];
            }
            case 12: {
                return new ImageContent[size];
            }
            case 11: {
                return new DiscoverPromo[size];
            }
            case 10: {
                return new Category2[size];
            }
            case 9: {
                return new AdItem2[size];
            }
            case 8: {
                return new TodayStories[size];
            }
            case 7: {
                return new DiscoverTabData[size];
            }
            case 6: {
                return new StoriesData[size];
            }
            case 2: {
                return new SelectedImage[size];
            }
            case 1: {
                return new ActiveHotspot[size];
            }
            // Kind 0 has no body of its own and drops out of the switch to the StageDay return
            // below.
            case 0: 
        }
        return new StageDay[size];
    }
}
