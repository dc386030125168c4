/*
 * Rebuilds several app value types from a Parcel, with one Creator class standing in for many,
 * chosen by the integer passed to the constructor. createFromParcel and newArray switch on the
 * same type codes, and any code other than 9, 13, 15, 17, 23 or 27 falls to EditorialContent. Each
 * case must read fields in exactly the order and with the same null markers the matching writer
 * used.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParcelableFactory implements Parcelable.Creator {
    public final int type;

    public ParcelableFactory(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Long l = null;
        SwipeAction readString;
        switch (this.type) {
            case 9:
                // Calling getClass on the parcel throws a NullPointerException on a null parcel
                // before any field is read.
                parcel.getClass();
                // The Calendar travels as a Serializable, so it sits between the two leading
                // strings and the two trailing ones.
                return new AddEventAppointment(parcel.readString(), parcel.readString(), (Calendar) parcel.readSerializable(), parcel.readString(), parcel.readString());
            case 13:
                parcel.getClass();
                return new ShowTab(CalendarMode.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
            
            case 15:
                parcel.getClass();
                // A leading int of 0 marks a null id and no long follows; any other value means a
                // long id comes next.
                return new ArtifactReference(parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), ArtifactType.valueOf(parcel.readString()));
            case 17:
                parcel.getClass();
                long readLong = parcel.readLong();
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                // The popularity is nested inline and read by its own CREATOR only when the
                // preceding int flag is nonzero.
                Popularity createFromParcel = parcel.readInt() == 0 ? null : Popularity.CREATOR.createFromParcel(parcel);
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                // The swipe action uses the same int flag, then the enum's name string.
                if (parcel.readInt() == 0) {
                    readString = null;
                }
                else {
                    readString = SwipeAction.valueOf(parcel.readString());
                }
                return new BabyName(readLong, readString10, readString11, createFromParcel, readString12, readString13, readString);
            case 23:
                parcel.getClass();
                // The nested BabyName is read in place, so the parcel must hold the full case 17
                // layout here.
                return new RemoveBabyName(BabyName.CREATOR.createFromParcel(parcel));
            case 27:
                parcel.getClass();
                return new BottomNavigationTabAction(MainTab.valueOf(parcel.readString()), parcel.readBundle(BottomNavigationTabAction.class.getClassLoader()));
            // Any unrecognised type code also lands here.
            default:
                parcel.getClass();
                return new EditorialContent(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 9:
                return new AddEventAppointment[i];
            case 13:
                return new ShowTab[i];
            case 15:
                return new ArtifactReference[i];
            case 17:
                return new BabyName[i];
            case 23:
                return new RemoveBabyName[i];
            case 27:
                return new BottomNavigationTabAction[i];
            default:
                return new EditorialContent[i];
        }
    }
}
