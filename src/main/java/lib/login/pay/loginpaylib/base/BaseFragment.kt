/*
 * Inflates a subclass's layout, then calls its two setup hooks in a fixed order once the view
 * exists; toast shows a short message.
 */
package lib.login.pay.loginpaylib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * The library's screens: the layout of getLayout(), then initialSubscribe() and initialView() once
 * the view exists (both may use viewLifecycleOwner).
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayout(): Int

    open fun initialView() {}

    open fun initialSubscribe() {}

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions come first, so observers are in place before initialView runs.
        initialSubscribe()
        initialView()
    }

    fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
