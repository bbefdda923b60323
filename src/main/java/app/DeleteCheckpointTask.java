/*
 * Callable that logs the checkpoint file's path, deletes the file and returns File.delete's result
 * as a Boolean, so false means the file was not removed.
 */
package app;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.Callable;

public final class DeleteCheckpointTask implements Callable {
    private DocumentCheckpoint checkpoint;

    public DeleteCheckpointTask(DocumentCheckpoint cp) {
        this.checkpoint = cp;
    }

    @Override
    public final Object call() {
        DocumentCheckpoint cp = this.checkpoint;
        PdfLog.d("PSPDFKit.Checkpoint", "Deleting checkpoint file at %s", cp.file.getPath());
        return Boolean.valueOf(cp.file.delete());
    }
}
