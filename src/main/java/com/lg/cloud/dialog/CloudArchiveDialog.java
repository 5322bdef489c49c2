package com.lg.cloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.lg.cloud.R;
import com.lg.cloud.adapter.ArchivePagerAdapter;
import com.lg.cloud.archive.ArchiveManagerViewModel;
import com.lg.cloud.base.Observable;
import com.lg.cloud.databinding.DialogCloudArchiveBinding;
import com.lg.cloud.helper.VArchiveManager;
import com.lg.cloud.ui.HotArchiveListPage;
import com.lg.cloud.ui.LoginPage;
import com.lg.cloud.ui.MyArchiveListPage;
import com.lg.cloud.ui.MyDownloadListPage;
import com.lg.cloud.utils.SessionHelper;
import com.lg.common.utils.DensityUtils;
import com.lg.common.login.LoginStateHolder;
import com.lg.common.toast.ToastUtils2;
import com.lg.core.common.log.GameEventLogger;
import com.lg.login.Constants;
import com.lg.login.db.AuthorizeEntity;
import com.lg.vspace.AuthorizationContentObserver;
import com.lg.vspace.archive.data.ArchiveEntity;
import com.lg.vspace.archive.ui.utils.ArchiveUtils;
import com.lody.virtual.client.core.VirtualCore;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloudArchiveDialog extends Dialog {
    private static final int archiveLimit = 5;
    @Nullable
    private static WeakReference<Activity> mainActivityRef;
    private boolean isLoggedIn;
    @Nullable
    private WeakReference<ArchiveLimitDialog> limitDialogRef;
    private boolean pendingAuthorizeUpload;
    @NotNull
    private final Activity activity;
    @NotNull
    private final String archiveConfigUrl;
    @NotNull
    private final Function0<Unit> authorizeCallback;
    private final Context appContext;
    @NotNull
    private final LayoutInflater layoutInflater;
    @NotNull
    private final Lazy binding;
    @NotNull
    private final Handler handler;
    @NotNull
    private final Lazy contentObserver;
    @NotNull
    private final Observable<Boolean> isAgreePolicy;
    @NotNull
    private final List<String> titleList;
    @NotNull
    public static final Companion companion = new Companion(null);

    public static final void access$checkUserInfo(CloudArchiveDialog cloudDialog) {
        cloudDialog.checkUserInfo();
    }

    public static final Activity access$getActivity$p(CloudArchiveDialog cloudDialog) {
        return cloudDialog.activity;
    }

    public static final Function0 access$getAuthorizeCallback$p(CloudArchiveDialog cloudDialog) {
        return cloudDialog.authorizeCallback;
    }

    public static final Handler access$getHandler$p(CloudArchiveDialog cloudDialog) {
        return cloudDialog.handler;
    }

    public static final LayoutInflater access$getLayoutInflater$p(CloudArchiveDialog cloudDialog) {
        return cloudDialog.layoutInflater;
    }

    public static final WeakReference access$getMainActivityRef$cp() {
        return mainActivityRef;
    }

    public static final Observable access$isAgreePolicy$p(CloudArchiveDialog cloudDialog) {
        return cloudDialog.isAgreePolicy;
    }

    public static final void access$showLoggedOutView(CloudArchiveDialog cloudDialog) {
        cloudDialog.showLoggedOutView();
    }

    public static final void access$setPendingAuthorizeUpload$p(CloudArchiveDialog cloudDialog, boolean z) {
        cloudDialog.pendingAuthorizeUpload = z;
    }

    public static final void access$showArchiveReachedLimitDialog(CloudArchiveDialog cloudDialog, List list) {
        cloudDialog.showArchiveReachedLimitDialog(list);
    }

    public static final void access$showArchiveUploadDialog(CloudArchiveDialog cloudDialog, String str) {
        cloudDialog.showArchiveUploadDialog(str);
    }

    public CloudArchiveDialog(@NotNull Activity mActivity, @NotNull String mArchiveConfigUrl, @NotNull Function0<Unit> mAuthorizeCallback) {
        super(mActivity);
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(mArchiveConfigUrl, "mArchiveConfigUrl");
        Intrinsics.checkNotNullParameter(mAuthorizeCallback, "mAuthorizeCallback");
        this.activity = mActivity;
        this.archiveConfigUrl = mArchiveConfigUrl;
        this.authorizeCallback = mAuthorizeCallback;
        this.appContext = VirtualCore.get().getMainBodyContext();
        Context mContext = this.appContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
        this.layoutInflater = DensityUtils.getLayoutInflater(mContext);
        this.binding = LazyKt.lazy(() -> DialogCloudArchiveBinding.inflate(layoutInflater));
        this.handler = new Handler(Looper.getMainLooper());
        this.contentObserver = LazyKt.lazy(() -> new AuthorizationContentObserver(handler, new AuthorizationChangeListener(this)));
        this.isAgreePolicy = new Observable<>(false);
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.cloud_archive_tab);
        Intrinsics.checkNotNullExpressionValue(stringArray, "mContext.resources.getSt….array.cloud_archive_tab)");
        this.titleList = ArraysKt.toList(stringArray);
    }

    private final void showArchiveUploadDialog(String replacedArchiveId) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ArchiveUploadDialog archiveUploadDialog = new ArchiveUploadDialog(context);
        archiveUploadDialog.setUploadListener(it -> {
            VArchiveManager.instance.uploadArchive(activity, it, replacedArchiveId);
            return Unit.INSTANCE;
        });
        archiveUploadDialog.show();
    }

    private final void showArchiveReachedLimitDialog(List<ArchiveEntity> data) {
        // Picking an archive in the limit dialog uploads over that archive
        ArchiveLimitDialog dialog = ArchiveLimitDialog.Companion.show(getContext(), data, it -> {
            showArchiveUploadDialog(it);
            return Unit.INSTANCE;
        });
        this.limitDialogRef = new WeakReference<>(dialog);
    }

    private final void showPrivacyPolicyDialog(Function0<Unit> listener) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        PrivacyPolicyGuideDialog agreementDialog = new PrivacyPolicyGuideDialog(context);
        agreementDialog.setOnConfirmClickListener(listener);
        agreementDialog.show();
    }

    private final AuthorizationContentObserver getContentObserver() {
        return (AuthorizationContentObserver) this.contentObserver.getValue();
    }

    private final DialogCloudArchiveBinding getBinding() {
        return (DialogCloudArchiveBinding) this.binding.getValue();
    }

    @Override // android.app.Dialog
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivityRef = new WeakReference<>(this.activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window it = getWindow();
        if (it != null) {
            it.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(getBinding().getRoot());
        VArchiveManager.instance.setArchiveConfigUrl(this.archiveConfigUrl);
        initView();
        initEvent();
    }

    @Override // android.app.Dialog
    public void dismiss() {
        super.dismiss();
        WeakReference<ArchiveLimitDialog> weakReference = this.limitDialogRef;
        if (weakReference != null) {
            weakReference.clear();
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(getContentObserver());
        }
        mainActivityRef = null;
        LoginStateHolder.instance.removeExpiredListener();
    }

    public final void onConfigurationChanged(@NotNull Activity activity, @Nullable Configuration config) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ArchiveLimitDialog dialog = null;
        WeakReference<ArchiveLimitDialog> weakReference2 = this.limitDialogRef;
        if (weakReference2 != null) {
            dialog = weakReference2.get();
        }
        ArchiveLimitDialog limitDialog = dialog;
        if (limitDialog != null && limitDialog.isShowing()) {
            limitDialog.onConfigurationChanged(activity, config);
        }
    }

    private final void initEvent() {
        ContentResolver contentResolver = getContext().getContentResolver();
        if (contentResolver != null) {
            contentResolver.registerContentObserver(Uri.parse(Constants.INSTANCE.getUriAuthorizationString()), true, getContentObserver());
        }
        getBinding().uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                handleUploadClick(CloudArchiveDialog.this, view);
            }
        });
        // When the login session expires, fall back to the logged-out pages
        LoginStateHolder.instance.addExpiredListener(() -> {
            ToastUtils2.showToast(DensityUtils.getString(R.string.cloud_login_expired));
            showLoggedOutView();
            return Unit.INSTANCE;
        });
    }

    private static final void handleUploadClick(CloudArchiveDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        GameEventLogger logger = GameEventLogger.instance;
        String gameId = VirtualCore.get().getGameId();
        Intrinsics.checkNotNullExpressionValue(gameId, "get().gameId");
        logger.logCloudSaveUploadButtonClick(gameId, dialog.isLoggedIn, dialog.isAgreePolicy.getValue().booleanValue());
        dialog.onUploadButtonClick();
    }

    private final void initView() {
        checkUserInfo();
        getBinding().getRoot().setCornerRadii(12.0f, 12.0f, 12.0f, 12.0f);
        getBinding().viewPager.setOffscreenPageLimit(this.titleList.size());
        getBinding().tabLayout.setViewPager(getBinding().viewPager);
    }

    private final void onUploadButtonClick() {
        if (this.isLoggedIn) {
            uploadArchive();
        } else if (!this.isAgreePolicy.getValue().booleanValue()) {
            // Agreeing to the policy goes straight on to authorization
            showPrivacyPolicyDialog(() -> {
                isAgreePolicy.setValue(Boolean.TRUE);
                pendingAuthorizeUpload = true;
                authorizeCallback.invoke();
                return Unit.INSTANCE;
            });
        } else {
            this.pendingAuthorizeUpload = true;
            this.authorizeCallback.invoke();
        }
    }

    private final void uploadArchive() {
        ArchiveManagerViewModel client = VArchiveManager.instance.getClient();
        if (client != null) {
            client.getArchiveConfigString(archiveConfigStr -> {
                ArchiveUtils archiveUtils = ArchiveUtils.INSTANCE;
                String currentPackage = VirtualCore.get().getCurrentPackage();
                Intrinsics.checkNotNullExpressionValue(currentPackage, "get().currentPackage");
                // Nothing to upload until the game has written local archive data
                if (!archiveUtils.hasLocalArchive(currentPackage, archiveConfigStr)) {
                    ToastUtils2.showToast("\u6682\u672a\u68c0\u6d4b\u5230\u672c\u5730\u7684\u5b58\u6863\u6570\u636e\uff0c\u8bf7\u73a9\u4f1a\u513f\u6e38\u620f\u518d\u8bd5~");
                    return Unit.INSTANCE;
                }
                VArchiveManager.instance.queryMyArchives(new ArchiveCountCallback(this));
                return Unit.INSTANCE;
            });
        }
    }

    private final void checkUserInfo() {
        SessionHelper sessionHelper = SessionHelper.instance;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AuthorizeEntity userInfo = sessionHelper.queryUserInfo(context);
        if (userInfo == null) {
            showLoggedOutView();
        } else {
            showLoggedInView(userInfo);
        }
    }

    private final void showLoggedInView(AuthorizeEntity userInfo) {
        this.isLoggedIn = true;
        getBinding().cloudTipsTv.setText(this.appContext.getString(R.string.cloud_archive_login_account, userInfo.getUserName()));
        getBinding().logoutTv.setVisibility(View.VISIBLE);
        getBinding().logoutTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getBinding().logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                handleLogoutClick(CloudArchiveDialog.this, view);
            }
        });
        Context myArchiveContext = getContext();
        Intrinsics.checkNotNullExpressionValue(myArchiveContext, "context");
        String myArchiveTitle = this.titleList.get(0);
        Intrinsics.checkNotNullExpressionValue(myArchiveTitle, "mTitleList[0]");
        View myArchivePage = MyArchiveListPage.factory.create(myArchiveContext, myArchiveTitle);
        Context myDownloadContext = getContext();
        Intrinsics.checkNotNullExpressionValue(myDownloadContext, "context");
        String myDownloadTitle = this.titleList.get(1);
        Intrinsics.checkNotNullExpressionValue(myDownloadTitle, "mTitleList[1]");
        View myDownloadPage = MyDownloadListPage.factory.create(myDownloadContext, myDownloadTitle);
        Context hotArchiveContext = getContext();
        Intrinsics.checkNotNullExpressionValue(hotArchiveContext, "context");
        String hotArchiveTitle = this.titleList.get(2);
        Intrinsics.checkNotNullExpressionValue(hotArchiveTitle, "mTitleList[2]");
        View hotArchivePage = HotArchiveListPage.factory.create(hotArchiveContext, hotArchiveTitle);
        List<View> pageList = CollectionsKt.listOf(new View[]{myArchivePage, myDownloadPage, hotArchivePage});
        getBinding().viewPager.setAdapter(new ArchivePagerAdapter(pageList, this.titleList));
        int currentPosition = getBinding().tabLayout.getCurrentTab();
        getBinding().viewPager.setCurrentItem(currentPosition);
        if (this.pendingAuthorizeUpload) {
            uploadArchive();
            this.pendingAuthorizeUpload = false;
        }
    }

    private static final void handleLogoutClick(CloudArchiveDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.showLogoutDialog();
    }

    private final void showLogoutDialog() {
        String title = this.appContext.getString(R.string.cloud_archive_exit_title);
        Intrinsics.checkNotNullExpressionValue(title, "mContext.getString(R.str…cloud_archive_exit_title)");
        String content = this.appContext.getString(R.string.cloud_archive_exit_tips);
        Intrinsics.checkNotNullExpressionValue(content, "mContext.getString(R.str….cloud_archive_exit_tips)");
        String confirmText = this.appContext.getString(R.string.cloud_archive_sure);
        Intrinsics.checkNotNullExpressionValue(confirmText, "mContext.getString(R.string.cloud_archive_sure)");
        String cancelText = this.appContext.getString(R.string.cloud_archive_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "mContext.getString(R.string.cloud_archive_cancel)");
        Context it = getContext();
        Intrinsics.checkNotNullExpressionValue(it, "context");
        CommonDialog commonDialog = new CommonDialog(it);
        commonDialog.setCommonTitle(title);
        commonDialog.setContent(content);
        commonDialog.setContent(LogoutTipsContentStyle.INSTANCE);
        commonDialog.setCancelText(cancelText);
        commonDialog.setConfirmText(confirmText);
        commonDialog.setOnConfirmClickListener(new LogoutConfirmListener(confirmText, commonDialog, this));
        commonDialog.setOnCancelClickListener(new LogoutCancelListener(cancelText));
        commonDialog.show();
        GameEventLogger logger = GameEventLogger.instance;
        String gameId = VirtualCore.get().getGameId();
        Intrinsics.checkNotNullExpressionValue(gameId, "get().gameId");
        logger.logLogoutDialogShow(gameId);
    }

    private final void showLoggedOutView() {
        this.isLoggedIn = false;
        getBinding().cloudTipsTv.setText(this.appContext.getString(R.string.cloud_archive_login_tips));
        getBinding().logoutTv.setVisibility(View.GONE);
        Context myArchiveContext = getContext();
        Intrinsics.checkNotNullExpressionValue(myArchiveContext, "context");
        String myArchiveTips = this.appContext.getString(R.string.cloud_archive_authorize_login_tips1);
        Intrinsics.checkNotNullExpressionValue(myArchiveTips, "mContext.getString(R.str…ve_authorize_login_tips1)");
        View myArchiveLoginPage = LoginPage.Companion.create(myArchiveContext, myArchiveTips, this.isAgreePolicy, () -> {
            authorizeCallback.invoke();
            return Unit.INSTANCE;
        });
        Context myDownloadContext = getContext();
        Intrinsics.checkNotNullExpressionValue(myDownloadContext, "context");
        String myDownloadTips = this.appContext.getString(R.string.cloud_archive_authorize_login_tips2);
        Intrinsics.checkNotNullExpressionValue(myDownloadTips, "mContext.getString(R.str…ve_authorize_login_tips2)");
        View myDownloadLoginPage = LoginPage.Companion.create(myDownloadContext, myDownloadTips, this.isAgreePolicy, () -> {
            authorizeCallback.invoke();
            return Unit.INSTANCE;
        });
        Context hotArchiveContext = getContext();
        Intrinsics.checkNotNullExpressionValue(hotArchiveContext, "context");
        String hotArchiveTitle = this.titleList.get(2);
        Intrinsics.checkNotNullExpressionValue(hotArchiveTitle, "mTitleList[2]");
        View hotArchivePage = HotArchiveListPage.factory.create(hotArchiveContext, hotArchiveTitle);
        List<View> pageList = CollectionsKt.listOf(new View[]{myArchiveLoginPage, myDownloadLoginPage, hotArchivePage});
        getBinding().viewPager.setAdapter(new ArchivePagerAdapter(pageList, this.titleList));
        int currentPosition = getBinding().tabLayout.getCurrentTab();
        getBinding().viewPager.setCurrentItem(currentPosition);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final Activity getActivity() {
            WeakReference<Activity> weak = CloudArchiveDialog.access$getMainActivityRef$cp();
            if (weak == null) {
                return null;
            }
            return weak.get();
        }
    }
}
