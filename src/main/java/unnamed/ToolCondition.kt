package unnamed

/**
 * The extra condition of a tool on the tools tab, beyond its build flag: kinds 13, 15 and 16 (ask a
 * midwife) and 14 and 17 (baby expert Q&A) are the question tools, which post under the member's
 * account, so they are listed only while a member is signed in.
 */
class ToolCondition(val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = AppUtils5.getAppState() != null
}
