package com.lx.bluecollar.fragment

import com.lx.bluecollar.R

/**
 * Tab 2 of the main screen: the user centre.
 */
class UserCenterFragment : BaseFragment() {

    override fun initLayout(): Int = R.layout.fragment_user_center
}
