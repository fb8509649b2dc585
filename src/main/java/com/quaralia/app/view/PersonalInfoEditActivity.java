/*
 * Single-field edit page that PersonalInfoActivity opens for a result. go puts the title, key and
 * current text into the intent, and showTextValue fills the field. The Save button hands the
 * trimmed text to presenter.save. A Cancel text replaces the back arrow and only finishes the
 * page.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IPersonalInfoEdit;
import com.quaralia.app.presenter.PersonalInfoEditPresenter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

/**
 * 个人信息编辑页面 contact
 *
 */
public class PersonalInfoEditActivity extends FrmBaseActivity implements IPersonalInfoEdit.IView {
    EditText et;

    ImageView ivClear;

    private IPersonalInfoEdit.IPersenter presenter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setLayout( R.layout.wpl_edit_activity );
        pageControl.setStatusBarFontIconDark( false );

        // initView runs before the presenter starts, so the listeners are in place when the field
        // is first filled.
        initView();

        presenter = new PersonalInfoEditPresenter( pageControl, this );
        presenter.start();
    }

    @Override
    public void initView() {
        pageControl.getNbBar().hideNbBack();
        getNbViewHolder().nbLeftTv1.setVisibility( View.VISIBLE );
        getNbViewHolder().nbLeftTv1.setText( getString( R.string.cancel ) );
        getNbViewHolder().nbRightTvs[0].setText( getString( R.string.save ) );
        getNbViewHolder().nbRightTvs[0].setVisibility( View.VISIBLE );

        ivClear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                et.setText( "" );
            }
        } );
        et.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                // The clear icon follows the length on every change, including setText from
                // showTextValue or from the clear button.
                if ( s.length() < 1 ) {
                    ivClear.setVisibility( View.GONE );
                }
                else {
                    ivClear.setVisibility( View.VISIBLE );
                }
            }

            @Override
            public void afterTextChanged( Editable s ) {

            }
        } );
    }

    @Override
    public void showTextValue( String key, String value ) {
        // The key picks the keyboard: one containing mobile or phone gets the phone pad, and one
        // containing mail gets e-mail text. Any other key keeps the layout's input type. For
        // example, mobile_phone takes the first branch.
        if ( key != null ) {
            if ( key.contains( "mobile" ) || key.contains( "phone" ) ) {
                et.setInputType( InputType.TYPE_CLASS_PHONE );
            }
            else if ( key.contains( "mail" ) ) {
                et.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS );
            }
            et.setText( value );
            // Puts the cursor after the last character.
            et.setSelection( value.length() );
        }
    }

    @Override
    public void onNbLeft( View v ) {
        super.onNbLeft( v );
        finish();
    }

    @Override
    public void onNbRight( View v, int index ) {
        super.onNbRight( v, index );
        // Surrounding spaces are dropped, so a field holding only spaces is saved as an empty
        // string.
        String text = et.getText().toString().trim();
        presenter.save( text );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( presenter != null ) {
            presenter.onDestroy();
        }

    }

    /**
     * The result reaches the caller's onActivityResult with the given request code, and
     * PersonalInfoActivity passes 2.
     */
    public static void go( Activity activity, String title, String key, String value, int requestCode ) {
        Intent intent = new Intent( activity, PersonalInfoEditActivity.class );
        intent.putExtra( "pageTitle", title );
        intent.putExtra( "text", value );
        intent.putExtra( "key", key );
        activity.startActivityForResult( intent, requestCode );
    }
}
