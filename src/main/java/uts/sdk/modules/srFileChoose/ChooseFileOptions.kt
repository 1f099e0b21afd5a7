/*
 * Holds the optional success, fail and complete callbacks for one file pick.
 */
package uts.sdk.modules.srFileChoose

import io.dcloud.uts.UTSObject

open class ChooseFileOptions(
	var success: ((ChooseFileResult) -> Unit)? = null,
	var fail: ((ChooseFileFail) -> Unit)? = null,
	var complete:((Any)-> Unit)? = null
) : UTSObject()
