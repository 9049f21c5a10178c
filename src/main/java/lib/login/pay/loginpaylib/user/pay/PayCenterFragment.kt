/*
 * Runs a membership purchase screen. initialView wires the toolbar, a fixed grid of feature tips,
 * a horizontal list of goods and a hidden bottom sheet with the price and payment-channel buttons,
 * then asks PayViewModel for goods and registers a broadcast receiver. The observers in
 * initialSubscribe fill GoodsAdapter and react to loading, messages and payment success, each
 * resetting its LiveData to null so a value is handled once. goodsItemSelected is shared by the
 * adapter, which changes it on tap, and payClick, which sends the chosen item's id with payChannel
 * to model.pay. A "weixin.pay" broadcast refreshes the user info, and paySuccessLiveData then
 * navigates to the user info screen.
 */
package lib.login.pay.loginpaylib.user.pay

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrarex.lib_servicetip.Policy
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.paperdb.Paper

import kotlinx.coroutines.launch

import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.base.BaseFragment
import lib.login.pay.loginpaylib.servicetip.ServiceTipActivity
import lib.login.pay.loginpaylib.user.entity.Goods
import lib.login.pay.loginpaylib.user.entity.VipTipItem
import lib.login.pay.loginpaylib.dp2px
import lib.login.pay.loginpaylib.getResouseId
import lib.login.pay.loginpaylib.initCustomToolbar
import lib.login.pay.loginpaylib.show
import lib.login.pay.loginpaylib.hide

import me.leefeng.promptlibrary.PromptDialog

import org.koin.androidx.viewmodel.ext.android.getViewModel

class PayCenterFragment : BaseFragment() {
    /**
     * Assigned in initialView; the pay and close buttons and the sheet callback rely on it
     * afterwards.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Resolved through Koin on first access, so observers and clicks share one PayViewModel
     * instance.
     */
    internal val model by lazy { getViewModel<PayViewModel>() }
    /**
     * Index into goodsAdapter.dataList; onBindViewHolder highlights this row and payClick buys it.
     */
    internal var goodsItemSelected = 0
    private val goodsAdapter by lazy { GoodsAdapter() }
    /**
     * Price label inside the bottom sheet, rewritten whenever the selected goods row is bound.
     */
    private lateinit var tvPrice: TextView
    /**
     * Created lazily on first use because it needs the host activity.
     */
    private val promptDialog by lazy { PromptDialog(requireActivity()) }
    override fun getLayout(): Int = R.layout.fragment_pay_center

