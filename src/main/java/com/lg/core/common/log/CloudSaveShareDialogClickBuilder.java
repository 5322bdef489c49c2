package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CloudSaveShareDialogClickBuilder extends Lambda implements Function1 {
  final String cloudSaveName;
  
  final String cloudSaveId;
  
  final String gameId;
  
  final String gameName;
  
  final String content;
  
  CloudSaveShareDialogClickBuilder(String cloudSaveName, String cloudSaveId, String gameId, String gameName, String content) {
    super(1);
    this.cloudSaveName = cloudSaveName;
    this.cloudSaveId = cloudSaveId;
    this.gameId = gameId;
    this.gameName = gameName;
    this.content = content;
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "cloud_save_share_dialog_click");
    builder.put("cloud_save_name", this.cloudSaveName);
    builder.put("cloud_save_id", this.cloudSaveId);
    builder.put("game_id", this.gameId);
    builder.put("game_name", this.gameName);
    builder.put("content", this.content);
  }
}
