/*
 * Edit text that sets one of the application's shared typefaces, chosen by the textWeight
 * attribute of the RitaTextView styleable.
 */
package com.braretec.applicationn.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.braretec.applicationn.R;

public class RitaEditText extends AppCompatEditText {

    private ApplicationCore app;

    public RitaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        app = ApplicationCore.getInstance();
        init(attrs);
    }

    private void init(AttributeSet set) {
        // Without attributes no typeface is set and the view keeps its default.
        if (set != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(set, R.styleable.RitaTextView);

            // "medium", "bold" and "extra_bold" are recognised.
            String val = attributes.getString(R.styleable.RitaTextView_textWeight);
            // A missing attribute is treated as "regular".
            if (val == null) {
                val = "regular";
            }
            Typeface tf;

            switch (val) {
                case "medium":
                    tf = ApplicationCore.tfMedium;
                    break;
                case "bold":
                    tf = ApplicationCore.tfBold;
                    break;
                case "extra_bold":
                    tf = ApplicationCore.tfExtraBold;
                    break;
                // Covers "regular" and any value not listed above.
                default:
                    tf = ApplicationCore.tfRegular;
                    break;
            }

            // The typeface objects come from statics filled in ApplicationCore.onCreate.
            this.setTypeface(tf);

            // The TypedArray is released only after the value has been read.
            attributes.recycle();
        }
    }
}
