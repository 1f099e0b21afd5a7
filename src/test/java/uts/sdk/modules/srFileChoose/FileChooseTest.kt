/*
 * Drives the file-choose plug-in under Robolectric: each test starts a pick from a host activity,
 * answers it through answerPick and checks the callbacks logged in calls. choose() registers
 * success, fail and complete callbacks that log their name and argument, then returns the next
 * started-for-result intent, so it must run before answerPick. assertPicked expects exactly
 * success then complete, both carrying the given name, size and path.
 */
package uts.sdk.modules.srFileChoose

import android.content.Intent
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileChooseTest {
    private val activity = Robolectric.buildActivity(UTSAndroid.HostActivity::class.java).setup().get()
    /**
     * Log in call order; JUnit builds a new instance per test, so each test starts empty.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    private fun choose() = chooseFileFromModuleByJs(ChooseFileOptionsJSONObject().apply {
        success = UTSCallback { calls += "success" to it }
        fail = UTSCallback { calls += "fail" to it }
        complete = UTSCallback { calls += "complete" to it }
    }).let { shadowOf(activity).nextStartedActivityForResult }

    private fun assertPicked(name: String, size: Number, path: String) {
        assertEquals(listOf("success", "complete"), calls.map { it.first })
        calls.map { it.second as ChooseFileResult }.forEach {
            assertEquals(listOf(name, size, path), listOf(it.name, it.size, it.path))
        }
    }

    @Test fun picksFileWithProviderNameAndSize() {
        val started = choose()
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "*/*", setOf(Intent.CATEGORY_OPENABLE), 100),
            listOf(started.intent.action, started.intent.type, started.intent.categories, started.requestCode))
        val uri = answerPick(activity, started.intent, "a.pdf", size = 4096)
        assertPicked("a.pdf", 4096L, uri.toString())
    }

    @Test fun countsStreamWhenProviderHasNoSize() {
        // No size column is supplied, so the expected 2500 can only come from counting the
        // 2500-byte stream.
        val uri = answerPick(activity, choose().intent, "b.bin", ByteArray(2500))
        assertPicked("b.bin", 2500L, uri.toString())
    }

    @Test fun cancelCallsFailAndDropsListener() {
        val started = choose().intent
        answerPick(activity, started, null)
        // This second answer after the cancel must add no callbacks, as the assertion below
        // checks.
        answerPick(activity, started, "c.txt", size = 1)
        assertEquals(listOf("fail" to 9010001, "complete" to 9010001), calls.map { it.first to (it.second as ChooseFileFail).errCode })
    }

    @Test fun errorsGiveEachCodesMessage() {
        assertEquals(listOf("custom error mseeage1", "custom error mseeage2"), listOf(ChooseFileErrors[9010001], ChooseFileErrors[9010002]))
    }
}
