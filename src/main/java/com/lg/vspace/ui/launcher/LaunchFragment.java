/*
 * Shows a loading screen for a game that is about to start: its name, its icon, a hint area and,
 * when an ad slot is given, an ad. Companion.newInstance writes the arguments, and onViewCreated
 * reads them back. In onViewCreated, bindGameInfo fills in the name and icon, requests the game
 * config and schedules a second tip. setupHint then picks the hint layout and starts an ad
 * request. The icon is first set from the arguments or from the view model, and is replaced later
 * if the config LiveData delivers one. The pending tip Runnable is shared between the handler and
 * onDestroyView, which cancels it.
 */
package com.lg.vspace.ui.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lg.ads.AdParams;
import com.lg.common.ad.AdListener;
import com.lg.common.ad.AdManager;
import com.lg.common.utils.DensityUtils;
import com.lg.core.base.BaseFragment;
import com.lg.vspace.App;
import com.lg.vspace.R;
import com.lg.vspace.binding.FragmentVspaceLoadingBinding;
import com.lg.vspace.common.entity.ConfigEntity;

public final class LaunchFragment extends BaseFragment {
    public static final Companion companion = new Companion();
    public static final int initialState = 0;
    /**
     * Delay before the hint text switches to the second tip.
     */
    public static final long requestTimeMs = 2_000L;

    private FragmentVspaceLoadingBinding viewBinding;

    private View hintContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that the same instance can be posted in bindGameInfo and removed in
     * onDestroyView.
     */
    private final Runnable showStartGameTipsRunnable;

    /**
     * ViewModelProvider returns the same fragment-scoped LaunchViewModel on every call, so
     * repeated calls share one view model and its LiveData.
     */
    private LaunchViewModel getViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(App.getInstance())).get(LaunchViewModel.class);
    }

    public static LaunchFragment newInstance(String gameId, String gameName, String gameIcon,
                                             String packageName, String slotId, String adSize) {
        return companion.newInstance(gameId, gameName, gameIcon, packageName, slotId, adSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentVspaceLoadingBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending tip so that it never runs against a destroyed view.
        handler.removeCallbacks(showStartGameTipsRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindGameInfo runs first but only posts the tip with a delay, so hintContainer, which
        // setupHint sets, exists by the time the tip runs.
        bindGameInfo();
        setupHint();
    }

    private void setupHint() {
        String slotId = "";
        Bundle arg = getArguments();
        if (arg != null) {
            slotId = arg.getString("slot_id");
            if (slotId == null) {
                slotId = "";
            }
        }
        String adSize = "";
        arg = getArguments();
        if (arg != null) {
            adSize = arg.getString("ad_size");
            if (adSize == null) {
                adSize = "";
            }
        }

        // A missing or whitespace-only slot id means no ad: the hint goes to the bottom and the
        // mask is hidden.
        if (isBlank(slotId)) {
            hintContainer = viewBinding.bottomHintVs.inflate();
            DensityUtils.updateVisibility(viewBinding.maskView, false);
        } else {
            hintContainer = viewBinding.topHintVs.inflate();

            // The mask is shown only while a loaded ad view sits in the container, and it is
            // hidden again when the ad closes.
            AdManager.INSTANCE.startAd(requireActivity(), new AdParams(slotId, adSize), new AdListener() {
                @Override
                public void onAdClosed(View adView) {
                    super.onAdClosed(adView);
                    viewBinding.adContainerFl.removeAllViews();
                    DensityUtils.updateVisibility(viewBinding.maskView, false);
                }

                @Override
                public void onAdLoaded(View adView) {
                    // A null ad view is ignored, so any earlier ad and the mask's visibility stay
                    // as they are.
                    if (adView != null) {
                        viewBinding.adContainerFl.removeAllViews();
                        viewBinding.adContainerFl.addView(adView);
                        DensityUtils.updateVisibility(viewBinding.maskView, true);
                    }
                }
            });
        }
    }

    // 仅由空白字符组成时为 true
    private static boolean isBlank(String text) {
        // Checks both isWhitespace and isSpaceChar, so no-break spaces, which only isSpaceChar
        // accepts, also count as blank. An empty string returns true.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    private void bindGameInfo() {
        Bundle arg = getArguments();
        String packageName = "";
        if (arg != null) {
            packageName = arg.getString("extra_package_name");
            if (packageName == null) {
                packageName = "";
            }
        }

        String gameId = "";
        if (arg != null) {
            gameId = arg.getString("game_id");
            if (gameId == null) {
                gameId = "";
            }
        }

        // Only a missing name falls back to the view model lookup by package name. An empty name
        // from the arguments is shown as it is.
        String gameName = null;
        if (arg != null) {
            gameName = arg.getString("game_name");
        }
        if (gameName == null) {
            gameName = getViewModel().getGameName(packageName);
        }
        String gameIcon = "";
        if (arg != null) {
            gameIcon = arg.getString("game_icon");
            if (gameIcon == null) {
                gameIcon = "";
            }
        }
        // An empty icon URL means the bitmap comes from the view model for the package. Otherwise
        // the URL is loaded into the view.
        if (gameIcon.length() == 0) {
            viewBinding.gameIconIv.setImageBitmap(getViewModel().getGameIcon(packageName));
        } else {
            DensityUtils.loadImage(viewBinding.gameIconIv, gameIcon);
        }

        viewBinding.nameTv.setText(gameName);
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        getViewModel().getGameConfigLiveData().observe(getViewLifecycleOwner(), new GameInfoObserver());

        getViewModel().getGameConfig(gameId, gameName, gameIcon, packageName, "1.6.8");
        handler.postDelayed(showStartGameTipsRunnable, requestTimeMs);
    }

    private void showStartGameTips() {
        ((TextView) hintContainer.findViewById(R.id.hintTv)).setText(getString(R.string.launch_tips2));
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * Each value is stored under the key that bindGameInfo and setupHint read. Null values are
         * stored too and read back as empty strings, except the name, which then falls back to the
         * view model.
         */
        public final LaunchFragment newInstance(
                String gameId,
                String gameName,
                String gameIcon,
                String packageName,
                String slotId,
                String adSize) {
            LaunchFragment instance = new LaunchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("game_id", gameId);
            bundle.putString("game_name", gameName);
            bundle.putString("game_icon", gameIcon);
            bundle.putString("extra_package_name", packageName);
            bundle.putString("slot_id", slotId);
            bundle.putString("ad_size", adSize);
            instance.setArguments(bundle);
            return instance;
        }
    }

    public LaunchFragment() {
        super(0);

        showStartGameTipsRunnable = () -> showStartGameTips();
    }

    final class GameInfoObserver implements Observer<ConfigEntity> {
        @Override
        public void onChanged(ConfigEntity entity) {
            // A missing game or icon leaves the current icon unchanged.
            ConfigEntity.Game game = entity.getGame();
            if (game != null) {
                String icon = game.getIcon();
                if (icon != null) {
                    DensityUtils.loadImage(viewBinding.gameIconIv, icon);
                }
            }
        }
    }
}
