/*
 * About screen that shows the build's version name. Tapping a row opens the user or privacy
 * agreement as a web page, using URLs from the cached init data.
 */
package com.vallevia.ip.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallevia.ip.BuildConfig;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.rxjava.InitDataFactory;

public class AboutFragment  extends BaseTitleFragment implements View.OnClickListener {

    /**
     * The bundle stays empty because this screen reads no arguments.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle("关于我们");
        TextView versionNum = view.findViewById(R.id.version_num);
        // A VERSION_NAME of 1.2.0 is shown as v1.2.0.
        versionNum.setText("v" + BuildConfig.VERSION_NAME);
        view.findViewById(R.id.user_agreement).setOnClickListener(this);
        view.findViewById(R.id.privacy_agreement).setOnClickListener(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void onClick(View view) {
        // Agreement URLs are read from InitDataFactory at click time, so the current init data is
        // used. Clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.user_agreement:
                UIHelper.goWebPage(activity,InitDataFactory.getInitEntity().getRegistration_agreement());
                break;
            case R.id.privacy_agreement:
                UIHelper.goWebPage(activity,InitDataFactory.getInitEntity().getPrivacy_agreement());
                break;
            default:
                break;
        }
    }
}
