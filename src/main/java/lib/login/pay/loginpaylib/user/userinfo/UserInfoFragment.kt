/*
 * Shows the signed-in user's profile screen and sends the user's actions to UserInfoViewModel:
 * sign out, account deletion, nickname editing and opening the pay center. initialView wires the
 * toolbar and click handlers and asks the view model for user info. initialSubscribe observes the
 * view model's LiveData and turns it into toasts, a loading dialog, screen updates and navigation.
 * updateUserInfo then redraws the profile rows from each UserInfo it receives. For a type 2 login,
 * deletion first goes through the Umeng platform-info request, whose result arrives in
 * umAuthListener.
 */
package lib.login.pay.loginpaylib.user.userinfo

import android.util.Log
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnobex.dubbing.util.UserInfoUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import io.paperdb.Paper

import kotlinx.android.synthetic.main.fragment_userinfo.view.*
import kotlinx.android.synthetic.main.my_toolbar.view.*

import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.base.BaseFragment
import lib.login.pay.loginpaylib.dialog.LogoutTipDialog
import lib.login.pay.loginpaylib.dialog.TipTextComfirmDialog
import lib.login.pay.loginpaylib.user.api.VipNameConstant
import lib.login.pay.loginpaylib.user.entity.UserInfo
import lib.login.pay.loginpaylib.dp2px
import lib.login.pay.loginpaylib.getResouseId
import lib.login.pay.loginpaylib.hide
import lib.login.pay.loginpaylib.initCustomToolbar
import lib.login.pay.loginpaylib.show

import me.leefeng.promptlibrary.PromptDialog

import org.koin.androidx.viewmodel.ext.android.getViewModel

class UserInfoFragment : BaseFragment(){
    override fun getLayout(): Int = R.layout.fragment_userinfo

    /**
     * Resolved through Koin on first access, so it must not be touched before the fragment is
     * attached.
     */
    internal val viewModel: UserInfoViewModel by lazy {
        getViewModel()
    }

    /**
     * Also lazy, because it needs context, which is available only once the fragment is attached.
     */
    internal val shareApi: UMShareAPI? by lazy { UMShareAPI.get(context) }

    private val promptDialog: PromptDialog by lazy { PromptDialog(activity) }

    private var TAG = "Userinfo"

    /**
     * Receives the platform info requested in the logout dialog's onCancel. Cancel, error and
     * start only log, so the deletion goes ahead only on a completed request.
     */
    internal val umAuthListener: UMAuthListener = object : UMAuthListener{
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            Log.d(TAG, "onComplete: ${data.keys}")
            // getValue throws NoSuchElementException if the returned map lacks either key, unlike
            // get, which would return null.
            viewModel.deleteThirdAccount(
                    1,
                    data.getValue("unionid"), data.getValue("accessToken")
            )


        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            Log.d(TAG, "onCancel: ")
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Log.d(TAG, "onError: ")
        }

