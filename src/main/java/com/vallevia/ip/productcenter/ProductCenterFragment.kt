/*
 * Shows the product center with two modes, API and offline, switched by two tabs that also set the
 * type field. Tapping a product row calls goPage with that row's code. goPage builds a web URL
 * from the environment flag, the current mode, the code and the login token, then opens it through
 * UIHelper. During initView it also subscribes to init data to fill the free-package count and
 * sets the member-opening hint text.
 */
package com.vallevia.ip.productcenter

import android.os.Build
import android.text.Html
import android.view.View

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.LogUtils
import com.vallevia.ip.R
import com.vallevia.ip.UIHelper
import com.vallevia.ip.base.BaseFragment
import com.vallevia.ip.bean.AccountModel
import com.vallevia.ip.bean.InitEntity
import com.vallevia.ip.bean.LoginModel
import com.vallevia.ip.bean.PublicType
import com.vallevia.ip.databinding.FragmentProductCenterBinding
import com.vallevia.ip.event.TabEvent
import com.vallevia.ip.net.core.RetrofitUtil
import com.vallevia.ip.rxjava.EventObserver
import com.vallevia.ip.rxjava.InitDataFactory
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager

import org.greenrobot.eventbus.EventBus

class ProductCenterFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in initView. Any click handler or callback reaching it earlier throws, because it is
     * lateinit.
     */
    lateinit var binding: FragmentProductCenterBinding


    override fun getLayoutId(): Int {
        return R.layout.fragment_product_center
    }


    /**
     * The URL is built in three steps: the base from RetrofitUtil.ISTEXT, then a path from type,
     * then a query with plat, type=code and the token. The token stays empty when logged out.
     * Example: offline mode, code "4" and logged out gives base +
     * "productoffline/?plat=android&type=4&token=".
     */
    fun goPage(code: String) {
        var url = ""
        if (RetrofitUtil.ISTEXT) {
            url = "http://203.0.113.10:17004/"
        } else {
            url = "https://h5.webportal.example/"
        }
        // Any value other than "1" selects the offline path. Note that this type is the mode
        // field, not the code.
        if (type == "1") {
            url += "product/"
        } else {
            url += "productoffline/"
        }
        if (AccountModel.getInstance().isLogin) {
            url += "?plat=android&type=" + code + "&token=" + LoginModel.getInstance().token
        } else {
            url += "?plat=android&type=" + code + "&token="
        }
        // the token is left out of the log
        LogUtils.e("url=" + url.substringBefore("&token="))
        UIHelper.goUserPage(activity, PublicType.APIWEB, url)
    }

    /**
     * Starts as "1" to match the API tab that initView selects. Only the two tab clicks change it.
     */
    var type= "1"
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_phone -> {
                RxPopupManager.showPhone(
                    activity,
                    fragmentManager,
                    ""
                )
            }
            R.id.ll_ipgsd -> {//IP归属地
                goPage("1")
            }
            R.id.ll_ipyycj -> {
                goPage("3")
            }
            R.id.ll_ipfxhx -> {// IP风险画像
                goPage("4")
            }
            R.id.ll_ipdlsb -> {// IP代理识别
                goPage("10")
            }
            R.id.ll_ipzrsb -> {
                goPage("11")
            }
            R.id.ll_gsdlxk -> {
                goPage("12")
            }
            R.id.ll_yycjlxk -> {
                 goPage("13")

            }
            R.id.ll_fxfklxk -> {
                goPage("14")
            }
            R.id.tv_open_vip -> {//开通会员
                // Hands tab switching to whatever EventBus subscriber handles TabEvent.
                EventBus.getDefault().post(TabEvent(2))
            }
            R.id.tv_api -> {
                // Each tab sets both tabs' selection, both panels' visibility and the background
                // together, so the two tabs never end up showing mixed states.
                binding.tvApi.isSelected = true
                binding.tvLixian.isSelected = false
                binding.llApi.visibility = View.VISIBLE
                binding.llLixian.visibility = View.GONE
                binding.llType.setBackgroundResource(R.mipmap.img_type_left)
                type = "1"

            }
            R.id.tv_lixian -> {
                binding.tvApi.isSelected = false
                binding.tvLixian.isSelected = true
                binding.llApi.visibility = View.GONE
                binding.llLixian.visibility = View.VISIBLE
                binding.llType.setBackgroundResource(R.mipmap.img_type_right)
                type = "2"
            }
        }
    }

    /**
     * Both counts must parse as integers; otherwise tvNum keeps its layout text. For example, "3"
     * and "5" give "8次" in the highlighted colour.
     */
    private fun updateFreePackageText(initEntity: InitEntity?) {


        // 将字符串转换成整数
        val free = initEntity?.free_user_order_num?.toIntOrNull()
        val open = initEntity?.company_user_order_num?.toIntOrNull()
        if (free != null && open != null) {
            // 相加
            val sum = free + open
            binding.tvNum.text = Html.fromHtml("联系客服获取免费套餐<font color='#FE550D'>${sum}次</font>")
        }

    }

    override fun initView(view: View?) {
        super.initView(view)
        // Must run before any listener fires, because onClick and the init callback both use
        // binding.
        binding = DataBindingUtil.bind(contentView)!!
        binding.tvPhone.setOnClickListener(this)
        binding.tvOpenVip.setOnClickListener(this)
        binding.tvApi.setOnClickListener(this)
        binding.tvLixian.setOnClickListener(this)
        binding.llIpgsd.setOnClickListener(this)
        binding.llIpfxhx.setOnClickListener(this)
        binding.llIpyycj.setOnClickListener(this)
        binding.llIpzrsb.setOnClickListener(this)
        binding.llIpdlsb.setOnClickListener(this)
        binding.llGsdlxk.setOnClickListener(this)
        binding.llYycjlxk.setOnClickListener(this)
        binding.llFxfklxk.setOnClickListener(this)
        binding.tvApi.isSelected = true
        binding.tvLixian.isSelected = false
        binding.llApi.visibility = View.VISIBLE
        binding.llLixian.visibility = View.GONE
        // A failed load is ignored, so the package count simply stays at its default text.
        InitDataFactory.subscribe(object :
            EventObserver<InitEntity>() {
            override fun onSuccess(t: InitEntity?) {
                updateFreePackageText(t)
            }

            override fun onFailed(msg: String?) {
            }

        })

        // API 24 and later need the flagged overload of Html.fromHtml, while older versions only
        // have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvOpenVip.text =
                Html.fromHtml("API仅支持在线接口调用，不支持在线查询，如需要<u><font color='#3A75F6'>开通会员</font></u>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.tvOpenVip.text =
                Html.fromHtml("API仅支持在线接口调用，不支持在线查询，如需要<u><font color='#3A75F6'>开通会员</font></u>")
        }

    }
}
