// Stand-in for the Huawei wear-engine SDK's permission names (not served): the ones the app asks
// HwHelper.openCheck for.
package com.huawei.wearengine.auth

enum class Permission {
    DEVICE_MANAGER
}
