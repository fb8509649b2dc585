package com.quaralia.app.widget.verifycode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The hidden input behind the code boxes of VerifyCodeView. The caret always stays at the end, so
 * digits are typed and deleted in order.
 */
public class VerifyInputText extends EditText {

    public VerifyInputText(Context context) {
        super(context);
    }

    public VerifyInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }
}
