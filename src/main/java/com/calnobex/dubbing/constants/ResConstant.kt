/*
 * Holds process-wide lookup data for the dubbing screens: two shared mutable lists and six fixed
 * maps that pair an exact video file name with a mipmap image resource id. Callers reach
 * everything through the top-level getters, which return the backing objects themselves, so the
 * lists act as state shared across the app for as long as the process lives. The maps are built
 * once, when this file's class is first initialized. A lookup succeeds only on an exact,
 * character-for-character match of the file name.
 */
package com.calnobex.dubbing.constants

import com.calnobex.dubbing.R
import com.calnobex.dubbing.entities.ItemData

/**
 * A top-level val fixes the reference, not the contents: the list starts empty and changes only
 * through callers that modify the instance returned by getAllResItems.
 */
private val allResItems = arrayListOf<ItemData>()
/**
 * The same sharing rule as allResItems applies here: there is one list for the whole process,
 * reached only through getAllClassImages, and each caller sees the others' additions and removals.
 */
private val allClassImages = arrayListOf<Int>()

/**
 * Returns the live ArrayList rather than a copy, so a caller that clears or refills it changes
 * what every later caller reads.
 */
fun getAllResItems(): ArrayList<ItemData> {
    return allResItems
}

fun getAllClassImages(): ArrayList<Int> {
    return allClassImages
}

// Each category maps a video file name to its cover image
private val mapAreaAiqingPic = mapOf(
    "【经典港片】名场面系列--《头文字D》第一期.mp4" to R.mipmap.img_love_touwen,
    "鬼怪】阿加西和恩倬哭着哭着就吵起来了～真的吵起来了～还吃醋了～.mp4" to R.mipmap.img_love_guiguai,
    "喜欢的话请响铃】宠妻狂魔 大醋坛子瑄傲.mp4" to R.mipmap.img_love_xihuan,
    "鬼怪阿加西的可爱瞬间1（恋爱之后）.mp4" to R.mipmap.img_love_guiguai,
    "德鲁纳酒店第一集⑧.mp4" to R.mipmap.img_love_deluna,
    "[舉重妖精金福珠]金福珠.mp4" to R.mipmap.img_love_juzhong,
    "喜欢的话请响铃]忘不了，放不下，最后一次。（如果你能在我面前敲响别人的恋爱铃.mp4" to R.mipmap.img_love_xihuan,
    "鬼怪】吃醋的阿加西～你依我侬的小新娘～哈哈哈无辜的阿使～.mp4" to R.mipmap.img_love_guiguai,
    "孤单又灿烂的神-鬼怪傲娇鬼怪的宠妻日常.mp4" to R.mipmap.img_love_guiguai,
    "散发着恋爱酸臭味的鬼怪夫妇，高甜，可怜的阿使被强行喂狗粮.mp4" to R.mipmap.img_love_guiguai,
    "恋爱铃」再次相遇真的与我无关了，爱过所以无法诠释。.mp4" to R.mipmap.img_love_lianai,
    "孤独而又灿烂的神-鬼怪】训话小新娘结果莫名吃了一吨狗粮的阿使.mp4" to R.mipmap.img_love_guiguai,
    "泰坦尼克号经典分别片段，看哭了N次.mp4" to R.mipmap.img_love_taitan,
    "】德鲁纳酒店】剑穿胸膛只为拥抱你！！千年后再次见你依然是拥抱你！啊啊清明的爱好让人心疼.mp4" to R.mipmap.img_love_deluna,
    "触及真心』--这一段真的笑疯我哈哈哈哈哈哈哈哈哈哈.mp4" to R.mipmap.img_love_chuji,
    "【太阳的后裔】经典吃醋名场面.mp4" to R.mipmap.img_love_taiyang,
    "【德鲁纳酒店】哈哈哈哈哈哈哈这段笑死我了，池贤仲你个狗崽子！！！！.mp4" to R.mipmap.img_love_deluna,
    "触及真心 第六集 cut】权律师受伤了，吴真心小天使心疼的哭了.mp4" to R.mipmap.img_love_chuji,
    "太阳的后裔 啊 没男友吗 那我是啥 简直是可爱的哥哥.mp4" to R.mipmap.img_love_taiyang,
    "甜蜜蜜经典片段 -遇见是最美好的告白-.mp4" to R.mipmap.img_love_tianmimi,
    "德鲁纳酒店，清明的笑让人心疼，最后都没有给拥抱.mp4" to R.mipmap.img_love_deluna,
    "举重妖精这段笑死我了.mp4" to R.mipmap.img_love_juzhong,
    "甜蜜蜜 片段 - 友谊万岁.mp4" to R.mipmap.img_love_tianmimi
)

