package uts.sdk.modules.srFileChoose

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Plays the host app and the system picker: picks the file named by -Dpick, or backs out when none is named. */
@RunWith(RobolectricTestRunner::class)
class PickFileExample {
    @Test fun pick() {
        val activity = Robolectric.buildActivity(UTSAndroid.HostActivity::class.java).setup().get()
        // This prints the result's fields, or the fail's errCode. Any other argument would throw a
        // ClassCastException.
        val show = { callback: String -> UTSCallback { println("$callback: " + ((it as? ChooseFileResult)?.run { "$name, $size bytes, $path" } ?: (it as ChooseFileFail).errCode)) } }
        chooseFileFromModuleByJs(ChooseFileOptionsJSONObject().apply { success = show("success"); fail = show("fail"); complete = show("complete") })
        // When -Dpick is unset, this is null, so answerPick backs out.
        val file = System.getProperty("pick")?.let(::File)
        // With no file, the bytes are empty and the size is null.
        answerPick(activity, shadowOf(activity).nextStartedActivityForResult.intent, file?.name, file?.readBytes() ?: byteArrayOf(), file?.length())
    }
}
