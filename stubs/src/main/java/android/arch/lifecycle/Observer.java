// Stand-in for android.arch.lifecycle.Observer (lifecycle-livedata-core 1.1.1, not served), as
// Support Library 28's LoaderManagerImpl implements it.
package android.arch.lifecycle;

/**
 * Receives the values of a LiveData.
 */
public interface Observer<T> {

    void onChanged(T t);
}
