/*
 * Builds each key by plain string concatenation, reading the child id from the stored UserChild on
 * every call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Appends the childId of the given UserChild to a string; kind only picks which branch runs. It is
 * the key function of a per-child preference entry (StoredValue's { it + childId }), as
 * ProfileRepository.updateChild hands it to the entries it resets.
 */
public final class SuffixAppender implements Function1 {
    public final int kind;
    public final UserChild suffixSource;

    public SuffixAppender(UserChild userChild, int i) {
        this.kind = i;
        this.suffixSource = userChild;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns the input with the child id appended, so "feed" with child id 7
        // gives "feed7". A non-String input throws ClassCastException, and any kind outside 0 to 7
        // falls to the default branch.
        switch (this.kind) {
            case 0:
                String userId = (String) obj;
                // getClass throws NullPointerException on a null input before the child id is
                // read.
                userId.getClass();
                return userId + this.suffixSource.getChildId();
            case 1:
                String sessionId = (String) obj;
                sessionId.getClass();
                return sessionId + this.suffixSource.getChildId();
            case 2:
                // Kind 2 alone skips the getClass null check, so a null input yields "null"
                // followed by the child id instead of throwing.
                String feedState = (String) obj;
                return feedState + this.suffixSource.getChildId();
            case 3:
                String courseChapter = (String) obj;
                courseChapter.getClass();
                return courseChapter + this.suffixSource.getChildId();
            case 4:
                String courseSection = (String) obj;
                courseSection.getClass();
                return courseSection + this.suffixSource.getChildId();
            case 5:
                String courseView = (String) obj;
                courseView.getClass();
                return courseView + this.suffixSource.getChildId();
            case 6:
                String upgradeOffer = (String) obj;
                upgradeOffer.getClass();
                return upgradeOffer + this.suffixSource.getChildId();
            case 7:
                String promoLenta = (String) obj;
                promoLenta.getClass();
                return promoLenta + this.suffixSource.getChildId();
            default:
                String promoRef = (String) obj;
                promoRef.getClass();
                return promoRef + this.suffixSource.getChildId();
        }
    }
}
