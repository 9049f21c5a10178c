/*
 * Serves as an abstract base for bottom editor dialogs, typed by the value each one returns on
 * confirm. onCreate sets the subclass layout and binds views. It then sets the title only if it is
 * non-empty and calls initView. Finally it wires the cancel and confirm icons to clickCancel and
 * clickConfirm, which report to the listener, with confirm passing selectData. show() stretches
 * the window to full width and pins it to the bottom.
 */
package com.zenvatro.module_videoedit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.interfaces.BaseEditorDialogListener;
import com.lansosdk.box.LSOLayer;

public abstract class BaseVideoEditorDialog<T> extends Dialog {
    @BindView(R2.id.ivCancel)
    ImageView ivCancel;
    @BindView(R2.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R2.id.tvDialogTitle)
    TextView tvDialogTitle;

    protected Context mContext;

    private LSOLayer lsoLayer;

    public BaseEditorDialogListener<T> baseEditorDialogListener;
    /**
     * Subclasses fill this before calling clickConfirm; if they never do, the listener receives
     * null.
     */
    public T selectData;//缓存选择结果

    public void setBaseEditorDialogListener(BaseEditorDialogListener<T> baseEditorDialogListener) {
        this.baseEditorDialogListener = baseEditorDialogListener;
    }

    public BaseVideoEditorDialog(Context context) {
        super(context, R.style.StyleBaseTranslucentDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // With a null or empty title, the layout's own title text is left unchanged.
        if (!TextUtils.isEmpty(getTitle())) {
            tvDialogTitle.setText(getTitle());
        }
        // Runs after binding, so subclass view fields are ready, and before the button handlers
        // are attached.
        initView();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCancel();
            }
        });
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
    }

    public void clickCancel() {
        if (baseEditorDialogListener != null) {
            baseEditorDialogListener.onCancel();
        }
    }

    /**
     * With no listener set, both cancel and confirm do nothing.
     */
    public void clickConfirm() {
        if (baseEditorDialogListener != null) {
            baseEditorDialogListener.onConfirm(selectData);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract String getTitle();


    @Override
    public void show() {
        super.show();
        // Applied after super.show(), so every show re-applies full width and bottom gravity.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }
}
