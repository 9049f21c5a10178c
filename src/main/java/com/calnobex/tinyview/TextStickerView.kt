/*
 * A text view that moves focus to its editing field on each tap, but only after setEditText has
 * been called.
 */
package com.calnobex.tinyview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView

/**
 * A subtitle shown over the video; a tap on it puts the caret in the EditText that edits it.
 */
class TextStickerView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setEditText(editText: EditText) {
        setOnClickListener { editText.requestFocus() }
    }
}
