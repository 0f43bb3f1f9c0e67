/*
 * Shows one server entry's details and its packages, lets the user pick a package and a payment
 * choice, creates an order and then reports that order's payment status. onCreate calls initView,
 * which reads the intent extras and wires the lists and click listeners, and then getData fetches
 * an IpServerInfoEntity. Its success path fills the header (setDetail), splits the packages into
 * year and count lists (setList), and 300 ms later fills the type and image lists (setImage).
 * Selecting a package writes pkg_id and the price views, and setSum then copies the shown price
 * into the total, so setMoney must run first. The pay button creates an order and keeps its
 * order_num, which a later PayStatusEvent uses to query the order's status.
 */
package com.vallevia.ip.products.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.UIHelper
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.IpServerInfoEntity
import com.vallevia.ip.bean.IpSetMealEntity
import com.vallevia.ip.bean.OrderEntity
import com.vallevia.ip.bean.PublicType
import com.vallevia.ip.bean.ServerConfigBean
import com.vallevia.ip.databinding.ActivityIpPlaceBinding
import com.vallevia.ip.event.PayStatusEvent
import com.vallevia.ip.event.TabEvent
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback
import com.vallevia.ip.products.adapter.IpContentNewAdapter
import com.vallevia.ip.products.adapter.IpPlaceAdapter
import com.vallevia.ip.products.adapter.IpTypeNewAdapter
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager
import com.vallevia.ip.util.GlideImageLoader
import com.vallevia.ip.util.IpTextUtil
import com.vallevia.ip.util.MyWebViewClient
import com.vallevia.ip.util.TextUtil
import com.vallevia.ip.util.WebViewUtil

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener: onClick dispatches on view id for all ten views registered at
 * the end of initView.
 */
class IpPlaceActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityIpPlaceBinding
    override fun getLayoutId(): Int = R.layout.activity_ip_place
    /**
     * Grid adapter over the package list currently shown; setYear and setNumber swap its data
     * between list_year and list_number, so a click position indexes whichever list is active.
     */
    var adapter = IpPlaceAdapter()
    /**
     * Set only in getData's success callback; setDetail, setList and setImage read it, so none of
     * them may run before that callback.
     */
    lateinit var bean: IpServerInfoEntity
    val list_year: MutableList<IpSetMealEntity> = ArrayList()//年数
    val list_number: MutableList<IpSetMealEntity> = ArrayList()//次数
    var ipTypeAdapter: IpTypeNewAdapter = IpTypeNewAdapter(null)
    var ipContentAdapter: IpContentNewAdapter = IpContentNewAdapter(null)
    /**
     * Payment choice sent as pay_type when ordering; "2" matches llZfb being selected by default
     * in initView, while ll_wx sets "1" and ll_dgzz sets "3".
     */
    var pay_type = "2"
    /**
     * Id of the selected package sent with the order; it stays 0 until setYear, setNumber or a
     * grid click picks a package.
     */
    var pkg_id = 0
    /**
     * Written when an order is created and read by onMessageEvent to query that order's status; it
     * is empty until the first order succeeds.
     */
    var order_num = ""
    /**
     * Both come from the intent in initView; id is sent as server_id, and type "0" changes the
     * help texts and makes tv_search close the screen.
     */
    var id = ""
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        // binding must be assigned before initView, which touches its views immediately.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ip_place)
        initView()
        getData()
    }

    /**
     * Opens the dialer prefilled with the number through a tel: URI; ACTION_DIAL only shows the
     * number and does not place the call.
     */
    private fun onCall(telPhone: String) {
        //调用拨号功能
        val dialIntent = Intent(Intent.ACTION_DIAL)
        val phone = "tel:$telPhone"
        dialIntent.data = Uri.parse(phone)
        startActivity(dialIntent)
    }

    fun getData() {
        val param: MutableMap<String?, Any?> = java.util.HashMap()
        param["server_id"] = id
        JavaHttpRequest.getPkgListNew(
            param,
            object : HttpCallback<IpServerInfoEntity>() {
                override fun onSuccess(response: BaseResponse<IpServerInfoEntity>?) {
                    // The payload is parsed from response.getData() with fastjson; a null response
                    // throws here.
                    bean = JSON.parseObject(
                        response!!.getData(),
                        IpServerInfoEntity::class.java
                    )
                    setDetail()
                    setList()
                    // setImage runs through the handler 300 ms later on the main thread, after
                    // bean is set; onDestroy drops the message if it is still pending.
                    handler.sendEmptyMessageDelayed(1001, 300)
                }
                override fun onFailed(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * Created during field initialization with the current thread's looper; only message 1001 is
     * handled.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1001->setImage()
            }
        }
    }

    fun initView() {
        // Both extras are required: !! throws if either is missing, which ends onCreate.
        id = intent.getStringExtra("id")!!
        type = intent.getStringExtra("type")!!
        // Packages show in three columns; typeList scrolls horizontally and contentList
        // vertically.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.typeList.layoutManager = linearLayoutManager
        binding.typeList.adapter = ipTypeAdapter
        binding.contentList.layoutManager = LinearLayoutManager(this)
        binding.contentList.adapter = ipContentAdapter
        // OR-ing keeps the existing paint flags and adds strike-through, so tvDiscount shows the
        // original price crossed out.
        binding.tvDiscount.paintFlags =
            binding.tvDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG //中划线;
        binding.llZfb.isSelected = true
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // Selection is single: every item is cleared, then only the tapped one is set, and
                // notifyDataSetChanged below redraws the whole grid.
                for (i in this@IpPlaceActivity.adapter.data.indices) {
                    this@IpPlaceActivity.adapter.data[i].isSelect = false
                }
                this@IpPlaceActivity.adapter.data[position].isSelect = true
                pkg_id = this@IpPlaceActivity.adapter.data[position].id
                // A zero or empty discount means none: the struck price hides and sale_price is
                // shown. Otherwise, for example with sale 100 and discount 80, tvDiscount shows
                // "￥100" struck through and 80 becomes the price.
                if (this@IpPlaceActivity.adapter.data[position].discount_price == 0.0 || ObjectUtils.isEmpty(
                        this@IpPlaceActivity.adapter.data[position].discount_price
                    )
                ) {
                    binding.tvDiscount.visibility = View.GONE
                    setMoney(this@IpPlaceActivity.adapter.data[position].sale_price)
                } else {
                    binding.tvDiscount.visibility = View.VISIBLE
                    binding.tvDiscount.text =
                        "￥" + IpTextUtil.doubleTrans(this@IpPlaceActivity.adapter.data[position].sale_price)
                    setMoney(this@IpPlaceActivity.adapter.data[position].discount_price)
                }
                // setSum copies tvMoney, so it must follow setMoney.
                setSum(position)
                this@IpPlaceActivity.adapter.notifyDataSetChanged()
                if(this@IpPlaceActivity.adapter.data[position].pay_type==1){
                    binding.llPayType.visibility
                }else{
                    binding.llPayType.visibility
                }
            }
        })
        binding.typeList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // Same single-select pattern as the package grid; the content list then shows the
                // tapped type's img list.
                for(bean in   ipTypeAdapter.data){
                    bean.isSelect=false
                }
                ipTypeAdapter.data[position].isSelect=true
                ipTypeAdapter.notifyDataSetChanged()
                ipContentAdapter.setNewData(ipTypeAdapter.data[position].img)
            }
        })


        // These keys are passed with color_1f86fb to TextUtil.changeText for each help text below.
        val keys: MutableList<String> = ArrayList()
        keys.add("专属KEY")
        keys.add("IP");
        if(type=="0"){
            binding.tvSearch.text = TextUtil.changeText(
                this,
                "按照示例在接口输入您需要查询的IP和\n${"您的专属KEY"}",
                keys,
                R.color.color_1f86fb
            );
        }else{
            // keys is shared with tvApi below, so for types other than "0" tvApi also highlights
            // this extra term.
            keys.add("示例平台")
            binding.tvSearch.text = TextUtil.changeText(
                this,
                "前往示例平台官网【技术支持】页面下载SDK",
                keys,
                R.color.color_1f86fb
            );
        }
        binding.tvApi.text = TextUtil.changeText(
            this,
            "前往【个人中心-API套餐】获取您的\n${"专属KEY"}",
            keys,
            R.color.color_1f86fb
        );
        binding.ivBack.setOnClickListener(this)
        binding.tvPhone.setOnClickListener(this)
        binding.tvYear.setOnClickListener(this)
        binding.tvNumber.setOnClickListener(this)
        binding.llZfb.setOnClickListener(this)
        binding.llWx.setOnClickListener(this)
        binding.llDgzz.setOnClickListener(this)
        binding.tvPay.setOnClickListener(this)
        binding.tvApi.setOnClickListener(this)
        binding.tvSearch.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.tv_phone -> {
                // Does nothing when the text is empty or is the placeholder "暂无", which setDetail
                // writes when there is no phone number.
                if (ObjectUtils.isEmpty(binding.tvPhone.text.toString()) || "暂无" == binding.tvPhone.text.toString()) {
                    return
                }
                onCall(binding.tvPhone.text.toString())
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_search->{
                // Only for type "0" does it post TabEvent(0) on EventBus and close the screen;
                // other types ignore the tap.
                if(type=="0"){
                    EventBus.getDefault().post(TabEvent(0))
                    finish()
                }
            }
            R.id.tv_api -> {
                // isLogin() from BaseActivity gates both this and ordering; when it returns false
                // nothing else happens.
                if (!isLogin()) {
                    return
                }
                UIHelper.goUserPage(this, PublicType.PAYRECORD,"0")
            }
            R.id.tv_pay -> {
                if (!isLogin()) {
                    return
                }
                // Choice "3" shows the corporate popup instead of creating an order.
                if (pay_type == "3") {
                    RxPopupManager.showCorporate(this.supportFragmentManager)
                    return
                }
                val param: MutableMap<String?, Any?> = java.util.HashMap()
                param["pkg_id"] = pkg_id
                // A free package is recognized by the button text that setSum sets; such orders
                // send pay_type "11", and all others send the chosen pay_type.
                if(binding.tvPay.text=="免费领取"){
                    param["pay_type"] = "11"
                }else{
                    param["pay_type"] = pay_type
                }
                JavaHttpRequest.getChargeOrderAdd(
                    param,
                    object : HttpCallback<OrderEntity>() {

                        override fun onSuccess(response: BaseResponse<OrderEntity>?) {

                            // order_num is kept for onMessageEvent's status query; a null response
                            // or object throws here.
                            order_num = response!!.`object`!!.order_num
                            // An empty payUrl on a free claim ends with a success toast; any other
                            // result opens payUrl in the web page.
                            if(response!!.`object`!!.payUrl=="" && binding.tvPay.text == "免费领取"){
                                ToastUtils.showShort("领取成功")
                            }else{
                                //跳转到H5界面进行支付
                                UIHelper.goWebPage(this@IpPlaceActivity,response!!.`object`!!.payUrl)
                            }
                        }

                        override fun onFailed(code: Int, msg: String?) {
                            ToastUtils.showShort(msg)
                        }
                    })
            }
            R.id.tv_number -> {
                // Switching tabs reselects the first package of that list through setNumber, and
                // the same happens for tv_year through setYear.
                binding.tvYear.isSelected = false
                binding.tvNumber.isSelected = true
                setNumber()
            }
            R.id.ll_dgzz -> {
                // The three payment views act as a radio group: each click selects exactly one and
                // sets the matching pay_type.
                binding.llZfb.isSelected = false
                binding.llWx.isSelected = false
                binding.llDgzz.isSelected = true
                pay_type = "3"
            }
            R.id.ll_wx -> {
                binding.llZfb.isSelected = false
                binding.llWx.isSelected = true
                binding.llDgzz.isSelected = false
                pay_type = "1"
            }
            R.id.ll_zfb -> {
                binding.llZfb.isSelected = true
                binding.llWx.isSelected = false
                binding.llDgzz.isSelected = false
                pay_type = "2"
            }
            R.id.tv_year -> {
                binding.tvYear.isSelected = true
                binding.tvNumber.isSelected = false
                setYear()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Releases the content images, stops event delivery and drops pending handler messages
        // before the view is torn down.
        ipContentAdapter.destroyImage()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Runs on the main thread for each PayStatusEvent; it ignores the event's contents and queries
     * the status of order_num.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayStatusEvent?) {
        val param: MutableMap<String?, Any?> = java.util.HashMap()
        param["order_num"] = order_num
        JavaHttpRequest.getOrderPayStatus(
            param,
            object : HttpCallback<OrderEntity>() {

                override fun onSuccess(response: BaseResponse<OrderEntity>?) {
                    // Only pay_status 2 counts as success; every other value shows the failure
                    // popup.
                    when (response!!.`object`!!.pay_status) {
                        2 -> {
                            RxPopupManager.showPaySuccess(
                                "支付成功！您的支付已完成。",
                                this@IpPlaceActivity.supportFragmentManager
                            );
                        }
                        else -> {
                            RxPopupManager.showPaySuccess(
                                "支付失败！",
                                this@IpPlaceActivity.supportFragmentManager
                            );
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    public override fun onStart() {
        super.onStart()
        // The check avoids the exception EventBus throws on a second registration, since onStart
        // runs each time the screen returns while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun setDetail() {
        // server_config must be present; !! throws otherwise.
        val entity: ServerConfigBean = bean.server_config!!
        GlideImageLoader.displayByRoundCornerRes(
            this,
            entity.img,
            binding.imgDetail,
            SizeUtils.dp2px(15f)
        )
        binding.tvTitle.text=entity.title
        if (ObjectUtils.isNotEmpty(entity.custom)) {
            // Text containing "style=" or "<p>" is treated as HTML and rendered in the WebView;
            // any other text goes to tvDescription.
            if (entity.custom!!.contains("style=")|| entity.custom!!.contains("<p>")) {
                binding.webDetails.visibility = View.VISIBLE
                binding.tvDescription.visibility = View.GONE
                WebViewUtil.initWebView(binding.webDetails, true)
                binding.webDetails.setBackgroundColor(resources.getColor(R.color.white));
                // textZoom is a percentage, so 200 renders the text at twice the default size.
                binding.webDetails.settings.textZoom = 200;//字体大小
                // With a null base URL the HTML is loaded as data, decoded as utf-8.
                binding.webDetails.loadDataWithBaseURL(null, entity.custom!!, "text/html", "utf-8", null)
                binding.webDetails.webViewClient = MyWebViewClient()
            } else {
                binding.webDetails.visibility = View.GONE
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvDescription.text = entity.custom
            }
        }else{
            // With no custom text only tvDescription is hidden; webDetails keeps its layout
            // visibility.
            binding.tvDescription.visibility = View.GONE
        }

        // The placeholder written here makes taps on tv_phone do nothing.
        if(ObjectUtils.isNotEmpty(bean.server_config!!.customer_telephone)){
            binding.tvPhone.text=bean.server_config!!.customer_telephone
        }else{
            binding.tvPhone.text="暂无"
        }
    }

    fun setImage() {
        // Marks the first type as selected before handing the list to the adapter, and shows that
        // type's images in the content list.
        if(ObjectUtils.isNotEmpty(bean.app_detail)){
            bean.app_detail[0].isSelect=true
            ipTypeAdapter.setNewData(bean.app_detail)
            ipContentAdapter.setNewData(bean.app_detail[0].img)
        }

    }

    fun setList() {
        // Without packages the price area shows "详询客服" and the tabs keep their state.
        if (ObjectUtils.isEmpty(bean.pkg_info)) {
            binding.tvMoney.text = "详询客服"
            return
        }

        // sale_type 1 goes to list_year and any other value to list_number; both lists are only
        // appended to here, never cleared.
        bean.pkg_info!!.indices.forEach { it ->
            if (bean.pkg_info!![it].sale_type ==1) {
                list_year.add(bean.pkg_info[it])
            }else{
                list_number.add(bean.pkg_info[it])
            }
        }
        if(ObjectUtils.isEmpty(list_year) && ObjectUtils.isEmpty(list_number)){
            binding.tvMoney.text = "详询客服"
        }
        // Year packages take precedence and are shown first when present; tv_year is hidden only
        // when there are none.
        if(ObjectUtils.isNotEmpty(list_year)){
            binding.tvYear.isSelected = true
            binding.tvNumber.isSelected = false
            setYear()
        }else if(ObjectUtils.isNotEmpty(list_number)){
            binding.tvYear.visibility=View.GONE
            binding.tvYear.isSelected = false
            binding.tvNumber.isSelected = true
            setNumber()
        }else{
            binding.tvYear.visibility=View.GONE
            binding.tvNumber.visibility=View.GONE
        }
    }

    fun setMoney(money: Double) {
        binding.tvMoneyEnd.visibility=View.VISIBLE
        val str = IpTextUtil.doubleTrans(money)
        // For example "12.5" gives tvMoney "12" and tvMoneyEnd ".5", while "12" gives "12" and
        // ".00".
        if (str.contains(".")) {
            var s = str.split(".")
            binding.tvMoney.text = s[0]
            binding.tvMoneyEnd.text = ".${s[1]}"
        } else {
            binding.tvMoney.text = str
            binding.tvMoneyEnd.text = ".00"
        }
    }

    fun setNumber() {
        // Resets the list so its first package is selected and priced, the same way a grid click
        // does for position 0.
        if (ObjectUtils.isNotEmpty(list_number)) {
            list_number.indices.forEach {
                list_number[it].isSelect = false
            }
            list_number[0].isSelect = true
            pkg_id = list_number[0].id
            if (list_number[0].discount_price == 0.0 || ObjectUtils.isEmpty(list_number[0].discount_price)) {
                binding.tvDiscount.visibility = View.GONE
                setMoney(list_number[0].sale_price)
            } else {
                binding.tvDiscount.visibility = View.VISIBLE
                binding.tvDiscount.text =
                    "￥" + IpTextUtil.doubleTrans(list_number[0].sale_price)
                setMoney(list_number[0].discount_price)
            }
        }
        // The grid is switched to this list even when it is empty; then there is no package to sum.
        adapter.setNewData(list_number)
        if (ObjectUtils.isNotEmpty(list_number)) setSum(0)
    }

    /**
     * i indexes adapter.data, so setSum must run after setNewData. Package pay_type 1 marks a free
     * package: the total and payment choice hide and the button reads "免费领取", which tv_pay checks.
     * Otherwise the total mirrors tvMoney and tvMoneyEnd.
     */
    fun setSum(i: Int) {
        if(adapter.data[i].pay_type==1){
            binding.llSum.visibility=View.GONE
            binding.tvPay.text = "免费领取"
            binding.llPayType.visibility=View.GONE
        }else{
            binding.llSum.visibility=View.VISIBLE
            binding.tvPay.text = "立即购买"
            binding.tvSum.text = binding.tvMoney.text
            binding.tvSumEnd.text = binding.tvMoneyEnd.text
            binding.llPayType.visibility=View.VISIBLE
        }
    }

    /**
     * Mirror of setNumber for list_year.
     */
    fun setYear() {
        if (ObjectUtils.isNotEmpty(list_year)) {
            list_year.indices.forEach {
                list_year[it].isSelect = false
            }
            list_year[0].isSelect = true
            pkg_id = list_year[0].id
            if (list_year[0].discount_price == 0.0 || ObjectUtils.isEmpty(list_year[0].discount_price)) {
                binding.tvDiscount.visibility = View.GONE
                setMoney(list_year[0].sale_price)
            } else {
                binding.tvDiscount.visibility = View.VISIBLE
                binding.tvDiscount.text =
                    "￥" + IpTextUtil.doubleTrans(list_year[0].sale_price)
                setMoney(list_year[0].discount_price)
            }
        }

        // setList calls this only when list_year has items and hides tv_year when it has none, so
        // setSum(0) has a package at index 0.
        adapter.setNewData(list_year)
        setSum(0)
    }
}
