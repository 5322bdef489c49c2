package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CloudSaveUploadDialogClickBuilder extends Lambda implements Function1 {
  final String cloudSaveId;
  
  final String cloudSaveName;
  
  final String gameId;
  
  final String gameName;
  
  final boolean isSuccess;
  
  CloudSaveUploadDialogClickBuilder(String cloudSaveId, String cloudSaveName, String gameId, String gameName, boolean isSuccess) {
    super(1);
    this.cloudSaveId = cloudSaveId;
    this.cloudSaveName = cloudSaveName;
    this.gameId = gameId;
    this.gameName = gameName;
    this.isSuccess = isSuccess;
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "cloud_save_upload_dialog_click");
    builder.put("cloud_save_id", this.cloudSaveId);
    builder.put("cloud_save_name", this.cloudSaveName);
    builder.put("game_id", this.gameId);
    builder.put("game_name", this.gameName);
    builder.put("is_success", this.isSuccess);
  }
}
