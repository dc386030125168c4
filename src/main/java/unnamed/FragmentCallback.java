/*
 * Zero-argument callback that, depending on its kind, either navigates from the fragment's
 * activity or launches work in its view model's scope; both paths return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentCallback implements kotlin.jvm.functions.Function0 {
  public final int kind;
  public final NoChildFragment fragment;

  public FragmentCallback(NoChildFragment noChildFragment, int kind) {
    this.kind = kind;
    this.fragment = noChildFragment;
  }

  @Override
  public final Object invoke() {
    NoChildFragment noChildFragment = this.fragment;
    switch(kind) {
      case 0: {
          androidx.fragment.app.FragmentActivity activity = noChildFragment.getActivity();
          // getActivity() is null while the fragment is not attached, so navigation is simply
          // skipped then.
          if(activity == null) {
            return Unit.INSTANCE;
          }
          else {
            noChildFragment.getActivityNavigator().navigate(activity);
            return Unit.INSTANCE;
          }
        }
      default: {
          // Any non-zero kind lands here; with no view model nothing is launched, otherwise
          // DateFieldLambda kind 1 is started in that view model's scope.
          if(noChildFragment.viewModel != null) {
            ViewModelLauncher.launch(AppUtils2.scopeOf(noChildFragment.viewModel), null, null, new DateFieldLambda(noChildFragment.viewModel, null, 1), 3);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
