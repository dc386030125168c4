package unnamed

/** Where a consent footer sits on the sign-up form: the consent feed's Submit.Placement. */
typealias Placement = com.fenvetix.authentication.model.ConsentFeed.Consent.Submit.Placement
