// Stand-in for android.arch.lifecycle.ViewModelProvider (lifecycle-viewmodel 1.1.1, not served),
// with the constructor and get that Support Library 28's LoaderManagerImpl calls.
package android.arch.lifecycle;

/**
 * Gives the model of a class from a store, making it with the factory the first time.
 */
public class ViewModelProvider {

    /**
     * Makes a new model of the asked class.
     */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    /**
     * Returns the model of this class kept in the store, or a new one from the factory, which is
     * then kept.
     */
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // A local or anonymous model class works here, while the library throws for one.
        String key = ViewModelProvider.class.getName() + ":" + modelClass.getName();
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return (T) model;
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
