/*
 * Shows the premium screen from a data-binding layout and sends both of its back buttons to the
 * host activity's back handling. The binding is inflated in onCreateView before onClicks runs,
 * because the listeners attach to views that the binding holds.
 */
package com.braretec.applicationn.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.braretec.applicationn.R;
import com.braretec.applicationn.databinding.FragmentPremiumBinding;

public class PremiumFragment extends Fragment {

    private FragmentPremiumBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium, container, false);

        onClicks();

        return binding.getRoot();
    }

    /**
     * Both buttons act the same way.
     */
    private void onClicks() {
        binding.buttonBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        binding.buttonBack2.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

    }

}
