/*
 * A single map gives each key one shared LiveData, which with creates on first use. Every observer
 * is registered through a wrapper that records the value counter at registration and forwards only
 * later values, so the wrapper drops the current value that LiveData replays on observe. A map
 * from each original observer to its wrapper lets removeObserver take the original.
 */
package com.brameza.core.tools;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键名分发消息的 LiveData 总线。
 * 不回放：观察者只收到注册之后发出的值。
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusLiveData<>();
            bus.put(key, data);
        }
        // A direct cast between these generic types does not compile, but the step through the
        // wildcard type allows it.
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int version = 0;
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
            // If the argument was itself a wrapper, the lookup above finds nothing and the wrapper
            // is removed directly; this line then drops the wrapper's map entry.
            wrappers.values().remove(observer);
        }

        /** 包装观察者：只转发注册之后发出的值；记下包装，removeObserver 才能按原观察者移除。 */
        private Observer<T> wrap(Observer<? super T> observer) {
            final int start = version;
            Observer<T> wrapper = new Observer<T>() {
                private int seen = start;

                @Override
                public void onChanged(T t) {
                    // Example: an observer registered at version 3 receives the replayed value,
                    // but 3 > 3 fails, so it is skipped; the next setValue makes the version 4,
                    // which passes and sets seen to 4.
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(t);
                    }
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
