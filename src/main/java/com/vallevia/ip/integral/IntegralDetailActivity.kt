/*
 * Shows one item that can be bought with points. On create it reads the item id and a fallback
 * points balance from the intent. It then asks the server for the user's current balance, and
 * after that fetches the item's details, fills the views and loads the item's HTML description
 * into a WebView. Both callbacks of getIntegral call initData, so the item is fetched whether or
 * not the balance request succeeds. bean is lateinit and is assigned only in initData's success
 * callback, which initBean, initWeb and the redeem branch of onClick read. Redeeming opens
 * OrderConfirmActivity with request code 1001, and this screen finishes when that one returns
 * result 1001.
 */
package com.vallevia.ip.integral

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.IntegralBean
import com.vallevia.ip.bean.IntegralGoods
import com.vallevia.ip.databinding.ActivityIntegralDetailBinding
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback
import com.vallevia.ip.util.MyWebViewClient
import com.vallevia.ip.util.TextUtil
import com.vallevia.ip.util.WebViewUtil

class IntegralDetailActivity : BaseActivity(), View.OnClickListener {

    private lateinit var bean: IntegralGoods

    private lateinit var binding: ActivityIntegralDetailBinding
    private var id = ""
    /**
     * -1 is the default when the intent has no "myIntegral" extra. It is replaced by the server
     * value once getIntegral succeeds.
     */
    private var myIntegral = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        binding = DataBindingUtil.setContentView(this, layoutId)
        addStatusBarMarginRelative(binding.toolbar)
        // The !! throws if the starter passed no "id" extra, so an item id is required to open
        // this screen.
        id = intent.getStringExtra("id")!!
        myIntegral = intent.getIntExtra("myIntegral", -1)

        binding.ivBack.setOnClickListener(this)
        binding.tvPhone.setOnClickListener(this)
        binding.tvRecharge.setOnClickListener(this)

        getIntegral()
    }

    private fun getIntegral() {
        val map = HashMap<String, Any>()
        JavaHttpRequest.getIntegralList(map, object : HttpCallback<IntegralBean?>() {
            override fun onFailed(code: Int, message: String) {
                // On failure the balance from the intent is kept and the item is still loaded.
                initData()
            }

            override fun onSuccess(response: BaseResponse<IntegralBean?>?) {
                val integralBean = JSON.parseObject(response!!.data, IntegralBean::class.java)
                // The server balance overwrites the intent value before initData runs, so initBean
                // compares against the newest balance known.
                myIntegral = integralBean.integral
                initData()
            }
        })
    }

    private fun initBean() {
        Glide.with(this)
            .load(bean.pic)
            .into(binding.imgBg)
        binding.tvName.text = bean.name
        binding.tvPrice.text = "市场参考价：¥${bean.price}"
        binding.tvIntegral.text = "${bean.integral}积分"
        binding.tvBottom.text = "积分${bean.integral}"
        // Chooses which redeem button shows, and equal counts as enough. For example, a balance of
        // 500 and an item of 500 points shows tvRecharge, while 499 shows tvRechargeNo.
        if (myIntegral >= bean.integral) {
            binding.tvRecharge.visibility = View.VISIBLE
            binding.tvRechargeNo.visibility = View.GONE
        } else {
            binding.tvRecharge.visibility = View.GONE
            binding.tvRechargeNo.visibility = View.VISIBLE
        }
        initWeb()
    }

    private fun initData() {
        val map = HashMap<String, Any>()
        map["id"] = id
        JavaHttpRequest.getIntegralDetail(map, object : HttpCallback<IntegralGoods?>() {
            override fun onSuccess(response: BaseResponse<IntegralGoods?>?) {
                bean = JSON.parseObject(response!!.data, IntegralGoods::class.java)
                initBean()
            }

            override fun onFailed(code: Int, message: String) {
                // On failure bean stays unassigned, so initBean and initWeb never run and the
                // views keep their layout defaults.
                ToastUtils.showShort(message)
            }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_phone -> {
                startActivity(Intent().apply {
                    action = "android.intent.action.DIAL"
                    data = Uri.parse("tel:" + "10000000000")
                })
            }
            R.id.tv_recharge -> {
                // Repeats initBean's balance check at click time, and only this branch passes bean
                // on to the order screen.
                if (myIntegral >= bean.integral) {
                    startActivityForResult(
                        Intent(this, OrderConfirmActivity::class.java).apply {
                            putExtra("bean", bean)
                        }, 1001
                    )
                } else {
                    ToastUtils.showShort("您的积分不足")
                }
            }
        }
    }

    private fun initWeb() {
        val settings: WebSettings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Appends a fixed marker to the WebView's existing user agent rather than replacing it.
        settings.userAgentString = settings.userAgentString + "(MDAPP|PAOTUI)"
        settings.loadsImagesAutomatically = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.defaultTextEncodingName = "utf-8"
        WebViewUtil.initWebView(binding.webView, true)
        binding.webView.webViewClient = MyWebViewClient()
        binding.webView.settings.textZoom = 100

        //  0.75   IS 120
        //   1     IS 160
        //  1.5    IS 240
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Only these three densities set a zoom level. Any other density keeps the WebView's
        // default zoom.
        when (dm.densityDpi) {
            240 -> {
                binding.webView.settings.defaultZoom = WebSettings.ZoomDensity.FAR
            }
            160 -> {
                binding.webView.settings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
            }
            120 -> {
                binding.webView.settings.defaultZoom = WebSettings.ZoomDensity.CLOSE
            }
            else -> {

            }
        }
        // Loaded as is: loadData would read '#' and '%' in the HTML as URL escapes.
        binding.webView.loadDataWithBaseURL(null, TextUtil.getHtmlData(bean?.info), "text/html", "utf-8", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 1001. The request code marks the order screen started in onClick, and
        // only result 1001 from it also closes this screen. Any other result leaves the detail
        // shown.
        if (requestCode == 1001 && resultCode == 1001) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_detail
    }

}
