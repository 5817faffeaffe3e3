/*
 * Wraps a Retrofit Call as an ApiCall so that API interface methods can declare BaseTask as their
 * return type. The nested Factory, once added to Retrofit, recognises that return type, gives its
 * type argument as the body type, and wraps each Call it is handed. Cancelling the task cancels
 * the wrapped call.
 */
package com.core.network;

import com.core.network.api.ApiCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * One request of an API interface (its methods return BaseTask), run by CreateTaskFactory.
 */
public class BaseTask<T> implements ApiCall {

    public final Call<T> call;

    public BaseTask(Call<T> call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    /** Lets Retrofit interfaces return BaseTask. */
    public static class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit that this factory does not handle the type, so
            // Retrofit tries the next adapter factory.
            if (getRawType(returnType) != BaseTask.class) {
                return null;
            }
            // For BaseTask<List<String>> this is List<String>, the type the converter parses the
            // response body into.
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, BaseTask<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public BaseTask<Object> adapt(Call<Object> call) {
                    return new BaseTask<>(call);
                }
            };
        }
    }
}
