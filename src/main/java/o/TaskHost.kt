package o

/** An activity that is a task of its own (the video call), closed with its task when it ends. */
interface TaskHost {
    fun finishAndRemoveTask()
}
