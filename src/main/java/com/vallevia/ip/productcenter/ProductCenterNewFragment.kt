/*
 * Shows a list of products for one of two types, switched by two tab buttons, and opens the tapped
 * product as a web page. Each tab tap sets type, restyles the tabs and calls getProductList, which
 * replaces the adapter's data when the response arrives. initView has to run first: it creates
 * binding and adapter, which the click handlers and both network callbacks use. initView also
 * starts two other loads: init data, whose two order counts are summed into tvNum, and the service
 * phone, which is kept in phone for the tv_phone popup.
 */
package com.vallevia.ip.productcenter

import android.os.Build
import android.text.Html
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallevia.ip.R
import com.vallevia.ip.UIHelper
import com.vallevia.ip.base.BaseFragment
import com.vallevia.ip.bean.AccountModel
import com.vallevia.ip.bean.InitEntity
import com.vallevia.ip.bean.LoginModel
import com.vallevia.ip.bean.ProductCenterBean
import com.vallevia.ip.bean.PublicType
import com.vallevia.ip.databinding.FragmentProductCenterNewBinding
import com.vallevia.ip.event.TabEvent
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback
import com.vallevia.ip.rxjava.EventObserver
import com.vallevia.ip.rxjava.InitDataFactory
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager
import com.vallevia.ip.vip.DealPhone

import org.greenrobot.eventbus.EventBus

class ProductCenterNewFragment : BaseFragment(), View.OnClickListener {
    /**
     * Sent to getProductList; tapping tv_api sets "1" and tapping tv_lixian sets "2", and the
     * field starts as "1".
     */
    var type = "1"
    /**
     * Stays empty until getPhone succeeds, so tapping tv_phone before then passes "" to the
     * popup.
     */
    var phone=""

    /**
     * Assigned in initView before getProductList is first called, so the success callback can rely
     * on it.
     */
    private lateinit var adapter: ProductCenterAdapter

    lateinit var binding: FragmentProductCenterNewBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_center_new
    }

    /**
     * Only success is handled here; on success the adapter's whole list is replaced by pagerList
     * for the current type.
     */
    private fun getProductList() {
        JavaHttpRequest.getProductList(type, object : HttpCallback<ProductCenterBean>() {
            override fun onSuccess(response: BaseResponse<ProductCenterBean>) {
                adapter.setNewData(response.pagerEntity.pagerList)
            }

        })
    }
    /**
     * Both counts must parse as integers, or nothing changes. A null entity or a value like "" or
     * "abc" leaves tvNum as it was. For example "3" and "2" give 5, shown inside the coloured font
     * span.
     */
    private fun updateFreePackageText(entity: InitEntity?) {
        val user = entity?.free_user_order_num?.toIntOrNull()
        val company = entity?.company_user_order_num?.toIntOrNull()

        if(user != null && company != null ){
            val num=user+company
            binding.tvNum.text = Html.fromHtml("联系客服获取免费套餐<font color='#FE550D'>${num}次</font>")
        }
    }
    override fun initView(view: View?) {
        super.initView(view)
        // Binds the already inflated contentView, so binding exists before the listeners below use
        // it.
        binding = DataBindingUtil.bind(contentView!!)!!
        binding.tvApi.setOnClickListener(this)
        binding.tvLixian.setOnClickListener(this)
        binding.tvOpenVip.setOnClickListener(this)
        binding.tvPhone.setOnClickListener(this)
        // Failure is ignored, so tvNum keeps whatever text it already has.
        InitDataFactory.subscribe(object : EventObserver<InitEntity>() {
            override fun onSuccess(t: InitEntity?) {
                updateFreePackageText(t)
            }

            override fun onFailed(msg: String?) {

            }
        })
        // Uses the two-argument fromHtml from API 24 on, and the one-argument form on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvOpenVip.text = Html.fromHtml("API仅支持在线接口调用，不支持在线查询，如需要<u><font color='#3A75F6'>开通会员</font></u>",Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.tvOpenVip.text = Html.fromHtml("API仅支持在线接口调用，不支持在线查询，如需要<u><font color='#3A75F6'>开通会员</font></u>")
        }
        adapter=ProductCenterAdapter()
        binding.rvList.layoutManager=LinearLayoutManager(activity)
        binding.rvList.adapter=adapter
        // Appends with "&", so entity.url is expected to already carry a query string. For example
        // "p?id=7" becomes "p?id=7&plat=android&token=T" when logged in, and ends with an empty
        // token otherwise.
        adapter.setOnItemClickListener { adapter, view, position ->
            val entity=adapter.getItem(position) as ProductCenterBean
           val url=entity.url
            val url_new = if(AccountModel.getInstance().isLogin()){
                url + "&plat=android&token=${LoginModel.getInstance().getToken()}"
            }else{
                "$url&plat=android&token="
            }
            UIHelper.goUserPage(activity,PublicType.APIWEB,url_new)
        }
        // Both requests start only after the adapter is attached, so their callbacks find it
        // ready.
        getProductList()
        getPhone()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The two tab branches mirror each other: selection state, background image, notice
            // visibility and type all switch together before reloading.
            R.id.tv_api -> {
                binding.tvOpenVip.visibility = View.VISIBLE
                binding.tvLxk.visibility = View.GONE
                binding.tvApi.isSelected = true
                binding.tvLixian.isSelected = false
                binding.llType.setBackgroundResource(R.mipmap.img_type_left)
                type = "1"
                getProductList()
            }
            R.id.tv_lixian -> {
                binding.tvOpenVip.visibility = View.GONE
                binding.tvLxk.visibility = View.VISIBLE
                binding.tvApi.isSelected = false
                binding.tvLixian.isSelected = true
                binding.llType.setBackgroundResource(R.mipmap.img_type_right)
                type = "2"
                getProductList()
            }
            R.id.tv_open_vip -> {
                // Posts a TabEvent carrying 2 on the default EventBus; this fragment does not
                // handle it itself.
                EventBus.getDefault().post(TabEvent(2))
            }
            R.id.tv_phone -> {
                RxPopupManager.showPhone(activity, fragmentManager, phone)

            }
        }

    }

    /**
     * Fetched once per initView; phone keeps the result of DealPhone.dealProductPhone applied to
     * the response data.
     */
    private fun getPhone() {
        JavaHttpRequest.getCustomerPhone(object : HttpCallback<String>() {
            override fun onSuccess(response: BaseResponse<String>) {
                phone = DealPhone.dealProductPhone(response.data)!!
            }

        })
    }

}
