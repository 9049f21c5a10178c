/*
 * Each test gets a stub server in its own temporary folder and an emptied Paper store, and
 * System.out is teed into an in-memory log so smsCode can search what the server prints. Screens
 * are driven by building MainActivity with Robolectric, sending its NavHostFragment to a
 * destination, then reading and clicking views of the primary fragment. idle and waitFor pump the
 * main looper, because requests finish on other threads and post their results back. signUp,
 * signIn and loggedIn skip the screens and call the Koin UserApi with AES-encrypted fields. open
 * must run before any view helper, since they all go through the controller.
 */
package lib.login.pay.loginpaylib

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.MainActivity
import com.calnobex.dubbing.R
import com.calnobex.stubserver.StubServer
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import lib.login.pay.loginpaylib.user.api.UserApi
import lib.login.pay.loginpaylib.user.entity.SignUpResult
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/**
 * Tests of the account library against the stub server: a fresh server (and empty Paper) per
 * test, its log (System.out) kept for the SMS codes, and MainActivity's navigation to drive the
 * screens.
 */
abstract class ServerTest : AppTest() {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Set in startServer before each test; subclasses read its dataDir and url.
     */
    lateinit var server: StubServer
    private val log = ByteArrayOutputStream()
    /**
     * The console stream as it was when the test object was built, so stopServer can restore it
     * and the tee can still echo to it.
     */
    private val out: PrintStream = System.out
    private var controller: ActivityController<MainActivity>? = null

    val appId get() = "ANDROID_" + RuntimeEnvironment.getApplication().packageName
    val userApi: UserApi get() = GlobalContext.get().get()

    @Before
    fun startServer() {
        // Every byte goes both to log and to the original stream, so the server's printed SMS
        // codes can be searched while still showing on the console.
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                log.write(b)
                out.write(b)
            }
        }, true))
        server = StubServer.startAll(folder.newFolder("server"))
        // Each test starts its own server, so the dubbing.server property is set again every time.
        System.setProperty("dubbing.server", server.url())
        // Clears whatever an earlier test's logins left in Paper.
        Paper.book().destroy()
    }

    @After
    fun stopServer() {
        // Teardown runs in the reverse order of startServer: activity first, then the server, then
        // the console stream.
        close()
        server.stop()
        System.setOut(out)
    }

    /** Destroys the activity, and so its view models (and their jobs). */
    private fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens MainActivity (a new one) on the destination. */
    fun open(destination: Int) {
        // Any earlier activity is torn down first, so only one controller is ever live.
        close()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Navigates from whatever start destination setup showed; idle then runs the fragment
        // transactions this posts.
        navHost().navController.navigate(destination)
        idle()
    }

    /**
     * Throws until open has run, since controller is null before then.
     */
    fun navHost() = controller!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun destination() = navHost().navController.currentDestination!!.id

    fun screen(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

    /**
     * Looks only inside the current screen's view, so views of dialogs are not found here; tests
     * reach those through the dialog's own view.
     */
    fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    fun type(id: Int, text: String) = view<TextView>(id).setText(text)

    fun click(id: Int) {
        // The idle after the click lets posted work, such as a navigation, run before the test's
        // next step.
        view<View>(id).performClick()
        idle()
    }

    /**
     * Runs every task already due on the paused main looper; it does not wait for IO threads,
     * which is what waitFor is for.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until condition holds (the requests run on IO threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to ten seconds of wall time, idling before each check so results posted
        // back from IO threads are seen, and sleeping 20 ms between tries.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** The text of the last toast, a plain one or one with a view (blankj's ToastUtils). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * The failure message carries the last toast's text, so a timeout shows what did appear
     * instead.
     */
    fun waitForToast(text: String) = waitFor("toast \"$text\" (last: ${toast()})") { toast() == text }

    /** The SMS code the server logged for this phone number (the last one). */
    fun smsCode(phone: String): String {
        // Searches the whole log on every call for a six-digit code after the phone; taking the
        // last match means a resent code replaces an earlier one.
        val sent = { Regex("code (\\d{6}) for $phone").findAll(log.toString("UTF-8")).lastOrNull() }
        waitFor("the SMS code for $phone") { sent() != null }
        // groupValues[1] is the six digits alone, without the surrounding text.
        return sent()!!.groupValues[1]
    }

    /** Signs up through the server's API, as RegisterViewModel does. */
    fun signUp(phone: String, password: String): SignUpResult = runBlocking {
        // Both values are encrypted with appId as the second argument, and the encrypted phone
        // fills the user name, phone and confirmation fields alike.
        val encPhone = AesUtils.encrypt(phone, appId)
        val encPassword = AesUtils.encrypt(password, appId)
        userApi.signUp(userName = encPhone, phone = encPhone, confirmPhone = encPhone,
            password = encPassword, confirmPassword = encPassword, appId = appId)
    }

    fun signIn(phone: String, password: String): SignUpResult = runBlocking {
        userApi.signIn(AesUtils.encrypt(phone, appId), AesUtils.encrypt(password, appId), appId = appId)
    }

    /** A new account, logged in as the app keeps it. */
    fun loggedIn(phone: String, password: String): SignUpResult = signUp(phone, password).also {
        // Uses the token and user_info keys, the same ones LoginTest and UserInfoTest check after
        // the app's own login and sign-out.
        Paper.book().write("token", it.data.token)
        Paper.book().write("user_info", it.data.userInfo)
    }
}
