package unnamed;

/**
 * The lead-gen offers source that the app component hands to the preference store (implemented by
 * LeadGenOffersGraphql). Its callers use no member of it through this type.
 */
public interface LeadGenOffersContract {
}
