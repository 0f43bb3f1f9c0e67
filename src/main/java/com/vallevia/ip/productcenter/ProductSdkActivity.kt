/*
 * Displays three SDK packages (a free tier selected by sdk_type 1 and two paid tiers selected by
 * sdk_type 2 and 3), lets the user choose a paid tier and place orders for them. initView builds
 * the two feature grids, wires clicks and starts two asynchronous loads: getData fills the three
 * package beans and their labels, and getIndustry fills the industry list. The buy button hands
 * that list and the handler to a payment popup. A 1001 message on the handler places the order for
 * the currently selected tier, stores order_num and opens the pay page. A later PayStatusEvent
 * queries the status of that stored order.
 */
package com.vallevia.ip.productcenter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.UIHelper
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.IndustryBean
import com.vallevia.ip.bean.OrderEntity
import com.vallevia.ip.bean.ProductSdkBean
import com.vallevia.ip.databinding.ActivityProductSdkBinding
import com.vallevia.ip.event.PayStatusEvent
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback
import com.vallevia.ip.rxjava.InitDataFactory
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductSdkActivity : BaseActivity(), View.OnClickListener {
    lateinit var zy_adapter: ProductDetailsAdapter
    lateinit var zx_adapter: ProductDetailsAdapter
    /**
     * These beans stay default-constructed until getData replaces them, and every order request
     * reads its id from one of them.
     */
    var free_bean = ProductSdkBean()
    var zy_bean = ProductSdkBean()
    var zx_bean = ProductSdkBean()
    lateinit var binding: ActivityProductSdkBinding
    /**
     * The same list instance is cleared and refilled by getIndustry and passed to the payment
     * popup; an empty list makes tv_buy fetch again instead of opening the popup.
     */
    var industry: MutableList<IndustryBean> = ArrayList()
    override fun getLayoutId() = R.layout.activity_product_sdk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy, so this activity no longer
        // receives events after it is destroyed.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // The binding has to exist before addStatusBarMarginRelative and initView, since both use
        // binding.
        binding = DataBindingUtil.setContentView(this, layoutId)
        addStatusBarMarginRelative(binding.toolbar)
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Dropping pending messages keeps handleMessage, which reads binding and sends an order,
        // from running after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayStatusEvent?) {
        // Any PayStatusEvent triggers the query, whatever it carries. order_num is the one saved
        // by the last successful order in the handler, or an empty string if none has succeeded
        // yet.
        val map: MutableMap<String, Any> = HashMap()
        map["order_num"] = order_num
        JavaHttpRequest.getOrderPayStatus(map, object :
            HttpCallback<OrderEntity?>() {
            override fun onSuccess(response: BaseResponse<OrderEntity?>?) {
                // Both !! operators throw if the response or its object is null.
                val entity: OrderEntity = response!!.`object`!!
                // Only pay_status 2 counts as success; every other value shows the failure popup.
                if (entity.pay_status == 2) {
                    RxPopupManager.showPaySuccess("支付成功！您的支付已完成。", supportFragmentManager)
                } else {
                    RxPopupManager.showPaySuccess("支付失败！", supportFragmentManager)
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * If the request fails, the failure is shown, the labels keep their layout text and the beans
     * stay default-constructed. Ordering then uses their default ids.
     */
    private fun getData() {
        JavaHttpRequest.getSdkList(object : HttpCallback<ProductSdkBean?>() {
            override fun onFailed(code: Int, msg: String?) {
                ToastUtils.showShort(msg)
            }
            override fun onSuccess(response: BaseResponse<ProductSdkBean?>?) {
                val list: MutableList<ProductSdkBean> =
                    JSON.parseArray(response!!.data, ProductSdkBean::class.java)
                // Each element is matched by sdk_type; types other than 1, 2 and 3 are ignored,
                // and if two elements share a type the later one wins. Type 2 also fills tvNum and
                // tvMoney because initView selects that tier by default.
                for (i in list.indices) {
                    if (list[i].sdk_type == 1) {
                        free_bean = list[i]
                        binding.tvFreeNum.text = "${free_bean.sum_count}次/日"
                    }
                    if (list[i].sdk_type == 2) {
                        zy_bean = list[i]
                        binding.tvZyNum.text = "${zy_bean.sum_count}次/日"
                        binding.tvZyMoney.text = zy_bean.sale_price.toString()

                        binding.tvNum.text = zy_bean.sum_count.toString()
                        binding.tvMoney.text = zy_bean.sale_price.toString()
                    }
                    if (list[i].sdk_type == 3) {
                        zx_bean = list[i]
                        binding.tvZxNum.text = "${zx_bean.sum_count}次/日"
                        binding.tvZxMoney.text = zx_bean.sale_price.toString()
                    }
                }
            }
        })
    }

    private fun initEvent() {
        // Every listener is this activity, so each tap goes to onClick and is dispatched by view
        // id.
        binding.ivBack.setOnClickListener(this)
        binding.tvFree.setOnClickListener(this)
        binding.llZhuanye.setOnClickListener(this)
        binding.llZunxiang.setOnClickListener(this)
        binding.tvPhone.setOnClickListener(this)
        binding.imgJieru.setOnClickListener(this)
        binding.imgHegui.setOnClickListener(this)
        binding.imgYinsi.setOnClickListener(this)
        binding.imgZhuce.setOnClickListener(this)
        binding.tvYsMore.setOnClickListener(this)
        binding.tvZcMore.setOnClickListener(this)
        binding.tvBuy.setOnClickListener(this)

    }

    fun initView() {
        val zy_tag: MutableList<String> = ArrayList()
        zy_tag.add("七大洲")
        zy_tag.add("国家")
        zy_tag.add("英文简写")
        zy_tag.add("省份")
        zy_tag.add("城市")
        zy_tag.add("经纬度")
        zy_tag.add("海拔")
        zy_tag.add("气象站")
        zy_tag.add("邮编")
        // Two columns fill row by row, so the 9 tags here make 5 rows with a single cell in the
        // last one.
        binding.rvZy.layoutManager = GridLayoutManager(this, 2)
        zy_adapter = ProductDetailsAdapter()
        zy_adapter.setNewData(zy_tag)
        binding.rvZy.adapter = zy_adapter

        // This list equals zy_tag with one extra tag after the fifth, giving 10 tags and 5 full
        // rows.
        val zx_tag: MutableList<String> = ArrayList()
        zx_tag.add("七大洲")
        zx_tag.add("国家")
        zx_tag.add("英文简写")
        zx_tag.add("省份")
        zx_tag.add("城市")
        zx_tag.add("区县")
        zx_tag.add("经纬度")
        zx_tag.add("海拔")
        zx_tag.add("气象站")
        zx_tag.add("邮编")
        binding.rvZx.layoutManager = GridLayoutManager(this, 2)
        zx_adapter = ProductDetailsAdapter()
        zx_adapter.setNewData(zx_tag)
        binding.rvZx.adapter = zx_adapter

        // Exactly one tier starts selected. The handler reads these flags to choose which package
        // id to order.
        binding.llZhuanye.isSelected = true
        binding.llZunxiang.isSelected = false

        initEvent()
        // getData and getIndustry run asynchronously. Taps that happen before they return see
        // the default beans or an empty industry list.
        getData()
        getIndustry()
    }

    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.ll_zhuanye -> {
                    // The two tier toggles are kept mutually exclusive, and tvNum and tvMoney are
                    // refreshed from the chosen bean.
                    binding.llZhuanye.isSelected = true
                    binding.llZunxiang.isSelected = false

                    binding.tvNum.text = zy_bean.sum_count.toString()
                    binding.tvMoney.text = zy_bean.sale_price.toString()
                }
                R.id.ll_zunxiang -> {
                    binding.llZhuanye.isSelected = false
                    binding.llZunxiang.isSelected = true

                    binding.tvNum.text = zx_bean.sum_count.toString()
                    binding.tvMoney.text = zx_bean.sale_price.toString()
                }

                R.id.iv_back -> {
                    finish()
                }
                // Both images open the same make_use_of page.
                R.id.img_jieru, R.id.img_hegui -> {
                    UIHelper.goWebPage(this, InitDataFactory.getInitEntity().make_use_of)
                }
                R.id.img_yinsi -> {
                    UIHelper.goWebPage(this, InitDataFactory.getInitEntity().privacy_agreement)
                }
                R.id.img_zhuce -> {
                    UIHelper.goWebPage(
                        this,
                        InitDataFactory.getInitEntity().registration_agreement
                    )
                }
                R.id.tv_phone -> {
                    // The number is taken from the text shown on screen. ACTION_DIAL only opens
                    // the dialer with it filled in and places no call.
                    val phone: String = binding.tvPhone.text.toString()
                    val intent =
                        Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:$phone")
                    intent.data = data
                    startActivity(intent)
                }
                R.id.tv_ys_more -> {
                    UIHelper.goWebPage(this, InitDataFactory.getInitEntity().privacy_agreement)
                }
                R.id.tv_zc_more -> {
                    UIHelper.goWebPage(
                        this,
                        InitDataFactory.getInitEntity().registration_agreement
                    )
                }
                R.id.tv_free -> {
                    // If the user is not logged in, this branch sends nothing. Otherwise pay_type
                    // 11 and the free bean's id are sent.
                    if (isLogin()) {
                        val map: MutableMap<String, Any> = LinkedHashMap()
                        map["pay_type"] = "11"
                        map["sdk_pkg_id"] = free_bean.id.toString()
                        JavaHttpRequest.sdkOrder(map, object :
                            HttpCallback<OrderEntity?>() {
                            override fun onSuccess(response: BaseResponse<OrderEntity?>?) {
                                // The returned order is not used and order_num is not updated, so
                                // no pay-status query follows this claim.
                                ToastUtils.showShort("领取成功")
                            }

                            override fun onFailed(code: Int, msg: String?) {
                                ToastUtils.showShort(msg)
                            }
                        })
                    }
                }

                R.id.tv_buy -> {
                    // When the industry list is still empty, it is fetched again and no popup
                    // opens; the user has to tap again after it arrives.
                    if (ObjectUtils.isNotEmpty(industry)) {
                        RxPopupManager.showPayProduct(
                            this,
                            supportFragmentManager,
                            industry,
                            handler
                        )
                    } else {
                        getIndustry()
                    }
                }
            }
        }
    }

    private fun getIndustry() {
        JavaHttpRequest.getAppIndustry(object : HttpCallback<IndustryBean?>() {
            override fun onSuccess(response: BaseResponse<IndustryBean?>) {
                // The data string is parsed into a single IndustryBean, and its list replaces the
                // previous contents.
                val baseEntity: IndustryBean = JSON.parseObject(
                    response.data,
                    IndustryBean::class.java
                )
                // Clearing first keeps repeated fetches, such as those triggered from tv_buy, from
                // duplicating entries.
                industry.clear()
                industry.addAll(baseEntity.list)
            }

            // A failure is ignored silently and industry keeps its previous contents.
            override fun onFailed(code: Int, message: String) {}
        })
    }

    /**
     * This value is written in the handler's order success callback and read by onMessageEvent.
     */
    var order_num = ""
    private val handler: Handler = @SuppressLint("HandlerLeak")
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and may touch binding.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            // Messages with any other what value are ignored.
            if (msg.what == 1001) {
                var sdkPkgId = ""
                // The flags are checked in order. With only zhuanye selected the zy id is used. If
                // both flags were set, the later check wins and the zx id is used. If neither is
                // set, sdkPkgId stays an empty string.
                if (binding.llZhuanye.isSelected) {
                    sdkPkgId = zy_bean.id.toString()
                }
                if (binding.llZunxiang.isSelected) {
                    sdkPkgId = zx_bean.id.toString()
                }
                // Work on a copy so the popup's map is left untouched
                val map = (msg.obj as Map<String, Any>).toMutableMap()
                // Any sdk_pkg_id already in the message's map is overwritten by the selected
                // tier's id.
                map["sdk_pkg_id"] = sdkPkgId
                JavaHttpRequest.sdkOrder(map, object : HttpCallback<OrderEntity?>() {
                    override fun onSuccess(response: BaseResponse<OrderEntity?>?) {
                        // order_num is stored before the pay page opens, so a PayStatusEvent that
                        // arrives after payment queries this order. A null response or object
                        // throws here.
                        order_num = response!!.`object`!!.order_num
                        UIHelper.goWebPage(this@ProductSdkActivity, response.`object`!!.payUrl)
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })
            }
        }
    }


}
