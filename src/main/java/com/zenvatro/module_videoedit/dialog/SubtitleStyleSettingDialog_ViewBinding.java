/*
 * Fills the eight view fields of SubtitleStyleSettingDialog by resource id after the parent
 * binding has been built from the same target and source, and sets them back to null on unbind.
 * The one-argument constructor looks views up in the dialog window's decor view.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SubtitleStyleSettingDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private SubtitleStyleSettingDialog target;

  @UiThread
  public SubtitleStyleSettingDialog_ViewBinding(SubtitleStyleSettingDialog target) {
    // The dialog's window must already exist, because the views are looked up in its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubtitleStyleSettingDialog_ViewBinding(SubtitleStyleSettingDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception that names the field if the view is missing or has a
    // different type, so the layout ids and the field types must stay in step.
    target.subtitleStyleRecyclerView = Utils.findRequiredViewAsType(source, R.id.subtitleStyleRecyclerView, "field 'subtitleStyleRecyclerView'", RecyclerView.class);
    target.subtitleOtherRecyclerView = Utils.findRequiredViewAsType(source, R.id.subtitleOtherRecyclerView, "field 'subtitleOtherRecyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.alphaContainer = Utils.findRequiredViewAsType(source, R.id.alphaContainer, "field 'alphaContainer'", LinearLayout.class);
    target.cuxiContainer = Utils.findRequiredViewAsType(source, R.id.cuxiContainer, "field 'cuxiContainer'", LinearLayout.class);
    target.cuxiSeekBar = Utils.findRequiredViewAsType(source, R.id.cuxiSeekBar, "field 'cuxiSeekBar'", SeekBar.class);
    target.alphaSeekBar = Utils.findRequiredViewAsType(source, R.id.alphaSeekBar, "field 'alphaSeekBar'", SeekBar.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.etInputContent, "field 'etInputContent'", EditText.class);
  }

  @Override
  public void unbind() {
    SubtitleStyleSettingDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleStyleRecyclerView = null;
    target.subtitleOtherRecyclerView = null;
    target.magicIndicator = null;
    target.alphaContainer = null;
    target.cuxiContainer = null;
    target.cuxiSeekBar = null;
    target.alphaSeekBar = null;
    target.etInputContent = null;

    // This class clears its own fields before the parent's unbind runs.
    super.unbind();
  }
}
