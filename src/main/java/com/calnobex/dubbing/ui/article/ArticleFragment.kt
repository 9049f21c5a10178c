/*
 * Shows a fixed list of articles in a RecyclerView and opens the tapped one by navigating to the
 * web destination with its url. initialView runs the setup: it pads the toolbar, wires the back
 * arrow to navigateUp, and binds the list with a click handler. onResume runs separately on every
 * resume. It reads the stored user info and an ad switch from Paper, then may load an interstitial
 * ad. Nothing here holds state beyond the lazily built list.
 */
package com.calnobex.dubbing.ui.article

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.fenghuajueli.lib_ad.AdShowUtils
import com.calnobex.dubbing.BR
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.dubbing.recycler.deployAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.paperdb.Paper
import kotlinx.android.synthetic.main.article_fragment.*
import lib.login.pay.loginpaylib.user.entity.UserInfo

@AndroidEntryPoint(BaseFragment::class)
class ArticleFragment : Hilt_ArticleFragment() {
    /**
     * The list is built on first access and then kept for the life of the fragment instance, so
     * recreated views reuse the same objects.
     */
    private val articles by lazy {
        arrayListOf(
            Article(
                "吐字归音不到位？你该如何进行练习？",
                "http://mmbiz.qpic.cn/mmbiz_jpg/9uj1oibhAc6ib13Rdm1GFb7aq153t6Qfvu3b3qMr0PJAkbznPLUjmTHgEdK3SuXhVvoBXbFn6WNudtEaoiahsICEA/0?wx_fmt=jpeg",
                "2142",
                "https://mp.weixin.qq.com/s/edPAMl_1yPcJ2jcSG0Chzg"
            ),
            Article(
                "配音时调值不够怎么办？掌握“五度标记法”！",
                "http://mmbiz.qpic.cn/mmbiz_jpg/9uj1oibhAc6icFbQLMSIqGwQxsCoGkGLYrlO9iabJyaooficE9ECrwJJrrgRwrzt7V2I6j51RurbibhO0ibl1LNQVFlg/0?wx_fmt=jpeg",
                "421",
                "https://mp.weixin.qq.com/s/Ujg5z5X-SOANdnOhCpGHgg"
            ),
            Article(
                "前后鼻音傻傻分不清？教你一招致胜！",
                "http://mmbiz.qpic.cn/mmbiz_jpg/9uj1oibhAc68DZLlkFialxGZdnbWhPiaGGaKoWBjyrI0j6XK6PYDKJJ6lsbtoYgFpP1oqbLJzqYMdquVlnkt6fFSQ/0?wx_fmt=jpeg",
                "4324",
                "https://mp.weixin.qq.com/s/PUf8YZ5E95JLjjaeuxLOdg"
            ),
            Article(
                "配音时如何准确把握语调？这几点你要知道！",
                "http://mmbiz.qpic.cn/mmbiz_jpg/9uj1oibhAc6ib93N23ysls7Ex2x98eDibsDdAicNEY8mGxJ6jetiab5QcbeLbgj6ricDUbicRicIW3jW0gzxiaLRhoEGKPA/0?wx_fmt=jpeg",
                "122",
                "https://mp.weixin.qq.com/s/tiJfA0phOzfebZdLeB1SAw"
            ),
            Article(
                "配音新手如何处理好停连？这些方法你一定要知道！",
                "http://mmbiz.qpic.cn/mmbiz_jpg/9uj1oibhAc68shJgicODiaAXBs94b5ibo57aP1gcibV6SGWgBuaicgxjj6PicVriahVdLOtvAzdSd1IKejRD0PSpCPPODQ/0?wx_fmt=jpeg",
                "1243",
                "https://mp.weixin.qq.com/s/FhKCbeY4X7T0cFHh_ZpeMQ"
            ),
            Article(
                "如何掌控配音时的语速呢？这几点你要知道！",
                "http://mmbiz.qpic.cn/mmbiz_jpg/9uj1oibhAc68jEtdYgn51HXmzZEFoWT4GLh1DI6ib6xzzYnfDxZw4bxMsGtmBw0MD1uoib8mo5HyTHlh2NwA0b4sw/0?wx_fmt=jpeg",
                "532",
                "https://mp.weixin.qq.com/s/KzB8fIr1EYPX7gqt8LyF9g"
            ),
            Article(
                "肖邦还是巴赫，配音员的语言节奏该怎么掌握？",
                "http://mmbiz.qpic.cn/mmbiz_jpg/9uj1oibhAc6icHkBdlfUib6JmcXmTjKXKN1QicmuJzJ9cEKSqwb2bKic6gIR745ZjoIbktzu9DJianjFBaZOdm3cK6mg/0?wx_fmt=jpeg",
                "532",
                "https://mp.weixin.qq.com/s/c7Rc5KmhBgONZc1m19Y2ew"
            ),
        )
    }

    override fun initialView() {
        mineToolbar.apply {
            // The top padding is set to the status bar height so the toolbar's contents sit below
            // the status bar area.
            setPadding(0, this@ArticleFragment.statusHeight(), 0, 0)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // The row layout and BR.article are passed together, so item_article must declare a
        // binding variable named article of a type that accepts Article.
        recyclerView.deployAdapter<Article>(R.layout.item_article, BR.article) {
            setDataList(articles)
            // Only the clicked item is used; the target destination must read its argument under
            // the exact key "url".
            onItemClick { _, item, _ ->
                findNavController().navigate(R.id.action_articleFragment_to_webFragment,bundleOf(
                    "url" to item.url
                ))

            }
        }

    }

    override fun getLayout(): Int = R.layout.article_fragment

    /**
     * Because this runs on every resume, coming back from the web page triggers the ad check
     * again.
     */
    override fun onResume() {
        super.onResume()
        val info = Paper.book().read<UserInfo>("user_info")
        // A missing ad_switch entry reads as false, which allows ads; stored true skips the whole
        // check.
        val isAdSwitch = Paper.book().read<Boolean>("ad_switch",false)
        if (!isAdSwitch){
            // Not logged in (info null), a null vip_info, or isVip() false all pass, since only a
            // true result blocks the ad.
            if (info == null || info.vip_info?.isVip() != true){
                // The same placement key gates and loads the ad.
                if(AdShowUtils.getInstance().canLoadChaPing("NewChaPing")){
                    AdShowUtils.getInstance().loadNewInteractionAd(requireActivity(),"NewChaPing")
                }
            }
        }

    }

}
