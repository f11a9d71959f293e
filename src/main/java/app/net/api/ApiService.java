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

import f.a.z;

import java.util.Map;

import l.c.a_2;
import l.c.f_2;
import l.c.l_2;
import l.c.o;
import l.c.q;
import l.c.t;
import l.c.u;
import l.c.x;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method here takes its target as a String first parameter, and none fixes a path in its
 * annotations. Map parameters are Map<String, String>, so numeric or boolean values have to be
 * turned into strings before the call.
 */
public interface ApiService {

    @o
    z<LoginBean> login(@x String url, @u Map<String, String> map);

    @o
    z<AppLoginBean> appLogin(@x String url, @u Map<String, String> map);

    @o
    z<RegisterBean> register(@x String url, @u Map<String, String> map);

    @o
    z<TouristLogin> touristLogin(@x String url, @u Map<String, String> map);

    /**
     * These three are the only methods marked f_2 instead of o. getWechatAuth and getWechatInfo
     * take nothing but the url, so keep that marking if more calls of this kind are added.
     */
    @f_2
    z<WechatAuthBean> getWechatAuth(@x String url);

    @f_2
    z<WechatInfoBean> getWechatInfo(@x String url);

    @f_2
    z<WeiboInfoBean> getWeiboInfo(@x String url, @u Map<String, String> map);

    @o
    z<LogoutBean> logout(@x String url, @u Map<String, String> map);

    /**
     * This takes a prebuilt RequestBody instead of a map. The caller owns the content type and
     * encoding of that body, and those are not checked here.
     */
    @o
    z<PicVerifyBean> verifyPic(@x String url, @a_2 RequestBody requestBody);

    @o
    z<EmailVerifyBean> verifyEmail(@x String url, @u Map<String, String> map);

    @o
    z<KeyWordBean> getKeyWord(@x String url, @u Map<String, String> map);

    @o
    z<CourseItemBean> getCourseItem(@x String url);

    @o
    z<CourseItemNewBean> getCourseItemNew(@x String url);

    @o
    z<ClearHistoryBean> clearHistory(@x String url);

    @o
    z<AdvanceSearchBean> advanceSearch(@x String url, @u Map<String, String> map);

    @o
    z<AdvanceSearchTypeBean> getAdvanceSearchType(@x String url, @u Map<String, String> map);

    @o
    z<TitleListBean> getTitleList(@x String url, @u Map<String, String> map);

    /**
     * NormalBean is also the response type of postNormal and sendNormal. A change to that bean
     * reaches all three calls at once.
     */
    @o
    z<NormalBean> getNormal(@x String url, @u Map<String, String> map);

    @o
    z<SendEmailBean> sendEmail(@x String url, @u Map<String, String> map);

    @o
    z<UpdateEmailBean> updateEmail(@x String url, @u Map<String, String> map);

    @o
    z<NormalBean> postNormal(@x String url, @u Map<String, String> map);

    @o
    z<NormalBean> sendNormal(@x String url, @u Map<String, String> map);

    @o
    z<ShareResultBean> shareResult(@x String url, @u Map<String, String> map);

    @o
    z<CourseDetailBean> getCourseDetail(@x String url, @u Map<String, String> map);

    @o
    z<CheckEncryptBean> checkEncrypt(@x String url, @u Map<String, String> map);

    /**
     * RecVideoBean is also returned by getRecVideoList and getRecVideoData. Its fields must fit
     * all three responses.
     */
    @o
    z<RecVideoBean> getRecVideo(@x String url, @u Map<String, String> map);

    @o
    z<ExpertBean> getExpert(@x String url, @u Map<String, String> map);

    /**
     * HotRecBean is shared with getHotRecList, so both responses have to parse into the same
     * shape.
     */
    @o
    z<HotRecBean> getHotRec(@x String url, @u Map<String, String> map);

    @o
    z<HotDetailBean> getHotDetail(@x String url, @u Map<String, String> map);

    @o
    z<RefreshVideoAuthBean> refreshVideoAuth(@x String url, @u Map<String, String> map);

    @o
    z<FmBean> getFm(@x String url, @u Map<String, String> map);

