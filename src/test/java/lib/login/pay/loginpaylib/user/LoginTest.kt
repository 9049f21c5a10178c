/*
 * Drives the login, register and forgot-password screens of MainActivity against the stub server,
 * then checks navigation, toasts and the token in Paper. logIn opens a fresh login screen on each
 * call, sets the agreement checkbox and submits the phone and password. Where a test needs an
 * existing account, signUp creates it over the API. Requests finish off the main thread, so
 * results are awaited with waitFor rather than asserted right after a click.
 */
package lib.login.pay.loginpaylib.user

import android.widget.CheckBox
import android.widget.TextView
import com.calnobex.dubbing.R
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import lib.login.pay.loginpaylib.ServerTest
import lib.login.pay.loginpaylib.user.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.shadows.ShadowToast

class LoginTest : ServerTest() {
    /**
     * Each test starts against a fresh server, so registering this number in every test does not
     * clash.
     */
    private val phone = "13800000001"

    private fun logIn(password: String, agree: Boolean = true) {
        open(R.id.loginFragment)
        // Set before the fields are filled; an unticked box keeps the request from going out, as
        // anUntickedAgreementBlocksLogin shows.
        view<CheckBox>(R.id.checkbox).isChecked = agree
        type(R.id.edt_phone_num, phone)
        type(R.id.edt_phone_password, password)
        click(R.id.btn_login)
    }

    @Test
    fun registerThenLogInStoresTheTokenAndShowsTheUserInfo() {
        open(R.id.loginFragment)
        view<CheckBox>(R.id.checkbox).isChecked = true
        click(R.id.registerText)
        assertEquals(R.id.registerFragment, destination())
        type(R.id.edt_phone_num, phone)
        type(R.id.edt_phone_num_again, phone)
        type(R.id.edt_phone_password, "secret1")
        type(R.id.edt_phone_password_again, "secret1")
        click(R.id.btn_register)
        waitFor("the user info after registering") { destination() == R.id.userInfoFragment }
        // Read after registering, so the later login can be shown to store a different token.
        val registered = Paper.book().read<String>("token")

        logIn("secret1")
        waitFor("the user info after logging in") {
            // The name check waits for the user info to arrive, not just for the navigation.
            destination() == R.id.userInfoFragment && view<TextView>(R.id.tv_nikname_tip).text == phone
        }
        val token = Paper.book().read<String>("token")
        assertNotEquals(registered, token)
        // The server is asked with the stored token, which proves that the token is valid for this
        // phone.
        assertEquals(phone, runBlocking { userApi.getUserInfo(token).data.user_name })
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        signUp(phone, "secret1")
        logIn("secret2")
        // This is the server's message for a bad password, the same one signIn gets in the reset
        // test.
        waitForToast("账号或密码错误")
        assertEquals(R.id.loginFragment, destination())
        assertNull(Paper.book().read<String>("token"))
    }

    @Test
    fun anUntickedAgreementBlocksLogin() {
        signUp(phone, "secret1")
        logIn("secret1", agree = false)
        // Read right after the click with no wait, so this refusal needs no server round trip.
        assertEquals("请点击下面的选择框同意用户协议！", toast())
        assertEquals(R.id.loginFragment, destination())
        assertNull(Paper.book().read<String>("token"))
    }

    @Test
    fun theLoggedCodeResetsThePasswordAndTheNewOneLogsIn() {
        signUp(phone, "old-pass")
        open(R.id.loginFragment)
        click(R.id.forgetText)
        assertEquals(R.id.forgetFragment, destination())
        type(R.id.edt_phone_num, phone)
        // Sending the code makes the server log it; smsCode then waits for that line in the
        // captured output.
        click(R.id.senCodeText)
        type(R.id.edt_code, smsCode(phone))
        type(R.id.edt_new_password, "new-pass")
        click(R.id.btn_update)
        waitFor("the user info after the reset") { destination() == R.id.userInfoFragment }
        // The new password signs in with code 200, and the old one gets the wrong-password
        // message.
        assertEquals(200, signIn(phone, "new-pass").code)
        assertEquals("账号或密码错误", signIn(phone, "old-pass").msg)
        // back returns to the form, not forward again
        navHost().requireActivity().onBackPressed()
        idle()
        assertEquals(R.id.forgetFragment, destination())
    }

    @Test
    fun theSendCodeTextIsOffDuringItsCountdown() {
        signUp(phone, "secret1")
        open(R.id.forgetFragment)
        type(R.id.edt_phone_num, phone)
        click(R.id.senCodeText)
        // Waits until the label shows a count ending in s, then checks that the view is disabled
        // while the count runs.
        waitFor("the countdown") { view<TextView>(R.id.senCodeText).text.endsWith("s") }
        assertFalse(view<TextView>(R.id.senCodeText).isEnabled)
    }

    @Test
    fun aOneKeyTokenIsUsedOnce() {
        open(R.id.loginFragment)
        // Posts a token to oneKeyLoginAuthSuccess directly; against this server, the result is the
        // toast awaited below.
        screen().getViewModel<LoginViewModel>().oneKeyLoginAuthSuccess.postValue("carrier-token")
        waitForToast("该登录方式暂不可用")
        // Cleared so the later null check sees only toasts shown after the view is rebuilt.
        ShadowToast.reset()
        // the view is recreated on the way back from another screen
        click(R.id.forgetText)
        navHost().navController.navigateUp()
        // Gives background work half a second to post anything back; a new toast here would mean
        // the LiveData's kept value was handled again by the recreated view.
        repeat(10) { Thread.sleep(50); idle() }
        assertNull(toast())
    }
}
