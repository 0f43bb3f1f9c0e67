/*
 * Shows an image from the cached init data and collects a phone number, which is submitted through
 * getOffline. onCreate sets up the status bar, then sets the content view and binding, then
 * adjusts the toolbar and wires the views in initView. The submit button checks only that the
 * field is not empty and then posts the text as the "phone" parameter. Results are reported by
 * toasts. onDestroy deletes imageCacheFile if one was set.
 */
package com.vallevia.ip.productcenter

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.databinding.ActivityProductOfflineBinding
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.SimpleCallback
import com.vallevia.ip.net.callback.SimpleResponseEntity
import com.vallevia.ip.rxjava.InitDataFactory

import java.io.File

class ProductOffLineActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityProductOfflineBinding
    /**
     * Nullable; onDestroy deletes it only when it is non-null.
     */
    var imageCacheFile: File? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_product_offline
    }

    /**
     * The image address comes from InitDataFactory.getInitEntity(), so init data must already be
     * loaded when this runs.
     */
    fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.tvGet.setOnClickListener(this)
        Glide.with(this)
            .load(InitDataFactory.getInitEntity().offline_library_img)
            .into(binding.imgDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        // Must run first: addStatusBarMarginRelative and initView both read the lateinit binding.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        addStatusBarMarginRelative(binding.toolbar)
        initView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_get -> {
                // Only emptiness is checked; any non-empty text, even one that is not a phone
                // number, is sent unchanged.
                if (ObjectUtils.isEmpty(binding.etPhone.text.toString())) {
                    ToastUtils.showShort("请输入正确手机号")
                    return
                }
                val params = mutableMapOf<String, Any>()
                params["phone"] = binding.etPhone.text.toString()

                // On success the keyboard is hidden and a confirmation is toasted. On failure the
                // server's msg is shown as it is.
                JavaHttpRequest.getOffline(params,object : SimpleCallback() {
                    override fun onSuccess(entity: SimpleResponseEntity?) {
                        KeyboardUtils.hideSoftInput(binding.etPhone)
                        ToastUtils.showShort("留存信息成功，请耐心等待客服联系")
                    }

                    override fun onFailed(status: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })

            }

        }
    }

    override fun onDestroy() {
        // The safe call skips deletion when no file was set; it runs before super.onDestroy().
        imageCacheFile?.delete()
        super.onDestroy()
    }
}
