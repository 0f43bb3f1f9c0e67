/*
 * Renders purchase-order records as expandable cards. convert picks an icon by package type, fills
 * the price, time, key, status, quota and payment-method text, and wires a toggle that shows or
 * hides the detail block. It also wires a button that copies the record's key to the clipboard.
 * The type string set through setType decides whether the key row is shown, so it has to be set
 * before rows are bound. Clicks on the invoice and confirm-order views go to the adapter's
 * child-click listener for the hosting screen to handle.
 */
package com.vallevia.ip.user.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseApplication;
import com.vallevia.ip.bean.PayOrderEntity;
import com.vallevia.ip.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PayRecordAdapter extends BaseQuickAdapter<PayOrderEntity, BaseViewHolder> {
    /**
     * Only the value "3" changes binding, and it hides the key row. Because it starts empty, the
     * key row is shown until setType says otherwise.
     */
    private String type = "";

    public PayRecordAdapter(List<PayOrderEntity> data) {
        super(R.layout.item_adapter_payrecord, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder holder, PayOrderEntity item) {
        // With recycling off, each holder stays tied to its own row, so the expanded or collapsed
        // state toggled on the display view is not carried over into another record's card.
        holder.setIsRecyclable(false);
        ImageView img = holder.getView(R.id.img);
        ImageView img1 = holder.getView(R.id.img1);
        // Types 0 and 1 show img1 with the ico_api icon, 2 shows img instead, and 3 shows img1
        // with the ico_lixianku icon. Any other value leaves both views as the layout set them.
        if (item.getPkg_type() == 0) {
            img.setVisibility(View.GONE);
            img1.setVisibility(View.VISIBLE);
            img1.setImageResource(R.mipmap.ico_api);
        }
        if (item.getPkg_type() == 1) {
            img.setVisibility(View.GONE);
            img1.setVisibility(View.VISIBLE);
            img1.setImageResource(R.mipmap.ico_api);
        }
        if (item.getPkg_type() == 2) {
            img.setVisibility(View.VISIBLE);
            img1.setVisibility(View.GONE);
        }
        if (item.getPkg_type() == 3) {
            img.setVisibility(View.GONE);
            img1.setVisibility(View.VISIBLE);
            img1.setImageResource(R.mipmap.ico_lixianku);
        }
        // Server times are in seconds and are multiplied by 1000 before formatting; for example
        // 1600000000 becomes 1600000000000 ms. The daily limit shows the unlimited label when
        // sale_type is 2. pay_type 1 and 2 pick the two wallet labels, and every other value falls
        // through to the corporate-transfer label.
        holder.setText(R.id.name, item.getName())
                .setText(R.id.sale_price, "￥" + item.getSale_price())
                .setText(R.id.true_money, "￥" + item.getTrue_money())
                .setText(R.id.pay_time, TimeUtils.millis2String(item.getPay_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.key, Html.fromHtml("KEY：<font color='#333333'>" + item.getKey() + "</font>"))
                .setText(R.id.status, Html.fromHtml("状态：<font color='#333333'>" + (item.getStatus() == 1 ? "可用" : "不可用</font>")))
                .setText(R.id.expire_time, Html.fromHtml(" 到期时间：<font color='#333333'>" + TimeUtils.millis2String(item.getExpire_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) + "</font>"))
                .setText(R.id.day_count, Html.fromHtml("日限额：<font color='#333333'>" + (item.getSale_type() == 2 ? "无限" : item.getDay_count()) + "次</font>"))
                .setText(R.id.sum_count, Html.fromHtml("剩余次数：<font color='#333333'>" + item.getSum_count() + "次</font>"))
                .setText(R.id.pay_type, item.getPay_type() == 1 ? "微信" : item.getPay_type() == 2 ? "支付宝" : "对公转账");
        ImageView display = holder.getView(R.id.display);
        LinearLayout llContent = holder.getView(R.id.ll_content);
        // Each click flips the selected state of the display view, and llContent is shown only
        // while it is selected. Until the first click, the block keeps whatever visibility the
        // layout gives it.
        display.setOnClickListener(v -> {
            display.setSelected(!display.isSelected());
            llContent.setVisibility(display.isSelected() ? View.VISIBLE : View.GONE);
        });
        holder.getView(R.id.ll_key).setVisibility(type.equals("3") ? View.GONE : View.VISIBLE);
        // The lambda captures this row's item, so the copied key is the key of the record the
        // button belongs to.
        holder.getView(R.id.copy).setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // 保存内容到剪切板中
            cmb.setPrimaryClip(ClipData.newPlainText("Label", item.getKey()));
            ToastUtil.showToastCenter("复制成功");
        });
        // Overwrites the expiry text set in the chain above. A zero expire_time shows the no-limit
        // label instead of a formatted epoch-zero date.
        TextView expireTime = holder.getView(R.id.expire_time);
        if (item.getExpire_time() != 0) {
            expireTime.setText(Html.fromHtml(" 到期时间：<font color='#333333'>" + TimeUtils.millis2String(item.getExpire_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) + "</font>"));
        } else {
            expireTime.setText(Html.fromHtml(" 到期时间：<font color='#333333'>无期限</font>"));
        }
        // Both views report through the adapter's child-click callback. The confirm-order view is
        // hidden once order_confirm is 1.
        holder.addOnClickListener(R.id.tv_invoice_status, R.id.tv_confirm_order);
        holder.getView(R.id.tv_confirm_order).setVisibility(item.getOrder_confirm() == 1? View.GONE: View.VISIBLE);


    }

    public void setType(String type) {
        this.type = type;
    }
}
