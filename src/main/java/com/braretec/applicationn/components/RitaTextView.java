/*
 * Text view that picks one of the application's shared typefaces from its textWeight attribute,
 * following the same mapping as the button and edit text.
 */
package com.braretec.applicationn.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.braretec.applicationn.R;

public class RitaTextView extends AppCompatTextView {

    public RitaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet set) {
        // Without attributes the view keeps its default typeface.
        if (set != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(set, R.styleable.RitaTextView);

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
                // Covers "regular" and any value that is not recognised.
                default:
                    tf = ApplicationCore.tfRegular;
                    break;
            }

            // These typefaces are statics set in ApplicationCore.onCreate, so views inflated after
            // application start receive loaded fonts.
            this.setTypeface(tf);

            attributes.recycle();
        }
    }
}
