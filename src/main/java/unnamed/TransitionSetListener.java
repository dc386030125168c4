/*
 * Listens to transition events and, depending on kind, does one of three things: it tracks a set's
 * start and pending count, starts a follow-up transition, or fires the set's end events once its
 * last running animator is removed.
 */
package unnamed;

public final class TransitionSetListener extends NoOpListener
{
	public final int kind;
	public Transition target;

	/**
	 * Leaves target null, so target must be assigned before any event arrives.
	 */
	public TransitionSetListener()
	{
		kind = 1;
	}

	public TransitionSetListener(Transition target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void showPanel(Transition animator)
	{
		switch (kind)
		{
			case 1:
				TransitionSet2 x = (TransitionSet2) target;
				if (!x.started)
				{
					x.start();
					x.started = true;
				}
				return;
		}
	}

	@Override
	public void hidePanel(Transition animator)
	{
		switch (kind)
		{
			case 1:
				TransitionSet2 x = (TransitionSet2) target;
				// The set ends only when its last pending child finishes. Each child's listener
				// removes itself, so each child is counted once.
				if (--x.pendingCount == 0)
				{
					x.started = false;
					x.end();
				}
				animator.removeListener(this);
				return;
			case 2:
				// start the next transition once this one has finished
				target.runAnimators();
				animator.removeListener(this);
				return;
		}
	}

	@Override
	public void updatePanel(Transition animator)
	{
		if (kind == 0)
		{
			TransitionSet2 set = (TransitionSet2) target;
			set.currentAnimators.remove(animator);
			if (!set.hasAnimators())
			{
				set.notifyListeners(TransitionEvents.BEFORE_END, false);
				set.mEnded = true;
				set.notifyListeners(TransitionEvents.ON_END, false);
			}
		}
	}

}
