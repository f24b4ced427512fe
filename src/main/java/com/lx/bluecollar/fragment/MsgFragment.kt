package com.lx.bluecollar.fragment

import com.lx.bluecollar.R

/**
 * Tab 1 of the main screen: the message summary by type.
 */
class MsgFragment : BaseFragment() {

    override fun initLayout(): Int = R.layout.fragment_msg
}
