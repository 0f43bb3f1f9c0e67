/*
 * Binds product price tiers to rows of item_product_price. Each row holds a top and a bottom copy
 * of the same fields, both filled identically, and only one copy is visible: the bottom one on the
 * last row and the top one elsewhere. Within the visible copy, either the plain price shows or a
 * discount block with a struck-through price next to the true price.
 */
package com.vallevia.ip.productcenter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.ProductApiBean;

public class ProductPriceAdapter extends BaseQuickAdapter<ProductApiBean, BaseViewHolder
        > {

    public ProductPriceAdapter() {
        super(R.layout.item_product_price);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProductApiBean item) {
        LinearLayout ll_top=helper.getView(R.id.ll_top);
        LinearLayout ll_bottom=helper.getView(R.id.ll_bottom);

        TextView tv_price=helper.getView(R.id.tv_price);
        tv_price.setText("¥"+item.getPrice());
        TextView tv_price_bottom=helper.getView(R.id.tv_price_bottom);
        tv_price_bottom.setText("¥"+item.getPrice());

        TextView tv_type=helper.getView(R.id.tv_type);
        TextView tv_type_bottom=helper.getView(R.id.tv_type_bottom);

        TextView tv_money=helper.getView(R.id.tv_money);
        TextView tv_ture_money=helper.getView(R.id.tv_ture_money);
        tv_money.setText("¥"+item.getPrice());
        tv_ture_money.setText("¥"+item.getTrue_price());

        TextView tv_money_bottom=helper.getView(R.id.tv_money_bottom);
        TextView tv_ture_money_bottom=helper.getView(R.id.tv_ture_money_bottom);
        tv_money_bottom.setText("¥"+item.getPrice());
        tv_ture_money_bottom.setText("¥"+item.getTrue_price());
        // Strike-through is ORed into the existing paint flags so other flags are kept, and
        // applying it again on a recycled row changes nothing.
        tv_money.setPaintFlags(tv_money.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        tv_money_bottom.setPaintFlags(tv_money_bottom.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);

        LinearLayout ll_discount=helper.getView(R.id.ll_discount);
        LinearLayout ll_discount_bottom=helper.getView(R.id.ll_discount_bottom);
        // Price equal to true price means no discount, e.g. 9 and 9 hide the discount blocks and
        // show the plain price; 12 and 9 show the discount block and hide the plain price.
        if (item.getPrice().equals(item.getTrue_price())){
            ll_discount.setVisibility(View.GONE);
            ll_discount_bottom.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            tv_price_bottom.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_discount.setVisibility(View.VISIBLE);
            ll_discount_bottom.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.GONE);
            tv_price_bottom.setVisibility(View.GONE);
        }



        // A sum equal to "1" is shown as an exact amount; any other sum, e.g. "5", gets a ≥ prefix
        // so it reads as a minimum.
        if (item.getSum().equals("1")){
            tv_type.setText("1万次");
            tv_type_bottom.setText("1万次");
        }
        else
        {
            tv_type.setText("≥"+item.getSum()+"万次");
            tv_type_bottom.setText("≥"+item.getSum()+"万次");
        }

        // With three items, positions 0 and 1 show the top layout and position 2 the bottom one;
        // both branches set both layouts because rows are recycled.
        if (helper.getLayoutPosition()==getData().size()-1){
            ll_top.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_top.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
        }
    }
}
