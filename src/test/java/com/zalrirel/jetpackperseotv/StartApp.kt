package com.zalrirel.jetpackperseotv

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * README's start command: the replacement server on loopback, the real MainActivity under
 * Robolectric (the app's host here); prints what the screen shows once the splash has led on, and
 * saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    private val server = HostRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * HostRule is outermost, so the server and properties exist before the compose rule launches
     * MainActivity and outlive it.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun start() {
        // The text to wait for can be changed with -Dstart.waitFor; by default it is the login
        // button.
        compose.waitForText(System.getProperty("start.waitFor", "Acceder"))
        compose.waitForIdle()
        println("Server: " + server.server.apiBaseUrl())
        println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        val shot = File("target/start-screen.png")
        // A failed capture is only logged, so the printed tree above still makes a passing run.
        runCatching {
            shot.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + shot.absolutePath)
        }.onFailure { println("No screenshot: $it") }
    }
}
