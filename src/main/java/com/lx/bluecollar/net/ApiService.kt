/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava 1 Observable.
 * Nothing is sent until a subscriber attaches, and each subscription sends its own request.
 * Envelope answers fit BaseSubscriber and bare ones fit ApiObserver. Form posts send their @Field
 * values url-encoded, and @Body values go through the client's converter. @QueryMap adds each map
 * entry as a query parameter, so a key left out of the map is not sent at all. Methods that share
 * a path differ only in the parameters they send. The two @get properties make a new Observable on
 * every read.
 */
package com.lx.bluecollar.net

import com.lx.bluecollar.bean.account.BaitiaoOrderInfo
import com.lx.bluecollar.bean.common.AdConfigInfo
import com.lx.bluecollar.bean.common.BannerInfo
import com.lx.bluecollar.bean.common.CityInfo
import com.lx.bluecollar.bean.common.DanmakuInfo
import com.lx.bluecollar.bean.common.ShareInfo
import com.lx.bluecollar.bean.common.Token
import com.lx.bluecollar.bean.common.FloatingMenuConfigInfo
import com.lx.bluecollar.bean.common.HomePageMenuApiResp
import com.lx.bluecollar.bean.common.MessageInfo
import com.lx.bluecollar.bean.common.MsgSummaryData
import com.lx.bluecollar.bean.common.PlatformConfigInfo
import com.lx.bluecollar.bean.common.VersionInfo
import com.lx.bluecollar.bean.job.ApplyDetailInfo
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.bean.position.FilterConditionInfo
import com.lx.bluecollar.bean.position.JobApplyRetInfo
import com.lx.bluecollar.bean.position.PositionReserveRetInfo

import com.lx.bluecollar.bean.position.MyReservationInfo
import com.lx.bluecollar.bean.position.ReserveAddrInfo
import com.lx.bluecollar.bean.position.PositionListBannerResp
import com.lx.bluecollar.bean.position.PositionSearchSummaryRet
import com.lx.bluecollar.bean.position.SuggestionInfo
import com.lx.bluecollar.bean.store.StoreInfo
import com.lx.bluecollar.bean.user.BaseResponseInfo
import com.lx.bluecollar.bean.user.JobConfigInfo
import com.lx.bluecollar.bean.user.MemberPrivilegeInfo
import com.lx.bluecollar.bean.user.SupplementBody
import com.lx.bluecollar.bean.user.SupportedFreeVipInfo
import com.lx.bluecollar.bean.user.UserAgentInfo
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.bean.user.WithdrawableInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable
import com.lx.bluecollar.bean.common.ContactSummaryInfo
import com.lx.bluecollar.bean.common.UploadFileResponseData
import com.lx.bluecollar.bean.user.InvitationInfo
import com.lx.bluecollar.bean.user.InviteFriendsResp
import com.lx.bluecollar.bean.user.WorkRecordInfo
import com.lx.bluecollar.bean.common.SaveLocationBody
import com.lx.bluecollar.bean.user.CheckInRedbagInfo
import com.lx.bluecollar.bean.weeklysalary.DakaBody
import com.lx.bluecollar.bean.weeklysalary.DakaRecordInfo
import com.lx.bluecollar.bean.weeklysalary.DakaRespInfo
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.Part
import com.lx.bluecollar.bean.account.BankCardInfo
import com.lx.bluecollar.bean.user.DailyReturnInfo
import com.lx.bluecollar.bean.user.EntryRewardRecordInfo
import com.lx.bluecollar.bean.user.HourWageDetailInfo
import com.lx.bluecollar.bean.weeklysalary.WageIndexInfo
import com.lx.bluecollar.bean.weeklysalary.WageRecordInfo
import com.lx.bluecollar.bean.account.BalanceInfo
import com.lx.bluecollar.bean.account.BillInfo
import com.lx.bluecollar.bean.account.RewardWithdrawBody
import com.lx.bluecollar.bean.bankcard.BankCardPostInfo
import com.lx.bluecollar.bean.common.BankInfo
import com.lx.bluecollar.bean.account.PaymentOrderInfo
import com.lx.bluecollar.bean.account.PaymentRetInfo
import com.lx.bluecollar.bean.common.FileInfo
import com.lx.bluecollar.bean.user.RealNameIdentityInfo

