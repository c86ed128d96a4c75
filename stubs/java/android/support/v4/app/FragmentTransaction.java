// Stand-in for the support library's FragmentTransaction (android.support.v4.app), which no
// registry here serves: a list of add/replace/remove steps that commit runs at once; with
// addToBackStack it is kept so that a back press undoes it.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int ADD = 1;
    private static final int REPLACE = 2;
    private static final int REMOVE = 3;

    private final FragmentManager manager;
    private final ArrayList<Op> ops = new ArrayList<>();
    private boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Op(ADD, containerViewId, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Op(REPLACE, containerViewId, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(REMOVE, 0, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /**
     * The transaction runs at once, whereas the support library's commit only schedules it on the
     * main thread.
     */
    public int commit() {
        return manager.execute(this, addToBackStack);
    }

    /**
     * The support library throws here after addToBackStack, but this stub commits and keeps the
     * transaction on the back stack.
     */
    public void commitNowAllowingStateLoss() {
        commit();
    }

    void run() {
        for (Op op : ops) {
            if (op.cmd == REMOVE) {
                manager.remove(op.fragment);
                continue;
            }
            if (op.cmd == REPLACE) {
                op.removed.addAll(manager.inContainer(op.containerId));
                for (Fragment old : op.removed) {
                    manager.remove(old);
                }
            }
            manager.add(op.fragment, op.containerId);
        }
    }

    void undo() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op.cmd == REMOVE) {
                manager.add(op.fragment, op.fragment.containerId);
                continue;
            }
            manager.remove(op.fragment);
            for (Fragment old : op.removed) {
                manager.add(old, old.containerId);
            }
        }
    }

    private static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(int cmd, int containerId, Fragment fragment) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }
}
