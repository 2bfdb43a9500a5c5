/*
 * View model that adds no members beyond what BaseVM provides.
 */
package com.elletor.motion.browser.vm

import com.elletor.common.base.BaseVM

class ChromeVm : BaseVM()
