/*
 * Builds the app's home screen: a navigation drawer whose header shows the stored user profile, a
 * banner carousel whose pages open preset clips, entry tiles for the two areas, articles and a
 * video picker, and an interstitial ad on resume. initialView wires everything through
 * requireView, so it needs the layout to be inflated first. It also assigns the lateinit drawer
 * header views before updateUserInfo reads them. Profile data comes from Paper storage under
 * "user_info", which both updateUserInfo and onResume read. The video picker's result comes back
 * through onActivityResult, matched by the SHIPIN_JIANJI request code.
 */
package com.calnobex.dubbing.ui.home

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.fenghuajueli.lib_ad.AdShowUtils
import com.fenghuajueli.libbasecoreui.ui.CustomerServiceActivity
import com.google.android.material.navigation.NavigationView
import com.calnobex.dubbing.BR
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.db.entities.Dubbing
import com.calnobex.dubbing.extensions.hide
import com.calnobex.dubbing.extensions.runPermissions
import com.calnobex.dubbing.extensions.show
import com.calnobex.dubbing.recycler.deployAdapter
import com.umeng.analytics.MobclickAgent
import com.garrarex.lib_servicetip.startPrivacyPolicyActivity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import dagger.hilt.android.AndroidEntryPoint
import io.paperdb.Paper
import kotlin.math.abs
import lib.login.pay.loginpaylib.user.checkFreeTimes
import lib.login.pay.loginpaylib.user.checkVip
import lib.login.pay.loginpaylib.user.entity.UserInfo
import me.leefeng.promptlibrary.PromptDialog

/**
 * Hilt generates Hilt_MainFragment as a subclass of BaseFragment, so this fragment reaches
 * BaseFragment through it and overrides its initialView, initialSubscribe and getLayout hooks.
 */
@AndroidEntryPoint(BaseFragment::class)
class MainFragment : Hilt_MainFragment() {