/**
 * Keys must be distinct but values may repeat. Two keys map to R.mipmap.img_kehuan_meiguo1 and two
 * to R.mipmap.img_kehuan_daomeng, so a reverse lookup from image to file name is not unique.
 */
private val mapAreaKehuanPic = mapOf(
    "贾维斯，给我一套战甲，马上.mp4" to R.mipmap.img_kehuan_gangtie1,
    "美队最终赴约卡特那支舞.mp4" to R.mipmap.img_kehuan_meiguo1,
    "美队这段的人格魅力爆表.mp4" to R.mipmap.img_kehuan_neizhan,
    "钢铁侠巅峰一战，可惜满血状态的他在手套灭霸下也走不过三个回合.mp4" to R.mipmap.img_kehuan_fuchou3,
    "美国队长与猎鹰跑步–“On your left”.mp4" to R.mipmap.img_kehuan_meiguo1,
    "《007之明日帝国》精彩片段2.mp4" to R.mipmap.img_kehuan_007,
    "【全球风暴】航天飞机发射  精彩片段.mp4" to R.mipmap.img_kehuan_quanqiu,
    "电影经典片段】盗梦空间.mp4" to R.mipmap.img_kehuan_daomeng,
    "复仇者联盟1美国队长队登场.mp4" to R.mipmap.img_kehuan_fuchou1,
    "盗梦空间】最感人的片段.mp4" to R.mipmap.img_kehuan_daomeng,
    "火星救援 贝克 CUT 06 完.mp4" to R.mipmap.img_kehuan_huoxing
)

/**
 * Keys keep their brackets, punctuation and spaces exactly as written. For example, "【老友记】1.mp4"
 * must be queried with the full-width brackets; a half-width variant finds nothing, and get
 * returns null.
 */
private val mapAreaXijuPic = mapOf(
    "【心里的声音】笑到肚子痛!爸爸蓝牙音响被妈妈丢掉后，小区其他人捡到发生的…….mp4" to R.mipmap.img_xiju_xinli,
    "垫底辣妹】越努力越幸运，为了理想。.mp4" to R.mipmap.img_xiju_diandi,
    "初来乍到当老妈子知道儿子有女朋友.mp4" to R.mipmap.img_xiju_chulai,
    "【老友记经典片段】Joey：不是到是不是要分手，你从没这么美过！.mp4" to R.mipmap.img_xiju_laoyouji,
    "【老友记】1.mp4" to R.mipmap.img_xiju_laoyouji,
    "【老爸老妈罗曼史 晚上2点后别做决定】Ted和Robin的故事之10.mp4" to R.mipmap.img_xiju_laoba,
    "【心里的声音】cut26李光洙，那我们就在一起吧 莫名其妙捡到一个女朋友.mp4" to R.mipmap.img_xiju_xinli,
    "【 搞笑一家人】经典片段 - 实力坑允浩的敏静.mp4" to R.mipmap.img_xiju_gaoxiao,
    "【心里的声音】笑到肚子痛！赵石在公厕拉肚子没纸，没想到他选择这样做.mp4" to R.mipmap.img_xiju_xinli,
    "初来乍到》美籍华裔妈妈不愿孩子忘祖的硬核方式（一.mp4" to R.mipmap.img_xiju_chulai,
    "【初来乍到】华裔回国，你不是游客，这里是你的家.mp4" to R.mipmap.img_xiju_chulai,
    "周星驰电影片段，少林功夫卡拉ok歌唱大赛.mp4" to R.mipmap.img_xiju_gongfu,
    "【初来乍到】中国学霸养成记.mp4" to R.mipmap.img_xiju_chulai,
    "老友记影视片段3钱莫.mp4" to R.mipmap.img_xiju_laoyouji,
    "欺骗莫妮卡的钱德勒终食恶果.mp4" to R.mipmap.img_xiju_laoyouji,
    "《老友记》片段：乔伊分享撩妹技巧.mp4" to R.mipmap.img_xiju_laoyouji,
    "马修求婚成功却差点丢了老婆.mp4" to R.mipmap.img_xiju_laoyouji,
    "哥哥还以为弟弟上错校车了,不料弟弟太聪明,直接升学到高年级.mp4" to R.mipmap.img_xiju_laoyouji
)

