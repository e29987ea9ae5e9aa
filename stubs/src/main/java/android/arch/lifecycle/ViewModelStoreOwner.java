// Stand-in for android.arch.lifecycle.ViewModelStoreOwner (lifecycle-viewmodel 1.1.1, not served),
// implemented by Support Library 28's FragmentActivity and Fragment.
package android.arch.lifecycle;

/**
 * Something that owns a ViewModelStore.
 */
public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
