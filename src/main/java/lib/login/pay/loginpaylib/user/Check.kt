/*
 * Gates paid features on data stored in Paper. checkFreeTimes spends a free use while any remain
 * and otherwise falls back to checkVip. checkVip runs the action or navigates to login or payment
 * through action names resolved at run time.
 */
package lib.login.pay.loginpaylib.user

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import io.paperdb.Paper
import lib.login.pay.loginpaylib.getResouseId
import lib.login.pay.loginpaylib.user.entity.UserInfo

/**
 * The VIP gate: ticketInvoke runs for a VIP user (user_info in Paper); a user who isn't logged in
 * goes to login, one who isn't VIP to the pay centre.
 */
fun View.checkVip(decrease: Boolean, ticketInvoke: () -> Unit) {
    val user = Paper.book().read<UserInfo>("user_info")
    when {
        user == null -> navigateByName("action_to_login")
        user.vip_info.isVip() -> ticketInvoke()
        else -> navigateByName("action_to_pay_center")
    }
}

/**
 * The free-use gate: ticketInvoke runs while the server's free_time quota (stored by
 * AppInfoViewModel) lasts, a call with decrease using one up; after that the VIP gate decides.
 */
fun View.checkFreeTimes(decrease: Boolean, ticketInvoke: () -> Unit) {
    // A missing free_time counts as 0. With 1 stored and decrease set, 0 is written before the
    // action runs, so the next call goes to the VIP gate.
    val freeTimes = Paper.book().read("free_time", 0)
    if (freeTimes > 0) {
        if (decrease) Paper.book().write("free_time", freeTimes - 1)
        ticketInvoke()
    } else {
        checkVip(decrease, ticketInvoke)
    }
}

/**
 * requireView throws when the fragment has no view, so this may be called only while its view
 * exists.
 */
fun Fragment.checkFreeTimes(decrease: Boolean, ticketInvoke: () -> Unit) =
    requireView().checkFreeTimes(decrease, ticketInvoke)

/** The app's navigation actions are looked up by name: this library doesn't hold the graph. */
private fun View.navigateByName(action: String) = findNavController().navigate(context.getResouseId(action))
