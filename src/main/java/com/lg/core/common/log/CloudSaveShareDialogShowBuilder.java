package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CloudSaveShareDialogShowBuilder extends Lambda implements Function1 {
  final String gameId;
  
  CloudSaveShareDialogShowBuilder(String gameId) {
    super(1);
    this.gameId = gameId;
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "cloud_save_share_dialog_show");
    if (this.gameId.length() > 0)
      builder.put("game_id", this.gameId); 
  }
}
