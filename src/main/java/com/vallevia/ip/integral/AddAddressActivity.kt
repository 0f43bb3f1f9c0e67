/*
 * Lets the user add or edit a shipping address through a form with name, phone, region and detail
 * fields, a three-wheel province/city/county picker and a default toggle. onCreate may read an
 * AddressBean from the "bean" extra. initView then fills the form from that bean, loads the region
 * tree from the city.txt asset into the province list and the city and district maps, and wires
 * the wheels through initEvent. onClick opens or closes the picker panel and copies the picked
 * region into tvAddress as one joined string. save checks the four fields and sends them through
 * addAddress when there is no bean, or through editAddress with the bean's id, then finishes with
 * result 1001 on success.
 */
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

    private lateinit var binding: ActivityAddAddressBinding
    /**
     * Address being edited. When it is null the screen creates a new address; it decides whether
     * initView prefills the form and which request save sends.
     */
    private var bean: AddressBean? = null
    /**
     * Written by the province listener, but the lookups in initEvent read wlProvince.currentItem
     * directly.
     */
    private var provinceIndex = 0
    /**
     * Province names in asset order, so index i on the province wheel is province[i].
     */
    private val province = mutableListOf<String>()
    /**
     * Maps each province name to its city names, in the order the city wheel shows them.
     */
    private val city = mutableMapOf<String, MutableList<String>>()
    /**
     * Holds county lists keyed by province name joined to city name, so province "A" with city "B"
     * is stored under "AB".
     */
    private val district = mutableMapOf<String, MutableList<String>>()

    private fun initEvent() {
        // A province change points both lower wheels at the new province's first city and resets
        // them to index 0. The !! and [0] need every province to have at least one city, or the
        // lookup throws.
        binding.wlProvince.setOnItemSelectedListener {
            provinceIndex = it
            binding.wlCity.adapter = ArrayWheelAdapter(city[province[provinceIndex]])
            binding.wlCounty.adapter =
                ArrayWheelAdapter(district[province[binding.wlProvince.currentItem] + city[province[binding.wlProvince.currentItem]]!![0]])
            binding.wlCity.currentItem = 0
            binding.wlCounty.currentItem = 0
        }
        // A city change rebuilds only the county wheel, using the key made from the current
        // province and the city at the picked index.
        binding.wlCity.setOnItemSelectedListener {
            binding.wlCounty.adapter =
                ArrayWheelAdapter(district[province[binding.wlProvince.currentItem] + city[province[binding.wlProvince.currentItem]]!![it]])
            binding.wlCounty.currentItem = 0
        }
    }

    private fun initView() {
        if (bean != null) {
            binding.etName.setText(bean!!.name)
            binding.etPhone.setText(bean!!.phone)
            binding.tvAddress.text = bean!!.addr
            binding.etDetail.setText(bean!!.detail)
            // Status "2" marks the default address, and save writes "2" or "1" back from this
            // selected state.
            binding.llChoose.isSelected = bean!!.status == "2"
        }
        binding.ivBack.setOnClickListener(this)
        binding.tvAddress.setOnClickListener(this)
        binding.llChoose.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.tvSure.setOnClickListener(this)
        // With cyclic off, each wheel stops at its first and last item instead of wrapping around.
        binding.wlProvince.setCyclic(false)
        binding.wlCity.setCyclic(false)
        binding.wlCounty.setCyclic(false)

        binding.wlProvince.setTextSize(14f)
        binding.wlCity.setTextSize(14f)
        binding.wlCounty.setTextSize(14f)

        binding.wlProvince.setItemsVisibleCount(7)
        binding.wlCity.setItemsVisibleCount(7)
        binding.wlCounty.setItemsVisibleCount(7)

        // Reads the whole asset line by line into one string without line breaks, which Gson then
        // parses as a JSON array.
        val open = resources.assets.open("city.txt")
        val bufferedReader = BufferedReader(InputStreamReader(open))
        val sb = StringBuffer()
        var line = bufferedReader.readLine()
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        bufferedReader.close()
        // The TypeToken subclass keeps the generic ArrayList<CityBean> type, so Gson builds
        // CityBean items instead of untyped maps.
        val mJsonCities =
            Gson().fromJson<ArrayList<CityBean>>(sb.toString(), object : TypeToken<ArrayList<CityBean>>() {

            }.type)
        // Walks three levels: each province's child list holds cities, and each city's child list
        // holds counties. Only the names are kept.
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
        // The starting state shows the first province, its first city and that city's counties.
        // The ?. calls pass null to the county adapter if the first province has no cities.
        binding.wlProvince.adapter = ArrayWheelAdapter(province)
        binding.wlCity.adapter = ArrayWheelAdapter(city[province[0]])
        binding.wlCounty.adapter = ArrayWheelAdapter(city[province[0]]?.get(0)?.let { district[province[0] + it] })
        binding.wlProvince.currentItem = 0
        binding.wlCity.currentItem = 0
        binding.wlCounty.currentItem = 0

        // Listeners are attached only after all three wheels have adapters, because the handlers
        // index into province, city and district.
        initEvent()
    }

    private fun save() {
        // Checks run in form order and stop at the first empty field with its toast, so nothing is
        // sent until all four have text.
        if (ObjectUtils.isEmpty(binding.etName.text.toString())) {
            ToastUtils.showShort("请输入收货人姓名")
            return
        }
        if (ObjectUtils.isEmpty(binding.etPhone.text.toString())) {
            ToastUtils.showShort("请输入收货人联系电话")
            return
        }
        if (ObjectUtils.isEmpty(binding.tvAddress.text.toString())) {
            ToastUtils.showShort("请选择省份、城市、区县")
            return
        }
        if (ObjectUtils.isEmpty(binding.etDetail.text.toString())) {
            ToastUtils.showShort("请输入详细地址")
            return
        }

        val hashMap = hashMapOf<String, Any>()
        hashMap["name"] = binding.etName.text.toString()
        hashMap["phone"] = binding.etPhone.text.toString()
        hashMap["addr"] = binding.tvAddress.text.toString()
        hashMap["detail"] = binding.etDetail.text.toString()
        // A selected toggle maps to status "2" and an unselected one to "1", matching how initView
        // reads status.
        if (binding.llChoose.isSelected) {
            hashMap["status"] = "2"
        } else {
            hashMap["status"] = "1"
        }

        // With no bean the map goes to addAddress. Otherwise the bean's id is added and
        // editAddress updates that record.
        if (bean == null) {
            JavaHttpRequest.addAddress(
                hashMap,
                object : SimpleCallback() {
                    override fun onFailed(code: Int, message: String) {
                        ToastUtils.showShort(message)
                    }

                    override fun onSuccess(simpleEntity: SimpleResponseEntity) {
                        ToastUtils.showShort("添加成功")
                        // Both success paths set result code 1001 before finishing, so the caller
                        // gets the same code for add and edit.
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

    /**
     * One listener handles all six clickable views by id, and any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_save -> save()
            R.id.ll_choose -> binding.llChoose.isSelected = !binding.llChoose.isSelected
            R.id.tv_address -> {
                // Hides the keyboard before showing the picker panel.
                KeyboardUtils.hideSoftInput(v)
                binding.rlChoose.visibility = View.VISIBLE
            }
            R.id.img_close -> binding.rlChoose.visibility = View.GONE
            // Reads each wheel's current item text and joins the three with no separator, so
            // province P, city C and county X give "PCX". This string is what save sends as addr.
            R.id.tv_sure -> {
                val province = binding.wlProvince.adapter.getItem(binding.wlProvince.currentItem).toString()
                val cityItem = binding.wlCity.adapter.getItem(binding.wlCity.currentItem).toString()
                val countyItem = binding.wlCounty.adapter.getItem(binding.wlCounty.currentItem).toString()
                binding.tvAddress.text = province + cityItem + countyItem
                binding.rlChoose.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Layout id that onCreate reads through the layoutId property.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        // binding is lateinit, so it must be assigned before initView reads it.
        binding = DataBindingUtil.setContentView(this, layoutId)
        addStatusBarMarginRelative(binding.toolbar)

        // Only a non-empty "bean" extra puts the screen into edit mode, and the cast expects that
        // extra to be an AddressBean.
        if (ObjectUtils.isNotEmpty(intent.getSerializableExtra("bean"))) {
            bean = intent.getSerializableExtra("bean") as AddressBean
        }
        initView()
    }
}
