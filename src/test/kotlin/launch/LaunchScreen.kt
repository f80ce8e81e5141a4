package launch

import com.quavelio.testing.AppTest
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test of the suite (surefire's name patterns don't match it): run by [AppLauncher]. Starts the backend
 * stand-in on a free local port, points the app at it, and opens the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchScreen : AppTest() {
    @Test
    fun launch() {
        println("Backend stand-in: ${Host.backend.url()}")
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${ctx.javaClass.name}")
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        val ri = ctx.packageManager.resolveActivity(intent, 0) ?: error("no launcher activity in the manifest")
        val cls = Class.forName(ri.activityInfo.name).asSubclass(android.app.Activity::class.java)
        println("Launcher activity: ${cls.name}")
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        Host.waitFor("the first screen") { ScreenTools.visibleTexts(activity.window.decorView).isNotEmpty() }
        println("Visible texts:")
        ScreenTools.visibleTexts(activity.window.decorView).forEach { println("  | $it") }
        println("Screenshot: ${ScreenTools.screenshot(activity, "launch")}")
        Host.backend.stop()
    }
}