/**
 * The backend's HTTP API, one Retrofit service for all three hosts (ApiClient builds it on the
 * API host, the H5/static host and the assets host). Paths are relative to the host's base URL.
 *
 * Calls made on the static host (marked "static") answer a bare bean; the others answer a
 * BaseResponseInfo envelope. Calls marked "login" need the Authorization token.
 *
 * Some names are the callers' names and do not describe what comes back (e.g. getCityList
 * answers the home menu); their paths follow the payload. Where two names fetch the same
 * thing they share one path.
 */
interface ApiService {

    // ---- start and main screen ----

    /** login: whether the token is still valid. */
    @GET("user/check-login")
    fun checkLogin(): Observable<BaseResponseInfo<Any>>

    /** The main screen's ad for the given params ("date" in epoch ms, optional "userId"). */
    @GET("ad/config")
    fun getAdConfigs(@QueryMap params: Map<String, String>): Observable<BaseResponseInfo<AdConfigInfo>>

    /**
     * Not marked login or static: it answers an envelope holding the whole CityInfo list in one
     * answer, with no page or size parameters. Unlike this call, getCityList answers the home
     * menu, as its own comment says.
     */
    @GET("city/list")
    fun getCities(): Observable<BaseResponseInfo<ArrayList<CityInfo>>>

    /** static: the launch ad; the timestamp only defeats caches. */
    @GET("config/launch-ad")
    fun getLaunchAd(@Query("t") timestamp: Long): Observable<BannerInfo>

    /** login: unread counts and latest message per message type. */
    @GET("message/summary")
    fun getMsgSummary(): Observable<BaseResponseInfo<MsgSummaryData>>

    /** static: platform settings (hotline). */
    @GET("config/platform")
    fun getPlatformConfigs(): Observable<PlatformConfigInfo>

    // ---- home tab ----

    /** static: the home floating menu. */
    @GET("config/floating-menu")
    fun getPositionList(@Query("t") timestamp: Long): Observable<FloatingMenuConfigInfo>

    /** The home menu grid. */
    @GET("home/menus")
    fun getCityList(): Observable<BaseResponseInfo<HomePageMenuApiResp>>

    /** static: job list configuration (sort types). */
    @GET("config/job")
    fun getHotPositions(): Observable<JobConfigInfo>

    /** login: the user's favourite jobs. */
    @GET("user/favorites")
    fun getFavorites(): Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>>

    /** "Guess you like" cards. */
    @get:GET("position/suggestions")
    val suggestions: Observable<BaseResponseInfo<ArrayList<SuggestionInfo>>>

    /** login: whether the user may still take the free membership. */
    @GET("member/free-vip")
    fun getCategories(): Observable<BaseResponseInfo<SupportedFreeVipInfo>>

    /** Whether jobs were published in the last three days. */
    @GET("position/recent")
    fun getRecentPositions(): Observable<BaseResponseInfo<Boolean>>

    /** static: the latest app version; the timestamp only defeats caches. Same as getVersion. */
    @GET("config/version")
    fun getPositionsByTime(@Query("t") timestamp: Long): Observable<VersionInfo>

    /** The filter choices of a city, given by name (or id). */
    @GET("position/filter-conditions")
    fun getPositionsByCity(@Query("city") city: String): Observable<BaseResponseInfo<FilterConditionInfo>>

    /**
     * A page of jobs. Params: cityId, page (from 1), size, type ("filter" = any type, else a
     * menu listType), optional sort (a sort type code), welfares, features, areas (comma-separated
     * tag codes), keyword.
     */
    @GET("position/list")
    fun getPositions(@QueryMap params: Map<String, String>): Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>>

    /** A page of jobs of a city ("0": all cities) and a type: the job list by type. Same as getPositions(params). */
    @GET("position/list")
    fun getPositions(@Query("page") page: Int, @Query("size") size: Int, @Query("cityId") cityId: String,
                     @Query("type") type: String): Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>>

    /** The banner of the job list of a type; no content when the type has none. */
    @GET("position/banner")
    fun getPositionBanner(@Query("type") type: String): Observable<BaseResponseInfo<PositionListBannerResp>>

    // ---- job detail ----

    /** A job by id. */
    @GET("position/detail")
    fun getJobDetail(@Query("id") id: String): Observable<BaseResponseInfo<JobDetailInfo>>

    /** A job by id, as it was at the time of an application. */
    @GET("position/detail")
    fun getJobDetail(@Query("id") id: String, @Query("applyTime") applyTime: String): Observable<BaseResponseInfo<JobDetailInfo>>

