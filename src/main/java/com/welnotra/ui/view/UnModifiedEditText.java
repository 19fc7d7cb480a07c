/*
 * Edit field that locks once it holds text: each setText call re-enables an empty field and
 * recolors it, and disables a filled one so the user can no longer change it.
 */
package com.welnotra.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.welnotra.travelfinance.R;

public class UnModifiedEditText extends EditText {
    public UnModifiedEditText(Context context) {
        super(context);
    }

    public UnModifiedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnModifiedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UnModifiedEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // Only null or a String equal to "" count as empty; an empty SpannableString disables the
        // field. The color is not changed when disabling.
        if (text == null || "".equals(text)) {
            setEnabled(true);
            setTextColor(getResources().getColor(R.color.cc1c1c1));
        } else {
            setEnabled(false);
        }
    }
}