    /**
     * Scoped to this fragment by viewModels; it supplies the one-shot messages in textLiveData and
     * the cache clearing behind the drawer's clear item.
     */
    private val model by viewModels<MainViewmodel>()
    /**
     * Built lazily on the first message, when the fragment already has an activity to pass in.
     */
    private val mPromptDialog: PromptDialog by lazy { PromptDialog(activity) }
    /**
     * Set only by updateUserInfo; userInfoClick reads it to choose between the profile screen and
     * the login screen.
     */
    private var hasUserInfo = false
    /**
     * These header views are assigned in initialView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivAvatar: AppCompatImageView
    private lateinit var tvName: AppCompatTextView
    private lateinit var tvShareId: AppCompatTextView
    private lateinit var loginLayout: ConstraintLayout

    override fun initialView() {
        requireView().findViewById<NavigationView>(R.id.navView)
            .inflateHeaderView(R.layout.main_head_layout).apply {
                // Looked up inside the freshly inflated header, not the fragment root, because the
                // header is not part of the fragment layout.
                ivAvatar = findViewById(R.id.iv_avatar)
                tvName = findViewById(R.id.tv_name)
                tvShareId = findViewById(R.id.tv_share_id)
                loginLayout = findViewById(R.id.layout_login)
            }

        // The toggle animates with the drawer as a listener, and syncState draws the indicator for
        // the drawer's current state; the toggle also handles the toolbar's navigation clicks.
        val toggle = ActionBarDrawerToggle(
            requireActivity(),
            requireView().findViewById(R.id.drawerLayout),
            requireView().findViewById(R.id.mineToolbar),
            R.string.nav_app_bar_open_drawer_description,
            R.string.nav_app_bar_navigate_up_description
        )
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(toggle)
        toggle.syncState()

        // A null tint list keeps the menu icons in their own colours instead of the NavigationView
        // tint.
        requireView().findViewById<NavigationView>(R.id.navView).itemIconTintList = null

        // Replaces only the drawable the toggle drew; the toggle's click handling on the toolbar
        // stays in place.
        requireView().findViewById<Toolbar>(R.id.mineToolbar).setNavigationIcon(R.drawable.aa_gduo)
        requireView().findViewById<NavigationView>(R.id.navView)
            .setNavigationItemSelectedListener(onMenuSelected)

        val viewPager = requireView().findViewById<ViewPager2>(R.id.dubbingViewPager)

        // Keeps one page on each side attached, so the neighbours can be drawn inside the padding
        // set below.
        viewPager.offscreenPageLimit = 1
        // ViewPager2's first child is its internal RecyclerView; side padding with clipToPadding
        // off leaves the neighbouring pages peeking in at both edges.
        viewPager.getChildAt(0).apply {
            val recyclerView = this as RecyclerView
            recyclerView.apply {
                val padding = resources.getDimensionPixelOffset(R.dimen.ma)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                // Side pages are shrunk vertically down to 70% of their height
                viewPager.setPageTransformer { page, position ->
                    page.scaleX = 1f
                    // Worked values: position 0 gives 0.7 + 0.3 × 1 = 1.0; position ±0.5 gives
                    // 0.85; position ±1 gives 0.7.
                    page.scaleY = 0.7f + 0.3f * (1 - abs(position))
                }
            }
        }

        // Each item is a drawable resource id, handed to the item layout under the BR.imageRes
        // binding variable.
        viewPager.deployAdapter(R.layout.view_pager_item_main, BR.imageRes) {
            setDataList(
                arrayListOf(
                    R.mipmap.aa_home_banner_2,
                    R.mipmap.aa_home_banner_3,
                    R.drawable.aa_zt3,
                    R.drawable.aa_zt2
                )
            )
            // Positions follow the list order above, so position 3 falls into else. Every branch
            // passes a fixed Dubbing under "dubbing", but only the first two log an analytics
            // event.
            onItemClick { view, _, position ->
                when (position) {
                    0 -> {
                        MobclickAgent.onEventObject(context, "003", mapOf("003" to "好声音好创意Banner"))
                        // The navigation is handed to checkVip as a lambda, so whether it runs is
                        // up to that gate.
                        view.checkVip(false, {
                            findNavController().navigate(
                                R.id.action_mainFragment_to_loadFragment,
                                bundleOf(
                                    "dubbing" to Dubbing(
                                        163,
                                        "https://cdn.example/android_other_res/电影专区/科幻片/MQfsxZMyxAi356P5.mp4",
                                        "美国队长与猎鹰跑步–“On your left”.mp4",
                                        "电影专区",
                                        "科幻片"
                                    )
                                )
                            )

                        })

                    }

                    1 -> {
                        MobclickAgent.onEventObject(context, "002", mapOf("002" to "快乐很简单Banner"))
                        view.checkVip(false, {
                            findNavController().navigate(
                                R.id.action_mainFragment_to_loadFragment,
                                bundleOf(
                                    "dubbing" to Dubbing(
                                        10,
                                        "https://cdn.example/android_other_res/动漫专区/搞笑类/x4KFXDbRd4JcCpzn.mp4",
                                        "蜡笔小新美食篇-上馆子吃午餐真愉快.mp4",
                                        "动漫专区",
                                        "搞笑类"
                                    )
                                )
                            )

                        })

                    }

                    2 -> {
                        view.checkVip(false, {
                            findNavController().navigate(
                                R.id.action_mainFragment_to_loadFragment,
                                bundleOf(
                                    "dubbing" to Dubbing(
                                        22,
                                        "https://cdn.example/android_other_res/动漫专区/恋爱类/CsbiBimRw5QZrSmT.mp4",
                                        "魔发奇缘-长发公主乐佩和尤金的电影片段.mp4",
                                        "动漫专区", "恋爱类"

                                    )
                                )
                            )

                        })
                    }

                    else -> {
                        view.checkVip(false, {
                            findNavController().navigate(
                                R.id.action_mainFragment_to_loadFragment,
                                bundleOf(
                                    "dubbing" to Dubbing(
                                        127,
                                        "https://cdn.example/android_other_res/电影专区/喜剧片/zM8jpYmXxydNPrrs.mp4",
                                        "【心里的声音】cut26李光洙，那我们就在一起吧 莫名其妙捡到一个女朋友.mp4",
                                        "电影专区",
                                        "喜剧片"
                                    )
                                )
                            )

                        })
                    }
                }
            }
        }

        // Start the banner on the third page once the pager has been laid out
        viewPager.postDelayed({
            // Index 2 is the third of the four banners, the aa_zt3 drawable.
            viewPager.currentItem = 2
        }, 300)



        // Both area tiles pass the same "area" key; index 0 and index 1 select the two entries of
        // areas.
        requireView().findViewById<ImageView>(R.id.movieImage).setOnClickListener {
            MobclickAgent.onEventObject(context, "004", mapOf("004" to "影视专区入口点击统计"))
            findNavController().navigate(
                R.id.action_mainFragment_to_areaFragment,
                bundleOf("area" to areas[0])
            )
        }
        requireView().findViewById<ImageView>(R.id.animeImage).setOnClickListener {
            MobclickAgent.onEventObject(context, "005", mapOf("005" to "动漫专区入口点击统计"))
            findNavController().navigate(
                R.id.action_mainFragment_to_areaFragment,
                bundleOf("area" to areas[1])
            )
        }
        requireView().findViewById<ImageView>(R.id.raidersImage).setOnClickListener {
            MobclickAgent.onEventObject(context, "007", mapOf("007" to "配音攻略入口点击统计"))
            findNavController().navigate(R.id.action_mainFragment_to_articleFragment)
        }
        requireView().findViewById<ImageView>(R.id.shiPinJianji).setOnClickListener {
            MobclickAgent.onEventObject(context, "006", mapOf("006" to "视频剪辑入口点击统计"))
            // The order is storage permissions first, then the checkFreeTimes gate, then a
            // single-video Matisse picker. Its request code SHIPIN_JIANJI is what onActivityResult
            // matches.
            runWithPermissions(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            ) {
                checkFreeTimes(false, {
                    Matisse.from(this)
                        .choose(MimeType.ofVideo())
                        .imageEngine(GlideEngine())
                        .maxSelectable(1)
                        .theme(R.style.Matisse_Dark)
                        .forResult(SHIPIN_JIANJI)
                })

            }
        }
        requireView().findViewById<NavigationView>(R.id.navView).setNavigationItemSelectedListener(
            onMenuSelected
        )

        // Must come after the header views are assigned above.
        updateUserInfo()
        ivAvatar.setOnClickListener(userInfoClick)
    }

    override fun initialSubscribe() {
        // Setting the value back to null makes each message show once: when the view is recreated
        // and LiveData redelivers its last value, it is null and is skipped.
        model.textLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                mPromptDialog.showInfo(it)
                model.textLiveData.value = null
            }
        }
    }

    /**
     * Refreshes the drawer header from storage and sets hasUserInfo. It is called only from
     * initialView, so the header keeps showing the state read then.
     */
    private fun updateUserInfo() {
        val huawei = Paper.book().read("huawei_pay_switch",false)

        // When "huawei_pay_switch" is stored as true, the login area is hidden but still takes up
        // its space; nothing here shows it again.
        if (huawei){
            loginLayout.visibility = View.INVISIBLE
        }

        val userInfo = Paper.book().read<UserInfo>("user_info")
        // No stored "user_info" means logged out: default avatar, a login prompt, and hasUserInfo
        // false.
        if (userInfo == null) {
            hasUserInfo = false
            ivAvatar.setImageResource(R.drawable.ziliao_icon_touxiang)
            tvName.text = getString(R.string.not_logged_in)
            tvShareId.text = getString(R.string.click_login)
            tvShareId.show()
        } else {
            hasUserInfo = true
            // Glide falls back to the same default avatar if loading head_url fails.
            if (userInfo.head_url.isNullOrEmpty()) {
                ivAvatar.setImageResource(R.mipmap.ic_aa_my_touxiang_nor)
            } else
                Glide.with(this@MainFragment).load(userInfo.head_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.ic_aa_my_touxiang_nor)
                    .into(ivAvatar)
            // Fallback order: nick_name, then user_name, then the app name. For example, an empty
            // nick_name with user_name "abc" shows "abc".
            tvName.text = when {
                !userInfo.nick_name.isNullOrEmpty() -> userInfo.nick_name
                !userInfo.user_name.isNullOrEmpty() -> userInfo.user_name
                else -> getString(R.string.app_name)
            }
            // The share ID line is shown only when login_list has entries.
            if (userInfo.login_list.isNullOrEmpty()) {
                tvShareId.hide()
            } else {
                tvShareId.text = "分享ID：${userInfo.share_id}"
                tvShareId.show()
            }
        }
    }

