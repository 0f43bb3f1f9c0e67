/*
 * Activity that hosts a stack of BaseFragments in one container: on a fresh start it adds the
 * fragment built from the launching intent, on each new intent it pushes another, and every add
 * goes onto the back stack tagged with the fragment's simple class name. The back key and
 * removeFragment pop one level and finish the activity when only the first fragment is left.
 */
package com.vallevia.ip.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallevia.ip.R;

import java.util.List;
import java.util.Objects;

/**
 * 承载fragment的Activity基类
 *
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    public abstract BaseFragment createFirstFragment(Intent intent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragmentList = manager.getFragments();
        // After recreation the fragment manager has already restored the previous fragments, so a
        // first fragment is added only when none exist; this avoids duplicates.
        if (fragmentList.size() == 0) {
            BaseFragment firstFragment = createFirstFragment(getIntent());
            Objects.requireNonNull(firstFragment, "getFirstFragment()"
                    + " cannot be null");
            addFragment(firstFragment, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the raw result to whichever fragment currently fills the container, before the
        // default dispatch.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            baseFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addFragment(BaseFragment fragment, int launchModel) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // commitAllowingStateLoss lets this run after state is saved without throwing, at the cost
        // that the add can be lost on restore.
        transaction.add(getContainerId(), fragment,
                fragment.getClass().getSimpleName()).addToBackStack(fragment
                .getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void removeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // A count of 3 pops to 2; a count of 1 or 0 finishes, so the first fragment is never
        // popped off.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键，如果fragment栈中有大于1个则返回上一个Fragment而不是直接退出该Activity
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            FragmentManager fm = getSupportFragmentManager();
            // Always consumes the back key; e.g. a count of 2 pops to the first fragment and a
            // count of 1 finishes.
            if (fm.getBackStackEntryCount() == 1) {
                finish();
                return true;
            } else {
                removeFragment();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BaseFragment fragment = createFirstFragment(intent);
        addFragment(fragment, 1);
    }
}
