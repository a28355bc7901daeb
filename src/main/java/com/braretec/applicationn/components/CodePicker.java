/*
 * Custom row of one-character numeric fields used to enter a code, with the field count taken from
 * the digitCount attribute. Each field's id is its position, 0 to count-1, and both the focus
 * moves and getCode look fields up by those ids. Typing a character moves focus forward, and
 * clearing a field or pressing delete in an empty field moves it back. getCode joins the fields'
 * text from left to right.
 */
package com.braretec.applicationn.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braretec.applicationn.R;

public class CodePicker extends LinearLayout {
    final int DEFAULT_COUNT = 6;
    private int count;

    public CodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet set) {
        // With no attributes nothing is built and count stays 0, so getCode then returns an empty
        // string.
        if (set != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(set, R.styleable.CodePicker);

            // When the attribute is absent, six fields are made.
            count = attributes.getInteger(R.styleable.CodePicker_digitCount, DEFAULT_COUNT);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);

            // Ids equal positions, so field i is found as findViewById(i), with its neighbours at
            // i-1 and i+1.
            for (int i = 0; i < count; i++) {
                addView(generateDigitField(i));
            }

            attributes.recycle();
        }
    }

    private EditText generateDigitField(int id) {
        final EditText editText = new EditText(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Margins, width and padding are plain pixel values, not scaled by screen density; the
        // fixed width of 60 replaces WRAP_CONTENT.
        params.setMargins(18, 0, 18, 0);
        params.width = 60;
        editText.setId(id);
        editText.setTextSize(20);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setGravity(Gravity.CENTER);
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1)
        });
        editText.setLayoutParams(params);
        editText.setPadding(8, 32, 8, 32);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length filter allows one character, so any text means the field is full and
                // focus moves on; text becoming empty sends focus back. The null checks cover the
                // first and last fields, which have no neighbour on one side.
                if (editText.getText().length() > 0) {
                    if (findViewById(id + 1) != null) {
                        findViewById(id + 1).requestFocus();
                    }
                } else {
                    if (findViewById(id - 1) != null) {
                        findViewById(id - 1).requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles delete in a field that is already empty, where no text change happens,
                // so the watcher above would not move focus. Returning false lets the key event
                // continue to normal handling.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText.getText().length() == 0) {
                        if (findViewById(id - 1) != null) {
                            findViewById(id - 1).requestFocus();
                        }
                    }
                }
                return false;
            }
        });

        return editText;
    }

    public String getCode() {
        String code = "";

        for (int i = 0; i < count; i++) {
            // Empty fields add nothing, so fields holding "1", "" and "3" give "13" instead of a
            // fixed-length code.
            code += ((EditText) findViewById(i)).getText().toString();
        }

        return code;
    }
}
