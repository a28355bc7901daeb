/*
 * Text view that always uses the shared icomoon typeface loaded when the application is created,
 * ignoring any attributes.
 */
package com.braretec.applicationn.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RitaIconView extends AppCompatTextView {

    public RitaIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setTypeface(ApplicationCore.tfIcomoon);
    }
}
