/*
 * Writes a settings file into the stub server's data directory, then runs
 * AppInfoViewModel.obtainAppInfo and checks the values it stored in Paper and
 * PrivacyConstantsUtils. The model takes the package name and two dependencies from Koin, and join
 * inside runBlocking waits for its job to finish before anything is read.
 */
package lib.login.pay.loginpaylib.user

import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import lib.login.pay.loginpaylib.ServerTest
import lib.login.pay.loginpaylib.user.entity.Comment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import java.io.File

class AppInfoViewModelTest : ServerTest() {

    @Test
    fun obtainAppInfoStoresTheSwitchesTheServerGives() {
        // the server's settings file: no ads for version 11 on VIVO (market 6), no payment for 11
        File(server.dataDir, "app_func.json").writeText(
            """{"NOADVERF": "{\"HUAWEINOADVER\":1,\"OPPONOADVER\":1,\"VIVONOADVER\":11,\"XIAOMINOADVER\":1,\"YYBNOADVER\":1,\"OTHERNOADVER\":1}",
               "NOPAYVER": "11", "PING": "{\"data\":[]}", "freetime": "5", "SPAREQQ": "123456", "NOHEGUIAD": "1"}"""
        )
        val koin = GlobalContext.get()
        val model = AppInfoViewModel(RuntimeEnvironment.getApplication().packageName, koin.get(), koin.get())

        // With market 6 and version 11, the file's entries for that market and for payment are
        // both 11, and both switches below read true.
        runBlocking { model.obtainAppInfo(6, 11).join() }

        val book = Paper.book()
        assertTrue(book.read<Boolean>("ad_switch"))
        assertTrue(book.read<Boolean>("huawei_pay_switch"))
        assertEquals(5, book.read<Int>("free_time"))
        assertEquals("123456", book.read<String>("spareqq"))
        assertEquals("123456", PrivacyConstantsUtils.qq) // the customer-service page's
        assertFalse(book.read<Boolean>("NOHEGUIAD"))
        // PING's empty data array comes back as comment_data with an empty list.
        assertEquals(emptyList<Any>(), book.read<Comment>("comment_data").data)

        runBlocking { model.obtainAppInfo(7, 11).join() } // XIAOMI's no-ad version is 1
        // Same version on another market flips ad_switch to false, so the value follows the
        // market's own entry.
        assertFalse(book.read<Boolean>("ad_switch"))
    }
}
