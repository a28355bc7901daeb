package com.braretec.applicationn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in place of the generated binding base: a layout's views by id, with no
 * variables and nothing to bind.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(Object component, View root) {
        // The 0 is the count of observable fields, so onFieldChange never has a field to report.
        super(component, root, 0);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False tells the caller that no variable was accepted, because these layouts declare
        // none.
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