        override fun onStart(platform: SHARE_MEDIA) {
            Log.d(TAG, "onStart: ")
        }

    }

    override fun initialView() {
        // Passes only a title and a back action. Back pops this screen off the navigation stack.
        context?.initCustomToolbar(
            requireView().my_toolbar,
            getString(R.string.tv_userinfo),
            "",
            null,
            null,
            null,
            0f,
            actionBack = {
                findNavController().navigateUp()
            }
        )

        requireView().iv_left.apply {
            setImageResource(R.drawable.ic_arrow_back_black)
            // Assumes the icon's parent gives it MarginLayoutParams; the cast throws otherwise.
            // The icon gets a fixed 24dp size and a 24dp start margin.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = context.dp2px(24f).toInt()
                height = context.dp2px(24f).toInt()
                marginStart =
                    (context.dp2px(24f).toInt())
            }
        }

        // The result arrives through userInfoLiveData, so the observers set up in initialSubscribe
        // draw it.
        viewModel.getUserInfo()

        requireView().btn_quit.setOnClickListener {
            viewModel.signOut()
        }
        requireView().cl_vip.setOnClickListener {
            findNavController().navigate(requireContext().getResouseId("action_to_pay_center"))
        }
        requireView().btn_logout.setOnClickListener {
            LogoutTipDialog().run {
                mOnClickListener = object : LogoutTipDialog.OnClickListener{
                    // The account deletion flow starts from onCancel; onRight leaves the account
                    // untouched.
                    override fun onCancel(dialog: LogoutTipDialog) {
                        // Chooses the deletion path from the stored login type; only type 2 needs
                        // fresh credentials first.
                        when(UserInfoUtil.getLoginType(activity)){
                            // WeChat login: fetch unionid and token again before deleting the account
                            2 -> {
                                shareApi?.getPlatformInfo(
                                    activity, SHARE_MEDIA.WEIXIN, umAuthListener
                                )
                            }
                            else -> {
                                // Every other login type goes straight to the delete-account
                                // screen with no extra data.
                                findNavController().navigate(requireContext().getResouseId("action_to_delete_account"))
                            }
                        }
                    }

                    override fun onRight(dialog: LogoutTipDialog) {
                    }

                }

                // Uses the child fragment manager, while the nickname dialog below uses the parent
                // manager under the same tag.
                show(this@UserInfoFragment.childFragmentManager, "tip_dialog")
            }
        }
        requireView().cl_nickname.setOnClickListener {
            TipTextComfirmDialog.newInstance(
                getString(R.string.title_input_nick_name),
                getString(R.string.cancel),
                getString(R.string.edit),
                TipTextComfirmDialog.Type.TYPE_EDITEXT
            ).run {

                setOnClickListener(object : TipTextComfirmDialog.OnClickListener{
                    override fun onRight(dialog: TipTextComfirmDialog?, nickName: String?) {
                        // Rejects input that is null, empty or equal to the dialog's own title
                        // text, and shows a toast instead of calling the view model.
                        if(nickName.isNullOrEmpty() || nickName == this@UserInfoFragment.getString(R.string.title_input_nick_name)){
                            toast(this@UserInfoFragment.getString(R.string.edit_empty))
                        }else{
                            viewModel.editUserInfo(nickName)
                        }
                    }

                    override fun onCancel(dialog: TipTextComfirmDialog?) {
                    }

                })

                show(this@UserInfoFragment.parentFragmentManager, "tip_dialog")
            }
        }
    }

    override fun initialSubscribe() {
        // Each message is shown once and then reset to null. The null emission is skipped by the
        // let, so an observer that registers again later does not repeat an old toast.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer{ v ->
            v?.let {
                viewModel.messageLiveData.postValue(null)
                toast(it)
            }
        })
        // Same one-shot reset as messages: true shows the loading prompt, false dismisses it, and
        // null is ignored.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                viewModel.loadingLiveData.postValue(null)
                if(it){
                    promptDialog.showLoading(
                        "正在注销..."
                    )

                }else{
                    promptDialog.dismiss()
                }
            }
        })
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            updateUserInfo(it)
        })
        // Any emission navigates, whatever its value, so the view model must post here only when
        // sign-out is done.
        viewModel.signOutLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(requireContext().getResouseId("action_to_tab_mine"))
        })
    }

    private fun updateUserInfo(userinfo: UserInfo?){
        userinfo?.run {
            // True when the list is null or empty. For example, null makes isEmpty() null, and
            // null != false is true, so the description row is hidden. The logout button is shown
            // in both branches.
            if(login_list?.isEmpty() != false){
                requireView().btn_logout.show()
                requireView().cl_desc.hide()
            }else{
                requireView().tv_desc_tip.text = share_id
                requireView().cl_desc.show()
                requireView().btn_logout.show()
            }

            // With no avatar URL, the view keeps whatever image it already shows. A failed load
            // falls back to the default avatar resource.
            if(!head_url.isNullOrEmpty()){
                Glide.with(this@UserInfoFragment).load(head_url).diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).error(R.mipmap.ic_aa_my_touxiang_nor)
                    .into(requireView().iv_avatar)
            }
            // Prefers the nickname, then the user name, then a fixed placeholder when both are
            // null or empty.
            requireView().tv_nikname_tip.text = if(nick_name.isNullOrEmpty()){
                if(user_name.isNullOrEmpty()) "未命名" else user_name
            }else{
                nick_name
            }

            // Reads a stored flag that defaults to false, so with no saved value the VIP rows are
            // shown.
            if(!Paper.book().read("huawei_pay_switch",false)){
                requireView().tv_vip.text = VipNameConstant.getVipName(
                    vip_info.vip_type, vip_info.status
                )
                // Negative day counts are clamped, so days = -3 is shown as "0".
                requireView().tv_vip_day.text = getString(
                    R.string.tv_vip_day,
                    (if(vip_info.days > 0) vip_info.days else 0).toString()
                )
                requireView().cl_vip.show()
                requireView().cl_vip_day.show()
            }else{
                requireView().cl_vip.hide()
                requireView().cl_vip_day.hide()
            }

        }
    }
}
