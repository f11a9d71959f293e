/*
 * A plain holder for OAuth identifiers (openId, access token, refresh token and unionId), with one
 * getter and one setter for each and no checks. Any field stays null until it is set.
 */
package app.net.api;

public class OauthInfo {

    private String openId;
    private String accessToken;
    private String refreshToken;
    private String unionId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
