/*
 * Shows a text entry screen for a subtitle. On confirm, it hands the trimmed text to the listener
 * held by OperationManager. onCreate sets the layout and binds the views. It then registers a
 * global layout listener that pads the bottom container by the keyboard height, so the input row
 * stays above the keyboard. The listener added in onCreate is removed in onDestroy. Back presses
 * are ignored, which leaves cancel and confirm as the only ways to close the screen.
 */
package com.zenvatro.module_videoedit.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenghuajueli.libbasecoreui.mvp.BaseActivity;
import com.fenghuajueli.libbasecoreui.utils.MyStatusBarUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.utils.OperationManager;

public class AddHomeSubtitleActivity extends BaseActivity {
    @BindView(R2.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R2.id.etInputContent)
    EditText etInputContent;
    @BindView(R2.id.ivCancel)
    ImageView ivCancel;
    @BindView(R2.id.ivConfirm)
    ImageView ivConfirm;


    /**
     * Kept together with the observer so onDestroy can unregister this exact listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private ViewTreeObserver viewTreeObserver;
    /**
     * Holds the last negative height reading. It is only updated when a reading is negative, and
     * its size is added to later positive heights.
     */
    private int changeDiff=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this, "#00000000");
        setContentView(R.layout.activity_add_subtitle);
        // Binding must happen before setListenerToRootView, because that method passes
        // bottomContainer to the listener and the field is null until now.
        ButterKnife.bind(this);
        setListenerToRootView();
    }

    private void stopTreeObserver() {
        // isAlive is checked because removing a listener from a dead observer throws.
        if (viewTreeObserver != null && onGlobalLayoutListener != null&&viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @OnClick({R2.id.ivCancel, R2.id.ivConfirm})
    public void onClick(View view) {
        // Cancel closes the screen without sending anything.
        if (view.getId() == R.id.ivCancel) {
            finish();
        } else if (view.getId() == R.id.ivConfirm) {
                // Empty or whitespace-only input shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(etInputContent.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.add_subtitle_no_input));
                    return;
                }
                // With no listener set, the text is dropped, yet the screen still finishes.
                if (OperationManager.getInstance().getOperationListener() != null)
                    OperationManager.getInstance().getOperationListener().addSubtitle(etInputContent.getText().toString().trim());
                finish();
        }
    }
    /**
     * This override is empty and does not call super, so the back key leaves the screen open.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout listener is removed after the base class teardown.
        stopTreeObserver();
    }
    private void setListenerToRootView() {
        // The observer comes from the content view, while the listener measures the decor view's
        // visible frame.
        viewTreeObserver = getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver();
        onGlobalLayoutListener = getGlobalLayoutListener(getWindow().getDecorView(), bottomContainer);
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // A negative value means the visible frame reaches below heightPixels. For
                // example, heightPixels 2000 and r.bottom 2100 give -100, stored as changeDiff. A
                // later r.bottom of 1200 gives 800 + 100 = 900 padding.
                int keyBoardHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                // A negative reading is saved and treated as no keyboard for this pass.
                if (keyBoardHeight < 0) {
                    changeDiff = keyBoardHeight;
                    keyBoardHeight = 0;
                }
                // A positive height, raised by the saved offset, becomes the container's bottom
                // padding. A zero height clears it. Padding is only set when it differs from the
                // current value.
                if (keyBoardHeight != 0) {
                    if (changeDiff < 0) {
                        keyBoardHeight+= Math.abs(changeDiff);
                    }
                    if (contentView.getPaddingBottom() != keyBoardHeight) {
                        contentView.setPadding(0, 0, 0, keyBoardHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }
}
