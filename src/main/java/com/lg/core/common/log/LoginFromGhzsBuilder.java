package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LoginFromGhzsBuilder extends Lambda implements Function1 {
  final boolean isCheck;
  
  final String gameId;
  
  LoginFromGhzsBuilder(boolean isCheck, String gameId) {
    super(1);
    this.isCheck = isCheck;
    this.gameId = gameId;
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "login_from_ghzs");
    builder.put("is_check", this.isCheck);
    if (this.gameId.length() > 0)
      builder.put("game_id", this.gameId); 
  }
}
