/*
 * Empty view model extending BaseVM, adding no state or behavior.
 */
package com.elletor.motion.browser

import com.elletor.common.base.BaseVM

class PayModel1 : BaseVM() {

}
