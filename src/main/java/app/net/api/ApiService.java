/*
 * Declares a Retrofit service interface: each method describes one HTTP call to the app's server
 * and returns an RxJava 2 Observable of a response bean. A Retrofit instance's create() turns the
 * interface into a working client. The caller always supplies the full target string through @Url.
 * Parameters reach the request in one of four ways: a query map, repeated varargs query values, a
 * ready-made RequestBody, or a single multipart part. The interface holds no state, and the calls
 * need no fixed order among themselves; any order comes from the callers.
 */
package app.net.api;

import com.landemex.android.Utils.GsonBean.AccountRecordBean;
import com.landemex.android.Utils.GsonBean.AddExpertBean;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.AddHotCommentBean;
import com.landemex.android.Utils.GsonBean.AddHotspotBean;
import com.landemex.android.Utils.GsonBean.AddHotspotHistoryBean;
import com.landemex.android.Utils.GsonBean.AddQuestionBean;
import com.landemex.android.Utils.GsonBean.AddVideoCommentBean;
import com.landemex.android.Utils.GsonBean.AddVideoHistoryBean;
import com.landemex.android.Utils.GsonBean.AdvanceSearchBean;
import com.landemex.android.Utils.GsonBean.AdvanceSearchTypeBean;
import com.landemex.android.Utils.GsonBean.AppLoginBean;
import com.landemex.android.Utils.GsonBean.ApplyExpertBean;
import com.landemex.android.Utils.GsonBean.CheckEncryptBean;
import com.landemex.android.Utils.GsonBean.ClaimPeopleBean;
import com.landemex.android.Utils.GsonBean.ClearHistoryBean;
import com.landemex.android.Utils.GsonBean.ClearHotHistoryBean;
import com.landemex.android.Utils.GsonBean.ClearHotspotBean;
import com.landemex.android.Utils.GsonBean.ClearHotspotCollectBean;
import com.landemex.android.Utils.GsonBean.ClearRecordBean;
import com.landemex.android.Utils.GsonBean.ClearVideoBean;
import com.landemex.android.Utils.GsonBean.ClearVideoCollectionBean;
import com.landemex.android.Utils.GsonBean.CollectCourseBean;
import com.landemex.android.Utils.GsonBean.CollectHotspotBean;
import com.landemex.android.Utils.GsonBean.CollectVideoBean;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.CollectionFolderBean;
import com.landemex.android.Utils.GsonBean.CompanyListBean;
import com.landemex.android.Utils.GsonBean.CorrectBean;
import com.landemex.android.Utils.GsonBean.CourseDetailBean;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.Utils.GsonBean.CourseItemBean;
import com.landemex.android.Utils.GsonBean.CourseItemNewBean;
import com.landemex.android.Utils.GsonBean.DailySignBean;
import com.landemex.android.Utils.GsonBean.DeleteCourseCollectBean;
import com.landemex.android.Utils.GsonBean.DeleteHistoryBean;
import com.landemex.android.Utils.GsonBean.DeleteHotCommentBean;
import com.landemex.android.Utils.GsonBean.DeleteHotHistoryBean;
import com.landemex.android.Utils.GsonBean.DeleteHotspotBean;
import com.landemex.android.Utils.GsonBean.DeleteRecordBean;
import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;
import com.landemex.android.Utils.GsonBean.DeleteVideoBean;
import com.landemex.android.Utils.GsonBean.DeleteVideoCommentBean;
import com.landemex.android.Utils.GsonBean.DoReviewVideoBean;
import com.landemex.android.Utils.GsonBean.EmailVerifyBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.GsonBean.ExpertDetailBean;
import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;
import com.landemex.android.Utils.GsonBean.ExpertHotspotBean;
import com.landemex.android.Utils.GsonBean.ExpertTeamBean;
import com.landemex.android.Utils.GsonBean.ExpertVideoBean;
import com.landemex.android.Utils.GsonBean.FmBean;
import com.landemex.android.Utils.GsonBean.FollowerListBean;
import com.landemex.android.Utils.GsonBean.FollowingListBean;
import com.landemex.android.Utils.GsonBean.ForwardBean;
import com.landemex.android.Utils.GsonBean.HotCommentBean;
import com.landemex.android.Utils.GsonBean.HotDetailBean;
import com.landemex.android.Utils.GsonBean.HotRecBean;
import com.landemex.android.Utils.GsonBean.HotspotCollectionBean;
import com.landemex.android.Utils.GsonBean.HotspotHistoryBean;
import com.landemex.android.Utils.GsonBean.HotspotItemBean;
import com.landemex.android.Utils.GsonBean.KeyWordBean;
import com.landemex.android.Utils.GsonBean.LikeBean;
import com.landemex.android.Utils.GsonBean.LivePushUrlBean;
import com.landemex.android.Utils.GsonBean.LiveStatus;
import com.landemex.android.Utils.GsonBean.LoginBean;
import com.landemex.android.Utils.GsonBean.LogoutBean;
import com.landemex.android.Utils.GsonBean.MsgBean;
import com.landemex.android.Utils.GsonBean.MyHotspotBean;
import com.landemex.android.Utils.GsonBean.NormalBean;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.Utils.GsonBean.PaidForwardPeopleBean;
import com.landemex.android.Utils.GsonBean.PaidShareBean;
import com.landemex.android.Utils.GsonBean.PaidViewBean;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.GsonBean.PeopleItemBean;
import com.landemex.android.Utils.GsonBean.PhoneLoginBean;
import com.landemex.android.Utils.GsonBean.PhoneLoginMsgBean;
import com.landemex.android.Utils.GsonBean.PhoneLoginNewBean;
import com.landemex.android.Utils.GsonBean.PhoneRegisterBean;
import com.landemex.android.Utils.GsonBean.PicVerifyBean;
import com.landemex.android.Utils.GsonBean.QuestionDetailBean;
import com.landemex.android.Utils.GsonBean.QuestionMsgBean;
import com.landemex.android.Utils.GsonBean.QuestionSelectedBean;
import com.landemex.android.Utils.GsonBean.ReReviewVieoBean;
import com.landemex.android.Utils.GsonBean.ReadAllBean;
import com.landemex.android.Utils.GsonBean.ReadNewsBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.GsonBean.RefreshVideoAuthBean;
import com.landemex.android.Utils.GsonBean.RegisterBean;
import com.landemex.android.Utils.GsonBean.RelativeVideoBean;
import com.landemex.android.Utils.GsonBean.SearchFilterBean;
import com.landemex.android.Utils.GsonBean.SearchHotBean;
import com.landemex.android.Utils.GsonBean.SearchHotNewBean;
import com.landemex.android.Utils.GsonBean.SearchPeopleBean;
import com.landemex.android.Utils.GsonBean.SearchPeopleNewBean;
import com.landemex.android.Utils.GsonBean.SearchRecBean;
import com.landemex.android.Utils.GsonBean.SearchRecommendBean;
import com.landemex.android.Utils.GsonBean.SearchRecordBean;
import com.landemex.android.Utils.GsonBean.SearchResourceBean;
import com.landemex.android.Utils.GsonBean.SearchVideoBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.GsonBean.SelectedCourseItemsBean;
import com.landemex.android.Utils.GsonBean.SelectedCourseItemsNewBean;
import com.landemex.android.Utils.GsonBean.SelectedExperteItemsBean;
import com.landemex.android.Utils.GsonBean.SelectedHotspotItemBean;
import com.landemex.android.Utils.GsonBean.SendEmailBean;
import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.landemex.android.Utils.GsonBean.SendRegisterSmsBean;
import com.landemex.android.Utils.GsonBean.ShareResultBean;
import com.landemex.android.Utils.GsonBean.SignInfoBean;
import com.landemex.android.Utils.GsonBean.SignRecordBean;
import com.landemex.android.Utils.GsonBean.SubmitFeedBean;
import com.landemex.android.Utils.GsonBean.TestBean;
import com.landemex.android.Utils.GsonBean.ThirdPartyLoginBean;
import com.landemex.android.Utils.GsonBean.ThirdPartyRegistBean;
import com.landemex.android.Utils.GsonBean.TitleListBean;
import com.landemex.android.Utils.GsonBean.ToExpertMessageBean;
import com.landemex.android.Utils.GsonBean.TouristLogin;
import com.landemex.android.Utils.GsonBean.UnCollectVideoBean;
import com.landemex.android.Utils.GsonBean.UncollectCourseBean;
import com.landemex.android.Utils.GsonBean.UncollectHotspotBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.landemex.android.Utils.GsonBean.UpdateEmailBean;
import com.landemex.android.Utils.GsonBean.UpdatePasswordBean;
import com.landemex.android.Utils.GsonBean.UpdatePhoneBean;
import com.landemex.android.Utils.GsonBean.UpdateReviewVideoBean;
import com.landemex.android.Utils.GsonBean.UpdateSelectItemBean;
import com.landemex.android.Utils.GsonBean.UploadCrashBean;
import com.landemex.android.Utils.GsonBean.UploadFeedPicBean;
import com.landemex.android.Utils.GsonBean.UploadUserPicBean;
import com.landemex.android.Utils.GsonBean.UploadVideoAuthBean;
import com.landemex.android.Utils.GsonBean.UploadVideoBean;
import com.landemex.android.Utils.GsonBean.UserAccountBean;
import com.landemex.android.Utils.GsonBean.UserAnswerBean;
import com.landemex.android.Utils.GsonBean.UserAskBean;
import com.landemex.android.Utils.GsonBean.UserCommentNewsBean;
import com.landemex.android.Utils.GsonBean.UserContributionBean;
import com.landemex.android.Utils.GsonBean.UserCourseCollectionBean;
import com.landemex.android.Utils.GsonBean.UserFollowNewsBean;
import com.landemex.android.Utils.GsonBean.UserHotspotBean;
import com.landemex.android.Utils.GsonBean.UserInfoBean;
import com.landemex.android.Utils.GsonBean.UserLikeNewsBean;
import com.landemex.android.Utils.GsonBean.UserMedalBean;
import com.landemex.android.Utils.GsonBean.UserMsgRecBean;
import com.landemex.android.Utils.GsonBean.UserNewsBean;
import com.landemex.android.Utils.GsonBean.UserReviewBean;
import com.landemex.android.Utils.GsonBean.UserSystemNewsBean;
import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.GsonBean.UsernameUpdateBean;
import com.landemex.android.Utils.GsonBean.VersionBean;
import com.landemex.android.Utils.GsonBean.VideoAuthBean;
import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.Utils.GsonBean.VideoHistoryBean;
import com.landemex.android.Utils.GsonBean.VideoSubBean;
import com.landemex.android.Utils.GsonBean.WechatAuthBean;
import com.landemex.android.Utils.GsonBean.WechatInfoBean;
import com.landemex.android.Utils.GsonBean.WeiboInfoBean;
import com.landemex.android.Utils.GsonBean.WithdrawalBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method here takes its target as a String first parameter, and none fixes a path in its
 * annotations. Map parameters are Map<String, String>, or Map<String, Object> / Map<String, Integer>
 * where ApiClient puts numbers or booleans; Retrofit sends each value's toString().
 */
