/*
 * Failure payload passed to fail callbacks, carrying an errCode number.
 */
package uts.sdk.modules.srFileChoose

import io.dcloud.uniapp.IUniError

interface ChooseFileFail : IUniError {
    override var errCode:Number
}
