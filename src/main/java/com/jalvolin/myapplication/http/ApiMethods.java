/*
 * Wraps the app's HTTP endpoints: ApiService declares one POST per Constants path, each taking a
 * ready RequestBody and yielding an Observable of BaseResponse around its reply type, and Retrofit
 * supplies the implementation. api() builds that implementation once, on first use, from the base
 * URL, Gson conversion and the RxJava2 call adapter. Each public method takes its observable from
 * api() and passes it to subscribe, which runs the request on the io scheduler and delivers the
 * result to the caller's Observer on the Android main thread. Nothing here retries; the Observer
 * sees replies, errors and completion as Retrofit emits them.
 */
package com.jalvolin.myapplication.http;

import com.jalvolin.myapplication.config.Constants;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.HomePageBean;
import com.jalvolin.myapplication.data.ImUserInfoPrice;
import com.jalvolin.myapplication.data.OrderStr;
import com.jalvolin.myapplication.data.RspAnchorCover;
import com.jalvolin.myapplication.data.RspAnchorDetail;
import com.jalvolin.myapplication.data.RspBindInfo;
import com.jalvolin.myapplication.data.RspConsumeMessage;
import com.jalvolin.myapplication.data.RspEditUserInfo;
import com.jalvolin.myapplication.data.RspLogin;
import com.jalvolin.myapplication.data.RspOrderGift;
import com.jalvolin.myapplication.data.RspOrderInfo;
import com.jalvolin.myapplication.data.RspShare;
import com.jalvolin.myapplication.data.RspShowBean;
import com.jalvolin.myapplication.data.RspSmsCode;
import com.jalvolin.myapplication.data.RspUserInfo;
import com.jalvolin.myapplication.data.RspVipInfo;
import com.jalvolin.myapplication.data.RspWalletInfo;
import com.jalvolin.myapplication.data.RspWalletRecharge;
import com.jalvolin.myapplication.data.Token;
import com.jalvolin.myapplication.data.VerifyInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server calls: each posts its JSON body to its path of Constants and hands the reply to the
 * observer on the main thread. The system property "baseUrl" points the app at another server.
 */
public class ApiMethods {

    /**
     * Retrofit builds the implementation from this interface; paths come from Constants because
     * annotation values must be compile-time constants.
     */
    interface ApiService {
        /**
         * The body is sent as the caller built it, content type included; Gson only parses the
         * reply.
         */
        @POST(Constants.loginPhone)
        Observable<BaseResponse<RspLogin>> loginPhone(@Body RequestBody body);

        @POST(Constants.registeredPhone)
        Observable<BaseResponse<RspLogin>> registeredPhone(@Body RequestBody body);

        @POST(Constants.getToken)
        Observable<BaseResponse<Token>> getToken(@Body RequestBody body);

        @POST(Constants.sendSms)
        Observable<BaseResponse<RspSmsCode>> sendSms(@Body RequestBody body);

        /**
         * Replies typed BaseResponse<Object> carry no model class; their data is whatever Gson
         * makes of the JSON, such as maps, lists, strings or numbers.
         */
        @POST(Constants.changePassword)
        Observable<BaseResponse<Object>> changePassword(@Body RequestBody body);

        @POST(Constants.editUserInfo)
        Observable<BaseResponse<RspEditUserInfo>> editUserInfo(@Body RequestBody body);

        @POST(Constants.getHomeMenu)
        Observable<BaseResponse<HomePageBean>> getHomePage(@Body RequestBody body);

        @POST(Constants.getShows)
        Observable<BaseResponse<RspShowBean>> getShows(@Body RequestBody body);

        @POST(Constants.getAnchorCover)
        Observable<BaseResponse<RspAnchorCover>> getAnchorCover(@Body RequestBody body);

        @POST(Constants.getUserInfo)
        Observable<BaseResponse<RspUserInfo>> getUserInfo(@Body RequestBody body);

        @POST(Constants.switchPower)
        Observable<BaseResponse<Object>> switchPower(@Body RequestBody body);

        @POST(Constants.share)
        Observable<BaseResponse<RspShare>> share(@Body RequestBody body);

        @POST(Constants.logout)
        Observable<BaseResponse<Object>> logout(@Body RequestBody body);

        @POST(Constants.walletInfo)
        Observable<BaseResponse<RspWalletInfo>> walletInfo(@Body RequestBody body);

        @POST(Constants.walletRecharge)
        Observable<BaseResponse<RspWalletRecharge>> walletRecharge(@Body RequestBody body);

        /**
         * Shares the OrderStr reply type with doVip.
         */
        @POST(Constants.walletDoRecharge)
        Observable<BaseResponse<OrderStr>> walletDoRecharge(@Body RequestBody body);

        @POST(Constants.orderInfo)
        Observable<BaseResponse<RspOrderInfo>> orderInfo(@Body RequestBody body);

        @POST(Constants.bindInfo)
        Observable<BaseResponse<RspBindInfo>> getBindInfo(@Body RequestBody body);

        @POST(Constants.verify)
        Observable<BaseResponse<VerifyInfo>> getVerifyInfo(@Body RequestBody body);

        @POST(Constants.getVipInfo)
        Observable<BaseResponse<RspVipInfo>> getVipInfo(@Body RequestBody body);

