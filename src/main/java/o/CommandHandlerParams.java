package o;

import android.content.Context;

final class CommandHandlerParams {
    final Context context;
    final ConstraintsTracker processor;
    final int startId;
    final CommandDispatcher dispatcher;

    static {
        TagLogger.read("ConstraintsCmdHandler");
    }

    CommandHandlerParams(Context context, int startId, CommandDispatcher dispatcher) {
        this.context = context;
        this.startId = startId;
        this.dispatcher = dispatcher;
        // The dispatcher must be non-null, since its taskExecutor is read here.
        this.processor = new ConstraintsTracker(context, dispatcher.taskExecutor, null);
    }
}
