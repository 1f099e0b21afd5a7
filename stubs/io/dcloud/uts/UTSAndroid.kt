// Stand-in for the host app runtime's Android bridge (io.dcloud.uts), which no registry serves.
package io.dcloud.uts

import android.app.Activity
import android.content.Intent
import android.os.Bundle

typealias ActivityResultCallback = (requestCode: Int, resultCode: Int, data: Intent?) -> Unit

object UTSAndroid {
    private var activity: Activity? = null
    private val callbacks = mutableListOf<ActivityResultCallback>()

    fun getUniActivity(): Activity? = activity

    fun onAppActivityResult(callback: ActivityResultCallback) {
        callbacks.add(callback)
    }

    fun offAppActivityResult() = callbacks.clear()

    /** The host app's activity: the one plug-ins start from, handing each result to their callbacks. */
    open class HostActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            activity = this
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            callbacks.toList().forEach { it(requestCode, resultCode, data) }
        }
    }
}
