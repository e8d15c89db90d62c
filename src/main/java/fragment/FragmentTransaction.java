/*
 * Records a replace target and a back-stack flag, then commitInternal applies them through
 * FragmentManager.show. replace must run before commit, or show receives a null fragment.
 */
package fragment;

public final class FragmentTransaction {

    public final FragmentManager manager;
    public boolean addToBackStack;
    public int containerId;
    public Fragment fragment;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The name is ignored; only the flag is recorded.
     */
    public final FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    public final FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /**
     * allowStateLoss is ignored; the switch happens immediately, not queued.
     */
    public final void commitInternal(boolean allowStateLoss) {
        manager.show(containerId, fragment, addToBackStack);
    }
}
