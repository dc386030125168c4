package unnamed;

public abstract class ViewModelProviders {
    public static ph5 createViewModelProvider(LifecycleOwner2 $this$createViewModelProvider) {
        return new ph5($this$createViewModelProvider, ((ViewModelStoreOwner) $this$createViewModelProvider).getViewModelStore());
    }
}
