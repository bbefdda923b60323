/*
 * Specializes the persisted item store for NetworkInfo kept with NDK crash reports in the app's
 * files directory. An orchestrator combines the storage policy, both file targets and an
 * executor-backed file handler.
 */
package o

import android.content.Context

import com.datadog.android.core.model.NetworkInfo

import java.io.File
import java.util.concurrent.ExecutorService

/**
 * The class has no body, so all behavior comes from the base store.
 */
class NdkNetworkInfoStore(
  context: Context,
  storagePolicy: StoragePolicy,
  executorService: ExecutorService,
  fileAccess: FileAccess,
  logger: StorageLogger
) : PersistedItemStore<NetworkInfo>(
  ExecutorFileHandler.Orchestrator(
    storagePolicy,
    // network info file in the intermediary and in the final NDK crash reports folder
    FileTarget(File(File(context.filesDir, "ndk_crash_reports_intermediary"), "network_information")),
    FileTarget(File(File(context.filesDir, "ndk_crash_reports"), "network_information")),
    ExecutorFileHandler(fileAccess, executorService, logger)
  ),
  NetworkInfoFormat(),
  fileAccess,
  logger
)