public interface ApiService {

    @POST
    Observable<LoginBean> iosLogin(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The returned Observable is cold. Nothing is sent until something subscribes, and each new
     * subscription sends the request again, so subscribing twice performs two logins.
     */
    @POST
    Observable<AppLoginBean> appLogin(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<RegisterBean> register(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The result type is the bean itself rather than Response<T>. A non-2xx status therefore
     * reaches onError as an HttpException, and the body is converted into the bean only on
     * success.
     */
    @POST
    Observable<TouristLogin> touristLogin(@Url String url, @QueryMap Map<String, String> map);

    /**
     * These three are the only methods marked GET instead of POST. getWechatAuth and getWechatInfo
     * take nothing but the url, so keep that marking if more calls of this kind are added.
     */
    @GET
    Observable<WechatAuthBean> getWechatAuth(@Url String url);

    /**
     * An absolute url replaces the Retrofit base URL entirely, so this call can reach another
     * host. A relative url is resolved against the base URL instead.
     */
    @GET
    Observable<WechatInfoBean> getWechatInfo(@Url String url);

    /**
     * Map entries are appended after any query the url already carries. For example, url "a?x=1"
     * with the map {y=2} is sent as "a?x=1&y=2".
     */
    @GET
    Observable<WeiboInfoBean> getWeiboInfo(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Like the other map-based POSTs, this sends its map entries as query parameters and adds an
     * empty request body.
     */
    @POST
    Observable<LogoutBean> logout(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The RequestBody is written out unchanged, with the media type it was created with. No
     * converter touches it, so the caller must build both the bytes and the content type.
     */
    @POST
    Observable<PicVerifyBean> pictureVerify(@Url String url, @Body RequestBody requestBody);

    /**
     * The entries of a Map<String, String> are sent exactly as given. Any encoding or trimming has
     * to happen before the call.
     */
    @POST
    Observable<EmailVerifyBean> emailVerify(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<KeyWordBean> checkKeywordList(@Url String url, @QueryMap Map<String, String> map);

    /**
     * This POST takes no body parameter, so Retrofit sends an empty body. Only the target string
     * changes from one call to the next.
     */
    @POST
    Observable<CourseItemBean> getCourseItems(@Url String url);

    @POST
    Observable<CourseItemNewBean> getVideoItems(@Url String url);

    /**
     * The call carries no parameters of its own, so nothing in this declaration says which history
     * is cleared. That comes entirely from the target string and the HTTP client configuration.
     */
    @POST
    Observable<ClearHistoryBean> clearVideoHistory(@Url String url);

    /**
     * Every search filter must already be a String in the map. An absent filter should be left out
     * of the map, not mapped to null.
     */
    @POST
    Observable<AdvanceSearchBean> seniorSearch(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<AdvanceSearchTypeBean> getSeniorSearchTypes(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<TitleListBean> checkTitleList(@Url String url, @QueryMap Map<String, String> map);

    /**
     * NormalBean is also the response type of beginLive and endLive. A change to that bean
     * reaches all three calls at once.
     */
    @POST
    Observable<NormalBean> checkChatRegist(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SendEmailBean> sendEmail(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UpdateEmailBean> updateEmail(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<NormalBean> beginLive(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<NormalBean> endLive(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<ShareResultBean> forwardCallBack(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<CourseDetailBean> findCourse(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<CheckEncryptBean> checkEncrypt(@Url String url, @QueryMap Map<String, String> map);

    /**
     * RecVideoBean is also returned by pageFollowVideo and pageVideoList. Its fields must fit
     * all three responses.
     */
    @POST
    Observable<RecVideoBean> pageVideo(@Url String url, @QueryMap Map<String, String> map);

    /**
     * With Map<String, Object>, each value is sent as its toString(). An Integer 2 becomes "2" and
     * Boolean true becomes "true". A nested object or list would be sent as its toString() text,
     * not as JSON.
     */
    @POST
    Observable<ExpertBean> pagePeople(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * HotRecBean is shared with recommendHotspot, so both responses have to parse into the same
     * shape.
     */
    @POST
    Observable<HotRecBean> pageHotspot(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<HotDetailBean> findHotspot(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Returns its own bean type, not the one used by checkVideos. The two responses are parsed
     * independently.
     */
    @POST
    Observable<RefreshVideoAuthBean> refreshAuth(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Values may be numbers here, for example a page index. They are turned into strings only when
     * the request is built.
     */
    @POST
    Observable<FmBean> getAudio(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * addUserLike and deleteUserLike both return LikeBean and differ only in name here. Their declarations
     * are otherwise identical.
     */
    @POST
    Observable<LikeBean> addUserLike(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<LikeBean> deleteUserLike(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The map may be empty. An empty map simply adds no query parameters.
     */
    @POST
    Observable<VideoAuthBean> checkVideos(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<VideoSubBean> getCaptionLocation(@Url String url, @QueryMap Map<String, String> map);

    /**
     * This is the only map typed Map<String, Integer>. Each value goes out in decimal, so 15
     * becomes "15", and a null value throws just as it does for the string maps.
     */
    @POST
    Observable<ClearVideoBean> deleteAllConVideos(@Url String url, @QueryMap Map<String, Integer> map);

    /**
     * VersionBean is shared with checkVersion, which takes no map. Both responses have to parse into
     * the same shape.
     */
    @POST
    Observable<VersionBean> checkAppVersion(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Multipart appears only on the two methods that take a MultipartBody.Part. A new method that takes
     * a Part should carry the same pair of annotations.
     */
    @Multipart
    @POST
    Observable<UploadUserPicBean> uploadUserPicture(@Url String url, @Part MultipartBody.Part file);

    /**
     * This takes the same single-Part shape as uploadUserPicture, with only the target string
     * changing.
     */
    @Multipart
    @POST
    Observable<UploadCrashBean> uploadErrorFile(@Url String url, @Part MultipartBody.Part bufferFile);

    /**
     * Same response bean as checkAppVersion, but no map. Any parameters have to be written into
     * the target string itself.
     */
    @POST
    Observable<VersionBean> checkVersion(@Url String url);

    @POST
    Observable<SearchHotBean> searchHotspots(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SearchVideoBean> searchVideos(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SearchHotNewBean> searchHotspotsNew(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Sent as a raw RequestBody like pictureVerify. The caller chooses the encoding, for example
     * JSON, when creating the body.
     */
    @POST
    Observable<CorrectBean> errorCorrection(@Url String url, @Body RequestBody requestBody);

    /**
     * Because the body is passed in ready-made, adding a field to a question means changing where
     * the RequestBody is built, not this declaration.
     */
    @POST
    Observable<AddQuestionBean> addQuestion(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<UserMsgRecBean> findUserMsgRecommend(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * A no-argument POST with an empty body. The result depends only on the target string and
     * whatever the HTTP client adds to each request.
     */
    @POST
    Observable<UserNewsBean> getMyNews(@Url String url);

    @POST
    Observable<UserMedalBean> getUserBadge(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Marks every message read in one call with no ids. setNewsRead is the variant that takes
     * specific ids.
     */
    @POST
    Observable<ReadAllBean> setAllNewsRead(@Url String url);

    @POST
    Observable<QuestionSelectedBean> getQuestionHotspots(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Paging values in the Object map can stay as Integers; their toString() becomes the query
     * value.
     */
    @POST
    Observable<UserHotspotBean> getMyHotspotPage(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<DeleteHotspotBean> deleteHotspot(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UserAskBean> getMyQuestions(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<AccountRecordBean> pageAccountRecord(@Url String url, @QueryMap Map<String, String> map);

    /**
     * getSystemNews, getLikeNews and getCommentNews share one parameter shape and differ only in
     * response bean. A parameter change usually applies to all three.
     */
    @POST
    Observable<UserSystemNewsBean> getSystemNews(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<UserLikeNewsBean> getLikeNews(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<UserCommentNewsBean> getCommentNews(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<UserAnswerBean> getMyAnswers(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<ExpertDetailBean> findPeople(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<ExpertDetailNewBean> findNewPeople(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<ExpertHotspotBean> findPeopleHotspot(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<ExpertVideoBean> findPeopleVideo(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<ToExpertMessageBean> toExpertMsg(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<MsgBean> getUserNewsNum(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UserFollowNewsBean> getFollowNews(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<FollowingListBean> findFollowList(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<FollowerListBean> findBeFollowList(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<SearchPeopleBean> searchPeople(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<HotCommentBean> getHotspotComments(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<DeleteHotCommentBean> deleteHotspotComment(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<AddHotCommentBean> addHotspotComment(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<VideoDetailBean> findVideo(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UploadVideoBean> uploadVideo(@Url String url, @QueryMap Map<String, String> headMap);

    /**
     * Each map entry becomes one query parameter. Sending several videos would need varargs, as in
     * deleteConVideo's neighbours that take String... arguments.
     */
    @POST
    Observable<DeleteVideoBean> deleteVideo(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Same bean as pageVideo, but the map holds Objects, so paging numbers need no conversion
     * before the call.
     */
    @POST
    Observable<RecVideoBean> pageFollowVideo(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<RecVideoBean> pageVideoList(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<SearchRecBean> checkKeyList(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Each subscription records one more history entry, so resubscribing to the same Observable
     * adds it again.
     */
    @POST
    Observable<AddVideoHistoryBean> addVideoHistory(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<VideoCommentBean> getVideoComments(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<DeleteVideoCommentBean> deleteVideoComment(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<AddVideoCommentBean> addVideoComment(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<HotRecBean> recommendHotspot(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<ForwardBean> getForwardUrl(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Collecting takes a map, while deleteCollectCourses takes a list of ids as repeated query
     * values.
     */
    @POST
    Observable<CollectCourseBean> collectCourse(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The quoted name is the key under which the varargs values go. A call with no ids passes an
     * empty array, not null. deleteCollectHotspots and deleteHotspotHistory both use the key "hids".
     */
    @POST
    Observable<UncollectHotspotBean> deleteCollectHotspots(@Url String url, @Query("hids") String... hIDs);

    /**
     * Each vararg becomes its own "cids" parameter in order. For example, ("1", "2") is sent as
     * "cids=1&cids=2". Null elements are skipped, and zero elements send no cids parameter at all.
     */
    @POST
    Observable<DeleteCourseCollectBean> deleteCollectCourses(@Url String url, @Query("cids") String... cIDs);

    @POST
    Observable<UncollectCourseBean> unCollectCourse(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SearchRecordBean> getSearchRecords(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Each search key is sent as a separate "keys" parameter. A key containing spaces or "&" is
     * URL-encoded by Retrofit, so callers pass it raw.
     */
    @POST
    Observable<DeleteRecordBean> deleteRecord(@Url String url, @Query("keys") String... keys);

    /**
     * Clears all search records through the target alone. deleteRecord is the call for removing
     * only selected keys.
     */
    @POST
    Observable<ClearRecordBean> clearRecord(@Url String url);

    /**
     * Object values allow team paging numbers to be passed as Integers.
     */
    @POST
    Observable<ExpertTeamBean> findPeopleTeam(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<PhoneLoginBean> phoneLogin(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<ApplyExpertBean> toExpert(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<AddExpertBean> addNewPeople(@Url String url, @Body RequestBody requestBody);

    /**
     * getPeopleSelectItems, getCourseSelectItems, getHotspotSelectItems and getVideoSelectItems
     * take only the url. Each returns a different bean, so each response is parsed separately.
     */
    @POST
    Observable<SelectedExperteItemsBean> getPeopleSelectItems(@Url String url);

    @POST
    Observable<NormalUserBean> getNormalUserMsg(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<SearchPeopleNewBean> searchPeopleNew(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<UserInfoBean> getUserMsg(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UpdatePasswordBean> updatePassword(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<AddFollowExpertBean> addFollowExpert(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UnfollowExpertBean> unFollowExpert(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SignInfoBean> getMySignIn(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<DailySignBean> signIn(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Amounts travel as strings in the query. Any formatting, such as decimal places, must be done
     * before the value is put in the map.
     */
    @POST
    Observable<WithdrawalBean> withdraw(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<ReReviewVieoBean> reReviewVideo(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<DoReviewVideoBean> operaReviewVideo(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UpdateReviewVideoBean> updateReviewVideo(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UserReviewBean> getMyReviewVideos(@Url String url);

    @POST
    Observable<UserContributionBean> getMyConVideos(@Url String url);

    @POST
    Observable<DeleteUserContributionBean> deleteConVideo(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<CompanyListBean> checkCompanyList(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SearchRecommendBean> searchRecommend(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The response bean differs from beginLive and endLive, which both return NormalBean. Code
     * that starts a stream reads its result from LivePushUrlBean.
     */
    @POST
    Observable<LivePushUrlBean> addLive(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Observable<SearchResourceBean> searchResources(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * As with addHotspot below, the structure of the request body is decided entirely by whoever
     * builds the RequestBody.
     */
    @POST
    Observable<UpdateSelectItemBean> updateSelectItem(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<AddHotspotBean> addHotspot(@Url String url, @Body RequestBody requestBody);

    /**
     * Varargs must come last in Java, so feedback comes first. A null feedback is omitted from the
     * query, and each picture location becomes its own "picLocations" parameter, for example
     * "picLocations=p1&picLocations=p2".
     */
    @POST
    Observable<SubmitFeedBean> addFeedback(@Url String url, @Query("feedback") String feedback, @Query("picLocations") String... picLocations);

    @POST
    Observable<UploadFeedPicBean> addFeedbackPics(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<SelectedCourseItemsBean> getCourseSelectItems(@Url String url);

    @POST
    Observable<SelectedHotspotItemBean> getHotspotSelectItems(@Url String url);

    @POST
    Observable<CourseDetailNewBean> findNewCourse(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<PeopleItemBean> getPeopleItems(@Url String url);

    @POST
    Observable<ClaimPeopleBean> claimPeople(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SelectedCourseItemsNewBean> getVideoSelectItems(@Url String url);

    /**
     * Takes a map and returns TestBean. Its fields determine what the caller can read from the
     * response.
     */
    @POST
    Observable<TestBean> getAddressListPeople(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<HotspotItemBean> getHotspotItems(@Url String url);

    @POST
    Observable<LiveStatus> checkLiveStatus(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<PaidViewBean> getPurchasedVideos(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Like every Observable here, a retry operator or a second subscriber sends the payment
     * request again.
     */
    @POST
    Observable<PayBean> pay(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<PaidForwardPeopleBean> getPaidForwardPeople(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<PaidShareBean> paidForward(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The map form is for updates keyed by field name; the varargs forms below send lists of
     * values.
     */
    @POST
    Observable<UserUpdateBean> updateMsg(@Url String url, @QueryMap Map<String, String> map);

    /**
     * updateMsg, updateMsgValues and updateMsgFields all return UserUpdateBean. Only the
     * first takes a map; the other two take varargs under "titles" and "keywords".
     */
    @POST
    Observable<UserUpdateBean> updateMsgValues(@Url String url, @Query("titles") String... titles);

    /**
     * Keywords are repeated under one name in order. For example, ("a", "b") becomes
     * "keywords=a&keywords=b", and an empty call sends no keywords parameter.
     */
    @POST
    Observable<UserUpdateBean> updateMsgFields(@Url String url, @Query("keywords") String... keywords);

    /**
     * Each unid is one vararg under "unids". setAllNewsRead is the call that takes no ids.
     */
    @POST
    Observable<ReadNewsBean> setNewsRead(@Url String url, @Query("unids") String... unids);

    /**
     * sendSms serves login and sendRegisterSms serves registration. Each returns its own bean, so
     * their results are not interchangeable.
     */
    @POST
    Observable<SendLoginSmsBean> sendSms(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<PhoneLoginNewBean> phoneLoginNew(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Collecting a single hotspot uses a map; removing several uses deleteCollectHotspots with
     * repeated "hids".
     */
    @POST
    Observable<CollectHotspotBean> collectHotspot(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<PhoneLoginMsgBean> getPhoneLoginMsg(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Folder listing returns CollectionFolderBean, while the folder changes (saveFolder,
     * deleteFolder) return the shared CollectionBean.
     */
    @POST
    Observable<CollectionFolderBean> getFolder(@Url String url, @QueryMap Map<String, String> map);

    /**
     * CollectionBean is shared by addCollect, saveFolder, clearCollect and
     * deleteFolder. Its fields must fit every one of those responses.
     */
    @POST
    Observable<CollectionBean> addCollect(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UserCourseCollectionBean> pageCollectCourse(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<CollectionBean> saveFolder(@Url String url, @QueryMap Map<String, String> map);

    /**
     * collectVideo uses a map, and its response type differs from the UnCollectVideoBean that both
     * uncollect calls return.
     */
    @POST
    Observable<CollectVideoBean> collectVideo(@Url String url, @QueryMap Map<String, String> map);

    /**
     * unCollectVideos sends ids as varargs under "vIDs", while unCollectVideo takes a map. Both
     * return UnCollectVideoBean.
     */
    @POST
    Observable<UnCollectVideoBean> unCollectVideos(@Url String url, @Query("vIDs") String... vIDs);

    @POST
    Observable<SendRegisterSmsBean> sendRegisterSms(@Url String url, @QueryMap Map<String, String> map);

    /**
     * clearHotspotCollect and deleteAllHotspot both take only the url. Which records are cleared
     * is set entirely by the target string.
     */
    @POST
    Observable<ClearHotspotCollectBean> clearHotspotCollect(@Url String url);

    @POST
    Observable<ClearHotspotBean> deleteAllHotspot(@Url String url);

    /**
     * Returns the same CollectionBean as addCollect, so callers read success from identical
     * fields.
     */
    @POST
    Observable<CollectionBean> clearCollect(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<CollectionBean> deleteFolder(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<AddHotspotHistoryBean> addHotspotHistory(@Url String url, @QueryMap Map<String, String> map);

    /**
     * This uses the same "hids" key as deleteCollectHotspots. An empty call passes an empty array.
     */
    @POST
    Observable<DeleteHotHistoryBean> deleteHotspotHistory(@Url String url, @Query("hids") String... hIDs);

    /**
     * Clears all hotspot history; deleteHotspotHistory removes only the ids given.
     */
    @POST
    Observable<ClearHotHistoryBean> clearHotspotHistory(@Url String url);

    @POST
    Observable<SearchFilterBean> findCondition(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Only String values are accepted here, unlike getVideoHistory, which takes an Object map.
     */
    @POST
    Observable<HotspotHistoryBean> getHotspotHistory(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<HotspotCollectionBean> pageCollectHotspot(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Each record id becomes a separate "records" parameter. A null element is skipped rather than
     * sent as an empty value.
     */
    @POST
    Observable<DeleteHistoryBean> deleteVideoHistory(@Url String url, @Query("records") String... records);

    /**
     * Clears the whole video collection with no ids. unCollectVideos and unCollectVideo remove
     * selected entries instead.
     */
    @POST
    Observable<ClearVideoCollectionBean> clearVideoCollection(@Url String url);

    /**
     * The map counterpart of unCollectVideos. Both produce UnCollectVideoBean, so callers handle
     * them the same way.
     */
    @POST
    Observable<UnCollectVideoBean> unCollectVideo(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<PhoneRegisterBean> phoneRegister(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Paging numbers can be placed in the map as Integers and are sent as their decimal text.
     */
    @POST
    Observable<VideoHistoryBean> getVideoHistory(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * thirdPartyLogin and thirdPartyRegister are separate calls with separate beans. A caller that
     * registers after a failed login makes two requests.
     */
    @POST
    Observable<ThirdPartyLoginBean> thirdPartyLogin(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<ThirdPartyRegistBean> thirdPartyRegister(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<UsernameUpdateBean> updateUsername(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<SearchVideoNewBean> searchVideosNew(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * The result is a bean parsed from the response. Upload credentials are whatever fields
     * UploadVideoAuthBean defines.
     */
    @POST
    Observable<UploadVideoAuthBean> getUploadAuth(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<RelativeVideoBean> getRelatedVideos(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<QuestionMsgBean> addQuestionMsg(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<QuestionDetailBean> findQuestion(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Sent as query parameters, so the phone number and any code appear in the request URL.
     */
    @POST
    Observable<UpdatePhoneBean> updatePhone(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Observable<MyHotspotBean> getMyHotspot(@Url String url);

    @POST
    Observable<SignRecordBean> getSignInRecord(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Each map entry becomes a query parameter, and a null value throws before any request is
     * sent.
     */
    @POST
    Observable<UserAccountBean> getMyAccount(@Url String url, @QueryMap Map<String, String> map);

}
