/*
 * Writes tagged log lines to one text file per day in a logs folder under the app's external
 * cache, and deletes the oldest file when ten are present. log builds the line prefix on the
 * caller's thread, then launches on Dispatchers.IO in the given scope. There it creates the day's
 * file with a device header if needed and appends a timestamped line. zipLogs and attachmentFiles
 * read the same logs folder that log fills. uploadLog sends any string to Firebase Storage under a
 * path built from the stored user's name and the current time.
 */
package app.logging

import android.os.Build
import app.bottle2.DateUtils2
import app.bottle2.PrefsStore
import app.config3.EnvironmentConfig
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.util.formatDateWithZone
import app.util.posixLocale
import app.util.toDisplayText
import com.quavelio.HealthApplication
import com.quavelio.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.firebase.storage.ktx.storageMetadata
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no state of its own; the files on disk are all that calls share.
 */
object LogManager {
    /**
     * Returns at once and the file work runs later in scope, so lines from separate calls can land
     * in any order, and a scope already cancelled never writes the line.
     */
    fun log(scope: CoroutineScope,
                   level: LogLevel,
                   message: String, vararg features: AnalyticsFeature
    ) {
        // featureTags always starts and ends with a space: with SignIn and Sync it is " [SGNIN]
        // [SYNC] ", and with no features just " ", so the line reads "[API] message" either way.
        val featureTags = features.toList()
            .takeIf(List<AnalyticsFeature>::isNotEmpty)
            ?.joinToString(separator = " ", prefix = " ", postfix = " ") { feature ->
                "[${feature.tag}]"
            } ?: " "

        scope.launch(Dispatchers.IO) {
            val newLog = "[${level.tag}]${featureTags}$message"

            val date = Calendar.getInstance().time
            // The name is the resource format filled with the date as yyyyMMdd in posixLocale, so
            // every call on the same day appends to one file and the first call of a new day
            // starts another.
            val fileName = getStringFormatted(R.string.log_name_format_txt,
                SimpleDateFormat("yyyyMMdd", posixLocale).format(date))

            val dirPath = "${HealthApplication.getInstance().externalCacheDir}/logs"
            // mkdir's result is ignored; if the folder is still missing, the file calls below
            // throw IOException and are only reported to Timber.
            if (!File(dirPath).exists()) {
                File(dirPath).mkdir()
            }

            val logFile = File(dirPath, fileName)
            // Rotation and the header run only when the day's file does not exist yet, so each
            // file gets the header once, at its top.
            if (!logFile.exists()) {
                try {
                    // listFiles returns null when the folder cannot be read; this is treated as
                    // empty, so nothing is deleted.
                    val listFiles = File(dirPath).listFiles() ?: emptyArray()
                    // With 10 logs present, the oldest one is dropped before a new one is created
                    if (listFiles.size == 10) {
                        var oldestFile: File? = null
                        var minLastModified = Long.MAX_VALUE

                        // Linear scan for the smallest lastModified; on a tie the strict
                        // comparison keeps the earlier file in listFiles order, which is
                        // unspecified.
                        listFiles.forEach { file ->
                            if (file.lastModified() < minLastModified) {
                                minLastModified = file.lastModified()
                                oldestFile = file
                            }
                        }
                        // delete's result is ignored, so a failed delete does not stop the new
                        // file from being created.
                        oldestFile?.let {
                            // Timber.tag applies only to the next Timber call on this thread,
                            // which is why each message here is preceded by its own tag call.
                            Timber.tag("LogManager")
                            Timber.d("Deleting log ${it.absolutePath}")
                            it.delete()
                        }
                    }
                    Timber.tag("LogManager")
                    Timber.d("Creating new log ${logFile.absolutePath}")
                    logFile.createNewFile()

                    // The header is written in append mode right after creation, using fixed build
                    // and version text plus device, tracker, bottle and environment values read at
                    // that moment.
                    BufferedWriter(FileWriter(logFile, true)).use { writer ->
                        writer.append("Device Name: ${Build.MODEL}\n")
                        val system = "Android"
                        writer.append("Device System: ${system}\n")
                        writer.append(
                            "Device System Version: ${system} ${Build.VERSION.RELEASE}\n"
                        )
                        writer.append(
                            "Manufacturer: ${Build.MANUFACTURER.toDisplayText()}\n"
                        )
                        writer.append("App Build: 81\n")
                        writer.append("App Version: 4.9.2\n")
                        // Tracker, bottle address and environment are captured only when the day's
                        // file is created, so a change later that day does not show in the header.
                        writer.append("Tracker: ${PrefsStore.getHealthTrackerType().displayName}\n")
                        writer.append("Bottle Mac Address: ${PrefsStore.deviceAddress}\n")
                        writer.append("Environment: ${EnvironmentConfig.selectedEnvironment.readableName}\n")
                        writer.newLine()
                    }
                } catch (e: IOException) {
                    // Reached on IOException from createNewFile or the header write; the append
                    // below still runs, and FileWriter creates the file if the folder exists.
                    Timber.tag("LogManager")
                    Timber.w("Unable to create logFile: %s", logFile.absolutePath)
                }
            }

            // Runs on every call, including the one that just created the file, so that file's
            // first entry follows its header.
            try {
                // The timestamp is taken at write time on the IO thread, not when log was called,
                // and the same text also goes to Timber at debug level.
                BufferedWriter(FileWriter(logFile, true)).use { writer ->
                    val messageWithTimestamp = "${Calendar.getInstance().time.formatDateWithZone()} $newLog"
                    Timber.tag("LogManager")
                    Timber.d(messageWithTimestamp)
                    writer.append(messageWithTimestamp)
                    writer.newLine()
                }
            } catch (e: IOException) {
                // The caller is never told the line was lost; the failure only reaches Timber as a
                // warning.
                Timber.tag("LogManager")
                Timber.w("Unable to append data to file: %s", logFile.absolutePath)
            }
        }
    }

