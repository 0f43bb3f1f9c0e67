/*
 * Fragment base that requires its host activity to implement BackHandledInterface and reports
 * itself to that host each time it starts, so the host knows which fragment should get the back
 * press.
 */
package com.vallevia.ip.base;

import android.os.Bundle;

/**
 * 按返回键Fragment抽象类
 *
 */
public abstract class BackHandledFragment extends BaseFragment {
    public BackHandledInterface backHandledInterface;

    /**
     * 完成按键事件!
     */
    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checking at creation makes a wrong host fail early; the cast field is then ready for
        // onStart.
        if (!(this.getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.backHandledInterface = (BackHandledInterface) this.getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //告诉FragmentActivity，当前Fragment在栈顶
        backHandledInterface.setSelectedFragment(this);
    }
}
