/*
 * Presents a form for reporting corrected location data for the IP passed to newInstance, and
 * posts it with JavaHttpRequest.getIpErrorAdd. The IP arrives in the "content" argument, which
 * initArguments copies into the ip field. initView binds the ten EditText fields and the close and
 * submit clicks. On submit, the input is checked, every field is put into a map under its server
 * key, and the host activity closes once the server reports success. A failure only shows a toast
 * and leaves the form open.
 */
package com.vallevia.ip.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;

import java.util.HashMap;
import java.util.Map;

public class CorrectFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Starts empty, so the request still carries an ip key when no arguments were supplied.
     */
    private String ip = "";


    /**
     * Stores the IP in the argument bundle, which initArguments reads back under the same
     * "content" key.
     */
    public static CorrectFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        CorrectFragment fragment = new CorrectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A missing bundle leaves ip as the empty string. A bundle without the key sets ip to
        // null, because Bundle.getString returns null for an absent key.
        if (ObjectUtils.isNotEmpty(bundle)) {
            ip = bundle.getString("content");
        }
    }

    @Override
    public void initView(View mView) {
        super.initView(mView);
        // Switches the status bar to dark icons for this screen.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
        addStatusBarMarginLinear(mView.findViewById(R.id.close));
        mView.findViewById(R.id.close).setOnClickListener(this);
        et_des = mView.findViewById(R.id.des);
        et_contact = mView.findViewById(R.id.contact);
        et_continent = mView.findViewById(R.id.continent);
        et_country = mView.findViewById(R.id.country);

        et_city = mView.findViewById(R.id.city);
        et_district = mView.findViewById(R.id.district);
        et_latitude = mView.findViewById(R.id.latitude);
        et_longitude = mView.findViewById(R.id.longitude);
        et_area_code = mView.findViewById(R.id.area_code);
        et_operator = mView.findViewById(R.id.operator);
        mView.findViewById(R.id.submit).setOnClickListener(this);
    }


    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Although declared after initView, these fields are visible to all methods. initView assigns
     * them before any click can reach onClick.
     */
    private EditText et_continent, et_country, et_city, et_district, et_latitude, et_longitude, et_area_code, et_operator, et_contact, et_des;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.submit:
                // Rejects the submit only when all eight location fields are empty, so filling any
                // one of them is enough. The description and contact fields are not part of this
                // check.
                if (!ObjectUtils.isNotEmpty(et_continent.getText().toString())
                        && !ObjectUtils.isNotEmpty(et_country.getText().toString())
                        && !ObjectUtils.isNotEmpty(et_city.getText().toString())
                        && !ObjectUtils.isNotEmpty(et_district.getText().toString())
                        && !ObjectUtils.isNotEmpty(et_latitude.getText().toString())
                        && !ObjectUtils.isNotEmpty(et_longitude.getText().toString())
                        && !ObjectUtils.isNotEmpty(et_area_code.getText().toString())
                        && !ObjectUtils.isNotEmpty(et_operator.getText().toString())) {
                    ToastUtils.showShort("请输入需要纠正的正确数据信息");
                    return;
                }
                // The contact field is required on its own. The description may stay empty.
                if (ObjectUtils.isEmpty(et_contact.getText().toString())) {
                    ToastUtils.showShort("请输入您的联系方式");
                    return;
                }
                // Every field is sent as a string, empty ones included. Latitude and longitude are
                // not parsed, so whatever text was typed is sent as is.
                Map<String, Object> maps = new HashMap<>();
                maps.put("ip", ip);
                maps.put("des", et_des.getText().toString());
                maps.put("contact", et_contact.getText().toString());
                maps.put("continent", et_continent.getText().toString());
                maps.put("country", et_country.getText().toString());
                maps.put("city", et_city.getText().toString());
                maps.put("district", et_district.getText().toString());
                maps.put("latitude", et_latitude.getText().toString());
                maps.put("longitude", et_longitude.getText().toString());
                maps.put("area_code", et_area_code.getText().toString());
                maps.put("operator", et_operator.getText().toString());
                JavaHttpRequest.getIpErrorAdd(maps, new SimpleCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the form keeps its input, so the user can submit again.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(SimpleResponseEntity entity) {
                        ToastUtils.showShort(entity.getMsg());
                        // Closes the host activity only after the server has accepted the report,
                        // unless the form was closed while the report was on its way.
                        if (CorrectFragment.this.getActivity() != null) {
                            CorrectFragment.this.getActivity().finish();
                        }
                    }
                });

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_correct;
    }
}
