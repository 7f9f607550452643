/* Stand-in for the Facebook Android SDK 3.x AccessToken (a cached token handed back to Session.open). */
package com.facebook;

import java.util.Date;
import java.util.List;

public class AccessToken {
    final String token;
    final Date expires;
    final List<String> permissions;

    private AccessToken(String token, Date expires, List<String> permissions) {
        this.token = token;
        this.expires = expires;
        this.permissions = permissions;
    }

    public static AccessToken createFromExistingAccessToken(String accessToken, Date expirationTime, Date lastRefreshTime,
            Object accessTokenSource, List<String> permissions) {
        return new AccessToken(accessToken, expirationTime, permissions);
    }
}
