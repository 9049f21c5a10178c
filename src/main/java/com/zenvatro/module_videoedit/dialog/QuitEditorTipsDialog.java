/*
 * A bottom-anchored confirmation dialog with a cancel button and a quit button, each press
 * forwarded to a click listener the caller supplies. onCreate inflates the layout and binds the
 * buttons. OnClick tells the buttons apart by id, and show places the window at the bottom, lifted
 * slightly.
 */
package com.zenvatro.module_videoedit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;

public class QuitEditorTipsDialog extends Dialog {

    @BindView(R2.id.btnCancel)
    Button btnCancel;
    @BindView(R2.id.btnQuit)
    Button btnQuit;

    private View.OnClickListener onCancelListener;
    private View.OnClickListener onConfirmListener;

    public QuitEditorTipsDialog(Context context) {
        super(context, R.style.StyleBaseDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit_editor_tips_layout);
        // Binding must follow setContentView so the buttons exist in the window.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.btnCancel, R2.id.btnQuit})
    public void OnClick(View view) {
        // With no listener set, a press does nothing here and the dialog stays open.
        if (view.getId() == R.id.btnCancel) {
            if (onCancelListener != null) {
                onCancelListener.onClick(view);
            }
        } else if (view.getId() == R.id.btnQuit) {
            if (onConfirmListener != null) {
                onConfirmListener.onClick(view);
            }
        }
    }


    /**
     * Listeners can be set before or after show, since OnClick reads them at click time.
     */
    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show on the window that is showing. With bottom
        // gravity, y lifts the dialog 20dp above the bottom edge.
        WindowManager.LayoutParams mWindowAttributes = getWindow().getAttributes();
        mWindowAttributes.gravity = Gravity.BOTTOM;
        mWindowAttributes.y = ConvertUtils.dp2px(20);
        getWindow().setAttributes(mWindowAttributes);

    }
}
