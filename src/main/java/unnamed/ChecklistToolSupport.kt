package unnamed

/**
 * Whether the checklist tool serves [child]: like the checklist widget link
 * (WidgetDeepLinkRouter.openChecklistDialog), only a pregnancy.
 */
fun checkToolIsSupported(child: UserChild): Boolean = child.isPregnancy
