/*
 * Writes a privacy-policy click event for record: the event name, the pressed button's text, and
 * game_id only when gameId is non-empty. gameId must not be null, because length() is called on
 * it. The Object invoke casts its argument to JsonObjectBuilder and returns Unit.
 */
package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PrivacyPolicyClickBuilder extends Lambda implements Function1 {
  final String buttonText;
  
  final String gameId;
  
  PrivacyPolicyClickBuilder(String buttonText, String gameId) {
    super(1);
    this.buttonText = buttonText;
    this.gameId = gameId;
  }
  
  @Override
  public Object invoke(Object o) {
    invoke((JsonObjectBuilder) o);
    return Unit.INSTANCE;
  }
  
  public final void invoke(@NotNull JsonObjectBuilder builder) {
    builder.put("event", "privacy_policy_click");
    builder.put("button_text", this.buttonText);
    if (this.gameId.length() > 0)
      builder.put("game_id", this.gameId); 
  }
}
