/*
 * Lists the local video drafts and lets the user open, rename or delete one. onCreate loads the
 * list from the drafts provider, hands it to a DraftSignAdapter and wires two item callbacks. The
 * edit callback stores the chosen draft in RunTimeDataUtils and navigates to the editor route. The
 * more-action callback opens a dialog that leads to a rename or a delete dialog. After a delete,
 * or when a REFRESH_DRAFTS event arrives on the EventBus, the list is pruned or reloaded and
 * setShowStatus switches between the list and an empty-state tip. Each dialog lives in a single
 * field, is dismissed before a new one is built, and is cleared on destroy.
 */
package com.zenvatro.module_videoedit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.fenghuajueli.libbasecoreui.dialog.CommonInputDialog;
import com.fenghuajueli.libbasecoreui.dialog.CommonTipsDialog;
import com.fenghuajueli.libbasecoreui.dialog.DraftsMoreActionDialog;
import com.fenghuajueli.libbasecoreui.listener.OnBaseClick;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.fenghuajueli.libbasecoreui.mvp.LifecycleBaseActivity;
import com.fenghuajueli.libbasecoreui.provider.ProviderManager;
import com.fenghuajueli.libbasecoreui.utils.EventBusManager;
import com.fenghuajueli.libbasecoreui.utils.MyStatusBarUtils;
import com.fenghuajueli.libbasecoreui.utils.RunTimeDataUtils;
import com.zenvatro.lib_data.entity.EventEntity;
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.DraftSignAdapter;
import com.zenvatro.module_videoedit.iview.DraftsLocalView;
import com.zenvatro.module_videoedit.presenter.DraftsLocalPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述 : 本地草稿箱
 */
