// Stand-in for android.arch.lifecycle.ViewModel (lifecycle-viewmodel 1.1.1, not served), holding
// only what Support Library 28's LoaderManagerImpl uses.
package android.arch.lifecycle;

/**
 * Data kept for an owner across configuration changes; onCleared runs when its store is cleared.
 */
public abstract class ViewModel {

    /**
     * Called once when the store holding this model is cleared or replaces it.
     */
    protected void onCleared() {
    }
}
