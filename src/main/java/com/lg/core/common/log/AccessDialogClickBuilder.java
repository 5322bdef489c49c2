/*
 * Writes the access-dialog click event for GameEventLogger.record: the event name and an empty
 * game_id. The Object invoke casts its argument to JsonObjectBuilder and returns Unit, which is
 * how record calls it.
 */
package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class AccessDialogClickBuilder extends Lambda implements Function1 {
  public static final AccessDialogClickBuilder INSTANCE = new AccessDialogClickBuilder();
  
  AccessDialogClickBuilder() {
    super(1);
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "halo_fun_access_dialog_on_click");
    builder.put("game_id", "");
  }
}
