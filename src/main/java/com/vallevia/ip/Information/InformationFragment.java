/*
 * Builds the news section screen, which has a title bar without a back button, a sliding tab strip
 * and a ViewPager. initView finds the views, and initData then asks the server for the list of
 * news classes. On success it makes one NewsClassFragment per class and hands them to a
 * ViewPagerAdapter on the child fragment manager. It then links the tab strip to the pager, using
 * the class names as titles, and shows the first page. The callback uses the views found in
 * initView, so it relies on initView having run before the response arrives.
 */
package com.vallevia.ip.Information;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.vallevia.ip.Information.adapter.ViewPagerAdapter;
import com.vallevia.ip.Information.fragment.NewsClassFragment;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.InformationEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseTitleFragment {

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Rebuilt from scratch on each successful response and handed to the adapter, so it holds the
     * pager's pages.
     */
    private List<Fragment> fragments;


    public InformationFragment() {

    }

    /**
     * Passes an empty argument Bundle, since this fragment reads no arguments.
     */
    public static InformationFragment newInstance() {
        Bundle args = new Bundle();
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle("IP资讯");
        hideBackButton();
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        super.initData();
        JavaHttpRequest.getNewsClassList(new HttpCallback<InformationEntity>() {
            @Override
            public void onSuccess(BaseResponse<InformationEntity> response) {
                // An answer that comes after the fragment is gone has no child fragment manager to fill.
                if (!isAdded()) {
                    return;
                }
                List<InformationEntity> list = response.getList();
                //设置标题
                String[] titles = new String[list.size()];
                fragments = new ArrayList<>();
                // titles and fragments are filled at the same index, so tab i always names page i.
                // The numeric id is turned into a String with + "", so a class with id 3 and name
                // X becomes NewsClassFragment.newInstance("3", "X").
                for (int i = 0; i < list.size(); i++) {
                    titles[i] = list.get(i).getName();
                    fragments.add(NewsClassFragment.newInstance(list.get(i).getId() + "", list.get(i).getName()));
                }

                // The child fragment manager is used because the pages are fragments nested inside
                // this one.
                adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(adapter);
                // The pager already has its adapter here, and titles has one entry per page. The tab
                // layout refuses an empty title array, so with no classes the strip stays empty.
                if (titles.length > 0) {
                    slidingTabLayout.setViewPager(viewPager, titles);
                }
                viewPager.setCurrentItem(0);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_information;
    }
}
