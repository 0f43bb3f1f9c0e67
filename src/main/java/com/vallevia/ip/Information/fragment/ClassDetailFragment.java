/*
 * Shows one article in full. The title and ID come from the arguments, and the title goes to the
 * title bar. initData prepares the WebView and requests the article by id. The response fills the
 * title and time views and loads the article HTML into the WebView. onDestroy tears the WebView
 * down and nulls the field, and the callback checks that field to skip late responses.
 */
package com.vallevia.ip.Information.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.ClassListEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.util.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

public class ClassDetailFragment extends BaseTitleFragment {
    private TextView title;
    private TextView time;
    private WebView content;
    /**
     * Stays 0 when the fragment has no arguments, and is sent as the request id either way.
     */
    private int id = 0;
    private String head_title;

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (ObjectUtils.isNotEmpty(bundle)) {
            head_title = bundle.getString("title");
            id = bundle.getInt("ID");
        }
    }


    /**
     * The keys "title" and "ID" must match the ones read in initArguments.
     */
    public static ClassDetailFragment newInstance(String title, int id) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("ID", id);
        ClassDetailFragment fragment = new ClassDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_class_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle(head_title);
        title = view.findViewById(R.id.title);
        time = view.findViewById(R.id.time);
        content = view.findViewById(R.id.content);
    }

    @Override
    public void initData() {
        super.initData();
        WebViewUtil.initWebView(content, true);
        //设置字号大小
        content.getSettings().setTextZoom(180);

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        JavaHttpRequest.getClassDetail(params, new HttpCallback<ClassListEntity>() {
            @Override
            public void onSuccess(BaseResponse<ClassListEntity> response) {
                // onDestroy has cleared the WebView when the page was left before the answer.
                if (content == null) {
                    return;
                }
                ClassListEntity entity = response.getObject();
                title.setText(entity.getTitle());
                time.setText(entity.getCreate_time_str());

                // The WebView is set up again here as well as in initData, just before the content
                // is loaded.
                WebViewUtil.initWebView(content, true);
                // The article HTML goes through getNewContent first and is loaded inline as UTF-8,
                // as is: loadData would read '#' and '%' in it as URL escapes.
                content.loadDataWithBaseURL(null, WebViewUtil.getNewContent(entity.getContent()), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped, emptied and destroyed before super.onDestroy. The field is then
        // nulled so that a response arriving later returns early instead of touching a destroyed
        // view.
        content.stopLoading();
        content.removeAllViews();
        content.destroy();
        content = null;
        super.onDestroy();
    }
}
