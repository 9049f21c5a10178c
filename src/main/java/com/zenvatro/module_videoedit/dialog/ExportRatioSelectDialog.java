/*
 * Shows three export resolution labels in a list, with Cancel and Confirm buttons, in a dialog
 * placed near the bottom of the screen. The labels are built in the constructor and handed to
 * ExportRatioSelectAdapter in onCreate. On Confirm the adapter's current item goes to the
 * listener's onConfirm; Cancel only calls onCancel. It extends Dialog directly and sets up its own
 * layout and buttons.
 */
package com.zenvatro.module_videoedit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.ExportRatioSelectAdapter;
import com.zenvatro.module_videoedit.interfaces.BaseEditorDialogListener;

import java.util.ArrayList;
import java.util.List;

public class ExportRatioSelectDialog extends Dialog {
    @BindView(R2.id.ratioListView)
    ListView ratioListView;
    @BindView(R2.id.btnCancel)
    Button btnCancel;
    @BindView(R2.id.btnQuit)
    Button btnQuit;

    private View.OnClickListener onCancelListener;
    private View.OnClickListener onConfirmListener;
    private BaseEditorDialogListener<String> baseEditorDialogListener;


    private ExportRatioSelectAdapter exportRatioSelectAdapter;
    /**
     * The list order here is the order the adapter shows.
     */
    private List<String> ratioList = new ArrayList<>();

    public ExportRatioSelectDialog(Context context) {
        super(context, R.style.StyleBaseDialog);
        ratioList.add("540P");
        ratioList.add("720P");
        ratioList.add("1080P");
    }


    public void setBaseEditorDialogListener(BaseEditorDialogListener<String> baseEditorDialogListener) {
        this.baseEditorDialogListener = baseEditorDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_ratio_select_layout);
        // Binding follows setContentView, because the views must exist before they can be found.
        ButterKnife.bind(this);
        exportRatioSelectAdapter = new ExportRatioSelectAdapter(getContext(), ratioList);
        ratioListView.setAdapter(exportRatioSelectAdapter);
    }


    /**
     * Both buttons route here, and the view id picks the branch. With no listener set, a tap does
     * nothing.
     */
    @OnClick({R2.id.btnCancel, R2.id.btnQuit})
    public void OnClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            if (baseEditorDialogListener != null) {
                baseEditorDialogListener.onCancel();
            }
        } else if (view.getId() == R.id.btnQuit) {
            if (baseEditorDialogListener != null) {
                // The adapter is created in onCreate, which runs before the buttons can be tapped.
                baseEditorDialogListener.onConfirm(exportRatioSelectAdapter.getCurrentData());
            }
        }
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(). With Gravity.BOTTOM, y is the gap
        // above the bottom edge: 20dp is 40px at density 2.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.y = ConvertUtils.dp2px(20);
        getWindow().setAttributes(params);
    }
}
