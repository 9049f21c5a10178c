/*
 * Presents a confirm dialog that either shows a message or offers a text field with the message as
 * its hint, then reports the user's choice to a listener. newInstance stores the title, button
 * labels and type in the arguments. onCreateView reads them to fill the layout and wire the
 * buttons, and onStart sizes the window and handles the back key. Both buttons dismiss the dialog,
 * and the right one passes either the message or the typed text.
 */
package lib.login.pay.loginpaylib.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import lib.login.pay.loginpaylib.R;

public class TipTextComfirmDialog extends DialogFragment {
    private String mTitle;
    private OnClickListener mOnClickListener;
    public static final String TIP_DIALOG = "tip_dialog";
    public static final String TIPDIALOG_TITLE = "tipdialog_title";
    public static final String TIPDIALOG_LEFT_TITLE = "tipdialog_left_title";
    public static final String TIPDIALOG_RIGHT_TITLE = "tipdialog_right_title";
    private EditText mTvEdt;
    /**
     * TYPE_TEXT shows the message; any other value switches to the edit field.
     */
    private int mType;
    private static final String TYPE = "type";

    /**
     * Null or empty labels leave the layout's own button texts in place.
     */
    public static TipTextComfirmDialog newInstance(String title, String leftTitle, String rightTitle,int type) {
        TipTextComfirmDialog fragment = new TipTextComfirmDialog();
        Bundle args = new Bundle();
        args.putString(TIPDIALOG_TITLE, title);
        args.putString(TIPDIALOG_LEFT_TITLE, leftTitle);
        args.putString(TIPDIALOG_RIGHT_TITLE, rightTitle);
        args.putInt(TYPE,type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        //调整dialog大小
        Window window = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog spans the full screen width and is as tall as its content.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        //监听返回键
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> {
            //返回上一页
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel(TipTextComfirmDialog.this);
                    TipTextComfirmDialog.this.dismiss();
                }
            }
            return false;
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_tip, container, false);
        TextView tvMessage = inflate.findViewById(R.id.tv_messege);
        TextView tvCancel = inflate.findViewById(R.id.btn_cancel);
        TextView tvYes = inflate.findViewById(R.id.btn_yes);
        mTvEdt = inflate.findViewById(R.id.tv_edt);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(TYPE);
            mTitle = arguments.getString(TIPDIALOG_TITLE);
            // mType also decides what the right button reports, so the click handlers below rely
            // on it having been read here.
            if (mType == Type.TYPE_TEXT) {
                tvMessage.setText(mTitle);
            } else {
                tvMessage.setVisibility(View.GONE);
                mTvEdt.setVisibility(View.VISIBLE);
                mTvEdt.setHint(mTitle);
            }
            String leftMessage = arguments.getString(TIPDIALOG_LEFT_TITLE);
            if (!TextUtils.isEmpty(leftMessage)) {
                tvCancel.setText(leftMessage);
            }
            String rightMessage = arguments.getString(TIPDIALOG_RIGHT_TITLE);
            if (!TextUtils.isEmpty(rightMessage)) {
                tvYes.setText(rightMessage);
            }
        }
        // Cancel always dismisses, with or without a listener.
        tvCancel.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCancel(this);
            }
            this.dismiss();
        });
        tvYes.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                if (mType == Type.TYPE_TEXT) {
                    mOnClickListener.onRight(this, mTitle);
                } else {
                    // An empty field falls back to mTitle: with hint "Name" and nothing typed, the
                    // listener gets "Name", and with "abc" typed it gets "abc".
                    String s = mTvEdt.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        mOnClickListener.onRight(this, mTitle);
                    } else {
                        mOnClickListener.onRight(this, s);
                    }
                }
            }
            this.dismiss();
        });
        return inflate;
    }

    /**
     * The listener lives only in this field, not in the arguments, so it must be set on each
     * instance for clicks to produce callbacks.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * onRight's second argument is the message or the typed text, not necessarily the title.
     */
    public interface OnClickListener {
        /**
         * 左边按钮点击
         */
        void onCancel(TipTextComfirmDialog dialog);

        /**
         * 右边按钮点击
         */
        void onRight(TipTextComfirmDialog dialog, String title);
    }

    @IntDef({Type.TYPE_TEXT, Type.TYPE_EDITEXT})
    public @interface Type {
        int TYPE_TEXT = 0;
        int TYPE_EDITEXT = 1;
    }
}
