/*
 * Runs one deferred update chosen by kind: kinds 0 to 2 mark a ViewState dirty, and any other kind
 * treats target as a RenderContext and syncs its visible flag with whether the animator has
 * finished. target must be the type that its kind casts it to.
 */
package unnamed;

public final class DeferredUpdateTask implements ShadowListener {
    public final int kind;
    public final Object target;

    public DeferredUpdateTask(Object state, int kind) {
        this.kind = kind;
        this.target = state;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ViewState) this.target).dirty = true;
                return;
            case 1:
                ((ViewState) this.target).dirty = true;
                return;
            case 2:
                ((ViewState) this.target).dirty = true;
                return;
            default:
                RenderContext ctx = (RenderContext) this.target;
                // Visible only once the animation has fully completed.
                boolean newVisible = ctx.animator.getProgress() == 1f;
                // Invalidating only on a change keeps repeated runs at the same progress from
                // forcing redraws.
                if (newVisible != ctx.visible) {
                    ctx.visible = newVisible;
                    ctx.drawable.invalidateSelf();
                }
        }
    }
}
