/*
 * Button that picks one of the application's shared typefaces from the textWeight attribute of the
 * RitaTextView styleable.
 */
package com.braretec.applicationn.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.braretec.applicationn.R;

public class RitaButton extends AppCompatButton {

    private ApplicationCore app;

    public RitaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        app = ApplicationCore.getInstance();
        init(attrs);
    }

    private void init(AttributeSet set) {
        // Without attributes the button keeps its default typeface.
        if (set != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(set, R.styleable.RitaTextView);

            // A missing attribute counts as "regular", and any value outside the three cases below
            // also falls to the regular typeface.
            String val = attributes.getString(R.styleable.RitaTextView_textWeight);
            if (val == null) {
                val = "regular";
            }
            Typeface tf;

            // These static typefaces are set in ApplicationCore.onCreate, so they are available
            // only once the application has been created.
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
                default:
                    tf = ApplicationCore.tfRegular;
                    break;
            }

            this.setTypeface(tf);

            attributes.recycle();
        }
    }
}
