/*
 * Lists the user's saved addresses from the server and lets the caller pick one, edit or add one
 * in AddAddressActivity, delete one through a popup, or mark one as chosen. Each successful server
 * change, and a 1001 result from the editor, reloads the list through initData. initData also
 * re-sends the caller's current address as result 1002, so the caller gets its latest fields. The
 * caller's current address id arrives as the "id" extra and is compared in both delete and
 * initData.
 */
package com.vallevia.ip.integral

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.AddressBean
import com.vallevia.ip.databinding.ActivityMyAddressBinding
import com.vallevia.ip.integral.adapter.AddressAdapter
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback
import com.vallevia.ip.net.callback.SimpleCallback
import com.vallevia.ip.net.callback.SimpleResponseEntity
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager
import java.io.Serializable

class MyAddressActivity : BaseActivity() {
    /**
     * Id of the address the caller is currently using; it is compared against list items after
     * each load and against any deleted id.
     */
    private var addressId: String = ""
    private lateinit var adapter: AddressAdapter
    private lateinit var binding: ActivityMyAddressBinding
    override fun getLayoutId(): Int {
        return R.layout.activity_my_address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        addStatusBarMarginRelative(binding.toolbar)
        // With no "id" extra, getStringExtra gives null and toString() turns it into the text
        // "null", so addressId then matches no real id.
        addressId = intent.getStringExtra("id").toString()
        adapter = AddressAdapter()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        initView()
        initData()
    }

    private fun initView() {
        // picking an address hands it back to the caller
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as AddressBean?
            val intent = Intent()
            intent.putExtra("bean", bean)
            // Result code 1002 always carries the picked AddressBean under "bean"; 1001 carries
            // no data.
            setResult(1002, intent)
            finish()
        }
        // The three view-id checks are independent, but a click carries one view id, so at most
        // one branch runs.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.img_delete) {
                // The delete request is sent from the lambda handed to showDelete, not directly on
                // the click.
                RxPopupManager.showDelete(supportFragmentManager) {
                    val bean = adapter.getItem(position) as AddressBean?
                    delete(bean!!.id)
                }
            }
            when (view.id) {
                R.id.img_edit -> {
                    val intent = Intent(this@MyAddressActivity, AddAddressActivity::class.java)
                    intent.putExtra("bean", adapter.getItem(position) as Serializable?)
                    // AddAddressActivity is started with request code 1001 for both editing and
                    // adding, and onActivityResult reloads on that code.
                    startActivityForResult(intent, 1001)
                }
            }
            // Choosing an address asks the server to mark it, then reloads the list on success; it
            // does not close the screen.
            if (view.id == R.id.ll_choose) {
                val bean = adapter.getItem(position) as AddressBean?
                choose(bean!!.id)
            }
        }
        binding.tvAdd.setOnClickListener {
            val intent = Intent(this@MyAddressActivity, AddAddressActivity::class.java)
            startActivityForResult(intent, 1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a 1001 result from the editor triggers a reload; any other result code leaves the
        // current list as it is.
        if (requestCode == 1001 && resultCode == 1001) {
            initData()
        }
    }

    private fun delete(id: String?) {
        // deleting the currently selected address tells the caller to reset it
        if (id == addressId) {
            // After a successful delete, initData reloads a list without this id, so no later 1002
            // replaces this 1001 result.
            setResult(1001)
        }
        val map: MutableMap<String, Any?> = HashMap()
        map["id"] = id
        JavaHttpRequest.deleteAddress(map, object : SimpleCallback() {
            override fun onSuccess(simpleEntity: SimpleResponseEntity) {
                initData()
            }

            override fun onFailed(code: Int, message: String) {
                ToastUtils.showShort(message)
            }
        })
    }

    private fun initData() {
        JavaHttpRequest.getMyAddress(object : HttpCallback<AddressBean?>() {
            override fun onSuccess(response: BaseResponse<AddressBean?>?) {
                // The response data string is parsed as a JSON array of AddressBean, whatever the
                // callback's type parameter says.
                val list = JSON.parseArray(response!!.data, AddressBean::class.java)
                // A null or empty list shows the empty view; the adapter keeps its old items but
                // stays hidden.
                if (ObjectUtils.isEmpty(list)) {
                    binding.rvList.visibility = View.GONE
                    binding.llEmpty.visibility = View.VISIBLE
                } else {
                    binding.rvList.visibility = View.VISIBLE
                    binding.llEmpty.visibility = View.GONE
                    adapter.setNewData(list)
                    // Each match calls setResult again, so if two beans shared addressId, the
                    // later one would be the result the caller receives.
                    for (bean in list) {
                        if (addressId == bean.id) {
                            val intent = Intent()
                            intent.putExtra("bean", bean)
                            setResult(1002, intent)
                        }
                    }
                }
            }

            // A failed load is shown the same way as an empty list, with no toast.
            override fun onFailed(code: Int, message: String) {
                binding.rvList.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Sends the id to the server as the chosen address; a failure shows the server message and
     * leaves the list unchanged.
     */
    private fun choose(id: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        map["id"] = id
        JavaHttpRequest.chooseAddress(map, object : SimpleCallback() {
            override fun onSuccess(simpleEntity: SimpleResponseEntity) {
                initData()
            }

            override fun onFailed(code: Int, message: String) {
                ToastUtils.showShort(message)
            }
        })
    }
}
