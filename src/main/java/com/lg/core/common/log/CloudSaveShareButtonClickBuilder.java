package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CloudSaveShareButtonClickBuilder extends Lambda implements Function1 {
  final String cloudSaveName;
  
  final String cloudSaveId;
  
  final String gameId;
  
  CloudSaveShareButtonClickBuilder(String cloudSaveName, String cloudSaveId, String gameId) {
    super(1);
    this.cloudSaveName = cloudSaveName;
    this.cloudSaveId = cloudSaveId;
    this.gameId = gameId;
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "cloud_save_share_button_click");
    builder.put("cloud_save_name", this.cloudSaveName);
    builder.put("cloud_save_id", this.cloudSaveId);
    if (this.gameId.length() > 0)
      builder.put("game_id", this.gameId); 
  }
}
