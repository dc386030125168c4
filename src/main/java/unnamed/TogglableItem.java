/*
 * Item whose enabled state is gated by an active flag and which keeps itself in a shared registry
 * while attached. enable, disable and setEnabled all route through the base setEnabled, and
 * release drops the owner and, unless the policy is persistent, the registry.
 */
package unnamed;

public abstract class TogglableItem extends BaseItem implements ActiveAware, Toggle {
    public PlayerStateListener owner;
    public boolean active;
    public ItemRegistry registry;
    public final ItemPolicy policy;

    @Override
    public final void enable() {
        setEnabled(Boolean.TRUE);
    }

    @Override
    public void disable() {
        setEnabled(Boolean.FALSE);
    }

    @Override
    public void setActive(boolean active) {
        // Changing active does not re-apply the enabled state; it takes effect on the next enable
        // or setEnabled call.
        this.active = active;
    }

    @Override
    public void onAttach(ItemAdapter adapter) {
        super.onAttach(adapter);
        ItemRegistry registry = this.registry;
        registry.members.add(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ItemRegistry registry = this.registry;
        registry.members.remove(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        this.owner = null;
        if (!this.policy.persistent) {
            this.registry = null;
        }
    }

    @Override
    public final void setEnabled(Boolean cond) {
        // An active item is always set disabled, whatever is requested.
        super.setEnabled(cond.booleanValue() && !this.active);
    }

    public TogglableItem(EventBus eventBus, ItemRegistry condition, PlayerStateListener owner, ItemRegistry registry, ItemPolicy policy) {
        super(eventBus, condition);
        this.owner = owner;
        this.active = false;
        this.registry = registry;
        this.policy = policy;
    }
}