    override fun initialSubscribe() {

        // A true value shows the loading prompt and a false value dismisses it.
        model.loadingLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Posting null marks the value as consumed; the repeated callback with null is
                // skipped by the check above.
                model.loadingLiveData.postValue(null)
                if (it) {
                    promptDialog.showLoading("加载中,请稍等...")
                }else{
                    promptDialog.dismiss()
                }
            }
        }
        model.goodsLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Keeps the index valid for a shorter list: with 3 selected and 2 new items, the
                // first item becomes selected.
                if (goodsItemSelected >= it.size) {
                    goodsItemSelected = 0
                }
                goodsAdapter.apply {
                    dataList.clear()
                    dataList.addAll(it)
                    // Rebinding every row also rewrites tvPrice from the selected row.
                    notifyDataSetChanged()

                }
                // Consumes the list so it is not reapplied when the observer fires again.
                model.goodsLiveData.postValue(null)
            }
        }
        model.messageLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                toast(it)
                model.messageLiveData.postValue(null)
            }
        }
        // The navigation action id is looked up by its resource name at runtime.
        model.paySuccessLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                model.paySuccessLiveData.postValue(null)
                findNavController().navigate(
                    requireContext().getResouseId("action_to_userinfo")
                )
            }
        }
    }

    override fun initialView() {
        // The price label is searched inside the bottom-sheet container.
        tvPrice =
            requireView().findViewById<ConstraintLayout>(R.id.cl_bottom_sheet).findViewById<View>(R.id.tv_Price) as TextView
        bottomSheetBehavior = BottomSheetBehavior.from(
            requireView().findViewById(R.id.cl_bottom_sheet)
        )
        // The sheet starts hidden and only btn_pay expands it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The backdrop view is visible only while the sheet is fully expanded; any other
                // state, including dragging, hides it.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    requireView().findViewById<View>(R.id.bg).show()
                } else {
                    requireView().findViewById<View>(R.id.bg).hide()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        (requireView().findViewById<View>(R.id.my_toolbar).apply {
            this.setFitsSystemWindows(true)
        })
        context?.let {
            it.initCustomToolbar(
                requireView().findViewById(R.id.my_toolbar),
                "会员中心",
                "",
                R.color.color14162D,
                null,
                null,
                topMargin = 8F, actionBack = {
                    findNavController().navigateUp()
                }
            )

        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_left)
            .setImageResource(R.drawable.ic_arrow_back_black)
        requireView().findViewById<AppCompatImageView>(R.id.iv_left)
            .apply imageView@{
                (this.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        // All three values are 24dp converted to pixels.
                        this.width = this@imageView.context.dp2px(24F).toInt()
                        this.height = this@imageView.context.dp2px(24F).toInt()
                        this.marginStart = this@imageView.context.dp2px(24F).toInt()
                        // Reassigning the params makes the view apply the new size and margin.
                        this@imageView.layoutParams = this
                    }
            }

        // The right toolbar text opens the membership terms screen with a Policy describing the
        // app and the membership.
        requireView().findViewById<AppCompatTextView>(R.id.toolbar_right)
            .apply {
                setOnClickListener {
                    startActivity(
                        Intent(activity, ServiceTipActivity::class.java).apply {
                            // The contact number comes from Paper storage under "spareqq", or
                            // "10000" when nothing is stored.
                            val spareQQ = Paper.book().read<String>(
                                "spareqq"
                            ) ?: "10000"
                            putExtra(
                                "data",
                                Policy(
                                    appName = getString(R.string.app_name),
                                    corporateName = getString(R.string.company_name),
                                    type = ServiceTipActivity.ServiceType.MEMBERSHIP_TERMS,
                                    vipContent = "影视配音、动漫配音、视频剪辑、高清音质、声音处理、经典素材",
                                    vipDescribe = "本产品包含多种会员，（月度会员、年度会员、以及永久会员）使用时长取决于您的购买选择。【非永久会员】可自行选择付费，续费后会员时间将叠加；购买【永久会员后】，无需再付费",
                                    qq = spareQQ
                                )
                            )
                        }
                    )
                }
            }
        with(requireView().findViewById<AppCompatTextView>(R.id.toolbar_right)) {
            // The text must be at least 9 characters long, or setSpan throws an
            // IndexOutOfBoundsException.
            val messageBuilder =
                SpannableStringBuilder(this.text)
            // smaller grey text from the tenth character on
            messageBuilder.setSpan(
                AbsoluteSizeSpan(10, true),
                9,
                messageBuilder.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The second span shares the range of the size span, so the tail text is both smaller
            // and grey.
            val color = Color.parseColor("#B5B5B5")
            messageBuilder.setSpan(
                ForegroundColorSpan(color), 9
                , messageBuilder.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            this@with.text = messageBuilder
        }
        // The channel is set before payClick because payClick reads payChannel.
        requireView().findViewById<AppCompatTextView>(R.id.aliPay).setOnClickListener {
            payChannel = 2
            payClick()

        }
        requireView().findViewById<AppCompatTextView>(R.id.wechatPay).setOnClickListener {
            payChannel = 1
            payClick()

        }

        // The bottom sheet is opened here; payment only starts from the channel buttons inside it.
        requireView().findViewById<AppCompatTextView>(R.id.btn_pay).setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_close).setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Three columns, so the six fixed tips fill two rows.
        requireView().findViewById<RecyclerView>(R.id.rcl_vip_tip).apply {
            layoutManager = GridLayoutManager(this@PayCenterFragment.context, 3)
            adapter = ViptipAdapter()
        }
        // Uses the shared goodsAdapter instance, so the goods observer fills this list.
        requireView().findViewById<RecyclerView>(R.id.rcl_goods).apply {
            layoutManager = LinearLayoutManager(this@PayCenterFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = goodsAdapter
        }
        // Goods are requested once the adapter is attached, then the payment broadcast receiver is
        // registered.
        model.getGoods()
        initialReceiver()
    }
    // 2 = Alipay, 1 = WeChat
    private var payChannel = 2
    private fun payClick() {
        // Returns without paying while no goods have loaded; otherwise goodsItemSelected picks the
        // item whose id is sent.
        if (goodsAdapter.dataList.size<1) return
        model.pay(
            payChannel,
            goodsAdapter.dataList[goodsItemSelected].id,
            requireActivity()
        )
    }

    /**
     * An inner class, so it can read and change goodsItemSelected and write tvPrice in the
     * fragment.
     */
    inner class GoodsAdapter : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {
        /**
         * The goods observer replaces the whole list.
         */
        var dataList = mutableListOf<Goods>()
        inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val vipPrise: AppCompatTextView = itemView.findViewById(R.id.vip_prise)
            val vipPriseTruth: AppCompatTextView = itemView.findViewById(R.id.vip_prise_truth)
            val vipName: AppCompatTextView = itemView.findViewById(R.id.vip_name)
            val clContainer: ConstraintLayout = itemView.findViewById(R.id.cl_container)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                layoutInflater.inflate(R.layout.item_rcl_goods, parent, false)
            )

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            dataList[position].let {

                holder.vipPrise.apply {
                    // The original price is drawn struck through; this assignment replaces the
                    // paint's whole flag set.
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }.let {
                        it.text =  "原价" +  dataList[position].original_price
                    }
                holder.vipPriseTruth.text =
                    SpannableStringBuilder("￥" + dataList[position].goods_price).apply {
                        setSpan(
                            AbsoluteSizeSpan(16, true),
                            0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                with(holder.vipPriseTruth) {

                    // The selected row shows white text, and its styled price text is copied into
                    // the bottom-sheet label.
                    if (goodsItemSelected == position) {
                        this.setTextColor(Color.WHITE)
                        holder.vipPrise.setTextColor(Color.WHITE)
                        holder.vipName.setTextColor(Color.WHITE)
                        tvPrice.text = this.text
                    } else {
                        this.setTextColor(Color.parseColor("#14162D"))
                        holder.vipPrise.setTextColor(Color.parseColor("#999595"))
                        holder.vipName.setTextColor(Color.parseColor("#999595"))
                    }

                }
                holder.vipName.text = it.goods_name
                // The background drawable follows the same selected/unselected choice as the text
                // colours.
                holder.clContainer.setBackgroundResource(
                    if (goodsItemSelected == position) R.drawable.ic_aa_huiyuan_taocan_bg_sel else R.drawable.ic_aa_huiyuan_taocan_bg_nor
                )
                // Tapping a row rebinds only the old and new selections. With row 0 selected,
                // tapping row 2 rebinds rows 0 and 2, and row 2 turns white and updates tvPrice.
                holder.itemView.setOnClickListener { _ ->
                    val previousItem = goodsItemSelected
                    goodsItemSelected = holder.adapterPosition
                    notifyItemChanged(previousItem)
                    notifyItemChanged(goodsItemSelected)
                }
            }
        }

        override fun getItemCount(): Int = dataList.size
    }

    inner class ViptipAdapter : RecyclerView.Adapter<ViptipAdapter.ViewHolder>() {
        /**
         * A fixed list of six tips, independent of the loaded goods.
         */
        private val list: ArrayList<VipTipItem> = arrayListOf(
            VipTipItem("影视配音", R.drawable.ic_aa_vip_icon_1),
            VipTipItem("动漫配音", R.drawable.ic_aa_vip_dmpy),
            VipTipItem("视频剪辑", R.drawable.ic_aa_vip_yspy),
            VipTipItem("高清音质", R.drawable.ic_aa_vip_gqyz),
            VipTipItem("声音处理", R.drawable.ic_aa_vip_sycl),
            VipTipItem("经典素材", R.drawable.ic_aa_vip_jdsc),
        )

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivIcon: AppCompatImageView
            val tvName: AppCompatTextView

            init {
                ivIcon = itemView.findViewById(R.id.iv_icon)
                tvName = itemView.findViewById(R.id.tv_name)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                layoutInflater.inflate(R.layout.item_rcl_vip_tip, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            list[position].let {
                holder.ivIcon.setImageResource(it.drawRes)
                holder.tvName.text = it.name
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    // refreshes the user info once a successful payment is broadcast
    val broadCastReceiver =object : BroadcastReceiver() {
        // Reacts only when the intent's boolean extra "pay" is true; a missing extra counts as
        // false.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.getBooleanExtra("pay",false) == true) {
                // The coroutine runs in the fragment's lifecycleScope with model.handler added to
                // its context.
                lifecycleScope.launch(model.handler) {
                    // The stored token, or an empty string when none is saved, is passed to
                    // updateUserInfo.
                    val token =Paper.book().read("token","")
                    model.updateUserInfo(token)
                }
            }
        }
    }
    private fun initialReceiver(){
        // WXPayEntryActivity sends "weixin.pay" with sendBroadcast, so the receiver is registered
        // with the context (once per view: unregistered in onDestroyView), not exported.
        val intentFilter = IntentFilter("weixin.pay")
        // The overload that takes RECEIVER_NOT_EXPORTED exists only from API 33; older versions
        // use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(broadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(broadCastReceiver, intentFilter)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initialView; unregisterReceiver throws
        // IllegalArgumentException if the receiver was never registered.
        requireContext().unregisterReceiver(broadCastReceiver)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Dismisses the prompt when the fragment is destroyed; if it was never used, this first
        // access creates it.
        promptDialog.dismiss()
        super.onDestroy()
    }
}
