/*
 * Hosts five tab fragments in one container and switches among them from a bottom bar. onCreate
 * inflates the binding, registers with EventBus and calls initView, which adds the fragments once,
 * wires the five tab views to onClick, starts both data refreshes and opens tab 0. Tab clicks and
 * TabEvent posts both go through setPage, which resets every tab indicator, marks one and, 100 ms
 * later, hides all fragments and shows the one at that index. onDestroy tears down both data
 * factories and unregisters from the bus.
 */
package com.vallevia.ip

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.Information.InformationFragment
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.databinding.ActivityNewMainBinding
import com.vallevia.ip.event.TabEvent
import com.vallevia.ip.event.UserEvent
import com.vallevia.ip.home.NewHomeFragment
import com.vallevia.ip.productcenter.ProductCenterNewFragment
import com.vallevia.ip.rxjava.InitDataFactory
import com.vallevia.ip.rxjava.UserDataFactory
import com.vallevia.ip.user.UserFragment
import com.vallevia.ip.vip.VipFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One OnClickListener serves all five tab views, and onClick tells them apart by view id.
 */
class NewMainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before initView runs, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNewMainBinding

    /**
     * On recreation these fresh instances are not added, so the tabs shown are the restored ones
     * reached through supportFragmentManager.fragments, not these fields.
     */
    var newHomeFragment: NewHomeFragment = NewHomeFragment()
    var productsNewFragment: ProductCenterNewFragment = ProductCenterNewFragment()
    var vipFragment: VipFragment = VipFragment()
    var informationFragment: InformationFragment = InformationFragment()
    var userFragment: UserFragment = UserFragment()

    fun initView() {
        // Tab positions 0 to 4 in setPage index supportFragmentManager.fragments, so the add order
        // here must match the tab order in onClick. A recreated activity already holds the tab
        // fragments restored from its saved state, in the same order, so none are added again.
        if (supportFragmentManager.fragments.isEmpty()) {
            val fragmentTransactions = supportFragmentManager.beginTransaction()
            fragmentTransactions.add(R.id.fl_base, newHomeFragment)
            fragmentTransactions.add(R.id.fl_base, productsNewFragment)
            fragmentTransactions.add(R.id.fl_base, vipFragment)
            fragmentTransactions.add(R.id.fl_base, informationFragment)
            fragmentTransactions.add(R.id.fl_base, userFragment)
            // commitNow adds the fragments at once, so the manager's list already holds all five
            // in order before setPage(0) reads it.
            fragmentTransactions.commitNow()
        }

        binding.llIp.setOnClickListener(this)
        binding.llProducts.setOnClickListener(this)
        binding.llVip.setOnClickListener(this)
        binding.llNews.setOnClickListener(this)
        binding.llMine.setOnClickListener(this)

        // Both refreshes start here, and onDestroy stops both factories.
        InitDataFactory.refreshData()
        UserDataFactory.refreshUserData()
        setPage(0)
    }

    /**
     * Maps a view id to a tab index; a null view or any other id leaves the page unchanged.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_ip -> setPage(0)
            R.id.ll_products -> setPage(1)
            R.id.ll_vip -> setPage(2)
            R.id.ll_news -> setPage(3)
            R.id.ll_mine -> setPage(4)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding type holds only while getLayoutId points at activity_new_main.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Registration must pair with the unregister in onDestroy; registering the same instance
        // twice makes EventBus throw.
        EventBus.getDefault().register(this)
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        InitDataFactory.onDestroy()
        UserDataFactory.onDestroy()
        // Without this the default bus keeps a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets setPage touch views whatever thread posts the event; an index outside
     * 0–4 clears every indicator and skips the fragment switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TabEvent) {
        setPage(event.position)
    }

    /**
     * 切换底部tab
     */
    fun setPage(position: Int) {

        // Dark status bar font is the default for every tab; only tab 2 switches it to light
        // below.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()

        // Everything is cleared first so exactly one tab stays marked; with position 7 nothing is
        // marked at all.
        binding.imgIp.visibility = View.INVISIBLE
        binding.imgProduct.visibility = View.INVISIBLE
        binding.imgVip.visibility = View.INVISIBLE
        binding.imgNews.visibility = View.INVISIBLE
        binding.imgMine.visibility = View.INVISIBLE

        binding.llIp.isSelected = false
        binding.llProducts.isSelected = false
        binding.llVip.isSelected = false
        binding.llNews.isSelected = false
        binding.llMine.isSelected = false

        when (position) {
            0 -> {
                binding.imgIp.visibility = View.VISIBLE
                binding.llIp.isSelected = true
            }
            1 -> {
                binding.imgProduct.visibility = View.VISIBLE
                binding.llProducts.isSelected = true
            }
            2 -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
                binding.imgVip.visibility = View.VISIBLE
                binding.llVip.isSelected = true
            }
            3 -> {
                binding.imgNews.visibility = View.VISIBLE
                binding.llNews.isSelected = true
            }
            4 -> {
                binding.imgMine.visibility = View.VISIBLE
                binding.llMine.isSelected = true
            }

        }

        // The switch is deferred by 100 ms; the guards skip it if the activity is finishing or
        // destroyed, or if its state is already saved. Rapid calls each post their own runnable,
        // so the last one to run decides the visible tab.
        binding.root.postDelayed({
            if (isFinishing || isDestroyed) {
                return@postDelayed
            }
            if (supportFragmentManager.isStateSaved) {
                return@postDelayed
            }
            val fragments = supportFragmentManager.fragments
            // fragments lists every fragment the manager holds, so an index matches a tab only
            // while the five tabs are the only entries, in add order. For example, setPage(3)
            // passes 3 in 0..4, hides all five and shows the fourth one added.
            if (position in fragments.indices) {
                val transaction = supportFragmentManager.beginTransaction()
                fragments.forEach {
                    transaction.hide(it)
                }
                transaction.show(fragments[position])
                transaction.commitAllowingStateLoss()
            }
        }, 100)


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserEvent) {
        if (event.userEntity.is_company != 0) {
            when (event.userEntity.is_company) {
                -1 -> {
                }
                0 -> {
                }
                1 -> {
                }
                2 -> {
                }
            }
        }
    }
}
