/*
 * JSON-object form of the options; chooseFileFromModuleByJs forwards each result to these
 * callbacks.
 */
package uts.sdk.modules.srFileChoose

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class ChooseFileOptionsJSONObject():UTSJSONObject(){
    var success : UTSCallback? = null
    var fail : UTSCallback? = null
    var complete : UTSCallback? = null
}
