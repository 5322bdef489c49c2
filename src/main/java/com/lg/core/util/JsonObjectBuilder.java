package com.lg.core.util;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.NotNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 用法示例 json { "key" to "value" } <br/>
 * json 以 键值对的方式创建 JSONObject <br/>
 * </p>
 */
@Metadata(
        d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001f\u0010\u0006\u001a\u00020\u00052\u0017\u0010\u0007\u001a\u0013\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\t0\b\u00a2\u0006\u0002\b\nJ \u0010\u000b\u001a\u00020\t\"\u0004\b\0\u0010\f*\u00020\r2\u0006\u0010\u000e\u001a\u0002H\fH\u0086\u0004\u00a2\u0006\u0002\u0010\u000fR\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010"},
        d2 = {"Lcom/lg/core/common/JsonObjectBuilder;", "", "()V", "deque", "Ljava/util/Deque;", "Lorg/json/JSONObject;", "json", "build", "Lkotlin/Function1;", "", "Lkotlin/ExtensionFunctionType;", "to", "T", "", "value", "(Ljava/lang/String;Ljava/lang/Object;)V", "core_release"},
        k = 1,
        mv = {1, 7, 1},
        xi = 48
)
public final class JsonObjectBuilder {
   @NotNull
   private final Deque<JSONObject> stack = (Deque)(new ArrayDeque());

   @NotNull
   public final JSONObject json(@NotNull Function1<? super JsonObjectBuilder, Unit> build) {
      Intrinsics.checkNotNullParameter(build, "build");
      this.stack.push(new JSONObject());
      build.invoke(this);
      Object popped = this.stack.pop();
      Intrinsics.checkNotNullExpressionValue(popped, "deque.pop()");
      return (JSONObject)popped;
   }

   public final <T> void to(@NotNull String key, T value) {
      try {
         Intrinsics.checkNotNullParameter(key, "<this>");
         Object temp = value;
         if (TypeIntrinsics.isFunctionOfArity(value, 0)) {
            // 无参函数在新的 JSONObject 中执行，作为嵌套对象
            temp = this.json((Function1)(new ValueBlock(value)));
         } else if (value instanceof Object[]) {
            JSONArray jsonArray = new JSONArray();
            Object[] objects = (Object[])value;
            int length;
            int index = 0;

            for(length = objects.length; index < length; ++index) {
               Object tmp = objects[index];
               jsonArray.put(tmp);
            }

            temp = jsonArray;
         }

         ((JSONObject)this.stack.peek()).put(key, temp);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // 原样抛出受检异常（如 JSONException）
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E) thrown;
   }

   @Metadata(
           d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001\"\u0004\b\0\u0010\u0002*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"},
           d2 = {"<anonymous>", "", "T", "Lcom/lg/core/common/JsonObjectBuilder;", "invoke"},
           k = 3,
           mv = {1, 7, 1},
           xi = 48
   )
   static final class ValueBlock extends Lambda implements Function1 {
      final Object value;

      @Override
      public Object invoke(Object receiver) {
         invoke((JsonObjectBuilder)receiver);
         return Unit.INSTANCE;
      }

      public final void invoke(@NotNull JsonObjectBuilder builder) {
         Intrinsics.checkNotNullParameter(builder, "$this$json");
         ((Function0)value).invoke();
      }

      ValueBlock(Object value) {
         super(1);
         this.value = value;
      }
   }
}
