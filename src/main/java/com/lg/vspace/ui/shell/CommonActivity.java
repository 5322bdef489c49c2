package com.lg.vspace.ui.shell;

import android.os.Bundle;

import com.lg.vspace.R;
import com.lg.vspace.binding.ActivityCommonBinding;

/**
 * A page with the default toolbar (back and title) over one fragment: the web page of the URL and
 * title it is started with.
 */
@dagger.hilt.android.AndroidEntryPoint
public class CommonActivity extends Hilt_CommonActivity {
    private ActivityCommonBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.defaultToolbarBackContainer.setOnClickListener(v -> finish());
        setToolbarTitle(getIntent().getStringExtra(IntentUtils.EXTRA_TITLE));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_placeholder, WebFragment.newInstance(getIntent().getStringExtra(IntentUtils.EXTRA_URL)))
                    .commit();
        }
    }

    public void setToolbarTitle(String title) {
        binding.toolbar.defaultToolbarTitleTv.setText(title);
    }

    public void setContainerBackgroundColor(int color) {
        binding.fragmentPlaceholder.setBackgroundColor(color);
    }
}
