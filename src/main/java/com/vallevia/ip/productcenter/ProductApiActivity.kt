/*
 * Lets the user pick one or more API data products, set a query quantity in units of 万 or 亿, see a
 * server-computed price and pay for an order. On load, getData fetches the products and then calls
 * getMini for the minimum quantity. getMini's setText on etNum fires the text watcher, which
 * normalises the value and calls apiPrice, and apiPrice stores priceBean. Buying opens a pay popup
 * that posts message 1001 to the handler; the handler places the order from initMap plus
 * priceBean, opens the pay page, and a later PayStatusEvent checks that order by order_num. The
 * tvWan/tvYi selected flags, mini and priceBean are state shared by the watcher, the click
 * handlers and the request builders.
 */
package com.vallevia.ip.productcenter

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.UIHelper
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.OrderEntity
import com.vallevia.ip.bean.ProductApiBean
import com.vallevia.ip.bean.ProductPriceBean
import com.vallevia.ip.bean.PublicType
import com.vallevia.ip.bean.UserEntity
import com.vallevia.ip.databinding.ActivityProductApiBinding
import com.vallevia.ip.event.PayStatusEvent
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback
import com.vallevia.ip.rxjava.EventObserver
import com.vallevia.ip.rxjava.InitDataFactory
import com.vallevia.ip.rxjava.UserDataFactory
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager
import com.vallevia.ip.util.ClickUtils
import com.vallevia.ip.util.TextUtil
import java.io.File
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductApiActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityProductApiBinding
    lateinit var productAdapter: ProductAdapter
    lateinit var priceAdapter: ProductPriceAdapter
    lateinit var bean: ProductApiBean
    lateinit var priceBean: ProductPriceBean
    /**
     * Created on the main thread, so its messages run there. ProductAdapter and the pay popup get
     * this handler: the popup posts 1001 with the pay type in obj, and the adapter posts 2001.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // pay type chosen: place the order
                1001 -> {
                    val map = initMap()
                    if (ObjectUtils.isEmpty(map["data_interface"])) {
                        ToastUtils.showShort("请选择套餐")
                        return
                    }
                    // The quantity is sent as typed, in the unit picked below, while sale_price
                    // and day come from the most recent successful apiPrice response.
                    map["search_sum"] = binding.etNum.text.toString()
                    // priceBean is lateinit and is only set by a successful apiPrice response, so
                    // no order is placed before any price has arrived.
                    if (!::priceBean.isInitialized) {
                        return
                    }
                    map["sale_price"] = priceBean.price.toString()
                    map["day"] = priceBean.day.toString()
                    if (binding.tvWan.isSelected) {
                        map["unit"] = "万"
                    } else {
                        map["unit"] = "亿"
                    }
                    map["pay_type"] = msg.obj.toString()
                    JavaHttpRequest.apiOrder(map, object : HttpCallback<OrderEntity>() {
                        override fun onFailed(code: Int, response: String?) {
                            ToastUtils.showShort(response)
                        }

                        override fun onSuccess(response: BaseResponse<OrderEntity>?) {
                            // Stored so onMessageEvent can ask for this order's status when
                            // payment reports back; the !! calls throw if the response or its
                            // object is null.
                            order_num = response!!.`object`!!.order_num
                            UIHelper.goWebPage(this@ProductApiActivity, response.`object`!!.payUrl)
                        }
                    })
                }
                // product selection changed
                2001 -> {
                    getMini()
                }
                else -> {
                }
            }
        }
    }
    var imageCacheFile: File? = null
    /**
     * Empty until an order succeeds; onMessageEvent sends whatever is stored here.
     */
    var order_num: String = ""
    /**
     * Minimum quantity in 万 for the current selection. It starts at 1, is reset to 1 when nothing
     * is chosen, and is replaced by each getMini response; the watcher raises smaller 万 values to
     * it.
     */
    var mini: Int = 1
    override fun getLayoutId(): Int = R.layout.activity_product_api
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onMessageEvent receives PayStatusEvent
        // only while the activity is alive.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true).init()
        // binding must be set before initView, which reads it throughout.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        addStatusBarMarginRelative(binding.toolbar)
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Drops any queued 1001 or 2001 message so no order or request starts after destroy.
        handler.removeCallbacksAndMessages(null)
        if (null != imageCacheFile) {
            imageCacheFile!!.delete()
        }
        super.onDestroy()
    }

    fun initView() {
        val keys = ArrayList<String>()
        keys.add("【个人中心-API订单】")
        binding.tvRecord.text = TextUtil.changeText(
            this,
            "前往【个人中心-API订单】中查看KEY", keys, R.color.colorPrimary
        )
        // The adapter gets the handler so that selection changes come back as message 2001.
        productAdapter = ProductAdapter(handler)
        binding.rvProduct.layoutManager = GridLayoutManager(this, 2)
        binding.rvProduct.adapter = productAdapter
        priceAdapter = ProductPriceAdapter()
        binding.rvPrice.layoutManager = LinearLayoutManager(this)
        binding.rvPrice.adapter = priceAdapter
        binding.tvDiscount.paintFlags = binding.tvDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOne.paintFlags = binding.tvOne.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // initEvent has to run before getData: the watcher must be attached before getMini's
        // setText, or the first quantity would never be priced.
        initEvent()
        getData()
        binding.tvFreeNum.text = "${InitDataFactory.getInitEntity().all_free_api_num}次/年"
    }

    /**
     * Fetches the minimum quantity and price tiers for the current selection. With nothing chosen
     * it zeroes every price field and sets the quantity to 1; the watcher then calls apiPrice,
     * which returns early on the empty data_interface. On success, setting etNum to the minimum
     * fires the watcher, which prices that value.
     */
    private fun getMini() {
        val map = initMap()
        if (ObjectUtils.isEmpty(map["data_interface"])) {
            binding.tvMoney.text = "0"
            binding.tvDiscount.text = "¥0"
            binding.tvOneDiscount.text = "¥0"
            binding.tvOne.text = "¥0"
            binding.tvTime.text = "购买时长："
            mini = 1
            binding.etNum.setText(mini.toString())
            binding.tvNum.text = ""
            return
        }
        JavaHttpRequest.getMini(map, object : HttpCallback<ProductApiBean>() {
            override fun onFailed(code: Int, response: String?) {
                ToastUtils.showShort(response)
            }

            override fun onSuccess(response: BaseResponse<ProductApiBean>?) {
                val bean = JSON.parseObject(response!!.data, ProductApiBean::class.java)
                mini = bean.minimum_number
                binding.etNum.setText(bean.minimum_number.toString())
                // price_date fills the tier list shown in rvPrice.
                priceAdapter.setNewData(bean.price_date)
            }
        })
    }

    /**
     * Requests the price for the chosen products, regions, whois fields and the quantity in etNum
     * with its unit, and does nothing when no product is chosen. On success it stores priceBean,
     * which the order and the details popup both require, and shows its amounts.
     */
    private fun apiPrice() {
        val map = initMap()
        if (ObjectUtils.isEmpty(map["data_interface"])) {
            return
        }

        map["minimum_number"] = mini.toString()
        map["search_sum"] = binding.etNum.text.toString()
        if (binding.tvWan.isSelected) {
            map["unit"] = "万"
        } else {
            map["unit"] = "亿"
        }
        JavaHttpRequest.apiPrice(map, object : HttpCallback<ProductApiBean>() {
            override fun onFailed(code: Int, response: String?) {
                ToastUtils.showShort(response)
            }

            override fun onSuccess(response: BaseResponse<ProductApiBean>?) {
                priceBean =
                    JSON.parseObject(response!!.data, ProductPriceBean::class.java)
                binding.tvMoney.text = priceBean.price.toString()
                binding.tvDiscount.text = "¥" + priceBean.sumPrice
                binding.tvOneDiscount.text = "¥" + priceBean.discountPrice
                binding.tvOne.text = "¥" + priceBean.salePrice
                binding.tvTime.text = "购买时长：" + TextUtil.dayToMonthYear(priceBean.day)
            }
        })
    }

    /**
     * Shows the header image from the init data, then loads the product list.
     */
    private fun getData() {
        Glide.with(this@ProductApiActivity)
            .load(InitDataFactory.getInitEntity().offline_library_img)
            .into(binding.imgDetail)
        JavaHttpRequest.getApiList(object : HttpCallback<ProductApiBean>() {
            override fun onFailed(code: Int, response: String?) {
                ToastUtils.showShort(response)
            }

            override fun onSuccess(response: BaseResponse<ProductApiBean>?) {
                bean = JSON.parseObject(response!!.data, ProductApiBean::class.java)
                // The first product is preselected so getMini has a data_interface to send; with
                // an empty list, getMini takes its reset branch instead.
                if (ObjectUtils.isNotEmpty(bean.list)) {
                    bean.list[0].isChoose = true
                    productAdapter.setNewData(bean.list)
                }

                getMini()
            }
        })
    }

    private fun initEvent() {
        binding.ivBack.setOnClickListener(this)
        binding.tvFree.setOnClickListener(this)
        binding.imgSubtract.setOnClickListener(this)
        binding.imgAdd.setOnClickListener(this)
        binding.tvWan.setOnClickListener(this)
        binding.tvYi.setOnClickListener(this)
        binding.tvRecord.setOnClickListener(this)
        binding.tvDetails.setOnClickListener(this)
        binding.tvBuy.setOnClickListener(this)
        // Starts in 万 mode with whole numbers only; 亿 mode also allows a decimal point.
        binding.tvWan.isSelected = true
        binding.etNum.inputType = InputType.TYPE_CLASS_NUMBER
        binding.etNum.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, including the setText calls below and those made by the
            // buttons, so each setText here re-enters this method before the current pass goes on.
            // A valid value ends with the unit label set and apiPrice called; a parse failure is
            // only logged.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val str = binding.etNum.text.toString()
                    if (ObjectUtils.isEmpty(str)) {
                        ToastUtils.showShort("请输入查询次数")
                        binding.imgSubtract.isSelected = false
                        return
                    }
                    // Only the exact text "0" is rejected here; other zero forms reach the unit
                    // checks.
                    if ("0" == str) {
                        ToastUtils.showShort("查询次数不能为0")
                        binding.imgSubtract.isSelected = false
                        return
                    }
                    // keep at most four decimal places
                    if (str.contains(".")) {
                        val split = str.split(".")
                        if (split[1].length > 4) {
                            if (s != null) {
                                // Keeps the integer part, the dot and four digits. For "1.234567",
                                // split[0] has length 1, so deletion starts at index 6 and leaves
                                // "1.2345".
                                s.delete(split[0].length + 5, s.length)
                            }
                        }
                    }
                    if (binding.tvWan.isSelected) {
                        val parseDouble = str.toDouble()
                        // 10000 of "万" switch over to "亿"
                        if (parseDouble >= 10000) {
                            binding.etNum.inputType =
                                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                            binding.tvWan.isSelected = false
                            binding.tvYi.isSelected = true
                            // Example: 12500 万 divides to 1.25, formats as "1.2500" and goes
                            // through TextUtil.subZeroAndDot before being set. Setting it fires
                            // the nested pass, now in 亿 mode.
                            val decimalFormat = DecimalFormat("#.0000")
                            binding.etNum.setText(
                                TextUtil.subZeroAndDot(
                                    decimalFormat.format(parseDouble / 10000)
                                )
                            )
                            binding.etNum.setSelection(binding.etNum.text.toString().length)
                            // the nested pass has labelled and repriced the "亿" value
                            return
                        }
                        // In 万 mode any value below mini is replaced by mini. That setText
                        // re-enters this method, and this pass then also labels and prices the
                        // text now in etNum.
                        if (parseDouble < mini) {
                            binding.etNum.setText(mini.toString())
                        }
                        // The subtract button is marked selected only above the minimum; this uses
                        // the typed value, not the replacement.
                        binding.imgSubtract.isSelected = parseDouble > mini
                        binding.tvNum.text = binding.etNum.text.toString() + "万"
                    } else {
                        val parseDouble = str.toDouble()
                        // below one "亿" switch back to "万"
                        if (parseDouble < 1) {
                            binding.etNum.inputType = InputType.TYPE_CLASS_NUMBER
                            binding.tvWan.isSelected = true
                            binding.tvYi.isSelected = false
                            // Example: 0.5 亿 multiplies to 5000 and is set as 万, where the nested
                            // pass applies the 万 rules, including mini.
                            val decimalFormat = DecimalFormat("#.0000")
                            binding.etNum.setText(
                                TextUtil.subZeroAndDot(
                                    decimalFormat.format(parseDouble * 10000)
                                )
                            )
                            binding.etNum.setSelection(binding.etNum.text.toString().length)
                            // the nested pass has labelled and repriced the "万" value
                            return
                        }
                        // 亿 mode has no mini check; values below 1 never get here because of the
                        // switch above.
                        binding.imgSubtract.isSelected = parseDouble > 1
                        binding.tvNum.text = binding.etNum.text.toString() + "亿"
                    }
                    // Keeps the cursor at the end after any replacement made above.
                    binding.etNum.setSelection(binding.etNum.text.toString().length)
                    apiPrice()
                } catch (e: Exception) {
                    Log.e("tag", "etNum e=$e")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    /**
     * Fetches the user entity and opens a popup chosen by is_company: 0 and 2 call auditNotFailed,
     * 1 and 3 call showIdentification, and other values show nothing. Failures are ignored; a null
     * entity throws on the !! call.
     */
    private fun getAuditStatus() {
        UserDataFactory.subscribeNew(object : EventObserver<UserEntity>() {
            override fun onSuccess(entity: UserEntity?) {
                when (entity!!.is_company) {
                    0 -> RxPopupManager.auditNotFailed(
                        this@ProductApiActivity,
                        0,
                        supportFragmentManager
                    )
                    1 -> RxPopupManager.showIdentification(
                        1,
                        supportFragmentManager
                    )
                    2 -> RxPopupManager.auditNotFailed(
                        this@ProductApiActivity,
                        2,
                        supportFragmentManager
                    )
                    3 -> RxPopupManager.showIdentification(
                        3,
                        supportFragmentManager
                    )
                }
            }

            override fun onFailed(msg: String?) {

            }
        })
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_free -> {
                // Free, buy and record each stop here unless isLogin passes.
                if (!isLogin()) return
                if (ClickUtils.isFastClick()) {
                    return
                }
                // The free order sends only pay_type, with no products or quantity. Whether it
                // succeeds or fails, the user's audit status decides the popup shown next.
                val map = LinkedHashMap<String, Any>()
                map["pay_type"] = "11"
                JavaHttpRequest.apiOrder(map, object : HttpCallback<OrderEntity>() {
                    override fun onFailed(code: Int, response: String?) {
                        getAuditStatus()
                    }

                    override fun onSuccess(response: BaseResponse<OrderEntity>?) {
                        getAuditStatus()
                    }
                })
            }
            R.id.img_subtract -> {
                val s = binding.etNum.text.toString()
                val parseDouble = s.toDoubleOrNull() ?: return
                // Decrements by one only while above mini in "万" and above 1 in "亿". The watcher
                // then validates and reprices the new value.
                if (parseDouble > if (binding.tvWan.isSelected) mini else 1) {

                    // Example in 亿 mode: 1.5 becomes 0.5, and the watcher then switches to 万 and
                    // shows 5000.
                    binding.etNum.setText(
                        TextUtil.subZeroAndDot(
                            (parseDouble - 1).toString()
                        )
                    )
                    binding.etNum.setSelection(binding.etNum.text.toString().length)
                }
            }
            R.id.img_add -> {
                val s = binding.etNum.text.toString()
                val parseDouble = s.toDoubleOrNull() ?: return
                // Add has no upper bound here; reaching 10000 in 万 makes the watcher switch the
                // value to 亿.
                binding.etNum.setText(TextUtil.subZeroAndDot((parseDouble + 1).toString()))
                binding.etNum.setSelection(binding.etNum.text.toString().length)
            }
            R.id.tv_wan -> {
                // Switching unit resets the quantity to 1; in 万 mode the watcher then raises it to
                // mini if mini is larger.
                binding.tvWan.isSelected = true
                binding.tvYi.isSelected = false
                binding.etNum.inputType = InputType.TYPE_CLASS_NUMBER
                binding.etNum.setText("1")
                binding.etNum.setSelection(binding.etNum.text.toString().length)
            }
            R.id.tv_yi -> {
                // In 亿 mode 1 is the lowest value kept; the decimal flag lets the user type
                // fractions of 亿.
                binding.tvWan.isSelected = false
                binding.tvYi.isSelected = true
                binding.etNum.inputType =
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                binding.etNum.setText("1")
                binding.etNum.setSelection(binding.etNum.text.toString().length)
            }
            R.id.tv_details -> {
                // Label for the details popup, such as 5万 or 1.5亿.
                val s = if (binding.tvWan.isSelected) {
                    binding.etNum.text.toString() + "万"
                } else {
                    binding.etNum.text.toString() + "亿"
                }
                // Nothing opens until at least one price has been fetched.
                if (::priceBean.isInitialized && ObjectUtils.isNotEmpty(priceBean)) {
                    RxPopupManager.showProductDetails(
                        this@ProductApiActivity,
                        supportFragmentManager,
                        priceBean,
                        s
                    )
                }
            }

            R.id.tv_buy -> {
                if (!isLogin()) return
                // The popup gets the handler and reports the chosen pay type back as message 1001.
                RxPopupManager.showPay(this@ProductApiActivity, supportFragmentManager, handler)
            }
            R.id.tv_record -> {
                if (!isLogin()) return
                UIHelper.goUserPage(this@ProductApiActivity, PublicType.PAYRECORD, "1")
            }
            else -> {
            }
        }
    }


    /**
     * Runs on the main thread for each PayStatusEvent and checks the order stored in order_num. A
     * pay_status of 2 shows the success popup; any other value shows the failure popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayStatusEvent?) {
        val map = HashMap<String, Any>()
        map["order_num"] = order_num
        JavaHttpRequest.getOrderPayStatus(map, object : HttpCallback<OrderEntity>() {
            override fun onFailed(code: Int, response: String?) {
                ToastUtils.showShort(response)
            }

            override fun onSuccess(response: BaseResponse<OrderEntity>?) {
                if (response!!.`object`!!.pay_status == 2) {
                    RxPopupManager.showPaySuccess("支付成功！您的支付已完成。", supportFragmentManager)

                } else {
                    RxPopupManager.showPaySuccess("支付失败！", supportFragmentManager)
                }
            }
        })
    }

    /**
     * Builds the request fields shared by the price, minimum and order calls from the adapter's
     * current selection.
     */
    private fun initMap(): MutableMap<String, Any> {
        // Example: with products a, b and c where a and c are chosen, data_interface becomes
        // "a,c". With none chosen it stays empty, which every caller treats as nothing selected.
        val map = LinkedHashMap<String, Any>()
        val count = productAdapter.data.size
        var dataInterface = ""
        for (i in 0 until count) {
            val bean = productAdapter.data[i]
            if (!bean.isChoose) {
                continue
            } else {
                dataInterface += bean.data_interface + ","
            }
        }
        if (ObjectUtils.isNotEmpty(dataInterface)) {
            dataInterface = dataInterface.substring(0, dataInterface.length - 1)
        }

        // only the most specific selected region is sent
        var cityV4 = ""
        // Each later non-empty field replaces cityV4 rather than adding to it. With city and
        // district set and street empty, only the district is sent, and the comma appended each
        // time is cut below.
        if (ObjectUtils.isNotEmpty(productAdapter.ipv4City)) {
            cityV4 = "${productAdapter.ipv4City},"
        }
        if (ObjectUtils.isNotEmpty(productAdapter.ipv4District)) {
            cityV4 = "${productAdapter.ipv4District},"
        }
        if (ObjectUtils.isNotEmpty(productAdapter.ipv4Street)) {
            cityV4 = "${productAdapter.ipv4Street},"
        }
        if (ObjectUtils.isNotEmpty(cityV4)) {
            cityV4 = cityV4.substring(0, cityV4.length - 1)
        }
        var cityV6 = ""
        // IPv6 follows the same rule, with district replacing city.
        if (ObjectUtils.isNotEmpty(productAdapter.ipv6City)) {
            cityV6 = "${productAdapter.ipv6City},"
        }
        if (ObjectUtils.isNotEmpty(productAdapter.ipv6District)) {
            cityV6 = "${productAdapter.ipv6District},"
        }
        if (ObjectUtils.isNotEmpty(cityV6)) {
            cityV6 = cityV6.substring(0, cityV6.length - 1)
        }
        var whois = ""
        // Unlike the region fields, whois keeps both values: ip and as give "ip,as", and either
        // one alone is left without its trailing comma.
        if (ObjectUtils.isNotEmpty(productAdapter.ipWhois)) {
            whois = "${productAdapter.ipWhois},"
        }
        if (ObjectUtils.isNotEmpty(productAdapter.asWhois)) {
            whois += "${productAdapter.asWhois}"
        }
        if (whois.endsWith(",")) {
            whois = whois.substring(0, whois.length - 1)
        }
        map["data_interface"] = dataInterface
        map["city_v4"] = cityV4
        map["city_v6"] = cityV6
        map["whois"] = whois;
        return map
    }

}