/**
 * mapOf keeps insertion order, so any caller that iterates this map's entries sees them in the
 * order written here. Some keys contain runs of several spaces, and these are part of the key.
 */
private val mapAreaRexuePic = mapOf(
    "《玩具总动员》番外篇，巴斯光年有个儿子？mini版巴斯太可爱了.mp4" to R.mipmap.img_rexue_wanju,
    "神偷奶爸3之霸气Mommy露西.mp4" to R.mipmap.img_rexue_shentou,
    "发现雪人奇缘.mp4" to R.mipmap.img_rexue_xueren,
    "龙猫最可爱的片段.mp4" to R.mipmap.img_rexue_longmao,
    "《寻梦环游记》——遗忘才是真正的死亡    我会一直陪着你.mp4" to R.mipmap.img_rexue_xunmeng,
    "哆啦a梦    遭报应的静香.mp4" to R.mipmap.img_rexue_duola,
    "寻梦环游记.片段.mp4" to R.mipmap.img_rexue_xunmeng,
    "【银魂搞笑片段】银桑和假发变猫的秘密.mp4" to R.mipmap.img_rexue_yinhun,
    "疯狂动物城 Judy完成梦想.mp4" to R.mipmap.img_rexue_fengkuang,
    "【疯狂动物城】时隔几年的宠妻狂魔再次上线，喜不喜欢都在眼神里.mp4" to R.mipmap.img_rexue_fengkuang,
    "《玩具总动员3》：懂得告别玩具的孩子，正在野蛮生长.mp4" to R.mipmap.img_rexue_wanju,
    "宫崎骏龙猫.mp4" to R.mipmap.img_rexue_longmao,
    "【火影忍者】病弱二人组，走路一个比一个虚，打架一个比一个猛.mp4" to R.mipmap.img_rexue_huoying,
    "疯狂动物城 论一根冰棍的效用价值.mp4" to R.mipmap.img_rexue_fengkuang,
    "无敌破坏王2】迪士尼公主救人精彩片段 1080P.mp4" to R.mipmap.img_rexue_wudi,
    "迪士尼动画版花木兰-木兰卸妆.mp4" to R.mipmap.img_rexue_huamulan,
    "《雪人奇缘》蓝莓为什么这么大.mp4" to R.mipmap.img_rexue_xueren,
    "海绵宝宝之粗鄙之语.mp4" to R.mipmap.img_rexue_haimian,
    "臭袜子别扔 有驱邪避恶的作用.mp4" to R.mipmap.img_rexue_guaishou,
    "数码宝贝： 人生赢家哥玛兽.mp4" to R.mipmap.img_rexue_shuma,
    "怪兽电力公司 Monsters, Inc. (2001).mp4" to R.mipmap.img_rexue_guaishou,
    "【总之就是非常可爱】护姐狂魔，小萝莉.mp4" to R.mipmap.img_rexue_zongzhi,
    "哆啦A梦：欢乐时光就要开始了！！！.mp4" to R.mipmap.img_rexue_duola,
    "夏目友人帐：被女妖附体的夏目撩得同学脸红~~~.mp4" to R.mipmap.img_rexue_xiamu,
    "龙猫片段一.mp4" to R.mipmap.img_rexue_longmao,
    "电影片段】神偷奶爸1 No annoying sounds.mp4" to R.mipmap.img_rexue_shentou,
    "【海绵宝宝】派大星那令人窒息的骚操作！.mp4" to R.mipmap.img_rexue_haimian,
    "哆啦A梦    【两个哆啦A梦】.mp4" to R.mipmap.img_rexue_duola
)

/**
 * Some keys carry a stray closing quote mark or internal spaces inside the name. Trimming or
 * otherwise normalizing a file name before lookup would therefore make it miss.
 */
