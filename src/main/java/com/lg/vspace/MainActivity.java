/*
 * Home screen that places a HomeFragment in its container and, until the user has agreed, runs a
 * protocol dialog loop. Agreeing stores true under PROTOCOL_AGREED_KEY, so later onCreate calls
 * that read it skip the dialog. Declining opens a confirm dialog. Its answer either reopens the
 * protocol dialog or finishes the activity and kills the process.
 */
package com.lg.vspace;

import android.os.Bundle;

import com.lg.common.utils.ScreenUtils;
import com.lg.common.utils.SPUtils;
import com.lg.vspace.ui.dialog.protocol.ProtocolConfirmDialog;
import com.lg.vspace.ui.dialog.protocol.ProtocolDialog;
import com.lg.vspace.ui.home.HomeFragment;

import kotlin.Unit;

/**
 * 首页
 */
@dagger.hilt.android.AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {

    private static final String PROTOCOL_AGREED_KEY = "IS_AGREE_PROTOCOL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ScreenUtils.setTransparentStatusBar(this);

        getSupportFragmentManager().beginTransaction().replace(R.id.homeFragment, new HomeFragment()).commit();

        // 检查协议同意状态
        if (!SPUtils.getBooleanWithDefault(PROTOCOL_AGREED_KEY, false)) {
            showProtocolDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示协议对话框
     */
    private void showProtocolDialog() {
        ProtocolDialog.show(this, this::onProtocolAgreement);
    }

    /**
     * These public wrappers give the dialogs a Unit-returning method reference. The Boolean passed
     * in must be non-null, since the handlers unbox it.
     */
    public Unit onProtocolResult(Boolean reviewAgain) {
        return handleProtocolResult(reviewAgain);
    }
    public Unit onProtocolAgreement(Boolean agreed) {
        return handleProtocolAgreement(agreed);
    }
    private Unit handleProtocolAgreement(Boolean agreed){
        if (agreed.booleanValue()) {
            SPUtils.setBoolean(PROTOCOL_AGREED_KEY, true);
        } else {
            ProtocolConfirmDialog.show(this, this::onProtocolResult);
        }
        return null;
    }
    private Unit handleProtocolResult(Boolean reviewAgain) {
        if (reviewAgain.booleanValue()) {
            // 继续引导协议同意流程
            showProtocolDialog();
        } else {
            // 用户直接退出
            finish();
            // finish() comes first, so the activity is already marked finishing if killProcess
            // throws; the empty catch then swallows the exception.
            try {
                // 关闭当前进程
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
            }
        }
        return null;
    }
}
