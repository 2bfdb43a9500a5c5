package com.elletor.motion.browser.ui.model

import com.elletor.common.base.BaseVM

/** The view model shared by HomeAc and its pages (HomeWebFm, MineFm); the pages keep their own state. */
class HomeVm : BaseVM()
