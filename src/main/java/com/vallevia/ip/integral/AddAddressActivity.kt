package com.vallevia.ip.integral

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import androidx.databinding.DataBindingUtil
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.AddressBean
import com.vallevia.ip.bean.CityBean
import com.vallevia.ip.databinding.ActivityAddAddressBinding
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.SimpleCallback
import com.vallevia.ip.net.callback.SimpleResponseEntity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList

class AddAddressActivity : BaseActivity(), View.OnClickListener {

    private lateinit var bidding: ActivityAddAddressBinding
    private var bean: AddressBean? = null
    private var provinceIndex = 0
    private val province = mutableListOf<String>()
    private val city = mutableMapOf<String, MutableList<String>>()
    private val district = mutableMapOf<String, MutableList<String>>()

    private fun initEvent() {
        bidding.wlProvince.setOnItemSelectedListener {
            provinceIndex = it
            bidding.wlCity.adapter = ArrayWheelAdapter(city[province[provinceIndex]])
            bidding.wlCounty.adapter =
                ArrayWheelAdapter(district[province[bidding.wlProvince.currentItem] + city[province[bidding.wlProvince.currentItem]]!![0]])
            // Reset to 0 because the old index may be past the end of the shorter new list.
            bidding.wlCity.currentItem = 0
            bidding.wlCounty.currentItem = 0
        }
        bidding.wlCity.setOnItemSelectedListener {
            bidding.wlCounty.adapter =
                ArrayWheelAdapter(district[province[bidding.wlProvince.currentItem] + city[province[bidding.wlProvince.currentItem]]!![it]])
            bidding.wlCounty.currentItem = 0
        }
    }

    private fun initView() {
        if (bean != null) {
            bidding.etName.setText(bean!!.name)
            bidding.etPhone.setText(bean!!.phone)
            bidding.tvAddress.text = bean!!.addr
            bidding.etDetail.setText(bean!!.detail)
            // A status of "2" marks the address as selected. save() writes the same mapping back,
            // with "1" otherwise.
            bidding.llChoose.isSelected = bean!!.status == "2"
        }
        bidding.ivBack.setOnClickListener(this)
        bidding.tvAddress.setOnClickListener(this)
        bidding.llChoose.setOnClickListener(this)
        bidding.tvSave.setOnClickListener(this)
        bidding.imgClose.setOnClickListener(this)
        bidding.tvSure.setOnClickListener(this)
        bidding.wlProvince.setCyclic(false)
        bidding.wlCity.setCyclic(false)
        bidding.wlCounty.setCyclic(false)

        bidding.wlProvince.setTextSize(14f)
        bidding.wlCity.setTextSize(14f)
        bidding.wlCounty.setTextSize(14f)

        bidding.wlProvince.setItemsVisibleCount(7)
        bidding.wlCity.setItemsVisibleCount(7)
        bidding.wlCounty.setItemsVisibleCount(7)

        val open = resources.assets.open("city.txt")
        val bufferedReader = BufferedReader(InputStreamReader(open))
        val sb = StringBuffer()
        var len = bufferedReader.readLine()
        while (len != null) {
            // readLine drops line breaks, so the JSON is joined into one line. A string value that
            // spans lines loses its newline.
            sb.append(len)
            len = bufferedReader.readLine()
        }
        bufferedReader.close()
        val mJsonCities =
            Gson().fromJson<ArrayList<CityBean>>(sb.toString(), object : TypeToken<ArrayList<CityBean>>() {

            }.type)
        for (i in 0 until mJsonCities.size) {
            province.add(mJsonCities[i].name)
            val mCities = mutableListOf<String>()
            for (j in 0 until mJsonCities[i].child.size) {
                mCities.add(mJsonCities[i].child[j].name)
                val mCounties = mutableListOf<String>()
                for (k in 0 until mJsonCities[i].child[j].child.size) {
                    mCounties.add(mJsonCities[i].child[j].child[k].name)
                }
                // Counties are keyed by province and city name: some city names (市辖区) repeat
                // across provinces.
                district[mJsonCities[i].name + mJsonCities[i].child[j].name] = mCounties
            }
            city[mJsonCities[i].name] = mCities
        }
        bidding.wlProvince.adapter = ArrayWheelAdapter(province)
        // Needs city.txt to hold at least one province; an empty list throws here.
        bidding.wlCity.adapter = ArrayWheelAdapter(city[province[0]])
        // The null-safe chain passes null to the adapter when the first province has no cities,
        // instead of throwing as the listener does.
        bidding.wlCounty.adapter = ArrayWheelAdapter(city[province[0]]?.get(0)?.let { district[province[0] + it] })
        bidding.wlProvince.currentItem = 0
        bidding.wlCity.currentItem = 0
        bidding.wlCounty.currentItem = 0

        initEvent()
    }

