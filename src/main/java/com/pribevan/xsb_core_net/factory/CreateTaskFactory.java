/*
 * Enqueues a task's Retrofit call and sorts the answer: success only when the body is an RT with
 * code 0, otherwise failure with the server's message or the HTTP status. Delivery is posted to
 * the main looper. It finds annotated methods by reflection along the receiver's class chain and
 * calls each with as many leading arguments as it declares. The shorter overloads wrap an empty
 * NetCallBack, or one whose success method forwards the data to a Done.
 */
package com.pribevan.xsb_core_net.factory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs API tasks and hands each answer, on the main thread, to the receiver's
 * {@link MvpNetResult} methods of the request code: success gets (data, extras...), fail gets
 * (message, code, extras...).
 */
public class CreateTaskFactory {

    public interface Done<T> {
        void onDone(T data);
    }

    @SuppressWarnings("unchecked")
    public static ApiCall createTask(Object receiver, BaseTask<?> task, int requestCode, Object... extras) {
        // Every delivery is posted through this handler, so annotated methods always run on the
        // main thread.
        Handler main = new Handler(Looper.getMainLooper());
        ((Call<Object>) task.call).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object body = response.body();
                // A BaseResponse that is not an RT, or an RT with a nonzero code, is a failure:
                // code 401 with msg "expired" becomes fail("expired", 401).
                if (body instanceof RT && ((RT<?>) body).code == 0) {
                    main.post(() -> deliver(receiver, true, requestCode, extras, ((RT<?>) body).data));
                } else if (body instanceof BaseResponse) {
                    fail(((BaseResponse) body).msg, ((BaseResponse) body).code);
                } else {
                    // A null or unrecognised body fails with the HTTP status: a 500 gives message
                    // "HTTP 500" and code 500.
                    fail("HTTP " + response.code(), response.code());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A cancelled call reports nothing; other transport failures report code -1.
                if (!call.isCanceled()) {
                    fail(t.getMessage(), -1);
                }
            }

            private void fail(String msg, int code) {
                // A null message is replaced by "network error", so fail methods get a non-null
                // message.
                main.post(() -> deliver(receiver, false, requestCode, extras, msg == null ? "network error" : msg, code));
            }
        });
        return task;
    }

    /** Sends the task; nothing reads its answer. */
    public static ApiCall createTask(BaseTask<?> task, Context context) {
        return createTask(new NetCallBack(), task, 0);
    }

    /** Sends the task; done gets the data of a successful answer. */
    public static <T> ApiCall createTask(BaseTask<RT<T>> task, Done<T> done) {
        return createTask(new NetCallBack() {
            @MvpNetResult
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                done.onDone((T) data);
            }
        }, task, 0);
    }

    private static void deliver(Object receiver, boolean success, int requestCode, Object[] extras, Object... values) {
        // Values first, then extras: a success with data D and extras [loadType] gives args [D,
        // loadType].
        Object[] args = Arrays.copyOf(values, values.length + extras.length);
        System.arraycopy(extras, 0, args, values.length, extras.length);
        Set<String> done = new HashSet<>();
        // Walks from the receiver's class up to, but not including, Object, so annotated methods
        // declared in a superclass also get results.
        for (Class<?> c = receiver.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                MvpNetResult r = m.getAnnotation(MvpNetResult.class);
                // A name and parameter list already called is skipped, so an override found in the
                // subclass first runs once and its superclass version is passed over.
                if (r == null || m.isSynthetic() || r.isSuccess() != success || r.netRequestCode() != requestCode
                        || !done.add(m.getName() + Arrays.toString(m.getParameterTypes()))) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    // Args are cut to the method's parameter count: a fail method taking (msg,
                    // code) ignores the extras.
                    m.invoke(receiver, Arrays.copyOf(args, m.getParameterTypes().length));
                } catch (ReflectiveOperationException e) {
                    // Reflection errors, including an exception thrown inside the method, are
                    // rethrown unchecked on the main thread.
                    throw new IllegalStateException(m.toString(), e);
                }
            }
        }
    }
}
