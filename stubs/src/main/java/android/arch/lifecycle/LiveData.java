// Stand-in for android.arch.lifecycle.LiveData (lifecycle-livedata-core 1.1.1, not served), with the
// members Support Library 28's Fragment and LoaderManagerImpl use: observe, removeObserver,
// setValue, postValue, getValue, hasActiveObservers, onActive and onInactive.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a value and hands each new one to the observers whose owner is at least started; an
 * observer that becomes active gets the latest value it has not seen yet. Observers of a destroyed
 * owner are removed. Used from the main thread, except postValue.
 */
public abstract class LiveData<T> {

    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, ObserverHolder> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;
    private int activeCount = 0;

    private final Object postLock = new Object();
    private Object pendingData = NOT_SET;
    private final Runnable postRunnable = new Runnable() {
        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            Object value;
            synchronized (postLock) {
                value = pendingData;
                pendingData = NOT_SET;
            }
            setValue((T) value);
        }
    };

    /**
     * Adds the observer for as long as the owner lives; nothing happens when the owner is already
     * destroyed or the observer is already added.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // The library throws when the same observer is added again with another owner, and when
        // observe is called off the main thread; this stub returns quietly and does not check the
        // thread.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                || observers.containsKey(observer)) {
            return;
        }
        ObserverHolder holder = new ObserverHolder(owner, observer);
        observers.put(observer, holder);
        // The owner's lifecycle brings the holder up to its current state at once.
        owner.getLifecycle().addObserver(holder);
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverHolder holder = observers.remove(observer);
        if (holder != null) {
            holder.owner.getLifecycle().removeObserver(holder);
            holder.setActive(false);
        }
    }

    /**
     * Sets the value and hands it to the active observers.
     */
    protected void setValue(T value) {
        // The library throws when setValue is called off the main thread; this stub does not check
        // the thread.
        version++;
        data = value;
        for (ObserverHolder holder : new ArrayList<>(observers.values())) {
            if (observers.get(holder.observer) == holder) {
                holder.dispatch();
            }
        }
    }

    /**
     * Sets the value on the main thread later; of several posts before then, the last one wins.
     */
    protected void postValue(T value) {
        boolean post;
        synchronized (postLock) {
            post = pendingData == NOT_SET;
            pendingData = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(postRunnable);
        }
    }

    /**
     * Returns the value, or null when none was set.
     */
    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /**
     * Called when the number of active observers goes from 0 to 1.
     */
    protected void onActive() {
    }

    /**
     * Called when the number of active observers goes from 1 to 0.
     */
    protected void onInactive() {
    }

    /**
     * Follows the owner's lifecycle for one observer.
     */
    private class ObserverHolder implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        ObserverHolder(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                setActive(state.isAtLeast(Lifecycle.State.STARTED));
            }
        }

        void setActive(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) {
                onActive();
            } else if (!active && activeCount == 0) {
                onInactive();
            }
            if (active) {
                dispatch();
            }
        }

        @SuppressWarnings("unchecked")
        void dispatch() {
            if (!active || lastVersion >= version) {
                return;
            }
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
