/*
 * Collects a feedback message with a company name, a contact and the message text, and sends it to
 * the feedback endpoint. The three field labels get a red asterisk, and the submit handler refuses
 * to send while any field is empty. A successful send shows the server's message and empties the
 * form.
 */
package com.vallevia.ip.user.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFragment extends BaseTitleFragment {

    public FeedBackFragment() {
    }

    public static FeedBackFragment newInstance() {
        Bundle args = new Bundle();

        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        setTitle("意见反馈");
        getRl_bg().setBackgroundColor(activity.getResources().getColor(R.color.bg_gray));
        getDivider().setVisibility(View.GONE);

        ((TextView)contentView.findViewById(R.id.tv_company)).setText(Html.fromHtml("公司名称"+"<font color='#d93434'>*</font>"));
        ((TextView)contentView.findViewById(R.id.tv_title_phone)).setText(Html.fromHtml("邮箱地址/手机号码"+"<font color='#d93434'>*</font>"));
        ((TextView)contentView.findViewById(R.id.tv_content)).setText(Html.fromHtml("反馈内容/需求内容"+"<font color='#d93434'>*</font>"));
        // These three fields match the three labels above, which get a red asterisk through
        // Html.fromHtml to mark them required.
        EditText company = contentView.findViewById(R.id.company);
        EditText contact = contentView.findViewById(R.id.contact);
        EditText content = contentView.findViewById(R.id.content);
        contentView.findViewById(R.id.submit).setOnClickListener(v -> {
            // Fields are checked in the order company, contact, content. The first empty one shows
            // its toast and stops the submit, so a form missing everything reports only the
            // company.
            if (ObjectUtils.isEmpty(company.getText())) {
                ToastUtil.showToastCenter("请填写贵公司名称");
                return;
            }
            if (ObjectUtils.isEmpty(contact.getText())) {
                ToastUtil.showToastCenter("请填写您的手机号或邮箱地址");
                return;
            }
            if (ObjectUtils.isEmpty(content.getText())) {
                ToastUtil.showToastCenter("请描述你遇到的问题");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("contact",contact.getText().toString());
            params.put("content",content.getText().toString());
            params.put("company",company.getText().toString());
            // Each value is sent as the plain field text under the keys contact, content and
            // company.
            JavaHttpRequest.getFeedbackAdd(params, new SimpleCallback() {
                @Override
                public void onFailed(int errorType, String msg) {
                    ToastUtil.showToastCenter(msg);
                }

                @Override
                public void onSuccess(SimpleResponseEntity json) {
                    // The toast uses the message returned by the server rather than a fixed text.
                    // Clearing all three fields means another tap fails validation until the form
                    // is filled again.
                    ToastUtil.showToastCenter(json.getMsg());
                    company.setText("");
                    content.setText("");
                    contact.setText("");
                }
            });
        });
    }


}
