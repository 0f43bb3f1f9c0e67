/*
 * Binds notice entries to expandable rows that show the title, the author with a yyyy-MM-dd date,
 * an unread dot and a type icon chosen from the title. Tapping the expand icon flips the expanded
 * state stored on the item and shows or hides the body, the divider and the QR image. When the
 * notice's status is "0", the tap also asks the server to mark it read and then hides the dot. The
 * is_company flag is set from outside and gates the QR image, and taps on the delete view go to
 * the adapter's child-click listener.
 */
package com.vallevia.ip.home.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.NoticeEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.util.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity, BaseViewHolder> {
    /**
     * Set by the owner. A value of 1 lets expanded 企业认证 notices show the QR image, and any other
     * value hides it. It is read at bind time and at click time.
     */
    public int is_company = 0;

    public NoticeAdapter(List<NoticeEntity> data) {
        super(R.layout.item_adapter_notice, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, NoticeEntity item) {
        // Registers the delete view so its taps reach the item-child click listener instead of
        // being handled here.
        helper.addOnClickListener(R.id.delete);
        // The body text is rendered as HTML. create_time is in seconds and is multiplied by 1000L
        // as a long, so the millisecond value cannot overflow int: 1700000000 becomes
        // 1700000000000.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.text, Html.fromHtml(item.getText()))
                .setText(R.id.time, item.getCreate_user() + "  |  " + TimeUtils.millis2String(item.getCreate_time().intValue() * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
        // Any status other than "1" shows the unread dot, so "0" and any unexpected value both
        // count as unread.
        helper.getView(R.id.v_read).setVisibility(!item.getStatus().equals("1") ? View.VISIBLE : View.GONE);
        ImageView im_type = helper.getView(R.id.im_type);
        // The first matching keyword wins. A title containing neither keyword gets ico_liwu.
        if (item.getTitle().contains("购买提醒")) {
            im_type.setImageResource(R.mipmap.ico_buy);
        } else if (item.getTitle().contains("企业认证")) {
            im_type.setImageResource(R.mipmap.ico_dp);
        } else {
            im_type.setImageResource(R.mipmap.ico_liwu);
        }
        ImageView im_content = helper.getView(R.id.im_content);
        ImageView img_code = helper.getView(R.id.img_code);
        // The same weixin_company image is loaded into every row, including rows where it stays
        // hidden.
        GlideImageLoader.displayImage(mContext, InitDataFactory.getInitEntity().getWeixin_company(), img_code);
        // The selected state of im_content is the expanded flag. It toggles the text, the divider
        // and the QR code together, and is copied into the item, from which each bind restores it.
        im_content.setSelected(item.isShow());
        helper.getView(R.id.text).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.view).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        img_code.setVisibility(item.isShow() && item.getTitle().contains("企业认证") && is_company == 1 ? View.VISIBLE : View.GONE);
        // The listener captures this bind's item and views, and each bind replaces it. A recycled
        // row therefore acts only on the item it currently shows.
        im_content.setOnClickListener(v -> {
            im_content.setSelected(!im_content.isSelected());
            item.setShow(im_content.isSelected());
            helper.getView(R.id.text).setVisibility(im_content.isSelected() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.view).setVisibility(im_content.isSelected() ? View.VISIBLE : View.GONE);
            if (im_content.isSelected() && item.getTitle().contains("企业认证") && is_company == 1) {
                img_code.setVisibility(View.VISIBLE);
            } else {
                img_code.setVisibility(View.GONE);
            }
            // Only status "0" sends the read request. After a successful reply the status becomes
            // "1", so later taps send nothing.
            if (item.getStatus().equals("0")) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("id", item.getId());
                JavaHttpRequest.getRedNotice(maps, new SimpleCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(SimpleResponseEntity entity) {
                        item.setStatus("1");
                        helper.getView(R.id.v_read).setVisibility(View.GONE);
                    }
                });
            }
        });
    }
}
