package unnamed

/**
 * A rename of a child that the profile screen dispatches; MyProfileViewModel keeps it pending
 * until its result arrives and shows the child-edit message when it fails.
 */
class RenameItem : FilterItem
