/*
 * A fragment for an unsigned-agreement screen: it sizes a header from the screen width, fills its
 * content from shared SFC info, and submits a sign request. The info arrives through
 * HomeContainerManager's sfcInfo and is kept for the submit click, which combines it with a local
 * agree flag and passes both to SignManager. While its view exists, the fragment listens for
 * title-bar height and sets the scroll view's top margin from it. onViewCreated builds the view,
 * then listeners, then the data observer.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.SignManager
import com.didi.sdk.business.api.SignRequest
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnsignedBinding
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.AppContext
import com.didi.sdk.tools.utils.ktx.ScreenUtils
import com.didi.sdk.tools.utils.ktx.getColorRes

class SFCUnSignedFragment : Fragment(), IHomeContainerListener {
    companion object {
        fun newInstance(): Fragment {
            return SFCUnSignedFragment()
        }
    }

    /**
     * Inflated once, on first access, and reused for this fragment instance; onCreateView returns
     * this root and ignores the inflater and container it is given.
     */
    private val binding: HhSfcFragmentUnsignedBinding by lazy {
        HhSfcFragmentUnsignedBinding.inflate(layoutInflater)
    }

    /**
     * Starts false and flips on each checkbox tap. It is not reset when new info arrives.
     */
    private var isAgreePolicy = false
    /**
     * Stays null until sfcInfo delivers agreement info, and goes back to null if a later emission
     * lacks it.
     */
    private var signAgreementInfo: SFCInfo.SignAgreementInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()
        initData()
        EventTracker.getInstance().trackEvent("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        // Undoes the registration made in initListener, so the manager stops calling into this
        // view's binding.
        HomeContainerManager.getInstance().removeTitleBarHeightListener(this)
        super.onDestroyView()
    }

    private fun initListener() {
        HomeContainerManager.getInstance().addTitleBarHeightListener(this)
        binding.ivCheck.setOnClickListener {
            isAgreePolicy = !isAgreePolicy
            updateCheckAgreeBtn()
        }
        binding.btnSubmit.setOnClickListener {
            EventTracker.getInstance().trackEvent("hh_sfc_recuit_submit_ck")
            val info = signAgreementInfo
            // Without agreement info there is nothing to sign, so a failure toast is shown and the
            // request is skipped.
            if (info == null) {
                ToastHelper2.getInstance().showToast(R.string.hh_sfc_get_agreement_fail_tip)
                return@setOnClickListener
            }
            val params =
                SignRequest.SignRequestParams().apply {
                    agreePolicy = isAgreePolicy
                    agreementNo = info.agreementDetail?.agreementNo
                    agreementTitle = info.agreementDetail?.agreementTitle
                    agreementUrl = info.agreementDetail?.agreementUrl
                    agreementType =
                        info.agreementDetail?.agreementType
                    agreementTip =
                        info.agreementDetail?.agreementTip
                    signUrl = info.url
                    contractId = info.contractId
                    bizType = info.bizType
                }
            // The agree flag is sent as it is, true or false; this handler does not block on it.
            SignManager.getInstance().sign(params, PrivacyShowCallback())
        }
    }

    private fun initView() {
        // Multiplying by 1f first keeps the math in floats. For example, a width of 1080 gives
        // 1080 × 958 / 650 × 444 / 1104 ≈ 640.16, which becomes 640 px.
        val h =
            ScreenUtils.screenWidth * 1f * 958 / 650 * 444 / 1104
        binding.topBgView.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            height = h.toInt()
        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates once the view is destroyed. Each emission,
     * null included, is passed to updateUi.
     */
    private fun initData() {
        // 更新页面
        HomeContainerManager.getInstance().sfcInfo.observe(viewLifecycleOwner) { info: SFCInfo? -> updateUi(info) }
    }

    private fun updateCheckAgreeBtn() {
        binding.ivCheck.setImageResource(
            if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        )
    }

    private fun updateUi(info: SFCInfo?) {
        // A null info or missing agreement clears the stored value, so a later submit shows the
        // failure toast.
        signAgreementInfo = info?.signAgreementInfo
        binding.nivImg.setImageUrl(info?.signAgreementInfo?.imageUrl)
        val title = info?.signAgreementInfo?.title
        binding.tvTitle.text = StringUtils.highlightText(
            title, getColorRes(
                R.color.color_1586F0
            )
        )
        binding.btnSubmit.text = info?.signAgreementInfo?.subtitle
        // The listener is replaced on each update and uses that update's info. It opens the URL
        // only when the URL is non-empty.
        binding.tvTitle.setOnClickListener(View.OnClickListener {
            val url = info?.signAgreementInfo?.url
            if (!StringUtils.isEmpty(url)) {
                H5Navigator.getInstance()
                    .openUrl(AppContext.appContext, url ?: "")
            }
        })
        // Re-applies the checkbox image from the current flag, so the flag survives content
        // refreshes.
        updateCheckAgreeBtn()
    }

    override fun onTitleBarHeightChanged(topMargin: Int) {
        // Changes the existing margin params and assigns them back, so the scroll view is laid out
        // again.
        binding.scrollView.layoutParams =
            (binding.scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.topMargin = topMargin
            }
    }
}
