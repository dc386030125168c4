/*
 * Rebuilds one of several model types from a Parcel, and the int kind chosen at construction
 * decides which type both methods produce. createFromParcel reads each field in the exact order
 * the matching writer put it in the Parcel, and it calls other creators' createFromParcel for
 * embedded models. newArray returns a typed array for the same kind. Kinds 9, 10 and 12 read one
 * JSON string and pass it to the ConfigParser from ErrorReporter.getInstance(), while kind 11
 * parses its JSON itself. Any kind without a case, 6 included, falls through to reading an
 * ItemList.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds of ModelParcelCreator that no Parcelable in the tree names as its CREATOR (their model classes are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedModelParcelCreator implements Parcelable.Creator {
    /**
     * Selects the model type. createFromParcel and newArray switch on it with the same case
     * labels, so a creator built with one kind yields instances and arrays of one matching type.
     */
    public final int kind;

    public DetachedModelParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Java evaluates constructor arguments left to right, so the inline reads below consume
        // the Parcel in the written field order; moving one argument would shift every later read.
        switch (this.kind) {
            case 0:
                CreateAccountCard accountCard = new CreateAccountCard(parcel.readString());
                return accountCard;
            case 1:
                // Two strings come first, then the embedded image card, account card and consent
                // card, each read by its own creator from the current Parcel position.
                ConsentScreen screen = new ConsentScreen(parcel.readString(), parcel.readString(), unnamed.ImageCard.CREATOR.createFromParcel(parcel),
                        unnamed.CreateAccountCard.CREATOR.createFromParcel(parcel),
                        unnamed.ConsentCard.CREATOR.createFromParcel(parcel));
                return screen;
            case 2:
                ImageCard imageCard = new ImageCard(parcel.readString(), parcel.readString());
                return imageCard;
            case 3:
                String id = parcel.readString();
                String content = parcel.readString();
                long timestamp = parcel.readLong();
                // An int flag marks whether the optional metadata follows: any nonzero value reads
                // it, and zero leaves metadata null without reading anything more for it.
                boolean hasMetadata = parcel.readInt() != 0;
                WelcomePage2 metadata = hasMetadata ? WelcomePage2.CREATOR.createFromParcel(parcel) : null;

                // The page count comes before the pages; a negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                int i = parcel.readInt();
                ArrayList arrayList = new ArrayList<>(i);
                // The loop body is empty, so only the index returned by readNext moves it forward,
                // and it stops once that index equals the count read just before.
                for (int index = 0; index != i; index = ParcelListReader.readNext(WelcomePage.CREATOR, parcel, arrayList, index, 1)) {
                }

                WelcomeScreenButton config = unnamed.WelcomeScreenButton.CREATOR.createFromParcel(parcel);
                // Read with Carousel2's class loader so the Parcel can resolve the concrete class;
                // a null written in this slot comes back as null.
                EmailCaptureData emailCaptureData = (EmailCaptureData) parcel.readParcelable(Carousel2.class.getClassLoader());
                Carousel2 carousel = new Carousel2(id, content, timestamp, metadata, arrayList, config, emailCaptureData);
                return carousel;
            case 4:
                WelcomePage welcomePage = new WelcomePage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                return welcomePage;
            case 5:
                WelcomePage2 welcomePage2 = new WelcomePage2(parcel.readString(), parcel.readString());
                return welcomePage2;
            case 7:
                ControlScreen controlScreen = new ControlScreen(parcel.readString(), parcel.readString(),
                        unnamed.WelcomeScreenButton.CREATOR.createFromParcel(parcel),
                        (EmailCaptureData) parcel.readParcelable(ControlScreen.class.getClassLoader()));
                return controlScreen;
            case 8:
                WelcomeScreenButton button = new WelcomeScreenButton(parcel.readString(), parcel.readString(), parcel.readString());
                return button;
            case 9: {
                // The parser result is cast to the kind's type. A JSONException is printed and
                // yields null, while a result of another type throws a ClassCastException that is
                // not caught; kinds 10 and 12 follow the same pattern.
                ConfigParser parser = ErrorReporter.getInstance();
                String json = parcel.readString();
                try {
                    return (ParcelableListWrapper) parser.parseConfigString(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 10: {
                ConfigParser parser = ErrorReporter.getInstance();
                String json = parcel.readString();
                try {
                    return (ContentConfig) parser.parseConfigString(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 11:
                try {
                    // A string that is not valid JSON throws JSONException, which is printed and
                    // becomes a null result.
                    JSONObject sessionConfig = new JSONObject(parcel.readString());
                    // Absent keys fall back to the given defaults, so {"sessionId":"s"} yields a
                    // session with every other string null, maxRedirects 0 and all three flags
                    // false.
                    SessionConfig obj = new SessionConfig(sessionConfig.optString("sessionId", null),
                            sessionConfig.optString("ppid", null),
                            sessionConfig.optInt("maxRedirects", 0),
                            sessionConfig.optString("language", null),
                            sessionConfig.optBoolean("doesRestrictToCustomPlayer", false),
                            sessionConfig.optString("playerType", null),
                            sessionConfig.optString("playerVersion", null),
                            sessionConfig.optBoolean("autoPlayAdBreaks", false),
                            sessionConfig.optBoolean("isDebugMode", false));
                    return obj;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            case 12: {
                ConfigParser parser = ErrorReporter.getInstance();
                String json = parcel.readString();
                try {
                    return (TrackingConfig) parser.parseConfigString(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Two ints are read before any flag, so the Parcel holds int, int and then three flag
            // slots; a nonzero flag skips its string read and passes null.
            case 13:
                // A zero flag precedes each string that is present.
                LayoutConfig layoutConfig = new LayoutConfig(parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() == 0 ? parcel.readString() : null,
                        parcel.readInt() == 0 ? parcel.readString() : null,
                        parcel.readInt() == 0 ? parcel.readString() : null);
                return layoutConfig;
            default:
                // Reached for kind 6 and every other value without a case; the list's elements are
                // resolved with ItemList's class loader.
                return new ItemList(parcel.readArrayList(ItemList.class.getClassLoader()));
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Mirrors createFromParcel's cases so the array type matches the instances created, with
        // kind 6 and unlisted kinds giving ItemList arrays.
        switch (this.kind) {
            case 0:
                return new CreateAccountCard[size];
            case 1:
                return new ConsentScreen[size];
            case 2:
                return new ImageCard[size];
            case 3:
                return new Carousel2[size];
            case 4:
                return new WelcomePage[size];
            case 5:
                return new WelcomePage2[size];
            case 7:
                return new ControlScreen[size];
            case 8:
                return new WelcomeScreenButton[size];
            case 9:
                return new ParcelableListWrapper[size];
            case 10:
                return new ContentConfig[size];
            case 11:
                return new SessionConfig[size];
            case 12:
                return new TrackingConfig[size];
            case 13:
                return new LayoutConfig[size];
            default:
                return new ItemList[size];
        }
    }
}
