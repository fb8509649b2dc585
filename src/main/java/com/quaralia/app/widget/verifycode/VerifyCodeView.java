package com.quaralia.app.widget.verifycode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * A row of code boxes (wpl_verify_code_layout) over one hidden input: each typed character shows in
 * its own box, and the listener hears when all boxes are filled.
 */
public class VerifyCodeView extends RelativeLayout {

    public interface InputCompleteListener {
        /** Every box holds a character. */
        void inputComplete();

        /** A character was removed, so the code is no longer complete. */
        void invalidContent();
    }

    private final TextView[] textViews;

    private final VerifyInputText editText;

    private final View cursor;

    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.wpl_verify_code_layout, this);
        textViews = new TextView[]{findViewById(R.id.tv_0), findViewById(R.id.tv_1), findViewById(R.id.tv_2),
                findViewById(R.id.tv_3), findViewById(R.id.tv_4), findViewById(R.id.tv_5)};
        editText = findViewById(R.id.edit_text_view);
        cursor = findViewById(R.id.cursor);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /** The code typed so far. */
    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * Fills the boxes with text (cut to the number of boxes), as if it had been typed. A complete
     * code also closes the soft keyboard of context.
     */
    public void setText(Context context, String text) {
        if (text.length() > textViews.length) {
            text = text.substring(0, textViews.length);
        }
        editText.setText(text);
        if (text.length() == textViews.length) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    private void showCode(String code) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // The cursor stands under the next empty box and hides once all are filled.
        int next = Math.min(code.length(), textViews.length - 1);
        cursor.setVisibility(code.length() < textViews.length ? VISIBLE : INVISIBLE);
        cursor.setTranslationX(textViews[next].getLeft() + textViews[next].getWidth() / 2f);
        if (inputCompleteListener != null) {
            if (code.length() == textViews.length) {
                inputCompleteListener.inputComplete();
            } else {
                inputCompleteListener.invalidContent();
            }
        }
    }
}
