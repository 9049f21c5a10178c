/*
 * Opens the user info screen as a freshly signed-up user and drives the nickname edit, sign-out,
 * account deletion and their dialogs against the stub server. openUserInfo creates the account
 * over the API, stores it with loggedIn, opens the screen and waits until the phone shows as the
 * name. It returns the token for direct API checks. Dialogs are looked up by the tag tip_dialog
 * and clicked through their own views, since view() only searches the screen.
 */
package lib.login.pay.loginpaylib.user

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calnobex.dubbing.R
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import lib.login.pay.loginpaylib.ServerTest
import lib.login.pay.loginpaylib.dialog.LogoutSuccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class UserInfoTest : ServerTest() {
    private val phone = "13800000002"

    private fun openUserInfo(): String {
        val token = loggedIn(phone, "secret1").data.token
        open(R.id.userInfoFragment)
        // Waiting here means the user info request has finished before a test starts clicking.
        waitFor("the user's name") { view<TextView>(R.id.tv_nikname_tip).text == phone }
        return token
    }

    private fun clickInDialog(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun theNicknameIsEditedOnTheServer() {
        val token = openUserInfo()
        click(R.id.cl_nickname)
        // The nickname dialog sits in the nav host's child manager, while the other dialogs here
        // are in the screen's.
        val dialog = navHost().childFragmentManager.findFragmentByTag("tip_dialog") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.tv_edt).setText("配音达人")
        clickInDialog(dialog, R.id.btn_yes)
        waitForToast("修改成功")
        assertEquals("配音达人", view<TextView>(R.id.tv_nikname_tip).text.toString())
        // The server's copy is checked too, so a label changed only on screen would fail.
        assertEquals("配音达人", runBlocking { userApi.getUserInfo(token).data.nick_name })
    }

    @Test
    fun signingOutClearsPaper() {
        openUserInfo()
        click(R.id.btn_quit)
        waitFor("the mine tab") { destination() == R.id.mineFragment }
        assertFalse(Paper.book().contains("token"))
        assertFalse(Paper.book().contains("user_info"))
        // the mine tab sits on home: back leaves it, not to the user info it replaced
        navHost().requireActivity().onBackPressed()
        idle()
        assertEquals(R.id.mainFragment, destination())
    }

    @Test
    fun anExpiredTokenShowsTheServersMessage() {
        // No account exists; the server refuses this token, which gives the toast below.
        Paper.book().write("token", "expired")
        open(R.id.userInfoFragment)
        waitForToast("登录已失效，请重新登录")
    }

    @Test
    fun backOnTheDeletionTipKeepsTheAccount() {
        openUserInfo()
        click(R.id.btn_logout)
        val tip = screen().childFragmentManager.findFragmentByTag("tip_dialog") as DialogFragment
        // The back key goes to the dialog's window rather than to the activity, so only the dialog
        // handles it.
        tip.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        // Still on user info: back did not lead to the deletion screen, which the cancel button
        // does in the test below.
        assertEquals(R.id.userInfoFragment, destination())
    }

    @Test
    fun theSuccessCountdownSurvivesARotation() {
        openUserInfo()
        LogoutSuccessDialog().show(screen().childFragmentManager, "tip_dialog")
        idle()
        navHost().requireActivity().recreate()
        // No assertion here: the test passes if recreating and then running five seconds of looper
        // time throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun deletingTheAccountRemovesItSoLoginFails() {
        openUserInfo()
        click(R.id.btn_logout)
        // the tip dialog's cancel side goes on to the deletion
        clickInDialog(screen().childFragmentManager.findFragmentByTag("tip_dialog") as DialogFragment, R.id.btn_cancel)
        assertEquals(R.id.deleteAccountFragment, destination())
        type(R.id.edt_phone_num, phone)
        type(R.id.edt_phone_password, "secret1")
        // The code is requested after the phone and password are typed, and smsCode reads it from
        // the server's log.
        click(R.id.senCodeText)
        type(R.id.edt_code, smsCode(phone))
        click(R.id.btn_logout)
        waitFor("the success dialog") { screen().childFragmentManager.findFragmentByTag("tip_dialog") is LogoutSuccessDialog }
        assertFalse(Paper.book().contains("token"))
        // The account is gone on the server, so signing in gets the no-account message, not the
        // wrong-password message.
        assertEquals("账号不存在", signIn(phone, "secret1").msg)

        // Five seconds of looper time let the success dialog's countdown run out, after which the
        // app is on the mine tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(R.id.mineFragment, destination())
    }
}
