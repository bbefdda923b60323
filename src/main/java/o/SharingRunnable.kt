/*
 * Holds a Runnable that hands a stored payload to a target's callback, and shareDocument, which
 * builds and starts the asynchronous export of a document for sharing. shareDocument checks its
 * arguments, picks a processor task when a configuration is given, and chooses a file name. It
 * then exports the document either by a direct save or through a task, runs the work on a
 * background scheduler and delivers the result on the Android main thread. Start, finish or error
 * are reported to the controller.
 */
package o

import io.reactivex.internal.functions.ObjectHelper
import android.net.Uri
import android.text.TextUtils
import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.ob
import com.pspdfkit.internal.t
import com.pspdfkit.internal.uf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleSubscribeOn

class SharingRunnable : Runnable {
    private var target: CallbackHolder? = null
    private var payload: Any? = null

    constructor()

    constructor(target: CallbackHolder?, payload: Any?) {
        this.target = target
        this.payload = payload
    }

    override fun run() {
        // Both fields must be set through the two-argument constructor. A runnable made with the
        // no-argument constructor throws NullPointerException here.
        val target = target!!
        val payload = payload!!
        target.callback.deliver(payload)
    }

    companion object {

        @JvmStatic
        fun shareDocument(controller: SharingController?, document: ShareableDocument?, configuration: ShareOptions?): SharingController {
            ik.a(controller, "controller")
            ik.b(controller!!.getContext(), "DocumentSharingController must have non-null context.")
            ik.a(document, "document")
            // A processor task is used only when a configuration exists and uf.j().m() returns
            // true. Otherwise task is null and the save path below is taken.
            val task = if (configuration != null && uf.j().m())
                configuration.processorTask(document)
            else
                null
            // When there is no configuration or its documentName is null or empty, the name comes
            // from kk.a instead.
            val fileExtension = if (configuration == null || TextUtils.isEmpty(configuration.documentName))
                kk.a(controller.getContext(), document)
            else
                configuration.documentName
            val resultObservable = if (task == null) {
                val context = controller.getContext()
                ik.a(context, "context")
                ik.a(document, "document")
                SharingFiles.prepare(context)
                // Documents that are neither ob.a nor WrappedDocument are saved through a
                // callable. The other two kinds are exported with a task built from the document
                // and no listener.
                if (document !is ob.a && document !is WrappedDocument)
                    SingleTask.fromCallable { DocumentExporter.saveToUri(context, fileExtension, document) }
                else
                    DocumentExporter.export(context, document, PdfProcessorTask.RemoteActionCompatParcelizer(document), fileExtension, null)
            } else
                DocumentExporter.export(controller.getContext(), document, task, fileExtension, SharingControllerListener(controller))
            val scheduler = (uf.u() as t).b(10)
            ObjectHelper.requireNonNull(scheduler, "scheduler is null")
            // subscribeOn is applied first so the export itself runs on the scheduler from uf.u().
            // The later observeOn moves result delivery to the main thread.
            val subscribed = TaskPlugins.Hooks.onAssembly(SingleSubscribeOn(resultObservable, scheduler))
            val mainScheduler = AndroidSchedulers.read()
            ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
            val shareObserver = object : TaskPlugins.ResultObserver<Uri>() {
                override fun onError(exception: Throwable) {
                    controller.onSharingError()
                }

                override fun onSuccess(saveResult: Uri) {
                    controller.onSharingFinished(saveResult)
                }
            }
            // subscribeWith starts the chain and returns the observer, which is cast to
            // Subscriptions.Handle and given to onSharingStarted. The same controller is then
            // returned to the caller.
            controller.onSharingStarted(TaskPlugins.Hooks.onAssembly(SingleObserveOn(subscribed, mainScheduler))
                    .subscribeWith(shareObserver) as Subscriptions.Handle)
            return controller
        }
    }
}