    /** A job by its serial number. */
    @GET("position/detail-by-number")
    fun getJobDetailByNumber(@Query("number") number: String): Observable<BaseResponseInfo<JobDetailInfo>>

    /** login: whether the job is one of the user's favourites. */
    @GET("position/favorite")
    fun collectJob(@Query("id") id: String): Observable<BaseResponseInfo<Boolean>>

    /** login: adds the job to the user's favourites or takes it out; true when done. */
    @FormUrlEncoded
    @POST("position/favorite/toggle")
    fun checkJobApplied(@Field("id") id: String): Observable<BaseResponseInfo<Boolean>>

    /** login: applies for the job (code "1": closed, "2": already applied). */
    @FormUrlEncoded
    @POST("position/apply")
    fun applyJob(@Field("id") id: String): Observable<BaseResponseInfo<JobApplyRetInfo>>

    /** login: what sharing the job sends. */
    @GET("position/share-info")
    fun getShareInfo(@Query("id") jobId: String): Observable<BaseResponseInfo<ShareInfo>>

    /** The danmaku lines shown over a job. */
    @GET("position/danmakus")
    fun getDanmakus(@Query("id") jobId: String): Observable<BaseResponseInfo<ArrayList<DanmakuInfo>>>

    /** login: the user's agent. Same as getUserCenterInfo. */
    @GET("user/agent")
    fun getUserAgent(): Observable<BaseResponseInfo<UserAgentInfo>>

    /** The interview addresses of a job. */
    @GET("position/reserve-addresses")
    fun getReserveAddresses(@Query("positionId") positionId: String): Observable<BaseResponseInfo<ArrayList<ReserveAddrInfo>>>

    // ---- messages tab ----

    /** login: the same summary as getMsgSummary. */
    @get:GET("message/summary")
    val messages: Observable<BaseResponseInfo<MsgSummaryData>>

    /** login: marks one of the user's messages read; content true when done. */
    @FormUrlEncoded
    @POST("message/read")
    fun readMessage(@Field("id") id: Int): Observable<BaseResponseInfo<Boolean>>

    // ---- user centre tab ----

    /** login: the user's agent. */
    @GET("user/agent")
    fun getUserCenterInfo(): Observable<BaseResponseInfo<UserAgentInfo>>

    /** login: the user's profile. */
    @GET("user/info")
    fun getUserProfile(): Observable<BaseResponseInfo<UserInfo>>

    /** login: the user's unpaid IOU order and whether the IOU service is open. */
    @GET("baitiao/order")
    fun getBaitiaoOrder(): Observable<BaseResponseInfo<BaitiaoOrderInfo>>

    /** login: the user's reward that can be withdrawn. */
    @GET("user/withdrawable")
    fun getUserStatus(): Observable<BaseResponseInfo<WithdrawableInfo>>

    /** login: pays out this amount (yuan) of the user's reward; answers the reward left. */
    @FormUrlEncoded
    @POST("user/withdrawable/withdraw")
    fun withdrawUserReward(@Field("amount") amount: String): Observable<BaseResponseInfo<WithdrawableInfo>>

    // ---- user info, member centre ----

    /** login: logs out (the token stops working); true when done. */
    @POST("user/logout")
    fun checkVerification(): Observable<BaseResponseInfo<Boolean>>

    /** login: the user's profile (member level). Same as getUserProfile. */
    @GET("user/info")
    fun getUserInfo(): Observable<BaseResponseInfo<UserInfo>>

    /** login: the privileges of a member level. */
    @GET("member/privileges")
    fun getPrivileges(@Query("level") level: String): Observable<BaseResponseInfo<ArrayList<MemberPrivilegeInfo>>>

    // ---- stores ----

    /** The service centres (stores). */
    @GET("store/list")
    fun getStores(): Observable<BaseResponseInfo<ArrayList<StoreInfo>>>

    // ---- login ----

    /** Sends an SMS code to the phone; the login takes the last one sent. */
    @FormUrlEncoded
    @POST("user/sms-code")
    fun requestSmsCode(@Field("mobile") mobile: String): Observable<BaseResponseInfo<Any>>

    /**
     * Logs in with the phone and its SMS code: a known user's access token, or a registration
     * token for a phone with no user yet (code "1001": wrong code).
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("mobile") mobile: String, @Field("code") code: String): Observable<BaseResponseInfo<Token>>

    /** A new user's details (JSON body), sent with the registration token; answers the access token. */
    @POST("user/supplement")
    fun submitSupplement(@Body body: SupplementBody): Observable<BaseResponseInfo<Token>>

