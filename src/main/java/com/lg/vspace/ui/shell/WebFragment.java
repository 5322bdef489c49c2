/*
 * newInstance stores the URL in the arguments. Once the view built from fragment_web exists,
 * onViewCreated enables JavaScript on its WebView and loads that URL.
 */
package com.lg.vspace.ui.shell;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lg.common.R;
import com.lg.common.databinding.FragmentWebBinding;
import com.lg.core.base.BaseFragment;

/** Shows the web page of its "url" argument. */
public class WebFragment extends BaseFragment {
    private static final String ARG_URL = "url";

    public WebFragment() {
        // BaseFragment is handed the layout id, so this class never inflates the view itself.
        super(R.layout.fragment_web);
    }

    /**
     * The only way the URL gets in. A fragment made with the bare constructor has no arguments,
     * and requireArguments then throws in onViewCreated.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        return (WebFragment) new WebFragment().with(args);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentWebBinding binding = FragmentWebBinding.bind(view);
        // Enabled before loadUrl, so scripts on the first page already run.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.loadUrl(requireArguments().getString(ARG_URL));
    }
}
