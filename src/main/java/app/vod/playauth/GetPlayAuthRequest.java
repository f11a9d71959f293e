/*
 * Fetches a play-auth string for one video from the VOD service in a background task.
 * runInBackground builds the common RPC parameters and the GetVideoPlayAuth parameters, signs a
 * GET request URL, then fetches it and maps the outcome onto the callback. Success yields the
 * PlayAuth field and the request id. An empty body, expired auth, any other service error, bad
 * JSON and any other exception each map to an error code. stopInner cancels the HTTP helper, and a
 * stop seen before sending yields error -1.
 */
package app.vod.playauth;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;

import app.vod.core.http.HttpClientHelper;
import app.vod.core.http.HttpRequestTask;
import app.vod.core.http.JsonHelper;
import app.vod.core.rpc.RpcParams;
import app.vod.core.rpc.RpcSigner;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayAuthRequest extends HttpRequestTask {
    private static final String logTag = "a";
    /**
     * Weak so the task does not keep the Context alive; error descriptions get a possibly null
     * context from it.
     */
    private WeakReference<Context> contextRef;
    private String accessKeyId = null;
    private String accessKeySecret = null;
    private String videoId;
    private String securityToken;
    private HttpClientHelper httpClientHelper = null;

    public GetPlayAuthRequest(Context context, String videoId, String accessKeyId, String accessKeySecret, String securityToken, HttpRequestCallback requestCallback) {
        super(context, requestCallback);
        this.contextRef = new WeakReference<>(context);
        this.videoId = videoId;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    @Override
    public void runInBackground() {
        RpcParams commonParamsBuilder = new RpcParams(accessKeyId, accessKeySecret);
        PlayAuthParams paramsBuilder = new PlayAuthParams(videoId, securityToken);
        RpcSigner rpcSigner = new RpcSigner(accessKeyId, accessKeySecret);
        Map<String, String> paramList = commonParamsBuilder.buildCommonParams();
        paramList.put("Version", "2017-03-21");
        String httpUrl = "https://vod.cn-shanghai.aliyuncs.com/";
        // sign receives the common map, which now carries the API version, and the action map as
        // separate arguments, and returns the full request URL, which is logged and then fetched.
        String url = rpcSigner.sign(httpUrl, "GET", paramList, paramsBuilder.buildParams());
        VcPlayerLog.d(logTag, "GetPlayAuthRequest url = " + url);
        String debugTag = "dbg0417_2";
        VcPlayerLog.e(debugTag, "GetPlayAuthRequest runInBackground().... wantStop = " + wantStop);
        // wantStop is checked once, after signing and just before sending; a later stop relies on
        // stopInner cancelling the helper.
        if (wantStop) {
            VcPlayerLog.e(logTag, " fail : stop..");
            notifyError(-1, "", "");
            VcPlayerLog.e(debugTag, "GetPlayAuthRequest runInBackground().... return! ");
            return;
        }
        try {
            // Stored in a field before execute so that stopInner can cancel the request while it
            // runs.
            httpClientHelper = new HttpClientHelper(url);
            String response = httpClientHelper.execute();
            VcPlayerLog.d(logTag, "GetPlayAuthRequest response : " + response);
            // An empty or null body counts as a data error with no request id.
            if (TextUtils.isEmpty(response)) {
                notifyError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
                return;
            }
            JSONObject parseResp = new JSONObject(response);
            // A StatusCode key marks a service error whose details sit as a JSON string in
            // ResponseStr; that string is parsed again to read the RequestId.
            if (parseResp.has("StatusCode")) {
                String errMsg = JsonHelper.getString(parseResp, "ResponseStr");
                VcPlayerLog.e(logTag, "GetMediaInfo response error: " + errMsg);
                // If ResponseStr is not valid JSON, the JSONException handler below reports a data
                // error instead.
                JSONObject obj = new JSONObject(errMsg);
                String requestId = JsonHelper.getString(obj, "RequestId");
                // A message containing Expire or expire is reported as expired auth and anything
                // else as a server error; both carry the parsed request id.
                if (errMsg.contains("Expire") || errMsg.contains("expire")) {
                    notifyError(AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode(), AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getDescription(this.contextRef.get()), requestId);
                } else {
                    notifyError(AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getDescription(this.contextRef.get()), requestId);
                }
                return;
            }
            String requestId = JsonHelper.getString(parseResp, "RequestId");
            notifySuccess(JsonHelper.getString(parseResp, "PlayAuth"), requestId);
        } catch (JSONException e) {
            // Malformed JSON, in the body or in ResponseStr, is reported as a data error with no
            // request id.
            VcPlayerLog.e(logTag, "e : " + e.getMessage());
            notifyError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
        } catch (Exception e) {
            // Any other failure, including those thrown by the HTTP helper, is reported as no
            // network, whatever its cause.
            VcPlayerLog.e(logTag, "e : " + e.getMessage());
            notifyError(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(this.contextRef.get()), "");
        }
    }

    @Override
    public void stopInner() {
        VcPlayerLog.e("dbg0417_2", "GetPlayAuthRequest stopInner().... httpClientHelper = " + httpClientHelper);
        // Does nothing before the helper exists; a stop before that point relies on the wantStop
        // check in runInBackground.
        if (httpClientHelper != null) {
            httpClientHelper.cancel();
        }
    }
}
