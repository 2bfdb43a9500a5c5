package com.elletor.motion.browser.vm

import com.elletor.common.base.BaseVM

/**
 * 登录
 */
class LoginVm : BaseVM() {
}
