/*
 * Looks up the layout's two RitaButton views by id once, after the base constructor has tagged the
 * root, and exposes them as final fields.
 */
package com.braretec.applicationn.databinding;

import android.view.View;

import com.braretec.applicationn.R;
import com.braretec.applicationn.components.RitaButton;

/**
 * Written by hand in place of the generated binding of layout/fragment_premium.
 */
public class FragmentPremiumBinding extends LayoutBinding {
    public final RitaButton buttonBack;
    public final RitaButton buttonBack2;

    public FragmentPremiumBinding(Object component, View root) {
        super(component, root);
        buttonBack = root.findViewById(R.id.buttonBack);
        buttonBack2 = root.findViewById(R.id.buttonBack2);
    }
}
