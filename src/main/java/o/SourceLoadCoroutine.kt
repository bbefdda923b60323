/*
 * Loads a source's block list and passes it to a BlockListCollector. loadSource finds the loader
 * and may wait a preload delay. It then builds a flow: Enum sources use the loader's own flow, and
 * other types fetch through the repository with GET or POST. Errors raised inside that flow are
 * dropped.
 */
package o

import com.prirero.android.models.DataSource
import com.prirero.android.models.block.BlockInfo
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow

private suspend fun SourceLookup.loadSource(refresh: Boolean) {
    // With no loader for this lookup the function returns and nothing is collected.
    val repo = SourceLookup.findLoader(this) ?: return

    // Waits only when the lookup asks for a delayed preload and the manager also says to delay.
    if (this.delayPreload && repo.delayedPreloadManager.shouldDelay()) {
        delay(repo.configurationManager.preloadDelay)
    }

    //Start loading the contents
    val flow = when (repo.dataSource.sourceType) {
        DataSource.Type.Enum -> repo.sourceFlow<List<BlockInfo<*, *>>>()
        else -> {
            if (repo.repository.prireRoEvent == null) { //Skip loading without an event
                // Without an event the empty flow never calls the collector.
                emptyFlow()
            } else {
                val event = requireNotNull(repo.repository.prireRoEvent)
                val headers = repo.renderedHeaders
                val methodType: String
                val url: String
                val docParams: Map<String, Any>?

                when (repo.dataSource.sourceType) {
                    // DocAPIv1 always posts, builds its url with write from node url, eid and the
                    // rendered jsPath, and sends the rendered params.
                    DataSource.Type.DocAPIv1 -> {
                        methodType = "POST"
                        url = write(
                            event.nodeUrl,
                            event.eid,
                            repo.getRenderedString(repo.dataSource.jsPath)
                        )
                        docParams = repo.renderedParams
                    }
                    DataSource.Type.DocAPIv2 -> {
                        // A missing method becomes "", which reaches the unknown-method exception
                        // below.
                        methodType = (repo.dataSource.method ?: "").uppercase(Locale.getDefault())
                        // DocAPIv2 sends no params: a "post" method is uppercased to "POST" and
                        // sends an empty map.
                        val path = read(event.nodeUrl, event.eid) + repo.getRenderedString(repo.dataSource.sourceUrl)
                        url = path
                        docParams = null
                    }

                    else -> throw IllegalStateException("Unknown ds type for: ${repo.docId} - ${repo.dataSource.sourceType}")
                }

                when (methodType) {
                    "GET" -> repo.repository.fetchGetSuspend<List<BlockInfo<*, *>>>(url, headers, false)

                    "POST" -> repo.repository.fetchPostSuspend<List<BlockInfo<*, *>>>(url, docParams ?: emptyMap(), headers, false)

                    else -> throw IllegalStateException("Unknown method type for: ${repo.docId}")
                }
            }
        }
    }

    // The empty catch drops only errors raised inside the flow; the unknown type and method
    // exceptions above are thrown before it and propagate.
    flow.catch { }.collect(BlockListCollector(this, refresh))
}
