package unnamed

/**
 * Equality includes __typename as well as the consent component data.
 */
data class SubmitButton(val __typename: String, val consentComponentData: ConsentComponentData) {

}
