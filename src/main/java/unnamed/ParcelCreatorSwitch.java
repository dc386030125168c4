package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;


/**
 * One Creator serves many parcelable types; the int given at construction picks the type that
 * createFromParcel builds and newArray allocates. Both switches must map each number to the same
 * type. An unlisted number has no type here (DetachedParcelCreatorSwitch holds the others).
 */
public final class ParcelCreatorSwitch implements Parcelable.Creator {
    public final int type;

    public ParcelCreatorSwitch(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcelIn) {
        // Each case reads fields in exactly the order and types the matching writer wrote them.
        // Reordering, adding or dropping a read shifts every later field.
        switch (this.type) {
            case 7:
                parcelIn.getClass();
                return new Memory(parcelIn.readInt(), parcelIn.readString());
            case 14: {
                parcelIn.getClass();
                // Poll's write order: id, url, title, description, then the answer count and each
                // answer inline (Answer's own parcel form, no class name).
                long pollId = parcelIn.readLong();
                String url = parcelIn.readString();
                String title = parcelIn.readString();
                String description = parcelIn.readString();
                int answerCount = parcelIn.readInt();
                java.util.ArrayList<Answer> answers = new java.util.ArrayList<>(answerCount);
                for (int i = 0; i < answerCount; i++) {
                    answers.add(Answer.CREATOR.createFromParcel(parcelIn));
                }
                return new Poll(pollId, url, title, description, answers);
            }
            case 16:
                parcelIn.getClass();
                // Question, then Answer5, then a string, all resolved with Answer2's class
                // loader.
                return new Answer2((Question) parcelIn.readParcelable(Answer2.class.getClassLoader()), (Answer5) parcelIn.readParcelable(Answer2.class.getClassLoader()), parcelIn.readString());
            case 17:
                parcelIn.getClass();
                return new Description(parcelIn.readString(), parcelIn.readString());
            case 19:
                parcelIn.getClass();
                return new Title2(parcelIn.readString(), parcelIn.readString(), parcelIn.readString(), parcelIn.readString(), parcelIn.readString(), parcelIn.readString());
            case 22:
                parcelIn.getClass();
                // ParentingInfo's own write order: the test variant (with its class name), the birth
                // date, the child's name.
                return new ParentingInfo((CarouselItem) parcelIn.readParcelable(ParentingInfo.class.getClassLoader()), parcelIn.readLong(), parcelIn.readString());
            case 28:
                LongHolder longHolder = new LongHolder();
                // readValue carries its own type tag, so a null Long round-trips as null.
                longHolder.value = (Long) parcelIn.readValue(Long.class.getClassLoader());
                return longHolder;
            default:
                // The TripleRecord of the unlisted numbers, which no Parcelable names as its
                // CREATOR, stands in DetachedParcelCreatorSwitch.
                throw new IllegalStateException("ParcelCreatorSwitch: no type " + this.type);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 7:
                return new Memory[size];
            case 14:
                return new Poll[size];
            case 16:
                return new Answer2[size];
            case 17:
                return new Description[size];
            case 19:
                return new Title2[size];
            case 22:
                return new ParentingInfo[size];
            case 28:
                return new LongHolder[size];
            default:
                throw new IllegalStateException("ParcelCreatorSwitch: no type " + this.type);
        }
    }
}
