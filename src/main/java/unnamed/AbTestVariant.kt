package unnamed

/**
 * The welcome screen's A/B test variant (control, hearts or carousel), as the welcome screens and
 * the sign-up flow name it: [CarouselItem], the variant type with its id and tactic.
 */
typealias AbTestVariant = CarouselItem
