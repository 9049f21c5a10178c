/*
 * Shows a full-screen text entry screen for a subtitle. On confirm, it passes the trimmed text to
 * the listener held by OperationManager. onCreate sets the window flags, the layout and the view
 * bindings. It then registers a global layout listener that pads the bottom container by the
 * keyboard height. onDestroy removes that listener. Back presses do nothing, so only cancel or
 * confirm close the screen.
 */
package com.zenvatro.module_videoedit.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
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

public class AddSubtitleActivity extends BaseActivity {
    @BindView(R2.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R2.id.etInputContent)
    EditText etInputContent;
    @BindView(R2.id.ivCancel)
    ImageView ivCancel;
    @BindView(R2.id.ivConfirm)
    ImageView ivConfirm;


    /**
     * Stored with the observer so onDestroy can remove this same listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private ViewTreeObserver viewTreeObserver;
    /**
     * Keeps the most recent negative height reading. Later positive heights are raised by its
     * size.
     */
    private int changeDiff=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title feature and the fullscreen flag are set before super.onCreate and
        // setContentView, since requestWindowFeature throws once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this, "#00000000");
        setContentView(R.layout.activity_add_subtitle);
        // Views must be bound before setListenerToRootView, which hands bottomContainer to the
        // listener.
        ButterKnife.bind(this);
        setListenerToRootView();
    }

    private void stopTreeObserver() {
        // The isAlive check avoids the exception a dead observer throws on removal.
        if (viewTreeObserver != null && onGlobalLayoutListener != null&&viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @OnClick({R2.id.ivCancel, R2.id.ivConfirm})
    public void onClick(View view) {
        // Cancel finishes the screen and sends no text.
        if (view.getId() == R.id.ivCancel) {
            finish();
        } else if (view.getId() == R.id.ivConfirm) {
                // Input that trims to empty shows a toast and returns without closing.
                if (TextUtils.isEmpty(etInputContent.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.add_subtitle_no_input));
                    return;
                }
                // If no listener is set, the text is dropped and the screen still closes.
                if (OperationManager.getInstance().getOperationListener() != null)
                    OperationManager.getInstance().getOperationListener().addSubtitle(etInputContent.getText().toString().trim());
                finish();
        }
    }
    /**
     * This override is empty and skips super, so the back key does not close the screen.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the layout listener once the base class has run its teardown.
        stopTreeObserver();
    }
    private void setListenerToRootView() {
        // The observer is taken from the content view, while the height is measured on the decor
        // view's visible frame.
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
                // heightPixels 2000 with r.bottom 1200 gives 800. A reading of -100 from r.bottom
                // 2100 is kept in changeDiff and later turns 800 into 900.
                int keyBoardHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                // The negative reading is saved, and the keyboard is treated as absent for this
                // pass.
                if (keyBoardHeight < 0) {
                    changeDiff = keyBoardHeight;
                    keyBoardHeight = 0;
                }
                // A positive height, plus the size of any saved negative offset, is used as the
                // bottom padding. Zero resets the padding. Each branch only sets padding when it
                // differs from the current value.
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
