// Stand-in for com.github.leonardoxh:livedata-call-adapter (served by no registry): a Retrofit
// call adapter turning a call declared as LiveData<Resource<T>> into a LiveData that runs the call
// once, when first observed, and posts Resource.success(body) or Resource.error(cause).
package com.github.leonardoxh.livedatacalladapter;

import androidx.lifecycle.LiveData;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) return null;
        Type resource = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(resource) != Resource.class || !(resource instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold Resource<T>");
        }
        Type body = getParameterUpperBound(0, (ParameterizedType) resource);
        return new CallAdapter<Object, LiveData<Resource<Object>>>() {
            @Override
            public Type responseType() {
                return body;
            }

            @Override
            public LiveData<Resource<Object>> adapt(Call<Object> call) {
                return new LiveData<Resource<Object>>() {
                    final AtomicBoolean started = new AtomicBoolean();

                    @Override
                    protected void onActive() {
                        if (!started.compareAndSet(false, true)) return;
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> c, Response<Object> r) {
                                if (r.isSuccessful() && r.body() != null) {
                                    postValue(Resource.success(r.body()));
                                } else {
                                    postValue(Resource.error(new IOException("HTTP " + r.code() + " " + r.message())));
                                }
                            }

                            @Override
                            public void onFailure(Call<Object> c, Throwable t) {
                                postValue(Resource.error(t));
                            }
                        });
                    }
                };
            }
        };
    }
}
