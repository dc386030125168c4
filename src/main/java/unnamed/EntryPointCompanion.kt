package unnamed

/** The companion object of [EntryPoint] (the enum's static Companion field); no caller uses a member of it. */
class EntryPointCompanion