    /**
     * getLike and postLike both return LikeBean and differ only in name here. Their declarations
     * are otherwise identical.
     */
    @o
    z<LikeBean> getLike(@x String url, @u Map<String, String> map);

    @o
    z<LikeBean> postLike(@x String url, @u Map<String, String> map);

    @o
    z<VideoAuthBean> getVideoAuth(@x String url, @u Map<String, String> map);

    @o
    z<VideoSubBean> getVideoSub(@x String url, @u Map<String, String> map);

    @o
    z<ClearVideoBean> clearVideo(@x String url, @u Map<String, String> map);

    /**
     * VersionBean is shared with getVersion, which takes no map. Both responses have to parse into
     * the same shape.
     */
    @o
    z<VersionBean> checkVersion(@x String url, @u Map<String, String> map);

    /**
     * l_2 appears only on the two methods that take a MultipartBody.Part. A new method that takes
     * a Part should carry the same pair of annotations.
     */
    @l_2
    @o
    z<UploadUserPicBean> uploadUserPic(@x String url, @q MultipartBody.Part file);

    /**
     * This takes the same single-Part shape as uploadUserPic, with only the target string
     * changing.
     */
    @l_2
    @o
    z<UploadCrashBean> uploadCrash(@x String url, @q MultipartBody.Part bufferFile);

    @o
    z<VersionBean> getVersion(@x String url);

    @o
    z<SearchHotBean> searchHot(@x String url, @u Map<String, String> map);

    @o
    z<SearchVideoBean> searchVideo(@x String url, @u Map<String, String> map);

    @o
    z<SearchHotNewBean> searchHotNew(@x String url, @u Map<String, String> map);

    @o
    z<CorrectBean> correct(@x String url, @a_2 RequestBody requestBody);

    @o
    z<AddQuestionBean> addQuestion(@x String url, @a_2 RequestBody requestBody);

    @o
    z<UserMsgRecBean> getUserMsgRec(@x String url, @u Map<String, String> map);

    @o
    z<UserNewsBean> getUserNews(@x String url);

    @o
    z<UserMedalBean> getUserMedal(@x String url, @u Map<String, String> map);

    @o
    z<ReadAllBean> readAll(@x String url);

    @o
    z<QuestionSelectedBean> selectQuestion(@x String url, @u Map<String, String> map);

    @o
    z<UserHotspotBean> getUserHotspot(@x String url, @u Map<String, String> map);

    @o
    z<DeleteHotspotBean> deleteHotspot(@x String url, @u Map<String, String> map);

    @o
    z<UserAskBean> getUserAsk(@x String url, @u Map<String, String> map);

    @o
    z<AccountRecordBean> getAccountRecord(@x String url, @u Map<String, String> map);

    @o
    z<UserSystemNewsBean> getUserSystemNews(@x String url, @u Map<String, String> map);

    @o
    z<UserLikeNewsBean> getUserLikeNews(@x String url, @u Map<String, String> map);

    @o
    z<UserCommentNewsBean> getUserCommentNews(@x String url, @u Map<String, String> map);

    @o
    z<UserAnswerBean> getUserAnswer(@x String url, @u Map<String, String> map);

    @o
    z<ExpertDetailBean> getExpertDetail(@x String url, @u Map<String, String> map);

    @o
    z<ExpertDetailNewBean> getExpertDetailNew(@x String url, @u Map<String, String> map);

    @o
    z<ExpertHotspotBean> getExpertHotspot(@x String url, @u Map<String, String> map);

    @o
    z<ExpertVideoBean> getExpertVideo(@x String url, @u Map<String, String> map);

    @o
    z<ToExpertMessageBean> toExpertMessage(@x String url, @u Map<String, String> map);

    @o
    z<MsgBean> getMsg(@x String url, @u Map<String, String> map);

    @o
    z<UserFollowNewsBean> getUserFollowNews(@x String url, @u Map<String, String> map);

    @o
    z<FollowingListBean> getFollowingList(@x String url, @u Map<String, String> map);

    @o
    z<FollowerListBean> getFollowerList(@x String url, @u Map<String, String> map);

