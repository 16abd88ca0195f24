// The app's host here: Robolectric. main starts the backend stand-in, launches the manifest's launcher activity
// as the launcher does (its MAIN/LAUNCHER intent) and prints what the screen shows: the activity, then each
// visible view that has an id or a text, indented as the views nest.
// System property: evnera.stub.port (default: a free port).
package com.evnera.stub.host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnera.stub.backend.BackendStandIn
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class Host {
    @Test
    fun launch() {
        val backend = BackendStandIn.start(Integer.getInteger("evnera.stub.port", 0))
        System.setProperty("evnera.server", backend.url)
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        // a second for the screen's first answers from the stand-in
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        println(activity.javaClass.name)
        show(activity.window.decorView, "  ")
        backend.stop()
    }

    private fun show(view: View, indent: String) {
        if (!view.isShown) return
        val id = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { "\"$it\"" }
        if (id != null || text != null) println(indent + listOfNotNull(id, text).joinToString(" "))
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), if (id != null || text != null) "$indent  " else indent)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Host::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
