package com.ixvotia.red_guard_app.SW_FragmentBottomNavigation;

import base.BaseActivity;

import navigation.BottomNavListener;

import home.HomeFragment;

import callbacks.BackPressCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fragment.Fragment;
import fragment.FragmentManager;
import fragment.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvotia.red_guard_app.R;

import utils.Helper;

import devices.Device;

import databinding.ActivityHomeBinding;

/**
 * Hosts the bottom navigation and swaps fragments into the container view.
 */
public final class HomeActivity extends BaseActivity {

    public final Helper tabHelper = new Helper();
    public Device device;
    public ActivityHomeBinding binding;

    public int deviceState;

    public HomeActivity() {
        super(5);
    }

    @Override
    public final void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        setContentView(R.layout.activity_home);

        // Inflated separately from the layout set just above; this copy replaces it below, so the
        // binding points at the views actually shown.
        final View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // Holds the ID of the view being looked up, so the exception at the end names whichever
        // one was missing.
        int missingId = R.id.bottom_navigation;
        final BottomNavigationView bottomNavigation = view.findViewById(R.id.bottom_navigation);

        if(bottomNavigation != null) {
            missingId = R.id.container;
            final FrameLayout container = view.findViewById(R.id.container);

            if(container != null) {
                binding = new ActivityHomeBinding((ConstraintLayout) view, bottomNavigation, container);

                getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));

                setContentView(binding.root);

                // Not added to the back stack, so back has no earlier state to return to.
                replaceFragment(new HomeFragment(), false);/* home */

                device = new Device(this);
                if(device.isRestricted()) {
                    binding.navigation.getMenu().removeItem(R.id.c_qr);/* qr code reader */
                }

                binding.navigation.setOnItemSelectedListener(new BottomNavListener(this));
                return;
            }
        }

        // Reached only when one of the two view lookups returned null.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Pops the fragment back stack and selects the home item in the bottom navigation.
     * */
    public final void selectHomeTab() {
        getSupportFragmentManager().popBackStack(-1, 1);

        binding.navigation.setSelectedItemId(R.id.c_home);
    }

    /**
     * Replaces the current fragment in the container view with a new fragment and optionally adds
     * the transaction to the back stack.
     *
     * @param pFragment         The new fragment to be added to the container.
     * @param pAddToBackStack   A boolean value indicating whether to add the current transaction to the back stack.
     *                          If set to true, pressing the back button will navigate back through the
     *                          fragment transactions.
     * */
    public final void replaceFragment(final Fragment pFragment, final boolean pAddToBackStack) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);

        if(pAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        // R.id.container must exist in the current content view, so this only works after onCreate
        // has set it.
        fragmentTransaction.replace(R.id.container, pFragment, null);
        fragmentTransaction.commitInternal(false);
    }
}