    @o
    z<SearchPeopleBean> searchPeople(@x String url, @u Map<String, String> map);

    @o
    z<HotCommentBean> getHotComment(@x String url, @u Map<String, String> map);

    @o
    z<DeleteHotCommentBean> deleteHotComment(@x String url, @u Map<String, String> map);

    @o
    z<AddHotCommentBean> addHotComment(@x String url, @u Map<String, String> map);

    @o
    z<VideoDetailBean> getVideoDetail(@x String url, @u Map<String, String> map);

    /**
     * headMap carries the same annotation as every other map parameter in this interface, so it is
     * passed the same way they are.
     */
    @o
    z<UploadVideoBean> uploadVideo(@x String url, @u Map<String, String> headMap);

    @o
    z<DeleteVideoBean> deleteVideo(@x String url, @u Map<String, String> map);

    @o
    z<RecVideoBean> getRecVideoList(@x String url, @u Map<String, String> map);

    @o
    z<RecVideoBean> getRecVideoData(@x String url, @u Map<String, String> map);

    @o
    z<SearchRecBean> searchRec(@x String url, @u Map<String, String> map);

    @o
    z<AddVideoHistoryBean> addVideoHistory(@x String url, @u Map<String, String> map);

    @o
    z<VideoCommentBean> getVideoComment(@x String url, @u Map<String, String> map);

    @o
    z<DeleteVideoCommentBean> deleteVideoComment(@x String url, @u Map<String, String> map);

    @o
    z<AddVideoCommentBean> addVideoComment(@x String url, @u Map<String, String> map);

    @o
    z<HotRecBean> getHotRecList(@x String url, @u Map<String, String> map);

    @o
    z<ForwardBean> forward(@x String url, @u Map<String, String> map);

    @o
    z<CollectCourseBean> collectCourse(@x String url, @u Map<String, String> map);

    /**
     * The quoted name is the key under which the varargs values go. A call with no ids passes an
     * empty array, not null. uncollectHotspot and deleteHotHistory both use the key "hids".
     */
    @o
    z<UncollectHotspotBean> uncollectHotspot(@x String url, @t("hids") String... hIDs);

    /**
     * The same varargs pattern applies here with the key "cids". No method checks that at least
     * one id is given.
     */
    @o
    z<DeleteCourseCollectBean> deleteCourseCollect(@x String url, @t("cids") String... cIDs);

    @o
    z<UncollectCourseBean> uncollectCourse(@x String url, @u Map<String, String> map);

    @o
    z<SearchRecordBean> getSearchRecord(@x String url, @u Map<String, String> map);

    /**
     * Search-record keys are given one per vararg under "keys". clearRecord is the call that takes
     * no keys at all.
     */
    @o
    z<DeleteRecordBean> deleteRecord(@x String url, @t("keys") String... keys);

    @o
    z<ClearRecordBean> clearRecord(@x String url);

    @o
    z<ExpertTeamBean> getExpertTeam(@x String url, @u Map<String, String> map);

    @o
    z<PhoneLoginBean> phoneLogin(@x String url, @u Map<String, String> map);

    @o
    z<ApplyExpertBean> applyExpert(@x String url, @u Map<String, String> map);

    @o
    z<AddExpertBean> addExpert(@x String url, @a_2 RequestBody requestBody);

    @o
    z<SelectedExperteItemsBean> getSelectedExpertItems(@x String url);

    @o
    z<NormalUserBean> getNormalUser(@x String url, @u Map<String, String> map);

    @o
    z<SearchPeopleNewBean> searchPeopleNew(@x String url, @u Map<String, String> map);

    @o
    z<UserInfoBean> getUserInfo(@x String url, @u Map<String, String> map);

    @o
    z<UpdatePasswordBean> updatePassword(@x String url, @u Map<String, String> map);

    @o
    z<AddFollowExpertBean> addFollowExpert(@x String url, @u Map<String, String> map);

    @o
    z<UnfollowExpertBean> unfollowExpert(@x String url, @u Map<String, String> map);

    @o
    z<SignInfoBean> getSignInfo(@x String url, @u Map<String, String> map);

