/*
 * Launches the system document picker for any openable file and reports the chosen file through
 * option callbacks. chooseFileFromModule starts the activity and then registers an activity-result
 * listener. For REQUEST_CODE, the listener reads the URI's display name and size through the
 * content resolver, then calls success and complete. A cancelled or non-OK pick gives fail code
 * 9010001, and a missing URI or read error gives 9010002; complete follows either failure.
 * chooseFileFromModuleByJs wraps JSON callbacks into ChooseFileOptions.
 */
package uts.sdk.modules.srFileChoose

import android.app.Activity
import android.content.Intent
import android.provider.OpenableColumns
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf

/**
 * Tags the picker launch; the listener ignores results with any other request code.
 */
const val REQUEST_CODE = 100

val ChooseFileErrors = Map<Number,String>(
	utsArrayOf(
		utsArrayOf(9010001, "custom error mseeage1"),
		utsArrayOf(9010002, "custom error mseeage2"),
	)
)

val callbackMap = Map<Number, ChooseFileOptions>()

val chooseFileFromModule = fun(options:ChooseFileOptions):Unit{
	var uniActivity = UTSAndroid.getUniActivity()!!;
	val intent = Intent(Intent.ACTION_GET_CONTENT)
	intent.type = "*/*"
	intent.addCategory(Intent.CATEGORY_OPENABLE)
	uniActivity.startActivityForResult(intent, REQUEST_CODE)
	// Builds a failure object holding only errCode and delivers it to fail, then to complete, just
	// as complete follows success.
	val fail = fun(code: Number) { val e = object : ChooseFileFail { override var errCode = code }; options.fail?.invoke(e); options.complete?.invoke(e) }
	// Registered after launching the picker; it is removed once the pick's result is handled.
	UTSAndroid.onAppActivityResult(
		fun(requestCode: Int, resultCode: Int, data: Intent?): Unit {
			if (requestCode == REQUEST_CODE) {
				if (resultCode == Activity.RESULT_OK) {
					// A null Intent or a null data URI falls through to fail(9010002).
					data?.data?.let { uri ->
						val path = uri.toString()
						console.log("Selected File URI:" + path)
						try {
							val contentResolver = UTSAndroid.getUniActivity()!!.getContentResolver()!!
							val projection = utsArrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
							val cursor = contentResolver.query(uri, projection.toTypedArray(), null, null, null)
							var fileName = ""
							// These defaults remain when the query gives no cursor or no rows, and
							// success is still reported with an empty name and size 0.
							var fileSize: Number = 0
							
							if (cursor != null && cursor.moveToFirst()) {
								val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
								val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
								
								fileName = cursor.getString(nameIndex)
								
								// getColumnIndex returns -1 when the provider omits the size
								// column.
								if (sizeIndex != -1) {
									fileSize = cursor.getLong(sizeIndex)
								} else {
									// No size column available, so count the bytes manually
									try {
										// Counts bytes in 1024-byte reads, so a 2500-byte file
										// reads 1024, 1024 and 452 for 2500; if reading fails, the
										// size stays 0 and only an error is logged.
										contentResolver.openInputStream(uri)!!.use { inputStream ->
											var totalBytes: Number = 0
											val buffer = ByteArray(1024)
											var bytesRead: Int
											while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
												totalBytes += bytesRead
											}
											fileSize = totalBytes
										}
									} catch (e: Throwable) {
										console.error("Failed to calculate file size via InputStream:", e)
									}
								}
								
								console.log("File Size:" + fileSize.toString(10) + " bytes")
								console.log("File Name:" + fileName)
							}
							cursor?.close()
							
							// path is the content URI string, not a filesystem path.
							var result = ChooseFileResult(fileSize, path, fileName)
							options.success?.invoke(result)
							options.complete?.invoke(result)

						} catch (e: Throwable) { 
							console.error("File Read Error:" + e)
							fail(9010002)
						}
					} ?: fail(9010002)
				} else {
					console.log("User canceled or failed")
					fail(9010001)
				}
				// Unregisters the listener once a REQUEST_CODE result is handled, on success or
				// failure; other request codes leave it registered.
				UTSAndroid.offAppActivityResult()
			}
		}
	)
}

/**
 * Forwards each typed callback's argument unchanged to the matching JSON callback.
 */
fun chooseFileFromModuleByJs(options: ChooseFileOptionsJSONObject) {
	return chooseFileFromModule(ChooseFileOptions(
		success = fun(res: ChooseFileResult) {
			options.success?.invoke(res)
		},
		fail = fun(res: ChooseFileFail) {
			options.fail?.invoke(res)
		},
		complete = fun(res: Any) {
			options.complete?.invoke(res)
		}
	))
}
