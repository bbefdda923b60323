package app

/** Work run against the app's database. */
interface DbExecutor {
    /** One step; its result, if any, goes back to whoever queued it. */
    interface Task {
        fun run(): Any?
    }
}
