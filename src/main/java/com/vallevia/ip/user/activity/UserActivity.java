/*
 * Hosts one of several user-area screens, chosen by a PublicType passed in the launching Intent.
 * The two newInstance builders put the type, and optionally a content string, into the Intent.
 * createFirstFragment reads them back and maps the type to the matching fragment.
 */
package com.vallevia.ip.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.vallevia.ip.Information.InformationFragment;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.base.BaseFragmentActivity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.home.fragment.NoticeFragment;
import com.vallevia.ip.user.fragment.APIWebFragment;
import com.vallevia.ip.user.fragment.AboutFragment;
import com.vallevia.ip.user.fragment.CancellationFragment;
import com.vallevia.ip.user.fragment.FeedBackFragment;
import com.vallevia.ip.user.fragment.ForgetFragment;
import com.vallevia.ip.user.fragment.LoginFragment;
import com.vallevia.ip.user.fragment.PayRecordFragment;
import com.vallevia.ip.user.fragment.PersonalFragment;
import com.vallevia.ip.user.fragment.QueryRecordFragment;
import com.vallevia.ip.user.fragment.RegistFragment;

public class UserActivity extends BaseFragmentActivity {

    /**
     * Without content, getStringExtra later returns null, so this builder suits types whose
     * fragment takes no content.
     */
    public static Intent newInstance(Activity activity, PublicType type) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("type", type);
        return intent;
    }


    /**
     * content is forwarded only for PAYRECORD and APIWEB; other types ignore it.
     */
    public static Intent newInstance(Activity activity, PublicType type, String content) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    public BaseFragment createFirstFragment(Intent from) {
        // The key "type" must match the one newInstance writes, and the value is cast back to the
        // PublicType that was put in.
        PublicType publicType = (PublicType) from.getSerializableExtra("type");
        String content = from.getStringExtra("content");
        switch (publicType) {
            case LOGIN:
                return LoginFragment.newInstance();
            case FORGET:
                return ForgetFragment.newInstance();
            case REGIST:
                return RegistFragment.newInstance();
            case ABOUT:
                return AboutFragment.newInstance();
            case FEEDBACK:
                return FeedBackFragment.newInstance();
            case CANCELLATION:
                return CancellationFragment.newInstance();
            case QUERYRECORD:
                return QueryRecordFragment.newInstance();
            case PAYRECORD:
                return PayRecordFragment.newInstance(content);
            case PERSONAL:
                return PersonalFragment.newInstance();
            case NOTICE:
                return NoticeFragment.newInstance();
            case ZIXUN:
                return InformationFragment.newInstance();
            case APIWEB:
                return APIWebFragment.newInstance(content);
        }
        // Any PublicType not listed above yields null as the first fragment.
        return null;
    }
}
