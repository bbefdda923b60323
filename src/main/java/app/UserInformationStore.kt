/*
 * Sets up a file-backed store of UserInformation whose GatedFileLocation chooses, through the
 * StorageGate, between a user_information file under ndk_crash_reports_intermediary and one under
 * ndk_crash_reports in the app's files directory. File work goes through an ExecutorFileHandler,
 * and the same FileOperations and StorageReporter objects are shared with the store.
 */
package app

import android.content.Context

import java.io.File
import java.util.concurrent.ExecutorService

class UserInformationStore(context: Context, baseFragment: StorageGate,
                           backgroundExecutor: ExecutorService,
                           onSettingClickListener: FileOperations,
                           onPreferenceClickListener: StorageReporter) :
        FileBackedStore<UserInformation>(
                GatedFileLocation(
                        baseFragment,
                        FileLocation(File(File(context.filesDir, "ndk_crash_reports_intermediary"), "user_information")),
                        FileLocation(File(File(context.filesDir, "ndk_crash_reports"), "user_information")),
                        ExecutorFileHandler(onSettingClickListener, backgroundExecutor, onPreferenceClickListener)),
                UserInformationFormat(),
                onSettingClickListener,
                onPreferenceClickListener)
