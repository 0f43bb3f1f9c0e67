/*
 * Shows a WebFragment for the content string passed in by newInstance, keeping the URL and the
 * fragment in fields.
 */
package com.vallevia.ip.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.base.BaseFragmentActivity;
import com.vallevia.ip.user.fragment.WebFragment;

public class WebActivity extends BaseFragmentActivity {

    public static Intent newInstance(Activity activity, String content) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("content", content);
        return intent;
    }

    private String url;
    private WebFragment fragment;

    @Override
    public BaseFragment createFirstFragment(Intent from) {
        // Reads the extra from getIntent() rather than the from parameter, under the same
        // "content" key that newInstance writes.
        url = getIntent().getStringExtra("content");
        fragment = WebFragment.newInstance(url);
        return fragment;
    }
}
