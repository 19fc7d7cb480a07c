/*
 * TextView that parses plain text as HTML whenever text is set, including text from layout
 * attributes, and shows text that already carries styling as it is.
 */
package com.welnotra.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 把文字按HTML显示的TextView（如android:text中的&lt;u&gt;、&lt;font&gt;标签）。
 * 已带样式的文字（Spanned）原样显示。
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Html.fromHtml returns a Spanned, so text that has passed through here once is not parsed
        // again; null goes straight to TextView.
        if (text != null && !(text instanceof Spanned)) {
            text = Html.fromHtml(text.toString());
        }
        super.setText(text, type);
    }
}
