package o;

/**
 * Writes the topic operation queue back to its preferences, each entry followed by the separator,
 * as {@link TopicOperationQueue#load} reads it.
 */
final class SaveQueueTask implements Runnable {
    private final TopicOperationQueue target;

    SaveQueueTask(TopicOperationQueue target) {
        this.target = target;
    }

    @Override
    public void run() {
        StringBuilder joined = new StringBuilder();
        synchronized (target.queue) {
            for (String entry : target.queue) {
                joined.append(entry).append(target.separator);
            }
        }
        target.prefs.edit().putString(target.key, joined.toString()).commit();
    }
}
