package uts.sdk.modules.srFileChoose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns.DISPLAY_NAME
import android.provider.OpenableColumns.SIZE
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import java.io.ByteArrayInputStream

/** Plays the system picker: answers the [started] intent with file [name] (its SIZE column left out when [size] is null), or cancels when [name] is null. */
fun answerPick(activity: Activity, started: Intent, name: String?, bytes: ByteArray = byteArrayOf(), size: Long? = null): Uri? {
    // A null name gives no uri, which later means a cancel.
    val uri = name?.let { Uri.parse("content://picker/$it") }
    if (uri != null) shadowOf(activity.contentResolver).run {
        setCursor(uri, RoboCursor().apply {
            // listOfNotNull drops the SIZE column and its value together, so the column names and
            // the row stay aligned.
            setColumnNames(listOfNotNull(DISPLAY_NAME, size?.let { SIZE }))
            setResults(arrayOf(listOfNotNull(name, size).toTypedArray()))
        })
        // The stream is registered even when a size is given.
        registerInputStream(uri, ByteArrayInputStream(bytes))
    }
    // A cancel carries no data intent.
    shadowOf(activity).receiveResult(started, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, uri?.let { Intent().setData(it) })
    return uri
}