    private fun save() {
        // Checks run in form order and stop at the first empty field, so only one missing field is
        // reported at a time.
        if (ObjectUtils.isEmpty(bidding.etName.text.toString())) {
            ToastUtils.showShort("请输入收货人姓名")
            return
        }
        if (ObjectUtils.isEmpty(bidding.etPhone.text.toString())) {
            ToastUtils.showShort("请输入收货人联系电话")
            return
        }
        if (ObjectUtils.isEmpty(bidding.tvAddress.text.toString())) {
            ToastUtils.showShort("请选择省份、城市、区县")
            return
        }
        if (ObjectUtils.isEmpty(bidding.etDetail.text.toString())) {
            ToastUtils.showShort("请输入详细地址")
            return
        }

        val hashMap = hashMapOf<String, Any>()
        hashMap["name"] = bidding.etName.text.toString()
        hashMap["phone"] = bidding.etPhone.text.toString()
        hashMap["addr"] = bidding.tvAddress.text.toString()
        hashMap["detail"] = bidding.etDetail.text.toString()
        if (bidding.llChoose.isSelected) {
            hashMap["status"] = "2"
        } else {
            hashMap["status"] = "1"
        }

        // A null bean means add mode. Edit mode also sends the existing id.
        if (bean == null) {
            JavaHttpRequest.addAddress(
                hashMap,
                object : SimpleCallback() {
                    override fun onFailed(code: Int, message: String) {
                        ToastUtils.showShort(message)
                    }

                    override fun onSuccess(simpleEntity: SimpleResponseEntity) {
                        ToastUtils.showShort("添加成功")
                        // Add and edit both return result code 1001, so the caller cannot tell
                        // them apart by code.
                        setResult(1001)
                        finish()
                    }
                })
        } else {
            hashMap["id"] = bean?.id.toString()
            JavaHttpRequest.editAddress(
                hashMap,
                object : SimpleCallback() {
                    override fun onFailed(code: Int, message: String) {
                        ToastUtils.showShort(message)
                    }

                    override fun onSuccess(simpleEntity: SimpleResponseEntity) {
                        ToastUtils.showShort("编辑成功")
                        setResult(1001)
                        finish()
                    }
                })
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_save -> save()
            R.id.ll_choose -> bidding.llChoose.isSelected = !bidding.llChoose.isSelected
            R.id.tv_address -> {
                // Hides the soft keyboard before the picker overlay is shown.
                KeyboardUtils.hideSoftInput(v)
                bidding.rlChoose.visibility = View.VISIBLE
            }
            R.id.img_close -> bidding.rlChoose.visibility = View.GONE
            R.id.tv_sure -> {
                val province = bidding.wlProvince.adapter.getItem(bidding.wlProvince.currentItem).toString()
                val cityItem = bidding.wlCity.adapter.getItem(bidding.wlCity.currentItem).toString()
                val countyItem = bidding.wlCounty.adapter.getItem(bidding.wlCounty.currentItem).toString()
                // The parts are joined with no separator, so "A", "B" and "C" become "ABC". This
                // text is later sent unchanged as addr.
                bidding.tvAddress.text = province + cityItem + countyItem
                bidding.rlChoose.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        // bidding is lateinit, so it must be assigned before initView reads it.
        bidding = DataBindingUtil.setContentView(this, layoutId)
        addStatusBarMarginRelative(bidding.toolbar)

        // With no "bean" extra, bean stays null and the screen works in add mode.
        if (ObjectUtils.isNotEmpty(intent.getSerializableExtra("bean"))) {
            bean = intent.getSerializableExtra("bean") as AddressBean
        }
        initView()
    }
}
