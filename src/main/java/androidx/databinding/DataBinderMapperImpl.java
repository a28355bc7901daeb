/*
 * Maps a layout id to its binding class for data binding. Only the single-view getDataBinder
 * recognises any layout, and it knows just the premium and privacy policy fragments; every other
 * lookup answers null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.braretec.applicationn.R;
import com.braretec.applicationn.databinding.FragmentPremiumBinding;
import com.braretec.applicationn.databinding.FragmentPrivacyPolicyBinding;

/**
 * Written by hand in place of the generated mapper that DataBindingUtil creates: it binds the two
 * fragment layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Ids are compared one at a time, so a layout not listed here falls through to null.
        if (layoutId == R.layout.fragment_premium) {
            return new FragmentPremiumBinding(component, view);
        }
        if (layoutId == R.layout.fragment_privacy_policy) {
            return new FragmentPrivacyPolicyBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