        @POST(Constants.doVip)
        Observable<BaseResponse<OrderStr>> doVip(@Body RequestBody body);

        @POST(Constants.getImInfo)
        Observable<BaseResponse<ImUserInfoPrice>> getImInfo(@Body RequestBody body);

        @POST(Constants.consumeMessage)
        Observable<BaseResponse<RspConsumeMessage>> consumeMessage(@Body RequestBody body);

        @POST(Constants.orderGift)
        Observable<BaseResponse<RspOrderGift>> orderGift(@Body RequestBody body);

        @POST(Constants.orderTime)
        Observable<BaseResponse<Object>> orderTime(@Body RequestBody body);

        @POST(Constants.getAnchorDetail)
        Observable<BaseResponse<RspAnchorDetail>> getAnchorDetail(@Body RequestBody body);

        /**
         * Returns HomePageBean, the same reply type as getHomePage, so both can feed the same
         * observer type.
         */
        @POST(Constants.imRecommend)
        Observable<BaseResponse<HomePageBean>> imRecommend(@Body RequestBody body);
    }

    /**
     * Null until the first api() call, then shared by every request, since nothing resets it.
     */
    private static ApiService service;

    /**
     * Synchronized so two first calls at once cannot each build a service; later calls only return
     * the field.
     */
    private static synchronized ApiService api() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("baseUrl", Constants.baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * Raw types: nothing checks that the Observer matches the endpoint's BaseResponse type, so a
     * mismatch shows up only as a ClassCastException when a reply reaches onNext.
     */
    @SuppressWarnings("unchecked")
    private static void subscribe(Observable observable, Observer observer) {
        // The request starts on an io thread when subscribed, and onNext, onError and onComplete
        // run on the main thread, so the observer may touch views; the Disposable handed to
        // onSubscribe is the only way to cancel.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns at once; the reply, or the failure, arrives later on the main thread through
     * observer, as with every method below.
     */
    public static void loginPhone(RequestBody body, Observer observer) {
        subscribe(api().loginPhone(body), observer);
    }

    public static void registeredPhone(RequestBody body, Observer observer) {
        subscribe(api().registeredPhone(body), observer);
    }

    public static void getToken(RequestBody body, Observer observer) {
        subscribe(api().getToken(body), observer);
    }

    public static void sendSms(RequestBody body, Observer observer) {
        subscribe(api().sendSms(body), observer);
    }

    public static void changePassword(RequestBody body, Observer observer) {
        subscribe(api().changePassword(body), observer);
    }

    public static void editUserInfo(RequestBody body, Observer observer) {
        subscribe(api().editUserInfo(body), observer);
    }

    public static void getHomePage(RequestBody body, Observer observer) {
        subscribe(api().getHomePage(body), observer);
    }

    public static void getShows(RequestBody body, Observer observer) {
        subscribe(api().getShows(body), observer);
    }

    public static void getAnchorCover(RequestBody body, Observer observer) {
        subscribe(api().getAnchorCover(body), observer);
    }

    public static void getUserInfo(RequestBody body, Observer observer) {
        subscribe(api().getUserInfo(body), observer);
    }

    public static void switchPower(RequestBody body, Observer observer) {
        subscribe(api().switchPower(body), observer);
    }

    public static void share(RequestBody body, Observer observer) {
        subscribe(api().share(body), observer);
    }

    public static void logout(RequestBody body, Observer observer) {
        subscribe(api().logout(body), observer);
    }

    public static void walletInfo(RequestBody body, Observer observer) {
        subscribe(api().walletInfo(body), observer);
    }

    public static void walletRecharge(RequestBody body, Observer observer) {
        subscribe(api().walletRecharge(body), observer);
    }

    public static void walletDoRecharge(RequestBody body, Observer observer) {
        subscribe(api().walletDoRecharge(body), observer);
    }

    public static void orderInfo(RequestBody body, Observer observer) {
        subscribe(api().orderInfo(body), observer);
    }

    public static void getBindInfo(RequestBody body, Observer observer) {
        subscribe(api().getBindInfo(body), observer);
    }

    public static void getVerifyInfo(RequestBody body, Observer observer) {
        subscribe(api().getVerifyInfo(body), observer);
    }

    public static void getVipInfo(RequestBody body, Observer observer) {
        subscribe(api().getVipInfo(body), observer);
    }

    public static void doVip(RequestBody body, Observer observer) {
        subscribe(api().doVip(body), observer);
    }

    public static void getImInfo(RequestBody body, Observer observer) {
        subscribe(api().getImInfo(body), observer);
    }

    public static void consumeMessage(RequestBody body, Observer observer) {
        subscribe(api().consumeMessage(body), observer);
    }

    public static void orderGift(RequestBody body, Observer observer) {
        subscribe(api().orderGift(body), observer);
    }

    /**
     * Replies with no model class, like changePassword, switchPower and logout.
     */
    public static void orderTime(RequestBody body, Observer observer) {
        subscribe(api().orderTime(body), observer);
    }

    public static void getAnchorDetail(RequestBody body, Observer observer) {
        subscribe(api().getAnchorDetail(body), observer);
    }

    public static void imRecommend(RequestBody body, Observer observer) {
        subscribe(api().imRecommend(body), observer);
    }
}
