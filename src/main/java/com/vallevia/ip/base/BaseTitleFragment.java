/*
 * Fragment with a fixed title bar layout whose content area is a ViewStub filled with the
 * subclass's getContentLayoutId layout. The stub is inflated in onInflated, which runs once on
 * first view creation. initView then looks up the toolbar views, pushes the toolbar below the
 * status bar and makes the back button hide the keyboard and pop this fragment. The title and
 * right-menu setters use those looked-up views, so they work only after initView.
 */
package com.vallevia.ip.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;

public abstract class BaseTitleFragment extends BaseFragment {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRightMenu;
    private RelativeLayout rl_bg;
    public RelativeLayout getRl_bg() {
        return rl_bg;
    }
    private View divider;

    public View getDivider() {
        return divider;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    @LayoutRes
    public abstract int getContentLayoutId();


    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        ImmersionBar.with(activity).statusBarDarkFont(true)
                .init();
        RelativeLayout toolbar = contentView.findViewById(R.id.toolbar);
        // The toolbar must sit directly in a RelativeLayout, since the margin helper casts its
        // layout params.
        this.addStatusBarMarginRelative(toolbar);
        ivBack = contentView.findViewById(R.id.iv_back);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvRightMenu = contentView.findViewById(R.id.tv_right_menu);
        rl_bg = contentView.findViewById(R.id.rl_bg);
        divider = contentView.findViewById(R.id.view);
        ivBack.setOnClickListener(v -> {
            hideSoftInput();
            removeCurrentFragment();
        });
    }

    @Override
    public void onInflated(View contentView) {
        super.onInflated(contentView);
        // A ViewStub can be inflated only once, which matches onInflated running only on the first
        // inflation.
        ViewStub stub = contentView.findViewById(R.id.layout_content);
        stub.setLayoutResource(getContentLayoutId());
        stub.inflate();
    }

    public void hideBackButton() {
        ivBack.setVisibility(View.GONE);
    }

    public TextView getTvRightMenu(){
        return tvRightMenu;
    }

    public void setRightMenuIcon(@DrawableRes int iconId, CharSequence text, View.OnClickListener listener) {
        Drawable drawable = activity.getResources().getDrawable(iconId);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first; the icon is placed left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRightMenu.setCompoundDrawables(drawable, null, null, null);
        tvRightMenu.setText(text);
        tvRightMenu.setOnClickListener(listener);
    }

    public void setRightMenu(CharSequence text, int textColor, View.OnClickListener listener) {
        tvRightMenu.setText(text);
        tvRightMenu.setTextColor(textColor);
        tvRightMenu.setOnClickListener(listener);
    }

    public void setRightMenuText(CharSequence text, View.OnClickListener listener) {
        tvRightMenu.setText(text);
        tvRightMenu.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }
}