private val mapAreaGaoxiaoPic = mapOf(
    "哆啦a梦，最讨厌了！”.mp4" to R.mipmap.img_gaoxiao_duola,
    "【麦兜菠萝油王子】这段笑抽.mp4" to R.mipmap.img_gaoxiao_maidou,
    "樱桃小丸子吃拉面篇.mp4" to R.mipmap.img_gaoxiao_yingtao,
    "樱桃小丸子花轮同学上电视了.mp4" to R.mipmap.img_gaoxiao_yingtao,
    "蜡笔小新下田体验农家乐.mp4" to R.mipmap.img_gaoxiao_labi,
    "【蜡笔小新】深夜里的美味竹笋饭.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小新一起下人生棋.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小新我想要零用钱.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小新第七季 台配 056 追回妮妮的环保袋.mp4" to R.mipmap.img_gaoxiao_labi,
    "想在酒店自助餐厅吃饭][地板下的秘密][寻找最后一块].mp4" to R.mipmap.img_gaoxiao_labi,
    "樱桃小丸子小丸子和家人一起吃法国菜.mp4" to R.mipmap.img_gaoxiao_yingtao,
    "蜡笔小新美食篇-上馆子吃午餐真愉快.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小星实力坑爹.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小新美食篇--只有男生吃的豪华晚餐.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小新~风间，你是禽兽.mp4" to R.mipmap.img_gaoxiao_labi,
    "麦兜看病.mp4" to R.mipmap.img_gaoxiao_maidou,
    "蜡笔小新美食篇-去外面吃午餐哦.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小新美食篇-外公在家里过夜.mp4" to R.mipmap.img_gaoxiao_labi,
    "蜡笔小新午餐就是要吃便当才对哦！小新太会推荐了！.mp4" to R.mipmap.img_gaoxiao_labi,
    "麦兜木有鱼丸木有粗面.mp4" to R.mipmap.img_gaoxiao_maidou,
    "樱桃小丸子家吃蘑菇火锅.mp4" to R.mipmap.img_gaoxiao_yingtao
)

/**
 * Twelve entries point to only six distinct mipmap ids, so several clips share a single cover
 * image.
 */
private val mapAreaLianaiPic = mapOf(
    "戈薇和犬夜叉的现代超甜.mp4" to R.mipmap.img_lianai_quanyecha,
    "【夏目友人帐】最催泪的一集，夏目碰到了愿意一生等待他的妖.mp4" to R.mipmap.img_lianai_xiamu,
    "冰雪奇缘片段二.mp4" to R.mipmap.img_lianai_bingxue,
    "冰雪奇缘片段三.mp4" to R.mipmap.img_lianai_bingxue,
    "冰雪奇缘2---♥艾莎归来雪宝复活片段♥---1080P.mp4" to R.mipmap.img_lianai_bingxue,
    "魔发奇缘-长发公主乐佩和尤金的电影片段.mp4" to R.mipmap.img_lianai_changfa,
    "【动画】长发公主：I See The Light【电影原声】.mp4" to R.mipmap.img_lianai_changfa,
    "你的名字：泷和三叶客串天气之子片段.mp4" to R.mipmap.img_lianai_nide,
    "很喜欢二狗子去现代接戈薇，丈母娘一家好好啊，犬夜叉逗猫、吃牛排也太可.mp4" to R.mipmap.img_lianai_quanyecha,
    "冰雪奇缘片段一.mp4" to R.mipmap.img_lianai_bingxue,
    "【新水果篮子】小透向阿夹的告白.mp4" to R.mipmap.img_lianai_shuiguo,
    "水果篮子：小透带回一条白蛇，男子却要求将它烤着吃.mp4" to R.mipmap.img_lianai_shuiguo
)

/**
 * Returns the map typed as a read-only Map, so callers cannot add entries through this reference.
 * For example, getMapAreaAiqingPic()["举重妖精这段笑死我了.mp4"] yields R.mipmap.img_love_juzhong, while an
 * unlisted name yields null.
 */
fun getMapAreaAiqingPic(): Map<String, Int> {
    return mapAreaAiqingPic
}

fun getMapAreaKehuanPic(): Map<String, Int> {
    return mapAreaKehuanPic
}

fun getMapAreaXijuPic(): Map<String, Int> {
    return mapAreaXijuPic
}

fun getMapAreaRexuePic(): Map<String, Int> {
    return mapAreaRexuePic
}

fun getMapAreaGaoxiaoPic(): Map<String, Int> {
    return mapAreaGaoxiaoPic
}

/**
 * Like the other five map getters, this one returns the same map instance on every call. A caller
 * that wants a fallback image must handle the null returned for a missing key itself.
 */
fun getMapAreaLianaiPic(): Map<String, Int> {
    return mapAreaLianaiPic
}
