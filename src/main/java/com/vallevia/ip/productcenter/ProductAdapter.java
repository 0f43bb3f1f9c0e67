/*
 * Binds each product row of a selectable list: the row's data_interface code picks its title, the
 * detail labels in a nested list and which sub-option chips appear, while the bean's flags drive
 * selection and expand state. Sub-option choices live in adapter-wide string fields, not in each
 * row, so every selection listener updates those fields and the bean's choose flag, rebinds the
 * whole list with notifyDataSetChanged so every row redraws from them, and then posts message 2001
 * carrying the clicked row's layout position to the Handler given at construction. Expand clicks
 * flip open flags in fixed row pairs.
 */
package com.vallevia.ip.productcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.ProductApiBean;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductApiBean, BaseViewHolder> {

    /**
     * Receives a 2001 message after every selection change; expand clicks post nothing to it.
     */
    private Handler handler;

    public ProductAdapter(Handler handler) {
        super(R.layout.item_product);
        this.handler = handler;
    }

    /**
     * Sub-option flags shared by all rows: an empty string means off and any non-empty value means
     * on. The values used for on are "0", "1" and "2" for IPv4 city, district and street, "0" and
     * "1" for IPv6, and "8" and "9" for the two whois chips. IPv4 city starts on, so that chip
     * shows as selected before any click.
     */
    public String ipv4City = "0";
    public String ipv4District = "";
    public String ipv4Street = "";
    public String ipv6City = "";
    public String ipv6District = "";
    public String ipWhois = "";
    public String asWhois = "";


    /**
     * Runs on every bind, including recycled views, so each visibility and selected state is set
     * in both branches. Listeners are reattached each time and read the row index from
     * holder.getLayoutPosition() at click time, not from the bean passed here.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductApiBean bean) {

        LinearLayout layout = holder.getView(R.id.ll_bg);
        // The background's selected state mirrors the bean's choose flag, and the card click
        // listener below reads it back as the current choice.
        layout.setSelected(bean.isChoose());

        ImageView img_ip = holder.getView(R.id.img_ip);
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when selection changes.
        if (bean.isChoose()) img_ip.setVisibility(View.VISIBLE);
        else img_ip.setVisibility(View.INVISIBLE);

        ImageView img_youhuiquan = holder.getView(R.id.img_youhui);
        // Only the exact string "1" shows the discount badge; any other value hides it.
        if (bean.getLimited_discount().equals("1"))
            img_youhuiquan.setVisibility(View.VISIBLE);
        else img_youhuiquan.setVisibility(View.INVISIBLE);

        LinearLayout layout_ipv4 = holder.getView(R.id.ll_ipv4);
        TextView tv_ipv4_city = holder.getView(R.id.tv_city_4);
        TextView tv_ipv4_district = holder.getView(R.id.tv_district_4);
        TextView tv_ipv4_street = holder.getView(R.id.tv_street_4);
        // Chip selection comes from the shared fields, not the bean, so a chip looks the same in
        // every row that shows it.
        if (ObjectUtils.isEmpty(ipv4City)) tv_ipv4_city.setSelected(false);
        else tv_ipv4_city.setSelected(true);
        if (ObjectUtils.isEmpty(ipv4District)) tv_ipv4_district.setSelected(false);
        else tv_ipv4_district.setSelected(true);
        if (ObjectUtils.isEmpty(ipv4Street)) tv_ipv4_street.setSelected(false);
        else tv_ipv4_street.setSelected(true);

        LinearLayout layout_ipv6 = holder.getView(R.id.ll_ipv6);
        TextView tv_ipv6_city = holder.getView(R.id.tv_city_6);
        TextView tv_ipv6_district = holder.getView(R.id.tv_district_6);
        if (ObjectUtils.isEmpty(ipv6City)) tv_ipv6_city.setSelected(false);
        else tv_ipv6_city.setSelected(true);
        if (ObjectUtils.isEmpty(ipv6District)) tv_ipv6_district.setSelected(false);
        else tv_ipv6_district.setSelected(true);

        LinearLayout layout_whois = holder.getView(R.id.ll_whois);
        TextView tv_ip_whois = holder.getView(R.id.tv_ip_whois);
        TextView tv_as_whois = holder.getView(R.id.tv_as_whois);
        if (ObjectUtils.isEmpty(ipWhois)) tv_ip_whois.setSelected(false);
        else tv_ip_whois.setSelected(true);
        if (ObjectUtils.isEmpty(asWhois)) tv_as_whois.setSelected(false);
        else tv_as_whois.setSelected(true);

        ImageView img_open = holder.getView(R.id.img_open_ip);

        RecyclerView rv_detail = holder.getView(R.id.rv_detail);
        // A new detail adapter is made on every bind; it gets the label list and its click
        // listener further down.
        ProductDetailsAdapter detailsAdapter = new ProductDetailsAdapter();

        // Open rows show the label list and one icon; closed rows hide the list with GONE, so the
        // card collapses, and show the other icon.
        if (bean.isOpen()) {
            rv_detail.setVisibility(View.VISIBLE);
            img_open.setImageResource(R.mipmap.ico_shouqi);
        } else {
            rv_detail.setVisibility(View.GONE);
            img_open.setImageResource(R.mipmap.ico_zhankai);
        }

        // All three chip groups are hidden before the switch so a recycled view from another
        // interface type does not keep one visible; each case then reveals only its own group.
        layout_ipv4.setVisibility(View.GONE);
        layout_ipv6.setVisibility(View.GONE);
        layout_whois.setVisibility(View.GONE);
        // Stays empty for any code outside 1, 2, 3, 4 and 8, so such a row gets an empty detail
        // list and its title is not set.
        List<String> list = new ArrayList<>();
        switch (bean.getData_interface()) {
            case "1":   //ipv4自定义
                holder.setText(R.id.tv_name, "IPv4归属地");
                list.add("七大洲");
                list.add("国家");
                list.add("英文简写");
                list.add("省份");
                list.add("城市");
                list.add("经纬度");
                list.add("海拔");
                list.add("气象站");
                list.add("邮编");
                // Two columns: the nine labels fill five rows, the last holding a single cell.
                rv_detail.setLayoutManager(new GridLayoutManager(this.mContext, 2));

                layout_ipv4.setVisibility(View.VISIBLE);
                // Visibility tests for a digit anywhere in the bean's ipv4 string: for "0,2", city
                // and street show while district hides.
                if (bean.getIpv4().contains("0")) tv_ipv4_city.setVisibility(View.VISIBLE);
                else tv_ipv4_city.setVisibility(View.GONE);
                if (bean.getIpv4().contains("1")) tv_ipv4_district.setVisibility(View.VISIBLE);
                else tv_ipv4_district.setVisibility(View.GONE);
                if (bean.getIpv4().contains("2")) tv_ipv4_street.setVisibility(View.VISIBLE);
                else tv_ipv4_street.setVisibility(View.GONE);

                break;
            case "2":   //ipv6地址库
                holder.setText(R.id.tv_name, "IPv6归属地");
                list.add("七大洲");
                list.add("国家");
                list.add("英文简写");
                list.add("省份");
                list.add("城市");
                list.add("经纬度");
                list.add("海拔");
                list.add("气象站");
                list.add("邮编");
                rv_detail.setLayoutManager(new GridLayoutManager(this.mContext, 2));
                layout_ipv6.setVisibility(View.VISIBLE);

                // Same digit test on the ipv6 string, with no street chip.
                if (bean.getIpv6().contains("0")) tv_ipv6_city.setVisibility(View.VISIBLE);
                else tv_ipv6_city.setVisibility(View.GONE);
                if (bean.getIpv6().contains("1")) tv_ipv6_district.setVisibility(View.VISIBLE);
                else tv_ipv6_district.setVisibility(View.GONE);
                break;
            case "3":   //IP应用场景
                holder.setText(R.id.tv_name, "应用场景");
                list.add("IP地址使用场景");
                list.add("所属组织机构性质");
                list.add("更多应用场景类型（15种）");
                // Two blank labels bring this list to five entries, the same count as the risk
                // list.
                list.add("");
                list.add("");
                // Interfaces 3 and 4 reveal no chip group, so their only selection is the
                // whole-card toggle.
                rv_detail.setLayoutManager(new LinearLayoutManager(this.mContext));
                break;
            case "4":   //IP风险画像
                holder.setText(R.id.tv_name, "风险画像");
                list.add("风险证据");
                list.add("风险标签");
                list.add("风险评分");
                list.add("是否代理");
                list.add("代理类型");
                rv_detail.setLayoutManager(new LinearLayoutManager(this.mContext));
                break;
            case "8":   //Whois
                holder.setText(R.id.tv_name, "Whois");
                list.add("网络地址范围");
                list.add("国家代码");
                list.add("分配状态");
                list.add("所属机构");
                list.add("自治系统编号");
                list.add("AS名称");
                list.add("运营商");
                list.add("分配时间");
                list.add("AS使用场景");
                list.add("AS所属行业");
                list.add("技术联系人ID");
                list.add("技术联系人姓名");
                list.add("管理员ID");
                list.add("管理员姓名");
                list.add("技术联系人详情信息");
                list.add("管理员详情信息");
                rv_detail.setLayoutManager(new LinearLayoutManager(this.mContext));
                layout_whois.setVisibility(View.VISIBLE);
                break;
        }

        detailsAdapter.setNewData(list);
        rv_detail.setAdapter(detailsAdapter);

        // City chip: turning it on marks the row chosen; turning it off also clears district and
        // street and unmarks the row, so a deeper level is not left on without city.
        tv_ipv4_city.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(ipv4City)) {
                ipv4City = "0";
                getData().get(holder.getLayoutPosition()).setChoose(true);
            } else {
                ipv4City = "";
                ipv4District = "";
                ipv4Street = "";
                getData().get(holder.getLayoutPosition()).setChoose(false);
            }
            // Each listener ends the same way: a full rebind, since the shared fields affect every
            // row, then message 2001 with the clicked row's current layout position in arg1.
            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });
        // District chip: turning it on also forces city on; turning it off clears street too but
        // leaves city and the row's choose flag as they were.
        tv_ipv4_district.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(ipv4District)) {
                ipv4District = "1";
                ipv4City = "0";
                getData().get(holder.getLayoutPosition()).setChoose(true);
            } else {
                ipv4Street = "";
                ipv4District = "";
            }
            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });
        // Street chip: turning it on sets all three IPv4 levels; turning it off clears street
        // alone.
        tv_ipv4_street.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(ipv4Street)) {
                ipv4Street = "2";
                ipv4District = "1";
                ipv4City = "0";
                getData().get(holder.getLayoutPosition()).setChoose(true);
            } else ipv4Street = "";

            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });
        // IPv6 follows the IPv4 pattern with two levels: dropping city also clears district and
        // unmarks the row.
        tv_ipv6_city.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(ipv6City)) {
                ipv6City = "0";
                getData().get(holder.getLayoutPosition()).setChoose(true);
            } else {
                ipv6City = "";
                ipv6District = "";
                getData().get(holder.getLayoutPosition()).setChoose(false);
            }

            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });
        tv_ipv6_district.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(ipv6District)) {
                ipv6District = "1";
                ipv6City = "0";
                getData().get(holder.getLayoutPosition()).setChoose(true);
            } else ipv6District = "";

            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });
        // The two whois chips are independent, and the row is unmarked only when the last one goes
        // off: with both on, clearing ipWhois keeps the row chosen until asWhois is cleared too.
        tv_ip_whois.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(ipWhois)) {
                ipWhois = "8";
                getData().get(holder.getLayoutPosition()).setChoose(true);
            } else {
                ipWhois = "";
                if (ObjectUtils.isEmpty(asWhois))
                    getData().get(holder.getLayoutPosition()).setChoose(false);
            }

            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });
        tv_as_whois.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(asWhois)) {
                asWhois = "9";
                getData().get(holder.getLayoutPosition()).setChoose(true);
            } else {
                asWhois = "";
                if (ObjectUtils.isEmpty(ipWhois))
                    getData().get(holder.getLayoutPosition()).setChoose(false);
            }

            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });


        // Whole-card toggle, decided by the selected state set at bind time. Deselecting clears
        // every field of the row's interface; selecting turns on only the first level, city for
        // IPv4 and IPv6 or ipWhois with asWhois cleared for whois. For interfaces 3 and 4 only the
        // choose flag changes.
        layout.setOnClickListener(v -> {
            if (layout.isSelected()) {
                getData().get(holder.getLayoutPosition()).setChoose(false);
                if (getData().get(holder.getLayoutPosition()).getData_interface().equals("1")) {
                    ipv4City = "";
                    ipv4District = "";
                    ipv4Street = "";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("2")) {
                    ipv6City = "";
                    ipv6District = "";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("8")) {
                    ipWhois = "";
                    asWhois = "";
                }
            } else {
                getData().get(holder.getLayoutPosition()).setChoose(true);
                if (getData().get(holder.getLayoutPosition()).getData_interface().equals("1")) {
                    ipv4City = "0";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("2")) {
                    ipv6City = "0";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("8")) {
                    ipWhois = "8";
                    asWhois = "";
                }
            }

            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });

        // Tapping any detail label behaves exactly like tapping the card, so the clicked position
        // is not used.
        detailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (layout.isSelected()) {
                getData().get(holder.getLayoutPosition()).setChoose(false);
                if (getData().get(holder.getLayoutPosition()).getData_interface().equals("1")) {
                    ipv4City = "";
                    ipv4District = "";
                    ipv4Street = "";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("2")) {
                    ipv6City = "";
                    ipv6District = "";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("8")) {
                    ipWhois = "";
                    asWhois = "";
                }
            } else {
                getData().get(holder.getLayoutPosition()).setChoose(true);
                if (getData().get(holder.getLayoutPosition()).getData_interface().equals("1")) {
                    ipv4City = "0";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("2")) {
                    ipv6City = "0";
                } else if (getData().get(holder.getLayoutPosition()).getData_interface().equals("8")) {
                    ipWhois = "8";
                    asWhois = "";
                }
            }

            notifyDataSetChanged();
            Message msg = new Message();
            msg.what = 2001;
            msg.arg1 = holder.getLayoutPosition();
            handler.sendMessage(msg);
        });

        // Expand toggles work in fixed pairs by position: 0 and 1 flip together, 2 and 3 flip
        // together, and 4 flips alone; a click at position 5 or beyond changes no flag but still
        // rebinds.
        img_open.setOnClickListener(v -> {
            if (holder.getLayoutPosition() == 0) {
                getData().get(0).setOpen(!getData().get(0).isOpen());
                // From row 0, row 1 flips only when the list has a second row.
                if (getData().size() > 1)
                    getData().get(1).setOpen(!getData().get(1).isOpen());
            }
            if (holder.getLayoutPosition() == 1) {
                getData().get(0).setOpen(!getData().get(0).isOpen());
                getData().get(1).setOpen(!getData().get(1).isOpen());
            }
            if (holder.getLayoutPosition() == 2) {
                getData().get(2).setOpen(!getData().get(2).isOpen());
                // As with row 0, the partner row 3 flips only when the list has that row.
                if (getData().size() > 3) getData().get(3).setOpen(!getData().get(3).isOpen());
            }
            if (holder.getLayoutPosition() == 3) {
                getData().get(2).setOpen(!getData().get(2).isOpen());
                getData().get(3).setOpen(!getData().get(3).isOpen());
            }
            if (holder.getLayoutPosition() == 4) {
                getData().get(4).setOpen(!getData().get(4).isOpen());
            }
            // Rebinds every row but posts no handler message.
            notifyDataSetChanged();
        });
    }

}
