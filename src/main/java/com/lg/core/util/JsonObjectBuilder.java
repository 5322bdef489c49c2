/*
 * Builds org.json objects from nested Kotlin lambdas using a stack of objects under construction.
 * json pushes a fresh JSONObject, runs the block against this builder, then pops and returns it,
 * while to and put write into whichever object is on top. A zero-argument function passed to to
 * starts a nested json call, so its entries land in a child object stored under the key.
 */
package com.lg.core.util;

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
public final class JsonObjectBuilder {
   /**
    * The top of the stack is the object currently being filled; calling to or put with no json
    * call in progress makes peek return null and throws.
    */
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
         // Example: to("b", { to("c", 2) }) pushes a new object, runs the block into it, pops it,
         // and stores {"c":2} under b.
         if (TypeIntrinsics.isFunctionOfArity(value, 0)) {
            // 无参函数在新的 JSONObject 中执行，作为嵌套对象
            temp = this.json((Function1)(new ValueBlock(value)));
         } else if (value instanceof Object[]) {
            // Elements are copied into a JSONArray as they are, so an element that is itself an
            // array is not converted by this loop.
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

   /** Puts one value into the object being built (a null value removes the key). */
   public final void put(@NotNull String key, Object value) {
      try {
         ((JSONObject)this.stack.peek()).put(key, value);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // 原样抛出受检异常（如 JSONException）
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E) thrown;
   }

   /**
    * Adapts the zero-argument value to the builder block that json expects; it ignores the builder
    * passed in, so the value must itself call this same builder for its entries to reach the
    * pushed object.
    */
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
