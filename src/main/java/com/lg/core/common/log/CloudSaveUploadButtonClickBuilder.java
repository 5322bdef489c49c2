package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>", "", "Lcom/lg/core/common/JsonObjectBuilder;", "invoke"}, k = 3, mv = {1, 7, 1}, xi = 48)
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
