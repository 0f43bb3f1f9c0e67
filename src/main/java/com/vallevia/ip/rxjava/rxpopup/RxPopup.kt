/*
 * Wraps a full-screen RxPopupFragment so subclasses can fill a layout once it is inflated.
 * showFragment creates the fragment, subscribes to it and shows it. When the fragment's view is
 * created, it is stored in mView and passed to onViewReady. setTextById and setClickListenerById
 * read mView, so they only work from onViewReady onward.
 */
package com.vallevia.ip.rxjava.rxpopup

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 对dialogFragment封装
 */
abstract class RxPopup {
    private var rxPopupFragment: RxPopupFragment? = null
    /**
     * Set only in onNext; reading it before the view arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: View

    abstract fun onViewReady(view: View)

    fun setTextById(id: Int, charSequence: String) {
        val tv = mView.findViewById<TextView>(id)
        tv.text = charSequence
    }

    fun setClickListenerById(
        id: Int,
        onClickListener: View.OnClickListener
    ) {
        val v = mView.findViewById<View>(id)
        v.setOnClickListener(onClickListener)
    }


    val childFragmentManager: FragmentManager?
        get() = rxPopupFragment?.childFragmentManager

    val isVisible: Boolean
        get() = rxPopupFragment != null && rxPopupFragment!!.isVisible

    fun setCancelable(cancelable: Boolean) {
        // Before showFragment has run there is no fragment, and this call has no effect.
        if (rxPopupFragment != null) rxPopupFragment!!.isCancelable = cancelable
    }

    /**
     * 是否带动画
     */
    @JvmOverloads
    fun showFragment(
        manager: FragmentManager, id: Int,
        enableAnimation: Boolean = false
    ) {
        // Each call builds a new fragment and drops the reference to any earlier one.
        rxPopupFragment = RxPopupFragment.instance(id)
        rxPopupFragment!!.setEnableAnimation(enableAnimation)
        rxPopupFragment!!.subscribe(object : Observer<View> {
            override fun onError(e: Throwable) {
                Log.e("context", e.toString())
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(view: View) {
                mView = view
                onViewReady(view)
            }
        })
        rxPopupFragment!!.show(manager, "RxPopupFragment")
    }

    fun dismiss() {
        if (rxPopupFragment != null) {
            // Both the fragment and its dialog are dismissed; the null checks make this a no-op
            // before the first show.
            rxPopupFragment!!.dismissAllowingStateLoss()
        }
        if (rxPopupFragment != null && rxPopupFragment!!.dialog != null) {
            rxPopupFragment!!.dialog!!.dismiss()
        }
    }
}
