package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CloudSaveUploadButtonClickBuilder extends Lambda implements Function1 {
  final boolean isLogin;
  
  final boolean isCheck;
  
  final String gameId;
  
  CloudSaveUploadButtonClickBuilder(boolean isLogin, boolean isCheck, String gameId) {
    super(1);
    this.isLogin = isLogin;
    this.isCheck = isCheck;
    this.gameId = gameId;
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "cloud_save_upload_button_click");
    builder.put("is_login", this.isLogin);
    builder.put("is_check", this.isCheck);
    if (this.gameId.length() > 0)
      builder.put("game_id", this.gameId); 
  }
}