    @o
    z<DailySignBean> dailySign(@x String url, @u Map<String, String> map);

    @o
    z<WithdrawalBean> withdrawal(@x String url, @u Map<String, String> map);

    @o
    z<ReReviewVieoBean> reReviewVideo(@x String url, @u Map<String, String> map);

    @o
    z<DoReviewVideoBean> doReviewVideo(@x String url, @u Map<String, String> map);

    @o
    z<UpdateReviewVideoBean> updateReviewVideo(@x String url, @u Map<String, String> map);

    @o
    z<UserReviewBean> getUserReview(@x String url);

    @o
    z<UserContributionBean> getUserContribution(@x String url);

    @o
    z<DeleteUserContributionBean> deleteUserContribution(@x String url, @u Map<String, String> map);

    @o
    z<CompanyListBean> getCompanyList(@x String url, @u Map<String, String> map);

    @o
    z<SearchRecommendBean> getSearchRecommend(@x String url, @u Map<String, String> map);

    @o
    z<LivePushUrlBean> getLivePushUrl(@x String url, @u Map<String, String> map);

    @o
    z<SearchResourceBean> searchResource(@x String url, @u Map<String, String> map);

    @o
    z<UpdateSelectItemBean> updateSelectItem(@x String url, @a_2 RequestBody requestBody);

    @o
    z<AddHotspotBean> addHotspot(@x String url, @a_2 RequestBody requestBody);

    /**
     * Java requires the varargs parameter to come last, so the single feedback string has to come
     * before picLocations. A call with no pictures still sends feedback and passes picLocations as
     * an empty array.
     */
    @o
    z<SubmitFeedBean> submitFeedback(@x String url, @t("feedback") String feedback, @t("picLocations") String... picLocations);

    @o
    z<UploadFeedPicBean> uploadFeedPic(@x String url, @a_2 RequestBody requestBody);

    @o
    z<SelectedCourseItemsBean> getSelectedCourseItems(@x String url);

    @o
    z<SelectedHotspotItemBean> getSelectedHotspotItem(@x String url);

    @o
    z<CourseDetailNewBean> getCourseDetailNew(@x String url, @u Map<String, String> map);

    @o
    z<PeopleItemBean> getPeopleItem(@x String url);

    @o
    z<ClaimPeopleBean> claimPeople(@x String url, @u Map<String, String> map);

    @o
    z<SelectedCourseItemsNewBean> getSelectedCourseItemsNew(@x String url);

    @o
    z<TestBean> test(@x String url, @u Map<String, String> map);

    @o
    z<HotspotItemBean> getHotspotItem(@x String url);

    @o
    z<LiveStatus> getLiveStatus(@x String url, @u Map<String, String> map);

    @o
    z<PaidViewBean> getPaidView(@x String url, @u Map<String, String> map);

    @o
    z<PayBean> pay(@x String url, @u Map<String, String> map);

    @o
    z<PaidForwardPeopleBean> getPaidForwardPeople(@x String url, @u Map<String, String> map);

    @o
    z<PaidShareBean> getPaidShare(@x String url, @u Map<String, String> map);

    @o
    z<UserUpdateBean> updateUser(@x String url, @u Map<String, String> map);

    /**
     * updateUser, updateUserTitles and updateUserKeywords all return UserUpdateBean. Only the
     * first takes a map; the other two take varargs under "titles" and "keywords".
     */
    @o
    z<UserUpdateBean> updateUserTitles(@x String url, @t("titles") String... titles);

    @o
    z<UserUpdateBean> updateUserKeywords(@x String url, @t("keywords") String... keywords);

    /**
     * Each unid is one vararg under "unids". readAll is the call that takes no ids.
     */
    @o
    z<ReadNewsBean> readNews(@x String url, @t("unids") String... unids);

    @o
    z<SendLoginSmsBean> sendLoginSms(@x String url, @u Map<String, String> map);

    @o
    z<PhoneLoginNewBean> phoneLoginNew(@x String url, @u Map<String, String> map);

    @o
    z<CollectHotspotBean> collectHotspot(@x String url, @u Map<String, String> map);

