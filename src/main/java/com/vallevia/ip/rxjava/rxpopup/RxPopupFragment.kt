/*
 * Shows a layout resource as a full-screen dialog with a transparent background and hands the
 * inflated view to subscribers. instance stores the layout id in the arguments, and onCreateView
 * inflates it. onViewCreated then pushes the view into an AsyncSubject, which subscribe exposes on
 * the main thread. show can be called again on the same instance because it resets
 * DialogFragment's internal shown state.
 */
package com.vallevia.ip.rxjava.rxpopup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vallevia.ip.util.AnimationUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.AsyncSubject
import java.util.Objects

/**
 * 全屏DialogFragment，布局创建后通过subscribe把View交给观察者
 */
class RxPopupFragment : DialogFragment() {
    private var enableAnimation = false
    /**
     * AsyncSubject delivers only its last value and only after onComplete, to observers subscribed
     * either before or after that point.
     */
    private val asyncSubject: AsyncSubject<View> = AsyncSubject.create()
    private var isLive = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        // The layout id is read from the arguments, which the system keeps when it recreates the
        // fragment.
        return inflater.inflate(requireArguments().getInt(RESOURCE_ID), container, false)
    }

    override fun onDestroy() {
        isLive = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Window size is set in onStart, once the dialog has its window, so the popup fills the
        // screen.
        val window = Objects.requireNonNull(dialog!!.window)
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT // 设置高度
        window.attributes = layoutParams
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        asyncSubject.onNext(view)
        // Without onComplete the AsyncSubject would never emit, so both calls are needed.
        asyncSubject.onComplete()
        if (enableAnimation) {
            AnimationUtil.doSlideBottom(view)
        }
    }

    fun setEnableAnimation(enableAnimation: Boolean) {
        this.enableAnimation = enableAnimation
    }

    /*
       通过反射重置DialogFragment的mDismissed和mShownByMe，使同一个对象可以再次show
     */
    override fun show(
        fragmentManager: FragmentManager,
        tag: String?
    ) {
        try {
            // The superclass here is DialogFragment; if its fields are not found or not
            // accessible, the error is only logged and the fragment is still added.
            val cls = RxPopupFragment::class.java.superclass
            if (cls != null) {
                val dismissed = cls.getDeclaredField("mDismissed")
                val shownByMe = cls.getDeclaredField("mShownByMe")
                dismissed.isAccessible = true
                dismissed.set(this, false)
                shownByMe.isAccessible = true
                shownByMe.set(this, false)
            }
        } catch (e: NoSuchFieldException) {
            Log.e("context", e.toString())
        } catch (e: IllegalAccessException) {
            Log.e("context", e.toString())
        }
        val ft = fragmentManager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that it may be lost on restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * takeWhile checks isLive when the view arrives; once onDestroy has run, the stream completes
     * without passing the view to the observer.
     */
    fun subscribe(observer: Observer<View>) {
        asyncSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .takeWhile { isLive }
            .subscribe(observer)
    }

    companion object {
        private const val RESOURCE_ID = "resourceId"
        /**
         * Stores the id in the arguments because onCreateView reads it from there.
         */
        fun instance(id: Int): RxPopupFragment {
            val fragment = RxPopupFragment()
            fragment.arguments = Bundle().apply { putInt(RESOURCE_ID, id) }
            return fragment
        }
    }
}
