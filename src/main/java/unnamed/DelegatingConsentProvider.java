/*
 * Forwards consent type, title, subtitle and message to an optional parent of the same class. With
 * no parent, the strings are null and the type defaults to CONTRACT, which is also used when the
 * parent's type is null. Because parents share this class, a chain ends at a parentless provider,
 * and every link returns that provider's results.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class DelegatingConsentProvider implements ConsentProvider {

    @Nullable
    public DelegatingConsentProvider parent;

    public final ConsentType getConsentType() {
        DelegatingConsentProvider parent = this.parent;
        ConsentType consentType = parent != null ? parent.getConsentType() : null;
        return consentType == null ? ConsentType.CONTRACT : consentType;
    }

    public final String getTitle() {
        DelegatingConsentProvider parent = this.parent;
        if (parent != null) {
            return parent.getTitle();
        }
        return null;
    }

    public final String getSubtitle() {
        DelegatingConsentProvider parent = this.parent;
        if (parent != null) {
            return parent.getSubtitle();
        }
        return null;
    }

    public final String getMessage() {
        DelegatingConsentProvider parent = this.parent;
        if (parent != null) {
            return parent.getMessage();
        }
        return null;
    }
}
