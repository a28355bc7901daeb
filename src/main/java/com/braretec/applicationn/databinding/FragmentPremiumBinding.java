package com.braretec.applicationn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braretec.applicationn.R;
import com.braretec.applicationn.components.RitaButton;

/**
 * Written by hand in place of the generated binding of layout/fragment_premium:
 * views by id, no variables.
 */
public class FragmentPremiumBinding extends ViewDataBinding {
    public final RitaButton buttonBack;
    public final RitaButton buttonBack2;

    public FragmentPremiumBinding(Object component, View root) {
        super(component, root, 0);
        buttonBack = root.findViewById(R.id.buttonBack);
        buttonBack2 = root.findViewById(R.id.buttonBack2);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
