/*
 * Extends the default bar by putting a search box in the custom title slot, which hides the normal
 * title. Submitting from the keyboard runs search, which hides the keyboard and sends a trimmed,
 * non-empty keyword to onNbSearch. Emptying the box, by typing or through the clear icon, hides
 * the clear icon and calls onNbSearchClear.
 */
package com.quaralia.ui.baseactivity.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.ui.R;

/**
 * 搜索样式导航栏：标题处为搜索框，键盘搜索键回调 onNbSearch，清空回调 onNbSearchClear
 */
public class NbControl_Search extends NbControl {
    public EditText etKeyWord;
    public ImageView ivClear;
    public ImageView ivVoice;

    public NbControl_Search(Context context, INbOnClick onClick) {
        super(context, onClick);
        // Inflated against the custom title layout so its layout params fit it, then attached by
        // addNbCustomTitleView.
        View box = LayoutInflater.from(context).inflate(R.layout.frm_nb_search, holder.nbCustomTitleLayout, false);
        etKeyWord = box.findViewById(R.id.et_keyword);
        ivClear = box.findViewById(R.id.iv_clear);
        ivVoice = box.findViewById(R.id.iv_voice);
        addNbCustomTitleView(box);
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search and done actions and, for keyboards that send a key event,
                // Enter; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Fires whenever the text becomes empty, including after setText("") from the
                // clear icon, so clearing goes through one path.
                if (s.length() == 0 && NbControl_Search.this.onClick != null) {
                    NbControl_Search.this.onClick.onNbSearchClear();
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etKeyWord.setText("");
            }
        });
    }

    /**
     * 以输入框文字搜索并收起键盘，空白文字不搜索
     */
    public void search() {
        String keyword = etKeyWord.getText().toString().trim();
        // Whitespace-only text trims to empty, e.g. "  " does nothing and leaves the keyboard
        // open.
        if (keyword.length() == 0 || onClick == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from the edit box; a null manager just skips hiding.
            imm.hideSoftInputFromWindow(etKeyWord.getWindowToken(), 0);
        }
        onClick.onNbSearch(keyword);
    }
}
