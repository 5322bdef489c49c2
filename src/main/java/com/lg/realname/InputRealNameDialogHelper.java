package com.lg.realname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.google.gson.JsonObject;
import com.lg.common.toast.ToastUtils2;
import com.lg.realname.dialog.InputRealNameDialogBinding;
import com.lg.vspace.networking.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The real-name form (dialog_input_real_name): a name and an 18-digit id card. Continue checks the
 * id card through the callback (its message shows when it fails), then posts the identity to
 * POST /certification?version=appVersion and hands a taken one to the callback.
 */
public final class InputRealNameDialogHelper {
    public static final InputRealNameDialogHelper INSTANCE = new InputRealNameDialogHelper();

    /** What the real-name helper does with the form's input. */
    public interface Callback {
        /** Throws IllegalStateException with the message to show when the id card is not a real one. */
        void checkIdCard(String idCard);

        void onSubmitted(String realName, String idCard);
    }

    private InputRealNameDialogHelper() {
    }

    @SuppressLint("CheckResult")
    public Dialog show(Activity activity, String gameId, String appVersion, Function0<Unit> dismissWindow,
            Callback callback) {
        InputRealNameDialogBinding binding = InputRealNameDialogBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        binding.clearRealNameIv.setOnClickListener(view -> binding.realNameEt.setText(""));
        binding.clearIdCardIv.setOnClickListener(view -> binding.idCardEt.setText(""));
        binding.continueTv.setOnClickListener(view -> {
            String realName = binding.realNameEt.getText().toString().trim();
            String idCard = binding.idCardEt.getText().toString().trim();
            try {
                callback.checkIdCard(idCard);
            } catch (IllegalStateException e) {
                ToastUtils2.showToast(e.getMessage());
                return;
            }
            JsonObject identity = new JsonObject();
            identity.addProperty("real_name", realName);
            identity.addProperty("id_card", idCard);
            identity.addProperty("game_id", gameId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), identity.toString());
            RetrofitManager.INSTANCE.createService(ApiService2.class, null).postCertification(body, appVersion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> callback.onSubmitted(realName, idCard),
                            error -> ToastUtils2.showToast("认证失败，请稍后重试"));
        });
        if (dismissWindow != null) {
            // the game's own windows over the form go away
            dismissWindow.invoke();
        }
        dialog.show();
        return dialog;
    }
}
