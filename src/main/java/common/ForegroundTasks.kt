package common

import java.util.concurrent.ConcurrentLinkedQueue

/** Work that waits for the app to come to the front; ComponentManager runs it on the app's start. */
object ForegroundTasks {
    private val tasks = ConcurrentLinkedQueue<Runnable>()

    @JvmStatic
    fun add(task: Runnable) {
        tasks.add(task)
    }

    @JvmStatic
    fun run() {
        while (true) {
            (tasks.poll() ?: return).run()
        }
    }
}
