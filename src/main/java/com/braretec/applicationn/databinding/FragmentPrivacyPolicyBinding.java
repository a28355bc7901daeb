/*
 * Looks up the privacy policy layout's back button and WebView by id once, after the base
 * constructor tags the root; findViewById yields null for an id the layout lacks.
 */
package com.braretec.applicationn.databinding;

import android.view.View;
import android.webkit.WebView;

import com.braretec.applicationn.R;
import com.braretec.applicationn.components.RitaButton;

/**
 * Written by hand in place of the generated binding of layout/fragment_privacy_policy.
 */
public class FragmentPrivacyPolicyBinding extends LayoutBinding {
    public final RitaButton buttonBack;
    public final WebView webview1;

    public FragmentPrivacyPolicyBinding(Object component, View root) {
        super(component, root);
        buttonBack = root.findViewById(R.id.buttonBack);
        webview1 = root.findViewById(R.id.webview1);
    }
}
