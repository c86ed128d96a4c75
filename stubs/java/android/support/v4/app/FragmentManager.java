// Stand-in for the support library's FragmentManager (android.support.v4.app), which no registry
// here serves: holds the fragments of an activity (or of a parent fragment, as its child manager),
// runs their transactions at once and moves them to the state of their host.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    int state = Fragment.INITIALIZING;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    int execute(FragmentTransaction transaction, boolean addToBackStack) {
        transaction.run();
        if (!addToBackStack) {
            return -1;
        }
        backStack.add(transaction);
        return backStack.size() - 1;
    }

    boolean popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).undo();
        return true;
    }

    void add(Fragment fragment, int containerId) {
        fragment.containerId = containerId;
        added.add(fragment);
        moveToState(fragment, state);
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
        moveToState(fragment, Fragment.INITIALIZING);
    }

    ArrayList<Fragment> inContainer(int containerId) {
        ArrayList<Fragment> list = new ArrayList<>();
        for (Fragment fragment : added) {
            if (fragment.containerId == containerId) {
                list.add(fragment);
            }
        }
        return list;
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, newState);
        }
    }

    /**
     * Fragments go straight from created to view-created to resumed. Unlike the support library,
     * no onActivityCreated, onStart or onStop calls are made, and saved state is never passed:
     * null is used throughout.
     */
    private void moveToState(Fragment f, int target) {
        if (f.state < Fragment.CREATED && target >= Fragment.CREATED) {
            f.host = parent != null ? parent.host : activity;
            f.onAttach(f.host);
            f.onCreate(null);
            f.state = Fragment.CREATED;
            f.dispatchChildren(Fragment.CREATED);
        }
        if (f.state < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
            ViewGroup container = f.containerId == 0 ? null
                    : parent != null ? parent.view.findViewById(f.containerId) : activity.findViewById(f.containerId);
            f.view = f.onCreateView(f.host.getLayoutInflater(), container, null);
            if (f.view != null) {
                if (container != null) {
                    container.addView(f.view);
                }
                f.onViewCreated(f.view, null);
            }
            f.state = Fragment.VIEW_CREATED;
            f.dispatchChildren(Fragment.VIEW_CREATED);
        }
        if (f.state < Fragment.RESUMED && target >= Fragment.RESUMED) {
            f.onResume();
            f.state = Fragment.RESUMED;
            f.dispatchChildren(Fragment.RESUMED);
        }
        if (f.state == Fragment.RESUMED && target < Fragment.RESUMED) {
            f.dispatchChildren(Fragment.VIEW_CREATED);
            f.onPause();
            f.state = Fragment.VIEW_CREATED;
        }
        // Teardown only calls onDestroy after dropping the view, whereas the support library also
        // calls onDestroyView before it and onDetach after it.
        if (f.state > Fragment.INITIALIZING && target == Fragment.INITIALIZING) {
            f.dispatchChildren(Fragment.INITIALIZING);
            if (f.view != null && f.view.getParent() != null) {
                ((ViewGroup) f.view.getParent()).removeView(f.view);
            }
            f.view = null;
            f.onDestroy();
            f.host = null;
            f.state = Fragment.INITIALIZING;
        }
    }
}
