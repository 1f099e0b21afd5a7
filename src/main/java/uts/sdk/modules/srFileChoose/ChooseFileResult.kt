/*
 * Pick result: byte size, content URI string and display name, all marked JsonNotNull.
 */
package uts.sdk.modules.srFileChoose

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ChooseFileResult(
    @field:JsonNotNull
	open var size: Number,
    @field:JsonNotNull
    open var path: String,
    @field:JsonNotNull
	open var name: String,
) : UTSObject()
