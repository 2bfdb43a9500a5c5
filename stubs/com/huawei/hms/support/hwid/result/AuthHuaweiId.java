// Stand-in for Huawei Account Kit (com.huawei.hms.support.hwid.result.AuthHuaweiId): an authorized Huawei ID and its scopes.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.Set;

public class AuthHuaweiId {
    private final Set<Scope> authorizedScopes;

    public AuthHuaweiId(Set<Scope> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public Set<Scope> getAuthorizedScopes() {
        return authorizedScopes;
    }
}
