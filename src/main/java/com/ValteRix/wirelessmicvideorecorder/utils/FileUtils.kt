/*
 * Wraps MediaStore operations: creating an Images row, deleting a URI with a consent fallback,
 * renaming, and copying a file's bytes into a new row. Each method dereferences the stored Context
 * with !!, so with() must be called first. Because instance builds a fresh object on each access,
 * with() and the operation must be chained on that same object.
 */
package com.ValteRix.wirelessmicvideorecorder.utils

import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList

class FileUtils {
    companion object {
        // Returns a new helper on every access
        val instance: FileUtils
            get() = FileUtils()
    }

    private var context: Context? = null

    fun with(context: Context?): FileUtils {
        this.context = context
        return this
    }

    /**
     * Always inserts into the Images collection, whatever mimetype says. RELATIVE_PATH is set only
     * on Android 10 and up, so below that the directory is ignored. Returns the insert result,
     * which may be null.
     */
    fun create(directory: String?, filename: String?, mimetype: String?): Uri? {
        val contentResolver: ContentResolver = context!!.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, mimetype)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
            }
        }
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    fun delete(launcher: ActivityResultLauncher<IntentSenderRequest>, uri: Uri) {
        val contentResolver: ContentResolver = context!!.contentResolver
        var pendingIntent: PendingIntent? = null
        try {
            contentResolver.delete(
                uri, null, null
            )
        } catch (securityException: SecurityException) {
            // When the direct delete is refused, Android 11 and up builds a system delete request
            // for this one uri. On Android 10 only a RecoverableSecurityException yields an
            // action. Below 10 nothing is launched and the failure is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val uriList = ArrayList<Uri>()

                uriList.add(uri)
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (securityException is RecoverableSecurityException)
                    pendingIntent = securityException.userAction.actionIntent
            }
            // The launcher shows the system prompt, and the outcome arrives through the launcher's
            // registered callback.
            if (pendingIntent != null) {
                val intentSender = pendingIntent.intentSender
                val request = IntentSenderRequest.Builder(intentSender).build()
                launcher.launch(request)
            }
        }
    }

    fun rename(uri: Uri?, rename: String?) {

        val values = ContentValues()
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, rename)
        // Below Android 11 the update is skipped, so rename does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val contentResolver: ContentResolver = context!!.contentResolver
            contentResolver.update(uri!!, values, null)
        }


    }

    /**
     * Inserts an empty Images row, then copies the source file's bytes into it. When the copy
     * fails, the row is deleted again and null is returned.
     */
    fun duplicate(uri: Uri): Uri? {

        val contentResolver: ContentResolver = context!!.contentResolver
        val  contentValues= ContentValues()
         val uri1 = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        // Source bytes are read from the filesystem path in the source row's _data column, not
        // through the resolver.
        val file = getPathFromUri(uri)
        try {
            FileInputStream(file).use { inStream ->
                contentResolver.openOutputStream(uri1!!).use { outStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the bytes just read.
                    while ((inStream.read(buffer).also { length = it }) > 0) {
                        outStream!!.write(buffer, 0, length)
                    }
                }
            }
        } catch (e: IOException) {
            // A missing source file throws FileNotFoundException, which is an IOException, so it
            // also lands here and the empty row is removed.
            e.printStackTrace()
            contentResolver.delete(uri1!!, null, null)
            return null
        }

      return  uri1
    }

    private fun getPathFromUri(uri: Uri): String? {
        var filePath: String? = null
        val contentResolver: ContentResolver = context!!.contentResolver
        val filePathColumn = arrayOf("_data")
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        // Only the first row is read. With no rows, null is returned.
        if (cursor!!.moveToNext()) {
            val columnIndex: Int = cursor.getColumnIndex(filePathColumn[0])
            filePath = cursor.getString(columnIndex)
        }
        cursor.close()

        return filePath
    }


}
