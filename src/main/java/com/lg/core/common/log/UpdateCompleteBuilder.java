/*
 * Writes only the update_complete event name. The builder holds no state, so the single INSTANCE
 * can be shared. The Object invoke casts its argument to JsonObjectBuilder and returns Unit, so it
 * can run as a record block.
 */
package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class UpdateCompleteBuilder extends Lambda implements Function1 {
  public static final UpdateCompleteBuilder INSTANCE = new UpdateCompleteBuilder();
  
  UpdateCompleteBuilder() {
    super(1);
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "update_complete");
  }
}
