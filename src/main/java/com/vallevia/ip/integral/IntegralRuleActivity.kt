/*
 * Shows the points rules screen as a static layout with a transparent status bar and dark icons,
 * moves the toolbar below the status bar, and closes the activity from the back button.
 */
package com.vallevia.ip.integral

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.databinding.ActivityIntegralRuleBinding

class IntegralRuleActivity : BaseActivity() {
    private lateinit var binding: ActivityIntegralRuleBinding
    override fun getLayoutId(): Int {
        return R.layout.activity_integral_rule
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // The binding must be set before the toolbar margin and the back click are wired, since
        // both read its views.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        addStatusBarMarginRelative(binding.toolbar)
        binding.ivBack.setOnClickListener { finish() }
    }
}
