/*
 * Runs one reaction on the baby-names game. Action 0 favorites, action 1 likes and any other value
 * dislikes the name on the current page; a follow-up coroutine is then launched in the view
 * model's scope.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity;

public final class BabyNamesActionTask
  implements Runnable
{
  public final int action;
  public final BabyNamesActivity activity;
  
  public BabyNamesActionTask(BabyNamesActivity paramBabyNamesActivity, int paramInt)
  {
    action = paramInt;
    activity = paramBabyNamesActivity;
  }
  
  @Override
  public final void run()
  {
    int i = action;
    BabyNamesActivity localActivity = activity;
    
    // Actions 0 and 1 raise sessionCounter, while the default branch raises swipeCount. Each
    // branch then launches TutorialStepLambda with its own code: 7, 9 or 6.
    switch (i)
    {
    case 0:
    {
      int i3 = BabyNamesActivity.REACTION_REQUEST_CODE;
      
      BabyNamesViewModel viewModel = localActivity.getViewModel();
      BabyNamesGamePage localBabyNamesGamePage = (BabyNamesGamePage)viewModel.getPages().getValue();
      // Only a name page has a babyName to act on. Affirmation, TutorialStep, Ad, LoadingPage and
      // ErrorPage pages skip the enqueue but still reach the coroutine launch below.
      if (localBabyNamesGamePage instanceof BabyNameFilterState)
      {
        viewModel.sessionCounter += 1;
        viewModel.enqueueAction(new Favorite(((BabyNameFilterState)localBabyNamesGamePage).babyName));
      }
      else if ((!(localBabyNamesGamePage instanceof Affirmation)) && (!(localBabyNamesGamePage instanceof TutorialStep)) && (!(localBabyNamesGamePage instanceof Ad)) && (!(localBabyNamesGamePage instanceof LoadingPage)) && (!(localBabyNamesGamePage instanceof ErrorPage)))
      {
        // Any page type outside the known set ends here and returns before the coroutine is
        // launched. A null page value also lands here, because instanceof is false for null.
        ErrorThrower.throwNoWhenBranch();
        return;
      }
      // The launch happens after the page check, whether or not an action was enqueued.
      CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, new TutorialStepLambda(viewModel, null, 7), 3);
      return;
    }
    case 1:
    {
      int i4 = BabyNamesActivity.REACTION_REQUEST_CODE;
      
      BabyNamesViewModel viewModel = localActivity.getViewModel();
      BabyNamesGamePage localBabyNamesGamePage = (BabyNamesGamePage)viewModel.getPages().getValue();
      if (localBabyNamesGamePage instanceof BabyNameFilterState)
      {
        viewModel.sessionCounter += 1;
        viewModel.enqueueAction(new Like(((BabyNameFilterState)localBabyNamesGamePage).babyName));
      }
      else if ((!(localBabyNamesGamePage instanceof Affirmation)) && (!(localBabyNamesGamePage instanceof TutorialStep)) && (!(localBabyNamesGamePage instanceof Ad)) && (!(localBabyNamesGamePage instanceof LoadingPage)) && (!(localBabyNamesGamePage instanceof ErrorPage)))
      {
        ErrorThrower.throwNoWhenBranch();
        return;
      }
      CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, new TutorialStepLambda(viewModel, null, 9), 3);
      return;
    }
    // Any action other than 0 or 1, for example 2 or -1, falls here and is treated as a dislike.
    default:
    {
      int i5 = BabyNamesActivity.REACTION_REQUEST_CODE;
      
      BabyNamesViewModel viewModel = localActivity.getViewModel();
      BabyNamesGamePage localBabyNamesGamePage = (BabyNamesGamePage)viewModel.getPages().getValue();
      if (localBabyNamesGamePage instanceof BabyNameFilterState)
      {
        viewModel.swipeCount += 1;
        viewModel.enqueueAction(new Dislike(((BabyNameFilterState)localBabyNamesGamePage).babyName));
      }
      else if ((!(localBabyNamesGamePage instanceof Affirmation)) && (!(localBabyNamesGamePage instanceof TutorialStep)) && (!(localBabyNamesGamePage instanceof Ad)) && (!(localBabyNamesGamePage instanceof LoadingPage)) && (!(localBabyNamesGamePage instanceof ErrorPage)))
      {
        ErrorThrower.throwNoWhenBranch();
        return;
      }
      CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, new TutorialStepLambda(viewModel, null, 6), 3);
      return;
    }
    }
  }
}
