/*
 * Edits the user's profile: name, company and industry. initData subscribes to the current user
 * and, when info_status is 1, fills the fields, hides the arrow, bonus note and submit button, and
 * makes the industry row unclickable; otherwise it shows how many extra free queries completing
 * the profile earns. A separate request loads the industry names that the industry row's picker
 * offers. Submit checks the three fields in order, posts them and finishes the host activity on
 * success.
 */
package com.vallevia.ip.user.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.rxjava.UserDataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalFragment extends BaseTitleFragment implements View.OnClickListener {
    private TextView tv_free_num;
    private EditText et_name;
    private EditText et_company_name;
    private TextView et_industry;
    private ImageView im_right;
    private TextView submit;
    private LinearLayout ll_industry;
    private List<UserEntity> pagerList;
    /**
     * Industry names in the order returned by the server; the picker's selected index maps
     * straight into this list.
     */
    private List<String> list;

    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        setTitle("个人资料");
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(Html.fromHtml("姓名<font color='#d93434'>*</font>"));
        ((TextView) contentView.findViewById(R.id.tv_company_name)).setText(Html.fromHtml("公司名称<font color='#d93434'>*</font>"));
        ((TextView) contentView.findViewById(R.id.tv_industry)).setText(Html.fromHtml("行业<font color='#d93434'>*</font>"));
        tv_free_num = contentView.findViewById(R.id.tv_free_num);
        et_name = contentView.findViewById(R.id.et_name);
        et_company_name = contentView.findViewById(R.id.et_company_name);
        et_industry = contentView.findViewById(R.id.et_industry);
        im_right = contentView.findViewById(R.id.im_right);
        submit = contentView.findViewById(R.id.submit);
        // Both clickable views share onClick, which branches on the view id.
        submit.setOnClickListener(this);
        ll_industry = contentView.findViewById(R.id.ll_industry);
        ll_industry.setOnClickListener(this);
    }


    @Override
    public void initData() {
        super.initData();
        UserDataFactory.subscribe(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userInfo) {
                // Only info_status 1 counts as a completed profile; every other value takes the
                // editable branch.
                if (userInfo.getInfo_status() == 1) {
                    et_name.setText(userInfo.getTrue_name());
                    et_industry.setText(userInfo.getIndustry());
                    et_company_name.setText(userInfo.getCompany());
                    // setOnClickListener made the row clickable in initView, so it is switched off
                    // here to keep the picker from opening for a completed profile.
                    ll_industry.setClickable(false);
                    im_right.setVisibility(View.GONE);
                    tv_free_num.setVisibility(View.GONE);
                    submit.setVisibility(View.GONE);
                } else {
                    tv_free_num.setVisibility(View.VISIBLE);
                    // The count comes from the init data, e.g. a value of 3 gives a note offering
                    // 3 extra free queries.
                    tv_free_num.setText("完善个人信息可获得额外的" + InitDataFactory.getInitEntity().getPerfect_information_free() + "次免费查询");
                    // Turns the row back on in case an earlier emission had locked it.
                    ll_industry.setClickable(true);
                }
            }
        });
        // list and pagerList stay null until this request succeeds. The industry picker reads
        // list, so the industry row does nothing until then.
        JavaHttpRequest.getIndustry(new HttpCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> result) {
                pagerList = result.getPagerEntity().getPagerList();
                list = new ArrayList<>();
                // Copies only each entry's name and keeps server order, so picker indexes line up
                // with pagerList as well.
                for (UserEntity bean : pagerList) {
                    list.add(bean.getName());
                }
            }
        });
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_industry:
                // Hides the keyboard from both text fields so it does not cover the picker.
                KeyboardUtils.hideSoftInput(et_name);
                KeyboardUtils.hideSoftInput(et_company_name);
                // Also covers an empty industry list, which would give the picker nothing to show.
                if (ObjectUtils.isEmpty(list)) {
                    break;
                }
                // A new picker is built on each tap, starting at the first item; the chosen
                // first-column index options1 selects the name, e.g. index 2 puts the third
                // industry in the field.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v1) -> et_industry.setText(list.get(options1)))
                        .setSubmitText("完成")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setTitleText("选择行业")//标题
                        .setSubCalSize(16)//确定和取消文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleColor(getResources().getColor(R.color.txt_black))//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.txt_black))//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .setContentTextSize(20)//滚轮文字大小
                        .setTextColorCenter(getResources().getColor(R.color.txt_black))//设置选中项文字颜色
                        .setLabels("", "", "")//*设置选中项的label - 选项的单位
                        .isCenterLabel(false)//*是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setCyclic(false, false, false)//循环与否
                        .setSelectOptions(0, 0, 0)//设置默认选中项
                        .setOutSideCancelable(true)//点击外部dismiss
                        .isDialog(false)//是否显示为对话框样式
                        .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                        .build();
                // Only one column of data is given, so options1 is the only index the callback
                // uses.
                pvOptions.setPicker(list);//添加数据
                if (!pvOptions.isShowing()) pvOptions.show();
                break;

            case R.id.submit:

                // Checks run name, company, industry, and the first empty one shows its toast and
                // leaves onClick without sending anything.
                if (ObjectUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (ObjectUtils.isEmpty(et_company_name.getText().toString())) {
                    ToastUtils.showShort("请输入公司名称");
                    return;
                }
                if (ObjectUtils.isEmpty(et_industry.getText().toString())) {
                    ToastUtils.showShort("请选择行业");
                    return;
                }

                // Field text is sent as shown, with the industry as a name rather than an index.
                Map<String, Object> req = new HashMap<>();
                req.put("true_name", et_name.getText().toString());
                req.put("company", et_company_name.getText().toString());
                req.put("industry", et_industry.getText().toString());
                JavaHttpRequest.getPrefectInformation(req, new SimpleCallback() {
                    @Override
                    public void onSuccess(SimpleResponseEntity result) {
                        ToastUtils.showShort(result.getMsg());
                        // Closes the whole host activity, not just this fragment, once the server
                        // accepts the profile.
                        getActivity().finish();
                    }
                });
                break;


        }
    }
}
