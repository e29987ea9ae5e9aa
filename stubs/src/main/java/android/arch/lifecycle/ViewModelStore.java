// Stand-in for android.arch.lifecycle.ViewModelStore (lifecycle-viewmodel 1.1.1, not served), as
// Support Library 28's FragmentActivity, Fragment and LoaderManagerImpl use it.
package android.arch.lifecycle;

import java.util.HashMap;

/**
 * Holds the view models of one owner by key.
 */
public class ViewModelStore {

    private final HashMap<String, ViewModel> models = new HashMap<>();

    /**
     * Keeps the model under the key; a model it replaces is cleared.
     */
    final void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null) {
            old.onCleared();
        }
    }

    final ViewModel get(String key) {
        return models.get(key);
    }

    /**
     * Clears every model and forgets them.
     */
    public final void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
