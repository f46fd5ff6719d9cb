/*
 * Puts every endpoint behind one Retrofit service, built on first use from ApiHost.BASE_URL. Each
 * public method picks a path under api/ and the Java type to read data into, then passes the
 * request map and a MySubcriber to post, which calls call. call unwraps the envelope on an IO
 * thread and delivers the result on the main thread. Callers build the subscriber first, because
 * its req map, with the user id added, is what gets sent.
 */
package com.zalvolin.cdh.fzsfrz.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvolin.cdh.fzsfrz.network.bean.BannerInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.ChipInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.CoinLogInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.DollInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.GameRecordInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.HomeDollInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.OrderInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.PayParamsInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.RankInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.RoomInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.TaskInfo;
import com.zalvolin.cdh.fzsfrz.network.bean.VersionInfo;
import com.zalvolin.cdh.fzsfrz.network.response.GameResponse;
import com.zalvolin.cdh.fzsfrz.network.response.LoginResponse;
import com.zalvolin.cdh.fzsfrz.network.response.SignResponse;
import com.zalvolin.cdh.fzsfrz.manager.ConfigManager;
import com.zalvolin.cdh.fzsfrz.manager.ShareManager;
import com.zalvolin.cdh.projectbase.network.ApiHost;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The game server's endpoints. The server answers {code, msg, data}: data goes to the
 * subscriber's onNext, a code other than 0 to its onError with msg; both on the main thread.
 */
public class ApiInterface {
    /**
     * One form POST method serves every named endpoint by filling the {name} path segment, so a
     * new endpoint needs only a new wrapper below and no new Retrofit method.
     */
    interface Api {
        @FormUrlEncoded
        @POST("api/{name}")
        Observable<JsonObject> post(@Path("name") String name, @FieldMap Map<String, String> req);

        /**
         * Avatar upload is the one call that sends a raw body instead of form fields, with user_id
         * in the query string.
         */
        @POST("api/upload_avatar")
        Observable<JsonObject> upload(@Query("user_id") String userId, @Body RequestBody image);
    }

    /**
     * Decodes the data element into the caller's type; Retrofit's converter only produces the
     * JsonObject envelope.
     */
    private static final Gson gson = new Gson();
    private static Api api;