public class DraftsLocalActivity extends LifecycleBaseActivity<DraftsLocalPresenter> implements DraftsLocalView {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R2.id.draftListView)
    ListView draftListView;
    @BindView(R2.id.noDraftTips)
    LinearLayout noDraftTips;

    /**
     * Shared with the adapter after onCreate. A deletion edits this list in place, while a refresh
     * replaces it with a newly fetched list.
     */
    List<DraftRecordEntity> draftRecordEntities;
    private DraftSignAdapter draftSignAdapter;
    private DraftsMoreActionDialog draftsMoreActionDialog;
    private CommonTipsDialog commonTipsDialog;
    private CommonInputDialog commonInputDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this,"#ffffff");
        setContentView(R.layout.activity_drafts_local);
        ButterKnife.bind(this);
        // Registration comes after binding, so a refresh event already finds draftListView and
        // noDraftTips set.
        EventBus.getDefault().register(this);

        // The returned list is dereferenced right away for the log and later in setShowStatus, so
        // the provider is expected to return a list, possibly empty, rather than null.
        draftRecordEntities = ProviderManager.getInstance().getDraftsProvider().getDraftsList();
        LogUtils.e("当前获取草稿箱的数量："+draftRecordEntities.size());
        draftSignAdapter = new DraftSignAdapter(this, draftRecordEntities);
        draftSignAdapter.setMoreActionListener(new OnListClickListener<DraftRecordEntity>() {
            @Override
            public void itemClick(int position, DraftRecordEntity draftRecordEntity) {
                showDraftsMoreActionDialog(draftRecordEntity);
            }
        });

        draftSignAdapter.setEditVideoListener(new OnListClickListener<DraftRecordEntity>() {
            @Override
            public void itemClick(int position, DraftRecordEntity draftRecordEntity) {
                //给当前编辑的草稿赋值
                RunTimeDataUtils.currentDraftRecordEntity=draftRecordEntity;
                // The route carries only the IS_FROM_DRAFTS flag; the draft itself travels through
                // the static RunTimeDataUtils field, so that field must be set before navigating.
                ARouter.getInstance()
                        .build("/videoedit/VideoEditActivity")
                        .withBoolean("IS_FROM_DRAFTS",true)
                        .navigation();
            }
        });

        draftListView.setAdapter(draftSignAdapter);
        // Called after setAdapter, so the first visible state already matches the loaded list.
        setShowStatus();
    }

    /**
     * With an empty list, the noDraftTips layout is shown and the ListView is set to GONE so that
     * it takes no space. With one or more drafts, the reverse applies.
     */
    private void setShowStatus() {
        if (draftRecordEntities.size() == 0) {
            noDraftTips.setVisibility(View.VISIBLE);
            draftListView.setVisibility(View.GONE);
        } else {
            noDraftTips.setVisibility(View.GONE);
            draftListView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the views and the adapter can be
     * touched directly. Events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        if (eventEntity.getCode() == EventBusManager.REFRESH_DRAFTS) {
            draftRecordEntities = ProviderManager.getInstance().getDraftsProvider().getDraftsList();
            LogUtils.e("当前刷新获取草稿箱的数量："+draftRecordEntities.size());
            setShowStatus();
            if (draftSignAdapter != null) {
                // The adapter receives the new list object; without setData it would keep showing
                // the old list. The null check is there because the adapter is created after
                // EventBus registration in onCreate.
                draftSignAdapter.setData(draftRecordEntities);
            }
        }
    }

    @Override
    public DraftsLocalPresenter initPresenter() {
        return new DraftsLocalPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Dismisses the dialogs so none outlives the activity window.
        hideDraftsDialog();
        hideDeleteDialog();
        hideInputNameDialog();
    }

    private void showDraftsMoreActionDialog(DraftRecordEntity draftRecordEntity) {
        // Dismissing any earlier instance first keeps at most one more-action dialog in this field
        // and on screen.
        if (draftsMoreActionDialog != null) {
            draftsMoreActionDialog.dismiss();
            draftsMoreActionDialog = null;
        }
        draftsMoreActionDialog = new DraftsMoreActionDialog(this);
        draftsMoreActionDialog.setOnListClickListener(new OnListClickListener<Integer>() {
            @Override
            public void itemClick(int position, Integer item) {
                // The dialog is closed before branching, so the follow-up dialog replaces it
                // rather than stacking on top. Position 0 leads to rename and position 1 to
                // delete; any other position only closes the dialog.
                hideDraftsDialog();
                if (position == 0) {
                    showInputNameDialog(draftRecordEntity);
                } else if (position == 1) {
                    showDeleteTipsDialog(draftRecordEntity);
                }
            }
        });
        draftsMoreActionDialog.show();
    }

    /**
     * Each hide method checks for null and drops the reference, so onDestroy can call all three
     * whether or not their dialogs were ever shown.
     */
    private void hideDraftsDialog() {
        if (draftsMoreActionDialog != null) {
            draftsMoreActionDialog.dismiss();
            draftsMoreActionDialog = null;
        }
    }

    private void showDeleteTipsDialog(DraftRecordEntity draftRecordEntity) {
        if (commonTipsDialog != null) {
            commonTipsDialog.dismiss();
            commonTipsDialog = null;
        }
        commonTipsDialog = new CommonTipsDialog(DraftsLocalActivity.this, getString(R.string.dialog_delete_tips));
        commonTipsDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDeleteDialog();
            }
        });

        commonTipsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDeleteDialog();
                // The local list and the adapter change only when the provider reports success. On
                // failure, the list stays as it was and only an error toast is shown.
                if (ProviderManager.getInstance().getDraftsProvider().deleteDrafts(draftRecordEntity)) {
                    showShortToast(getString(R.string.dialog_delete_success));
                    // Removing from the shared list, then calling setData and setShowStatus, means
                    // that deleting the last remaining draft switches the screen to the empty tip.
                    draftRecordEntities.remove(draftRecordEntity);
                    if (draftSignAdapter != null) {
                        draftSignAdapter.setData(draftRecordEntities);
                    }
                    setShowStatus();
                } else {
                    showShortToast(getString(R.string.dialog_delete_error));
                }
            }
        });
        commonTipsDialog.show();
    }

    private void hideDeleteDialog() {
        if (commonTipsDialog != null) {
            commonTipsDialog.dismiss();
            commonTipsDialog = null;
        }
    }

    private void showInputNameDialog(DraftRecordEntity draftRecordEntity) {
        if (commonInputDialog != null) {
            commonInputDialog.dismiss();
            commonInputDialog = null;
        }
        commonInputDialog = new CommonInputDialog(DraftsLocalActivity.this);
        commonInputDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputNameDialog();
            }
        });

        commonInputDialog.setConfirmListener(new OnBaseClick<String>() {
            @Override
            public void onClick(String data) {
                // The dialog closes before the provider call, so the result is reported only by a
                // toast.
                hideInputNameDialog();
                // The name is set on the entity that the adapter also holds, so
                // notifyDataSetChanged shows it without reloading. A failed update puts the old name back.
                String oldName = draftRecordEntity.getDraftsName();
                draftRecordEntity.setDraftsName(data);
                if (ProviderManager.getInstance().getDraftsProvider().updateDrafts(draftRecordEntity)) {
                    showShortToast(getString(R.string.dialog_update_success));
                    draftSignAdapter.notifyDataSetChanged();
                } else {
                    draftRecordEntity.setDraftsName(oldName);
                    showShortToast(getString(R.string.dialog_update_error));
                }
            }
        });
        commonInputDialog.show();
    }

    private void hideInputNameDialog() {
        if (commonInputDialog != null) {
            commonInputDialog.dismiss();
            commonInputDialog = null;
        }
    }
}
