/*
 * Shows a confirmation screen for redeeming one points-priced goods item passed in the launching
 * intent, and submits the redemption with a delivery address. onCreate reads the goods bean and
 * fills the fixed views, then initData fetches the user's addresses and stores the chosen id in
 * addressId, which sure() sends with the goods id. The add-address and address-list screens are
 * both started with request code 1001. onActivityResult then either reloads the addresses (result
 * 1001) or applies the returned address directly (result 1002). Of the two confirm views, only
 * tvSure has a click listener, and it is shown only once an address is known.
 */
package com.vallevia.ip.integral

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.AddressBean
import com.vallevia.ip.bean.IntegralGoods
import com.vallevia.ip.databinding.ActivityConfirmOrderBinding
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback
import com.vallevia.ip.net.callback.SimpleCallback
import com.vallevia.ip.net.callback.SimpleResponseEntity
import java.util.HashMap

class OrderConfirmActivity : BaseActivity(), View.OnClickListener {
    /**
     * Empty until an address is loaded or picked; sure() sends it as addr_id.
     */
    private var addressId = ""

    private lateinit var binding: ActivityConfirmOrderBinding
    /**
     * Nullable because it comes from an optional intent extra, so every use reads it with safe
     * calls.
     */
    private var bean: IntegralGoods? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_order
    }

    private fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.tvAdd.setOnClickListener(this)
        binding.llAddress.setOnClickListener(this)
        binding.tvSure.setOnClickListener(this)
        Glide.with(this).load(bean?.pic).into(binding.imgBg)
        binding.tvGoodsName.text = bean?.name
        // An integral of 500 displays as "-500积分".
        binding.tvIntegral.text = "-" + bean?.integral + "积分"

    }


    private fun initData() {
        JavaHttpRequest.getMyAddress(object : HttpCallback<AddressBean>() {
            override fun onSuccess(data: BaseResponse<AddressBean>?) {
                // The response body's data field is parsed as a JSON array of AddressBean.
                val addList = JSON.parseArray(data!!.data, AddressBean::class.java)
                // With no addresses, the add prompt and the inactive confirm view are shown, and
                // the id is cleared so no stale address remains.
                if (ObjectUtils.isEmpty(addList)) {
                    binding.tvAdd.visibility=View.VISIBLE
                    binding.llAddress.visibility=View.GONE
                    binding.tvSureNo.visibility=View.VISIBLE
                    binding.tvSure.visibility=View.GONE
                    addressId=""
                }else{
                    binding.tvAdd.visibility=View.GONE
                    binding.llAddress.visibility=View.VISIBLE
                    binding.tvSureNo.visibility=View.GONE
                    binding.tvSure.visibility=View.VISIBLE
                    // prefer the last address with status "2", otherwise take the first one
                    var address: AddressBean? = null
                    for (b in addList) {
                        if (b.status == "2") {
                            address = b
                        }
                    }
                    if (address == null) {
                        address = addList[0]
                    }
                    // The id is kept as a string because the request parameters are built from
                    // strings.
                    addressId = address?.id.toString()
                    binding.tvName.text = address?.name+"  "+address?.phone
                    binding.tvAddress.text = address?.addr+address?.detail
                }

            }

            // Shows the same no-address state as an empty list, but addressId keeps whatever value
            // it had before.
            override fun onFailed(errorCode: Int, errorMessage: String) {
                binding.tvAdd.visibility=View.VISIBLE
                binding.llAddress.visibility=View.GONE
                binding.tvSureNo.visibility=View.VISIBLE
                binding.tvSure.visibility=View.GONE
            }
        })
    }

    /**
     * Posts addr_id and goods_id through recharge; on failure only the server message is toasted
     * and the screen stays open.
     */
    private fun sure(){
        val params = HashMap<String,Any>()
        params["addr_id"]=addressId
        params["goods_id"]=bean?.id.toString()
        JavaHttpRequest.recharge(params,object : SimpleCallback(){
            override fun onFailed(code: Int, message: String) {
               ToastUtils.showShort(message)
            }

            override fun onSuccess(simpleEntity: SimpleResponseEntity) {
                ToastUtils.showShort("兑换成功")
                // Result code 1001 tells the launching screen that a redemption succeeded.
                setResult(1001)
                finish()
            }
        })

    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        addStatusBarMarginRelative(binding.toolbar)
        // Must run before initView, which reads bean to fill the image, name and points.
        bean= intent.getSerializableExtra("bean") as IntegralGoods?
        initView()
        initData()


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            // A new address comes back as result 1001, which triggers a full reload in
            // onActivityResult.
            R.id.tv_add -> startActivityForResult(Intent(this,AddAddressActivity::class.java), 1001);
            R.id.ll_address -> {
                val intent=Intent(this,MyAddressActivity::class.java)
                // The current addressId is passed to the list under the key "id".
                intent.putExtra("id",addressId)
                startActivityForResult(intent, 1001);
            }
            R.id.tv_sure -> sure()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 1001 refetches all addresses, so the default-selection rule is applied again.
        if (requestCode == 1001 && resultCode == 1001) {
            initData()
        }
        // an address was picked from the address list
        if (requestCode == 1001 && resultCode == 1002) {
            // Result 1002 carries the picked AddressBean in the "bean" extra; it is shown directly
            // without calling the server.
            val bean = data?.getSerializableExtra("bean") as AddressBean
            addressId = bean.id.toString()
            binding.tvName.text = bean.name+"  "+bean.phone
            binding.tvAddress.text = bean.addr+bean.detail
            binding.tvSureNo.visibility=View.GONE
            binding.tvSure.visibility=View.VISIBLE
        }
    }
}