    // ---- common ----

    /** static: the latest app version (About us). Same as getPositionsByTime. */
    @GET("config/version")
    fun getVersion(@Query("t") timestamp: Long): Observable<VersionInfo>

    // ---- my agent, wage agreement ----

    /** login: the user's agent (UserAgentPresenter). Same as getUserAgent. */
    @GET("user/agent")
    fun getUserAgentInfo(): Observable<BaseResponseInfo<UserAgentInfo>>

    /** login: days left before the user may change agent (0: now). */
    @GET("user/agent/change-days")
    fun getAgentCount(): Observable<BaseResponseInfo<Int>>

    /** login: changes the user's agent, for the reason given; true when done. */
    @FormUrlEncoded
    @POST("user/agent/change")
    fun applyAgent(@Field("reason") reason: String): Observable<BaseResponseInfo<Boolean>>

    /** login: signs the wage agreement of a contract type; true when done. */
    @FormUrlEncoded
    @POST("wage/agreement/sign")
    fun signAgreement(@Field("contractType") contractType: String): Observable<BaseResponseInfo<Boolean>>

    // ---- interview reservation ----

    /** The interview times (epoch ms) offered at one address of a job. */
    @GET("position/reserve-times")
    fun getReserveAddresses(@Query("positionId") positionId: String, @Query("placeName") placeName: String): Observable<BaseResponseInfo<List<Long>>>

    /** login: reserves an interview for a job at an address and time. */
    @FormUrlEncoded
    @POST("position/reserve")
    fun reservePosition(@Field("positionId") positionId: String, @Field("placeName") placeName: String, @Field("reserveTime") reserveTime: Long): Observable<BaseResponseInfo<PositionReserveRetInfo>>

    /** login: the user's agent (the reserve-success screen). Same as getUserAgent. */
    @GET("user/agent")
    fun getAgentInfo(): Observable<BaseResponseInfo<UserAgentInfo>>

    // ---- my reservations ----