    /**
     * Uploads the given text, not the log files, as a plain-text object and returns before the
     * upload ends; the outcome is reported only through Timber in the listeners.
     */
    fun uploadLog(inputString: String) {
        val storage = Firebase.storage
        val stream = inputString.byteInputStream()

        val prefsStore = PrefsStore
        val userProfile = prefsStore.getUser()
        // The path is public/Android-<first> <last>-<time>.txt, with the time formatted by the
        // sync_format resource; with no stored user, the name part becomes the text "null",
        // because a null String? is appended as "null".
        val referenceInfo = buildString {
            append("public/")
            append("Android-")
            append(userProfile?.let { "${it.firstName} ${it.lastName}" })
            append("-")
            append(DateUtils2.fromLocalDateToYmdHms(DateUtils2.getLocalTimeNow(), getString2(R.string.sync_format)))
            append(".txt")
        }

        val storageRef = storage.reference.child(referenceInfo)

        val metadata = storageMetadata {
            contentType = "text/plain"
        }

        val uploadTask = storageRef.putStream(stream, metadata)

        // Task listeners added after putStream still fire if the upload has already finished;
        // failures are logged under the LogManager/Zip tag with the full stack trace.
        uploadTask.addOnSuccessListener {
            Timber.tag("LogManager")
            Timber.d("Upload successful")
        }.addOnFailureListener {
            Timber.tag("LogManager/Zip")
            Timber.w(it.stackTraceToString())
        }
    }

    /**
     * Packs every file in the logs folder into one zip named from logs_name_format_zip and today's
     * date, and returns that File even when zipping failed.
     */
    fun zipLogs(): File {
        val fileToZip = "${HealthApplication.getInstance().externalCacheDir}/logs"
        val dirPath = "${HealthApplication.getInstance().externalCacheDir}"

        val date = SimpleDateFormat("yyyyMMdd", posixLocale).format(Calendar.getInstance().time)
        val zipLogsName = getStringFormatted(R.string.logs_name_format_zip, date)
        // The zip sits one level above logs, so it is never among the files it packs; a second
        // call on the same day overwrites it, because FileOutputStream truncates.
        val zipFile = File(dirPath, zipLogsName)

        // Holds the absolute paths of the folder's entries; the array is empty when the folder is
        // missing or unreadable.
        val sourceFiles =
            File(fileToZip)
                .listFiles()?.map { it.absolutePath }
                .orEmpty().toTypedArray()
        val destinationZip = zipFile.absolutePath

        try {
            FileOutputStream(destinationZip).use { fos ->
                ZipOutputStream(BufferedOutputStream(fos)).use { zos ->
                    val data = ByteArray(4096)

                    sourceFiles.forEach { file ->
                        FileInputStream(file).use { fileInputStream ->
                            BufferedInputStream(fileInputStream, 4096).use { bis ->
                                val entryName = file.substring(file.lastIndexOf("/") + 1)
                                zos.putNextEntry(ZipEntry(entryName))

                                // Copies in 4096-byte chunks; read may return fewer bytes and
                                // returns -1 at end of file, so only count bytes are written each
                                // pass, and the next putNextEntry or close ends the entry.
                                var count = bis.read(data, 0, 4096)
                                while (count != -1) {
                                    zos.write(data, 0, count)
                                    count = bis.read(data, 0, 4096)
                                }
                            }
                        }
                    }
                    Timber.tag("LogManager/Zip")
                    Timber.d("Zipped files to %s", destinationZip)
                }
            }
        } catch (e: IOException) {
            // An IOException stops the remaining files, so the returned zip may be partial or
            // empty.
            Timber.tag("LogManager/Zip")
            Timber.w(e.stackTraceToString())
        }
        return zipFile
    }

    /** The log files in the logs folder, for attaching to a support request; empty if none. */
    fun attachmentFiles(): List<File> =
        File("${HealthApplication.getInstance().externalCacheDir}/logs").listFiles()?.toList().orEmpty()
}
