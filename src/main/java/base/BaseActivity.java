/*
 * Gives the app's screens a ComponentActivity base that exposes framework services through final
 * accessors. These are a FragmentManager built from the activity itself, result registration
 * wrapped in ResultLauncher, the back dispatcher, and view-model creation extras wrapped in
 * ModelExtras. Teardown goes through cleanUp, which runs the framework's onDestroy.
 */
package base;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import extras.ModelExtras;
import fragment.FragmentManager;
import launcher.ResultLauncher;

/**
 * Base of the app's screens; the int names the screen.
 */
public class BaseActivity extends ComponentActivity {

    public final int screenId;
    /**
     * Built during field initialization with this, so it is created before the constructor body
     * assigns screenId.
     */
    public final FragmentManager fragmentManager = new FragmentManager(this);

    public BaseActivity(int screenId) {
        this.screenId = screenId;
    }

    public final FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /**
     * Takes the callback before the contract, the reverse of the framework's order, and delegates
     * to the framework overload; like that overload, it must be called before the screen reaches
     * STARTED.
     */
    public final ResultLauncher registerForActivityResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return new ResultLauncher(registerForActivityResult(contract, callback));
    }

    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    @Override
    public ModelExtras getDefaultViewModelCreationExtras() {
        return new ModelExtras(super.getDefaultViewModelCreationExtras());
    }

    /** The screens' own onDestroy doesn't call super; they call this instead. */
    public final void cleanUp() {
        super.onDestroy();
    }

    /**
     * Another name for cleanUp; each call runs super.onDestroy once.
     */
    public final void onDestroyCleanup() {
        cleanUp();
    }
}
