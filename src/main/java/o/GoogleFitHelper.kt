/*
 * Handles activity-recognition and Google Fit permissions, subscribes the recording client to a
 * data type, and reads step totals from the Fit history client. A signed-in Google account must
 * exist before subscribe or any read; readSteps reports its absence as an error, while subscribe
 * throws. stepsBetween suspends, passes a StepCountCallback to readSteps, and resumes with a
 * from/to/steps map or an exception. Steps come from an aggregate request bucketed by minute and
 * summed with user_input points skipped.
 */
package o

import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object GoogleFitHelper : ValueContract {

    /**
     * Uses the application context from AppContextHolder, so it can be called without an Activity,
     * unlike hasActivityRecognitionPermission.
     */
    fun hasPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(AppContextHolder.context(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
    }

    // ----- Activity Recognition -----

    fun hasActivityRecognitionPermission(activity: Activity): Boolean {
        val result = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACTIVITY_RECOGNITION
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    fun requestActivityRecognitionPermission(activity: Activity) {
        // The user's answer reaches this activity's permission-result callback tagged with
        // ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE
        )
    }

    // ----- Google Fit -----

    fun buildFitnessOptions(): FitnessOptions {
        // Step-count deltas are added without an explicit access mode; distance deltas are
        // requested read-only.
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }

    fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean {
        return GoogleSignIn.hasPermissions(
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    }

    fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) {
        // The outcome comes back to the activity tagged with GOOGLE_FIT_PERMISSION_REQUEST_CODE.
        GoogleSignIn.requestPermissions(
            activity,
            GOOGLE_FIT_PERMISSION_REQUEST_CODE,
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    }

    fun subscribe(activity: Activity, dataType: DataType) {
        // The !! throws NullPointerException when no account is signed in, so call this only after
        // sign-in and permission grant.
        val account = GoogleSignIn.getLastSignedInAccount(activity)!!
        // The outcome is only logged; callers get no success or failure signal.
        Fitness.getRecordingClient(activity, account)
            .subscribe(dataType)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    LogFacade.info("StepManager - Successfully subscribed to data type: ${dataType.name}")
                } else {
                    LogFacade.error("StepManager - There was a problem subscribing to data type ${dataType.name}: ${task.exception}")
                }
            }
    }

    // ----- Step Reading -----

    fun readSteps(context: Context, startDateSeconds: Long, endDateSeconds: Long, callback: ValueContract.ValueListener) {
        val account = GoogleSignIn.getLastSignedInAccount(context)
        // A missing account ends the call here with one error callback and no request sent.
        if (account == null) {
            callback.onValueError("GoogleSignInAccount is Null")
            LogFacade.error("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
            return
        }
        val request = buildStepRequest(startDateSeconds, endDateSeconds)

        Fitness.getHistoryClient(context, account)
            .readData(request)
            .addOnSuccessListener { response ->
                var steps = 0
                val responseBuckets = response.buckets.size
                // An aggregated read normally returns buckets; the loose dataSets branch covers
                // responses without them, and an empty response reports 0.
                if (responseBuckets > 0) {
                    for (bucket in response.buckets) {
                        bucket.dataSets.forEach { dataSet ->
                            steps = sumSteps(dataSet.dataPoints, steps)
                        }
                    }
                } else if (response.dataSets.size > 0) {
                    response.dataSets.forEach { dataSet ->
                        steps = sumSteps(dataSet.dataPoints, steps)
                    }
                }
                callback.onValueReady(steps)
            }
            .addOnFailureListener { e ->
                callback.onValueError(e.message)
            }
    }

    // ----- Helpers -----

    private fun buildStepRequest(startDateSeconds: Long, endDateSeconds: Long): DataReadRequest {
        // Reads the derived estimated_steps stream published by the com.google.android.gms package
        // rather than raw sensor data.
        val estimatedStepDeltas = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()

        val builder = DataReadRequest.Builder()
            .aggregate(estimatedStepDeltas, DataType.AGGREGATE_STEP_COUNT_DELTA)

        // Start and end are in seconds; a 3600-second range yields at most 60 one-minute buckets,
        // all added into one total.
        builder.bucketByTime(1, TimeUnit.MINUTES)
        builder.setTimeRange(startDateSeconds, endDateSeconds, TimeUnit.SECONDS)
        return builder.build()
    }

    // Adds up all field values of the points, skipping manually entered ones.
    private fun sumSteps(dataPoints: List<DataPoint>, stepsParam: Int): Int {
        // The running total is threaded through calls; points of 120 and 80 steps plus a
        // user_input point of 50 raise it by 200.
        var steps = stepsParam
        dataPoints.forEach { dp ->
            val isUserInput = dp.originalDataSource.streamName == "user_input"
            if (!isUserInput) {
                dp.dataType.fields.forEach { field ->
                    val stepCount = dp.getValue(field).asInt()
                    steps += stepCount
                }
            }
        }
        return steps
    }

    /**
     * Turns the listener callbacks into a coroutine resume; each path in readSteps calls exactly
     * one method, so the continuation resumes once.
     */
    class StepCountCallback internal constructor(
        private val continuation: Continuation<Map<String, Any>>,
        private val start: Long,
        private val end: Long
    ) : ValueContract.ValueListener {

        override fun onValueReady(result: Int) {
            // With start 1000, end 4600 and 250 steps the result is {from=1000, to=4600,
            // steps=250}, times as Long and steps as Int.
            continuation.resume(
                mapOf(
                    "from" to start,
                    "to" to end,
                    "steps" to result
                )
            )
        }

        override fun onValueError(errorMessage: String?) {
            // A null message is replaced with fixed text; the exception is rethrown from
            // stepsBetween.
            continuation.resumeWithException(
                Exception(errorMessage ?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?")
            )
        }
    }

    // ----- Coroutine Bridge -----

    const val ACTIVITY_RECOGNITION_PERMISSION_REQUEST_CODE = 1004
    /**
     * The two distinct codes let the activity tell the Fit permission result apart from the
     * activity-recognition one.
     */
    const val GOOGLE_FIT_PERMISSION_REQUEST_CODE = 1003

    /**
     * Suspends until readSteps calls back and uses the application context, so no Activity is
     * needed.
     */
    suspend fun stepsBetween(startDateSeconds: Long, endDateSeconds: Long): Map<String, Any> {
        return suspendCoroutine { continuation ->
            val mContext = AppContextHolder.context()

            readSteps(
                mContext,
                startDateSeconds,
                endDateSeconds,
                StepCountCallback(continuation, startDateSeconds, endDateSeconds)
            )
        }
    }
}
