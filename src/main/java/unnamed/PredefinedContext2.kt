package unnamed

/**
 * The GDPR context the tracker adds to each event when one is set (Tracker2.gdprContext; EventTask
 * sends it with the gdpr schema): the legal basis for processing (a GdprBasis), and the id, version
 * and description of the document that states it.
 */
class PredefinedContext2(
    val basis: Any,
    val documentId: String?,
    val documentVersion: String?,
    val documentDescription: String?,
)