    @o
    z<PhoneLoginMsgBean> phoneLoginMsg(@x String url, @u Map<String, String> map);

    @o
    z<CollectionFolderBean> getCollectionFolder(@x String url, @u Map<String, String> map);

    /**
     * CollectionBean is shared by collectionSubmit, collectionUpdate, collectionDetail and
     * postCollection. Its fields must fit every one of those responses.
     */
    @o
    z<CollectionBean> collectionSubmit(@x String url, @u Map<String, String> map);

    @o
    z<UserCourseCollectionBean> getUserCourseCollection(@x String url, @u Map<String, String> map);

    @o
    z<CollectionBean> collectionUpdate(@x String url, @u Map<String, String> map);

    @o
    z<CollectVideoBean> collectVideo(@x String url, @u Map<String, String> map);

    /**
     * unCollectVideo sends ids as varargs under "vIDs", while unCollectVideoList takes a map. Both
     * return UnCollectVideoBean.
     */
    @o
    z<UnCollectVideoBean> unCollectVideo(@x String url, @t("vIDs") String... vIDs);

    @o
    z<SendRegisterSmsBean> sendRegisterSms(@x String url, @u Map<String, String> map);

    @o
    z<ClearHotspotCollectBean> clearHotspotCollect(@x String url);

    @o
    z<ClearHotspotBean> clearHotspot(@x String url);

    @o
    z<CollectionBean> collectionDetail(@x String url, @u Map<String, String> map);

    @o
    z<CollectionBean> postCollection(@x String url, @u Map<String, String> map);

    @o
    z<AddHotspotHistoryBean> addHotspotHistory(@x String url, @u Map<String, String> map);

    /**
     * This uses the same "hids" key as uncollectHotspot. An empty call passes an empty array.
     */
    @o
    z<DeleteHotHistoryBean> deleteHotHistory(@x String url, @t("hids") String... hIDs);

    @o
    z<ClearHotHistoryBean> clearHotHistory(@x String url);

    @o
    z<SearchFilterBean> searchFilter(@x String url, @u Map<String, String> map);

    @o
    z<HotspotHistoryBean> getHotspotHistory(@x String url, @u Map<String, String> map);

    @o
    z<HotspotCollectionBean> getHotspotCollection(@x String url, @u Map<String, String> map);

    /**
     * Each record is one vararg under "records". An empty call passes an empty array.
     */
    @o
    z<DeleteHistoryBean> deleteHistory(@x String url, @t("records") String... records);

    @o
    z<ClearVideoCollectionBean> clearVideoCollection(@x String url);

    @o
    z<UnCollectVideoBean> unCollectVideoList(@x String url, @u Map<String, String> map);

    @o
    z<PhoneRegisterBean> phoneRegister(@x String url, @u Map<String, String> map);

    @o
    z<VideoHistoryBean> getVideoHistory(@x String url, @u Map<String, String> map);

    @o
    z<ThirdPartyLoginBean> thirdPartyLogin(@x String url, @u Map<String, String> map);

    @o
    z<ThirdPartyRegistBean> thirdPartyRegister(@x String url, @u Map<String, String> map);

    @o
    z<UsernameUpdateBean> updateUsername(@x String url, @u Map<String, String> map);

    @o
    z<SearchVideoNewBean> searchVideoNew(@x String url, @u Map<String, String> map);

    @o
    z<UploadVideoAuthBean> uploadVideoAuth(@x String url, @u Map<String, String> map);

    @o
    z<RelativeVideoBean> getRelativeVideo(@x String url, @u Map<String, String> map);

    @o
    z<QuestionMsgBean> getQuestionMsg(@x String url, @u Map<String, String> map);

    @o
    z<QuestionDetailBean> getQuestionDetail(@x String url, @u Map<String, String> map);

    @o
    z<UpdatePhoneBean> updatePhone(@x String url, @u Map<String, String> map);

    @o
    z<MyHotspotBean> getMyHotspot(@x String url);

    @o
    z<SignRecordBean> getSignRecord(@x String url, @u Map<String, String> map);

    @o
    z<UserAccountBean> getUserAccount(@x String url, @u Map<String, String> map);

}