    override fun getLayout() = R.layout.fragment_main

    /**
     * The order must match the tiles: index 0 for the movie image, index 1 for the anime image.
     */
    private val areas by lazy {
        listOf("电影专区", "动漫专区")
    }

    /**
     * Every branch, including unknown ids, closes the drawer afterwards; returning true marks the
     * tapped item as selected.
     */
    private val onMenuSelected: (MenuItem) -> Boolean = { item: MenuItem ->
        when (item.itemId) {
            // runPermissions wraps the navigation, so the works screen opens only through that
            // extension's permission flow.
            R.id.navWorks -> runPermissions {
                findNavController().navigate(R.id.action_mainFragment_to_worksFragment)
            }

            R.id.navAbout ->
                findNavController().navigate(R.id.action_mainFragment_to_aboutFragment)

            // Starts a separate activity rather than navigating within this graph.
            R.id.navKefu -> CustomerServiceActivity.start(activity)

            R.id.navFeedback -> findNavController().navigate(R.id.action_mainFragment_to_opinionFragment)

            R.id.navClear -> {
                model.clearCache()
            }
            R.id.navYinsi -> {
                startPrivacyPolicyActivity(
                    getString(R.string.app_name),
                    getString(R.string.company_name)
                )
            }

            else -> {

            }
        }
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout)
            .closeDrawer(GravityCompat.START)
        true
    }

    private val userInfoClick = View.OnClickListener {
        // hasUserInfo is read at click time, so the destination follows the last updateUserInfo
        // run.
        findNavController().navigate(if (hasUserInfo) R.id.action_to_userinfo else R.id.action_to_login)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored. For a successful pick, the path list from Matisse
        // must be non-empty, and only its first path is sent on under "path".
        if (resultCode == RESULT_OK) {
            val path = Matisse.obtainPathResult(data)
            if (requestCode == SHIPIN_JIANJI) {
                if (path.isNullOrEmpty())
                    return
                findNavController().navigate(
                    R.id.action_worksFragment_to_editFragment,
                    bundleOf("path" to path[0])
                )
            }
        }
    }

    companion object {
        /**
         * Request code passed to Matisse.forResult and checked in onActivityResult.
         */
        const val SHIPIN_JIANJI = 0
    }


    override fun onResume() {
        super.onResume()
        val userInfo = Paper.book().read<UserInfo>("user_info")
        var adSwitch = Paper.book().read("ad_switch",false)
        // The ad is tried only when "ad_switch" is false and the user is not a VIP. A missing user
        // or missing vip_info makes the `!= true` check pass, so those users count as non-VIP.
        if (!adSwitch && userInfo?.vip_info?.isVip() != true) {
            // canLoadChaPing gates loading per "NewChaPing" placement, so a resume does not always
            // load an ad.
            if (AdShowUtils.getInstance().canLoadChaPing("NewChaPing")) {
                AdShowUtils.getInstance().loadNewInteractionAd(requireActivity(), "NewChaPing")
            }
        }
    }
}
