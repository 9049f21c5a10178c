/*
 * Builds, once per process, a two-level menu for the video editor. The result is a list of twelve
 * top-level MenuEntity items, each made from a string resource looked up through the given Context
 * and a mipmap icon. Nine of them get a child list through setChildMenuList. The result is kept in
 * a static field, so the first call does all the work and every later call returns that same list
 * object without using its Context argument.
 */
package com.zenvatro.module_videoedit.utils;

import android.content.Context;

import com.fenghuajueli.libbasecoreui.entity.MenuEntity;
import com.zenvatro.module_videoedit.R;

import java.util.ArrayList;
import java.util.List;

public class MenuConfigUtils {

    /**
     * Null until the first getEditorMenu call. Afterwards it holds the one shared, mutable list,
     * so any change a caller makes to it, or to an entry's children, is seen by every later
     * caller.
     */
    private static List<MenuEntity> menuEntities;

    public static List<MenuEntity> getEditorMenu(Context context){
        // Early return on the cached list. Labels were resolved with the first call's Context, so
        // a later call with a Context in another locale or configuration still gets the first
        // call's strings.
        if (menuEntities!=null){
            return menuEntities;
        }
        // Top-level entries are appended in display order, and an entry's index is its position
        // among these add calls. Inserting or moving a block shifts every entry after it: adding
        // one before the audio block moves audioMenu from index 1 to 2.
        menuEntities = new ArrayList<>();
        //剪辑
        MenuEntity editorMenu = new MenuEntity(context.getString(R.string.vtm_editor_jianji), R.mipmap.aa_spjj_db_gn7);
        // Nine children, kept in list order. The last one uses icon aa_spjj_jj_zgn6, which every
        // delete-named child in the other groups also uses.
        List<MenuEntity> secondMenuEntityList = new ArrayList<>();
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_lvjing), R.mipmap.aa_spjj_jj_zgn8));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_yinliang), R.mipmap.aa_spjj_jj_zgn11));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_meiyan), R.mipmap.aa_spjj_jj_zgn14));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_toumingdu), R.mipmap.aa_spjj_jj_zgn7));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_daoxu), R.mipmap.aa_spjj_jj_zgn5));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_xuanzhuan), R.mipmap.aa_spjj_jj_zgn3));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_zuoyoufanzhuan), R.mipmap.aa_spjj_jj_zgn2));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_chuizhifanzhuan), R.mipmap.aa_spjj_jj_zgn1));
        secondMenuEntityList.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_delete), R.mipmap.aa_spjj_jj_zgn6));
        editorMenu.setChildMenuList(secondMenuEntityList);
        menuEntities.add(editorMenu);


        //音频
        MenuEntity audioMenu = new MenuEntity(context.getString(R.string.vtm_editor_audio), R.mipmap.aa_spjj_db_gn8);
        // Five children. The fourth reuses icon aa_spjj_jj_zgn11 from the first group's second
        // child, but with its own string resource.
        List<MenuEntity> secondMenuEntityList2 = new ArrayList<>();
        secondMenuEntityList2.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_bendiyinyue), R.mipmap.icon_editor_music));
        secondMenuEntityList2.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_luyin), R.mipmap.icon_edtior_record));
        secondMenuEntityList2.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_tiqu), R.mipmap.icon_editor_tiqu));
        secondMenuEntityList2.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_yineyu_yinliang), R.mipmap.aa_spjj_jj_zgn11));
        secondMenuEntityList2.add(new MenuEntity(context.getString(R.string.vtm_editor_delete), R.mipmap.aa_spjj_jj_zgn6));
        audioMenu.setChildMenuList(secondMenuEntityList2);
        menuEntities.add(audioMenu);

        //文字
        MenuEntity textMenu = new MenuEntity(context.getString(R.string.vtm_editor_text), R.mipmap.aa_spjj_db_gn2);
        // Three children. The first shares icon_editor_add with the add children of tiezhi,
        // watermark and teshu.
        List<MenuEntity> secondMenuEntityList3 = new ArrayList<>();
        secondMenuEntityList3.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_xinjianzimu), R.mipmap.icon_editor_add));
        secondMenuEntityList3.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_shezhi), R.mipmap.icon_subtitle_style));
        secondMenuEntityList3.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_wenzi_delete), R.mipmap.aa_spjj_jj_zgn6));
        textMenu.setChildMenuList(secondMenuEntityList3);
        menuEntities.add(textMenu);


        //变速
        MenuEntity bianshu = new MenuEntity(context.getString(R.string.vtm_editor_erji_biansu), R.mipmap.aa_spjj_jj_zgn13);
        // Two children, which makes bianshu one of the nine top-level entries with a submenu.
        List<MenuEntity> secondMenuEntityList4 = new ArrayList<>();
        secondMenuEntityList4.add(new MenuEntity(context.getString(R.string.changgui_biansu), R.mipmap.aa_jj_bs_cgbs));
        secondMenuEntityList4.add(new MenuEntity(context.getString(R.string.reset_video_speed), R.mipmap.icon_speed_fuwei));
        bianshu.setChildMenuList(secondMenuEntityList4);
        menuEntities.add(bianshu);

        //贴纸
        MenuEntity tiezhi = new MenuEntity(context.getString(R.string.vtm_editor_sticker), R.mipmap.aa_spjj_db_gn1);
        List<MenuEntity> secondMenuEntityList5 = new ArrayList<>();
        secondMenuEntityList5.add(new MenuEntity(context.getString(R.string.vtm_editor_add), R.mipmap.icon_editor_add));
        secondMenuEntityList5.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_tiezhi_delete), R.mipmap.aa_spjj_jj_zgn6));
        tiezhi.setChildMenuList(secondMenuEntityList5);
        menuEntities.add(tiezhi);

        //动画
        MenuEntity animation = new MenuEntity(context.getString(R.string.vtm_editor_erji_animation), R.mipmap.aa_spjj_jj_zgn5);
        List<MenuEntity> secondMenuEntityList6 = new ArrayList<>();
        secondMenuEntityList6.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_ruchangdonghua), R.mipmap.aa_rcdh));
        secondMenuEntityList6.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_chuchangdonghua), R.mipmap.aa_ccdh));
        secondMenuEntityList6.add(new MenuEntity(context.getString(R.string.vtm_editor_erji_zhidingshijiandian), R.mipmap.aa_zdsj));
        animation.setChildMenuList(secondMenuEntityList6);
        menuEntities.add(animation);

        //滤镜
        MenuEntity lventity = new MenuEntity(context.getString(R.string.vtm_editor_filter), R.mipmap.aa_spjj_db_gn9);
        menuEntities.add(lventity);

        //水印
        MenuEntity watermark = new MenuEntity(context.getString(R.string.vtm_editor_watermark), R.mipmap.aa_spjj_db_gn4);
        List<MenuEntity> secondMenuEntityList7 = new ArrayList<>();
        secondMenuEntityList7.add(new MenuEntity(context.getString(R.string.vtm_editor_add), R.mipmap.icon_editor_add));
        secondMenuEntityList7.add(new MenuEntity(context.getString(R.string.vtm_editor_delete), R.mipmap.aa_spjj_jj_zgn6));
        watermark.setChildMenuList(secondMenuEntityList7);
        menuEntities.add(watermark);

        //蒙版
        MenuEntity mengban = new MenuEntity(context.getString(R.string.vtm_editor_masaike), R.mipmap.aa_spjj_db_gn3);
        menuEntities.add(mengban);

        //调色
        MenuEntity tiaose = new MenuEntity(context.getString(R.string.vtm_editor_tiaojie), R.mipmap.aa_spjj_db_gn5);
        // Seven children, the largest group after the first. Six labels use the vtm_tiaose_ prefix
        // and the last uses vtm_editor_baoguangdu.
        List<MenuEntity> secondMenuEntityList8 = new ArrayList<>();
        secondMenuEntityList8.add(new MenuEntity(context.getString(R.string.vtm_tiaose_liangdu), R.mipmap.icon_tiaose_liangdu));
        secondMenuEntityList8.add(new MenuEntity(context.getString(R.string.vtm_tiaose_duibidu), R.mipmap.icon_tiaose_duibidu));
        secondMenuEntityList8.add(new MenuEntity(context.getString(R.string.vtm_tiaose_baohedu), R.mipmap.icon_tiaose_baohedu));
        secondMenuEntityList8.add(new MenuEntity(context.getString(R.string.vtm_tiaose_ruihua), R.mipmap.icon_tiaose_ruihua));
        secondMenuEntityList8.add(new MenuEntity(context.getString(R.string.vtm_tiaose_baipingheng), R.mipmap.icon_tiaose_baipingheng));
        secondMenuEntityList8.add(new MenuEntity(context.getString(R.string.vtm_tiaose_sedu), R.mipmap.icon_tiaose_sedu));
        secondMenuEntityList8.add(new MenuEntity(context.getString(R.string.vtm_editor_baoguangdu), R.mipmap.icon_tiaose_baoguangdu));
        tiaose.setChildMenuList(secondMenuEntityList8);
        menuEntities.add(tiaose);

        //画布
        MenuEntity  bj = new MenuEntity(context.getString(R.string.vtm_editor_huabu), R.mipmap.aa_spjj_db_gn10);
        menuEntities.add(bj);

        //特效
        MenuEntity  teshu = new MenuEntity(context.getString(R.string.vtm_editor_effect), R.mipmap.aa_spjj_db_gn11);
        List<MenuEntity> secondMenuEntityList9 = new ArrayList<>();
        secondMenuEntityList9.add(new MenuEntity(context.getString(R.string.vtm_editor_add), R.mipmap.icon_editor_add));
        secondMenuEntityList9.add(new MenuEntity(context.getString(R.string.vtm_editor_delete), R.mipmap.aa_spjj_jj_zgn6));
        teshu.setChildMenuList(secondMenuEntityList9);
        menuEntities.add(teshu);

        // Returns the list object the field holds, not a copy.
        return menuEntities;
    }
}
