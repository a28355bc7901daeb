/*
 * Shows a privacy policy page bundled with the app inside a WebView, with one back button that
 * returns through the host activity. The page starts loading in onCreateView, after the binding is
 * inflated and before its root view is returned.
 */
package com.braretec.applicationn.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.braretec.applicationn.R;
import com.braretec.applicationn.databinding.FragmentPrivacyPolicyBinding;

public class PrivacyPolicyFragment extends Fragment {

    private FragmentPrivacyPolicyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false);

        binding.webview1.loadUrl("file:///android_asset/privacy_policy.html");

        onClicks();

        return binding.getRoot();
    }

    private void onClicks() {
        binding.buttonBack.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

    }

}
