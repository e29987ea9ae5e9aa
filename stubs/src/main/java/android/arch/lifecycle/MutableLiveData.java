// Stand-in for android.arch.lifecycle.MutableLiveData (lifecycle-livedata-core 1.1.1, not served),
// used by Support Library 28's Fragment (view lifecycle owner) and LoaderManagerImpl.
package android.arch.lifecycle;

/**
 * A LiveData whose value anyone may set.
 */
public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