    /**
     * Built on the first request and reused afterwards, so BASE_URL is read once per process.
     */
    private static Api api() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(ApiHost.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(Api.class);
        }
        return api;
    }

    @SuppressWarnings("unchecked")
    private static void call(Observable<JsonObject> observable, final Type type, MySubcriber s) {
        // Parsing runs on the IO scheduler together with the network call, and onNext, onError and
        // onCompleted arrive on the main thread, so callbacks may touch views.
        observable.map(new Func1<JsonObject, Object>() {
            @Override
            public Object call(JsonObject result) {
                // A non-zero code becomes an exception carrying msg, which Rx sends to onError,
                // where SimpleCallback shows it as a toast. A reply with no code or msg element
                // also throws inside map and reaches onError.
                if (result.get("code").getAsInt() != 0) throw new RuntimeException(result.get("msg").getAsString());
                // For {code:0, msg:"", data:{...}} with type VersionInfo.class, onNext receives a
                // VersionInfo built from data.
                return gson.fromJson(result.get("data"), type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    /**
     * Sends req as form fields to api/name.
     */
    private static void post(String name, Map<String, String> req, Type type, MySubcriber s) {
        call(api().post(name, req), type, s);
    }

    public static void login(Map<String, String> req, MySubcriber s) {
        // login and user_info both decode into LoginResponse, whose user_info field
        // UserInfoManager stores.
        post("login", req, LoginResponse.class, s);
    }

    public static void getUserInfo(Map<String, String> req, MySubcriber s) {
        post("user_info", req, LoginResponse.class, s);
    }

    public static void logout(Map<String, String> req, MySubcriber s) {
        // Endpoints typed Object.class only need the success or failure of the code check; data is
        // passed on without decoding into a bean.
        post("logout", req, Object.class, s);
    }

    public static void uploadAvatar(String userId, byte[] image, MySubcriber s) {
        call(api().upload(userId, RequestBody.create(MediaType.parse("image/*"), image)), String.class, s);
    }

    public static void updateUserAvatar(Map<String, String> req, MySubcriber s) {
        post("update_avatar", req, Object.class, s);
    }

    public static void getVersion(Map<String, String> req, MySubcriber s) {
        post("version", req, VersionInfo.class, s);
    }

    public static void getModuleConfig(Map<String, String> req, MySubcriber s) {
        // Used by ConfigManager.loadMineConfig, whose reply replaces ConfigManager.moduleConfig.
        post("module_config", req, ConfigManager.ModuleConfig.class, s);
    }

    public static void getShareConfig(Map<String, String> req, MySubcriber s) {
        // Used by ShareManager.loadShareConfig.
        post("share_config", req, ShareManager.ShareConfig.class, s);
    }

    public static void getBannerList(Map<String, String> req, MySubcriber s) {
        // List endpoints pass a TypeToken type so that Gson builds a List of beans rather than a
        // List of maps.
        post("banner_list", req, new TypeToken<List<BannerInfo>>() {}.getType(), s);
    }

    public static void getRoomList(Map<String, String> req, MySubcriber s) {
        post("room_list", req, new TypeToken<List<HomeDollInfo>>() {}.getType(), s);
    }

    public static void getCaughtLog(Map<String, String> req, MySubcriber s) {
        post("caught_log", req, new TypeToken<List<GameRecordInfo>>() {}.getType(), s);
    }

    public static void getDayDoll(Map<String, String> req, MySubcriber s) {
        // The reply's data is read as a plain String.
        post("day_doll", req, String.class, s);
    }

    public static void getRechargePkgList(Map<String, String> req, MySubcriber s) {
        post("recharge_list", req, new TypeToken<List<RechargePkgInfo>>() {}.getType(), s);
    }

    public static void getVipPkgList(Map<String, String> req, MySubcriber s) {
        // VIP packages reuse RechargePkgInfo, so RechargePkgAdapter can show either list.
        post("vip_list", req, new TypeToken<List<RechargePkgInfo>>() {}.getType(), s);
    }

    public static void getPayParams(Map<String, String> req, MySubcriber s) {
        post("pay_params", req, PayParamsInfo.class, s);
    }

    public static void getCoinLog(Map<String, String> req, MySubcriber s) {
        post("coin_log", req, new TypeToken<List<CoinLogInfo>>() {}.getType(), s);
    }

    public static void getDollList(Map<String, String> req, MySubcriber s) {
        post("doll_list", req, new TypeToken<List<DollInfo>>() {}.getType(), s);
    }

    public static void getOrderList(Map<String, String> req, MySubcriber s) {
        post("order_list", req, new TypeToken<List<OrderInfo>>() {}.getType(), s);
    }

    public static void getChipList(Map<String, String> req, MySubcriber s) {
        // Produces the ChipInfo lists that DollsChipAdapter shows.
        post("chip_list", req, new TypeToken<List<ChipInfo>>() {}.getType(), s);
    }

    public static void getReplaceChip(Map<String, String> req, MySubcriber s) {
        post("replace_chip", req, Object.class, s);
    }

    public static void getSignList(Map<String, String> req, MySubcriber s) {
        // The server path is sign, and the reply decodes into SignResponse.
        post("sign", req, SignResponse.class, s);
    }

    public static void getDailyTasks(Map<String, String> req, MySubcriber s) {
        post("daily_tasks", req, new TypeToken<List<TaskInfo>>() {}.getType(), s);
    }

    public static void getRankList(Map<String, String> req, MySubcriber s) {
        post("rank_list", req, new TypeToken<List<RankInfo>>() {}.getType(), s);
    }

    public static void getRoomDetail(Map<String, String> req, MySubcriber s) {
        post("room_detail", req, RoomInfo.class, s);
    }

    public static void getRoomLog(Map<String, String> req, MySubcriber s) {
        // Room log and caught log share GameRecordInfo, and room rank and global rank share
        // RankInfo.
        post("room_log", req, new TypeToken<List<GameRecordInfo>>() {}.getType(), s);
    }

    public static void getRoomRank(Map<String, String> req, MySubcriber s) {
        post("room_rank", req, new TypeToken<List<RankInfo>>() {}.getType(), s);
    }

    public static void startGame(Map<String, String> req, MySubcriber s) {
        // start_game, move, catch and ad_reward all decode into GameResponse.
        post("start_game", req, GameResponse.class, s);
    }

    public static void moveClaw(Map<String, String> req, MySubcriber s) {
        post("move", req, GameResponse.class, s);
    }

    public static void catchDoll(Map<String, String> req, MySubcriber s) {
        post("catch", req, GameResponse.class, s);
    }

    public static void reportTrouble(Map<String, String> req, MySubcriber s) {
        post("trouble", req, String.class, s);
    }

    public static void sendMessage(Map<String, String> req, MySubcriber s) {
        post("send_msg", req, String.class, s);
    }

    public static void adReward(Map<String, String> req, MySubcriber s) {
        // PocketDollApp calls this after a reward ad has been watched fully.
        post("ad_reward", req, GameResponse.class, s);
    }
}
