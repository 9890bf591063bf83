package com.valnonor.sdk.util;

import android.content.Context;

import com.google.gson.Gson;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.domain.NoticeListResult;
import com.valnonor.sdk.domain.ResultCode;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The player SDK's calls to its server, made on the caller's (background) thread. Each posts a JSON
 * body to SERVER + "/sdk/" + the call's route and reads the JSON answer.
 */
public class ApiClient {
    /** The server's address: the setting valnonor.server, by default the stand-in on this machine. */
    public static final String SERVER = System.getProperty("valnonor.server", "http://127.0.0.1:18080");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client per process, built on the first call.
     */
    private static ApiClient instance;
    private final Context context;
    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();

    private ApiClient(Context context) {
        // Only the application context is kept, never the context passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so two threads making the first call cannot build two clients.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /** The answer read as the type, or null when the server can't be reached or gives no JSON. */
    private <T> T post(String route, String json, Class<T> type) {
        // execute() blocks the calling thread, so this must not run on the main thread.
        Request request = new Request.Builder().url(SERVER + "/sdk/" + route).post(RequestBody.create(JSON, json)).build();
        try (Response response = http.newCall(request).execute()) {
            // A status outside 2xx also gives null. A body that is not JSON of the type throws,
            // and the catch below handles it.
            return response.isSuccessful() ? gson.fromJson(response.body().string(), type) : null;
        } catch (Exception e) {
            // Every failure is logged with its route and turned into null. Callers must check for
            // null.
            Logger.msg(route + ": " + e);
            return null;
        }
    }

    /** The body of a call: the game, the player and the given pairs. */
    private static String body(Object... pairs) {
        // appid and gameid go into every body. username goes in only once a player is set.
        JSONObject json = new JSONObject();
        try {
            json.put("appid", ValnonorSDKAppService.appId);
            json.put("gameid", ValnonorSDKAppService.gameId);
            if (ValnonorSDKAppService.userInfo != null) {
                json.put("username", ValnonorSDKAppService.userInfo.username);
            }
            // pairs alternate key and value, so body("page", "2") adds "page":"2". An odd count
            // throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
            // ClassCastException.
            for (int i = 0; i < pairs.length; i += 2) {
                // A key that repeats appid, gameid or username replaces it, because JSONObject.put
                // overwrites.
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // JSONObject.put throws for a null key or a non-finite number. That surfaces here as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    public GongLueResult getStrategies(String type, String page, int limit) {
        // limit goes as a JSON number, while type and page go as strings.
        return post("strategies", body("type", type, "page", page, "limit", limit), GongLueResult.class);
    }

    /** Asks for a verification code with the given body; a failure (code 0) when there is no answer. */
    public ResultCode requestVerifyCode(String json) {
        // The body is sent exactly as given, without appid, gameid or the player added.
        ResultCode result = post("verifycode", json, ResultCode.class);
        return result != null ? result : new ResultCode();
    }

    public ABCResult sendSmsCode(String type, String phone) {
        return post("smscode", body("t", type, "b", phone), ABCResult.class);
    }

    public ABCResult changePassword(String phone, String code, String password) {
        return post("changepassword", body("phone", phone, "code", code, "password", password), ABCResult.class);
    }

    /** Binds the phone to the account; a failure (code 0) when there is no answer. */
    public ResultCode bindPhone(String username, String phone, String code) {
        // The username given here replaces the signed-in player's in the body.
        ResultCode result = post("bindphone", body("username", username, "phone", phone, "code", code), ResultCode.class);
        return result != null ? result : new ResultCode();
    }

    public CouponMyListResult getMyCoupons(String page) {
        return post("mycoupons", body("page", page), CouponMyListResult.class);
    }

    public NoticeListResult getNotices(String page) {
        return post("notices", body("page", page), NoticeListResult.class);
    }

    public NoticeListResult getMessages(String page) {
        return post("messages", body("page", page), NoticeListResult.class);
    }

    public CouponMyListResult getVouchers() {
        return post("vouchers", body(), CouponMyListResult.class);
    }

    /** The player's info for the home panel. */
    public MainfragmentResult getUserInfo() {
        return post("userinfo", body(), MainfragmentResult.class);
    }

    /** The game's rebate and activity texts for the home panel. */
    public MainfragmentResult getGameInfo() {
        return post("gameinfo", body(), MainfragmentResult.class);
    }
}
