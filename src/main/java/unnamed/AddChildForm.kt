package unnamed

/**
 * The add-child screens' form as their presenter ([AddChildPresenter]) reads it on save: the
 * child's birth or due date, name, gender, uploaded photo, whether the birth has happened (a
 * baby) and whether the child becomes the profile's featured (selected) one (the form's switch).
 */
interface AddChildForm {
    val formDate: Long
    val formName: String
    val formGender: Gender3
    val formImageUrl: String?
    val formIsBirthReported: Boolean
    val formFeatureChild: Boolean
}