    /** login: the user's interview reservations, one page. */
    @GET("reservation/list")
    fun getReservations(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<MyReservationInfo>>>

    /** login: cancels a reservation (code "1": already cancelled). */
    @FormUrlEncoded
    @POST("reservation/cancel")
    fun cancelReservation(@Field("id") id: String): Observable<BaseResponseInfo<Any>>

    // ---- company select, web page share ----

    /** login: the user's job applications (the companies they may join). */
    @GET("user/applications")
    fun getApplyDetailList(): Observable<BaseResponseInfo<ArrayList<ApplyDetailInfo>>>

    /** static (assets host): what the web page screen shares. */
    @GET("config/share")
    fun getShareInfo(): Observable<ShareInfo>

    /** login: records the user's share of this type; answers what the share sends. */
    @FormUrlEncoded
    @POST("share/report")
    fun reportShare(@Field("type") type: String?): Observable<BaseResponseInfo<ShareInfo>>

    /** A tracked event (e.g. a share's result), recorded for the user when logged in. */
    @FormUrlEncoded
    @POST("event/upload")
    fun uploadEvent(@Field("event") event: String): Observable<BaseResponseInfo<Any>>

    // ---- job search ----

    /** The hot searches: the names of the jobs most applied for. */
    @GET("position/hot-searches")
    fun getSearchHistory(): Observable<BaseResponseInfo<ArrayList<String>>>

    /** The job and company names holding the typed text (type "1": a job, with its id; "2": a company). */
    @GET("position/search-summary")
    fun searchSummary(@Query("keyword") keyword: String): Observable<BaseResponseInfo<ArrayList<PositionSearchSummaryRet>>>

    /** A page (from 1, 20 a page) of the open jobs whose job or company name holds the keyword. */
    @GET("position/search")
    fun searchJobs(@Query("keyword") keyword: String, @Query("page") page: Int): Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>>

    /** The jobs recommended when a search finds none: the newest open jobs. */
    @GET("position/recommend")
    fun getRecommendJobs(): Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>>

    // ---- messages by type, the home tab's agent ----

    /** login: a page of the user's messages of a type (0 system, 1 application, 2 wallet), newest first. */
    @GET("message/list")
    fun getMessages(@Query("page") page: Int, @Query("size") size: Int, @Query("type") type: Int): Observable<BaseResponseInfo<ArrayList<MessageInfo>>>

    /** The service number of the agent the server assigns (the user's own agent when logged in). */
    @GET("home/agent")
    fun getServiceNumber(): Observable<BaseResponseInfo<String>>

    // ---- invites, favourites, applications, work records ----

    /** login: how many friends the user has invited, and what inviting brings. */
    @GET("invite/info")
    fun getInvitationInfo(): Observable<BaseResponseInfo<InvitationInfo>>

    /** login: invites a friend by name and mobile number; true when done. */
    @FormUrlEncoded
    @POST("invite")
    fun invite(@Field("name") name: String, @Field("number") number: String): Observable<BaseResponseInfo<Boolean>>

    /** login: invites the picked contacts (JSON body); answers how many were invited. */
    @POST("invite/friends")
    fun inviteFriends(@Body contacts: ArrayList<ContactSummaryInfo>): Observable<BaseResponseInfo<InviteFriendsResp>>

    /** login: the user's favourite jobs, one page. Same as getFavorites. */
    @GET("user/favorites")
    fun getFavoriteList(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>>

    /** login: the user's job applications, one page. Same as getApplyDetailList(). */
    @GET("user/applications")
    fun getApplyDetailList(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<ApplyDetailInfo>>>

    /** login: the user's work records, newest first, one page. */
    @GET("work/records")
    fun getWorkRecords(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<WorkRecordInfo>>>

    /** login: whether every application of the user has its work record. */
    @GET("work/experience/check")
    fun checkWorkExperience(): Observable<BaseResponseInfo<Boolean>>

    /** login: uploads files (multipart parts "files"); answers each one's name and URL. */
    @Multipart
    @POST("file/upload")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>>

    /** login: the work record of an application, with the URL of the uploaded badge picture; true when done. */
    @FormUrlEncoded
    @POST("work/experience")
    fun submitWorkExperience(@Field("applyId") applyId: String, @Field("path") path: String): Observable<BaseResponseInfo<Boolean>>

    // ---- clock-in tab, clock-in records, uploads, location upload ----

    /** The latest red packets users got with their clock-ins (the clock-in tab's ticker). */
    @GET("daka/redbags")
    fun getDakaRecord(): Observable<BaseResponseInfo<ArrayList<CheckInRedbagInfo>>>

    /** login: the name of the company the user works for ("" when none). */
    @GET("daka/entry-position")
    fun getMonthlySalary(): Observable<BaseResponseInfo<String>>

    /** login: whether the user may upload a work badge. */
    @GET("daka/badge-status")
    fun checkDakaStatus(): Observable<BaseResponseInfo<Boolean>>

    /** login: clocks in (JSON body); answers the red packet that came with it. */
    @POST("daka/submit")
    fun submitDaka(@Body body: DakaBody): Observable<BaseResponseInfo<DakaRespInfo>>

    /** login: the user's clock-ins of a month ("yyyy-MM"), by day ("yyyy-MM-dd"). */
    @GET("daka/records")
    fun getDakaRecords(@Query("month") month: String): Observable<BaseResponseInfo<Map<String, ArrayList<DakaRecordInfo>>>>

    /** login: records a position of the user's device (JSON body). */
    @POST("location/save")
    fun saveLocation(@Body body: SaveLocationBody): Observable<BaseResponseInfo<Any>>

    // ---- weekly salary: wage tab, wage records, salary card; hourly wage, entry rewards, daily returns ----

    /** login: the user's weekly salary at a glance (latest pay, total, weeks paid). */
    @GET("wage/index")
    fun getWageIndex(): Observable<BaseResponseInfo<WageIndexInfo>>

    /** login: a page of the user's weekly wage payouts, newest first. */
    @GET("wage/records")
    fun getWageRecords(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<WageRecordInfo>>>

    /** login: the salary card the user's employer pays into (no content when there is none). */
    @GET("wage/salary-card")
    fun getBankCard(): Observable<BaseResponseInfo<BankCardInfo>>

    // ---- balance, bills, withdraw, bank cards ----

    /** login: the user's balance (yuan, text) and the least amount a withdrawal takes. */
    @GET("account/balance")
    fun getBalance(): Observable<BaseResponseInfo<BalanceInfo>>

    /** login: the user's account bills, newest first, one page. */
    @GET("account/bills")
    fun getAccountBills(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<BillInfo>>>

    /** login: withdraws this amount (yuan) of the balance to one of the user's cards; true when done. */
    @FormUrlEncoded
    @POST("account/withdraw")
    fun withdraw(@Field("cardId") cardId: String, @Field("amount") amount: String): Observable<BaseResponseInfo<Boolean>>

    /** login: withdraws a reward (entry reward, hourly wage, daily return) to a card (JSON body); true when done. */
    @POST("account/reward-withdraw")
    fun withdrawReward(@Body body: RewardWithdrawBody): Observable<BaseResponseInfo<Boolean>>

    /** login: pays the reward-return order out to a card; true when done. */
    @FormUrlEncoded
    @POST("account/confirm-payment")
    fun confirmPayment(@Field("payId") payId: String, @Field("cardId") cardId: String): Observable<BaseResponseInfo<Boolean>>

    /** login: the user's bound bank cards. */
    @GET("bankcard/list")
    fun getBankCards(): Observable<BaseResponseInfo<ArrayList<BankCardInfo>>>

    /** login: verifies the salary card (its holder is the user); a verified card is bound to the user. */
    @FormUrlEncoded
    @POST("wage/salary-card/verify")
    fun checkBankCard(@Field("id") id: String): Observable<BaseResponseInfo<Boolean>>

    /** login: a page of the user's hourly-worker subsidies. */
    @GET("user/hour-wages")
    fun getHourWageDetails(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<HourWageDetailInfo>>>

    /** login: a page of the user's entry rewards. */
    @GET("user/entry-rewards")
    fun getEntryRewardRecords(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<EntryRewardRecordInfo>>>

    /** login: a page of the user's daily returns. */
    @GET("user/daily-returns")
    fun getDailyReturns(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponseInfo<ArrayList<DailyReturnInfo>>>

    /** The banks a card can be bound with. */
    @GET("bankcard/banks")
    fun getBankList(): Observable<BaseResponseInfo<ArrayList<BankInfo>>>

    /** login: checks a card to bind (JSON body) and sends the SMS code to its phone; true when sent. */
    @POST("bankcard/sms-code")
    fun requestBindCardCode(@Body info: BankCardPostInfo): Observable<BaseResponseInfo<Boolean>>

    /** login: binds the card with the SMS code sent for it (JSON body); true when done. */
    @POST("bankcard/bind")
    fun bindBankCard(@Body info: BankCardPostInfo): Observable<BaseResponseInfo<Boolean>>

    // ---- real-name identity, payment of reservation fees, IOU (baitiao) repayment ----

    /** login: uploads files given as Base64 text (JSON list); answers each one's name and URL. */
    @POST("file/upload")
    fun uploadFiles(@Body files: ArrayList<FileInfo>): Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>>

    /** login: the user's real-name identity from the ID card (JSON body); true when verified. */
    @POST("user/real-name")
    fun submitRealNameIdentity(@Body info: RealNameIdentityInfo): Observable<BaseResponseInfo<Boolean>>

    /** login: the IOU's qualification: the liveness pictures (their URLs) and the check's data; true when passed. */
    @FormUrlEncoded
    @POST("baitiao/verify")
    fun verifyRealName(@Field("url") url: String, @Field("imgWithBgUrl") imgWithBgUrl: String,
                       @Field("delta") delta: String): Observable<BaseResponseInfo<Boolean>>

    /** login: one of the user's fee orders (payment and refund state). */
    @GET("payment/order")
    fun getPaymentOrder(@Query("orderId") orderId: String): Observable<BaseResponseInfo<PaymentOrderInfo>>

    /** login: pays a fee order with a method (WECHAT, ZFB, BAITIAO); WeChat answers the order to hand to WeChat. */
    @FormUrlEncoded
    @POST("payment/pay")
    fun payOrder(@Field("orderId") orderId: String, @Field("method") method: String): Observable<BaseResponseInfo<PaymentRetInfo>>

    /** login: how many fee orders of the user's reservations are unpaid. */
    @GET("payment/unpaid-count")
    fun getUnpaidOrderCount(): Observable<BaseResponseInfo<String>>

    /** login: repays the user's IOU order with a method (WECHAT). */
    @FormUrlEncoded
    @POST("baitiao/repay")
    fun payBaitiaoOrder(@Field("orderId") orderId: String, @Field("method") method: String): Observable<BaseResponseInfo<PaymentRetInfo>>

    // ---- card management ----

    /** login: unbinds one of the user's cards; true when done. */
    @FormUrlEncoded
    @POST("bankcard/unbind")
    fun unbindBankCard(@Field("id") id: String): Observable<BaseResponseInfo<Boolean>>
}
