/*
 * Declares the backend's HTTP endpoints for Retrofit to implement. Each method returns a Call that
 * the caller must execute or enqueue, and the JSON body is mapped to the named model by the
 * Retrofit instance's converter, which RetrofitFactory sets to Gson. Most methods send the UI
 * language in "accept-language" and the session token in an "accessToken" header, and identify the
 * user by a userId query or path value. Several paths are reused with different query sets or
 * response models, so the method to call depends on the parameters wanted, not just the path.
 */
package com.valtatix.news.network;

import com.valtatix.news.model.ApiResponse;
import com.valtatix.news.model.BannerResponse;
import com.valtatix.news.model.BannerResponse2;
import com.valtatix.news.model.CategoriesResponse;
import com.valtatix.news.model.CategoryListResponse;
import com.valtatix.news.model.CategoryResponse;
import com.valtatix.news.model.ChannelListResponse;
import com.valtatix.news.model.ChannelsResponse;
import com.valtatix.news.model.HomeContent;
import com.valtatix.news.model.InvoiceResponse;
import com.valtatix.news.model.LoginResponse;
import com.valtatix.news.model.LoginResponse2;
import com.valtatix.news.model.MessageResponse;
import com.valtatix.news.model.PackageListResponse;
import com.valtatix.news.model.PackageUrl;
import com.valtatix.news.model.PackagesResponse;
import com.valtatix.news.model.PaymentListResponse;
import com.valtatix.news.model.Playlist;
import com.valtatix.news.model.ProgramScheduleResponse;
import com.valtatix.news.model.RegistrationRequest;
import com.valtatix.news.model.SearchResponse;
import com.valtatix.news.model.SeriesWrapper;
import com.valtatix.news.model.SimpleResult;
import com.valtatix.news.model.SmartCardListResponse;
import com.valtatix.news.model.StatusMessage;
import com.valtatix.news.model.StatusPercentage;
import com.valtatix.news.model.StatusResponse;
import com.valtatix.news.model.SubCategoryResponse;
import com.valtatix.news.model.SupportInfo;
import com.valtatix.news.model.TermsInfo;
import com.valtatix.news.model.TvSeriesResponse;
import com.valtatix.news.model.UserProfile;
import com.valtatix.news.model.UserProfile2;
import com.valtatix.news.model.VersionResponse;
import com.valtatix.news.model.VideoList;
import com.valtatix.news.model.VideoResponse;
import com.valtatix.news.model.WalletResponse;
import com.valtatix.news.model.WalletTransactionsResponse;
import com.valtatix.news.model.AccountResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

public interface ApiService {

	@GET("v2/mobile-categories/home-page-category")
	Call<CategoryListResponse> getHomePageCategories(
			@Header("accept-language") String language);

	@GET("v2/user/profile")
	Call<UserProfile> getUserProfile(@Header("accessToken") String token,
			@Query("userId") int userId);

	/**
	 * With encoded = true, mediaId goes into the path exactly as given, without URL-escaping, so
	 * any reserved characters must already be escaped; no language or token header is sent.
	 */
	@GET("v2/media/{mediaId}")
	Call<Playlist> getMedia(@Path(value = "mediaId", encoded = true) String mediaId);

	/**
	 * This uses the same path, headers and query as getBanners; the two differ only in the model
	 * the JSON is parsed into.
	 */
	@GET("v2/banner")
	Call<BannerResponse> getBannerSlides(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("pageBannerPlaceHolderId") String id);

	@GET("v2/banner")
	Call<BannerResponse2> getBanners(@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("pageBannerPlaceHolderId") String id);

	/**
	 * The banner's category and numeric id go in as query values along with the user id, and the
	 * answer is parsed as VideoResponse.
	 */
	@GET("v2/banner/get-detail")
	Call<VideoResponse> getBannerDetail(
			@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("category") String category,
			@Query("id") int id, @Query("userId") int userId);

	/**
	 * getSportsByGroup and getSportsByTags use this path with other query sets, and
	 * getSportsByTags parses into SubCategoryResponse instead of HomeContent.
	 */
	@GET("v2/sports")
	Call<HomeContent> getSports(@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId,
			@Query("noOfRecords") int noOfRecords, @Query("groupBy") String tags);

	@GET("v2/video-on-demand/get-video-on-demand")
	Call<VideoList> getVideoOnDemand(
			@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId);

	@GET("v2/channel/get-channels")
	Call<ChannelsResponse> getChannels(
			@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId);

	/**
	 * This shares its path with getPackageDetails; it adds the subscribed int and parses
	 * PackageListResponse, while getPackageDetails omits it and parses PackagesResponse.
	 */
	@GET("v2/package")
	Call<PackageListResponse> getPackages(
			@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId,
			@Query("subscribed") int subscribed);

	@GET("v2/package")
	Call<PackagesResponse> getPackageDetails(
			@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId);

	@GET("v2/package/get-compare-package")
	Call<PackageUrl> getComparePackages(@Header("accessToken") String token);

	/**
	 * packageId is a String path value here, unlike the int ids of the other subscribe calls, and
	 * the params map is sent as a JSON object body.
	 */
	@POST("v2/package/{userId}/{packageId}/subscribe")
	Call<StatusMessage> subscribePackage(
			@Header("accept-language") String language,
			@Header("accessToken") String token, @Path("userId") int userId,
			@Path("packageId") String packageId,
			@Body Map<String, String> params);

	@GET("v2/series/get-tv-series")
	Call<TvSeriesResponse> getTvSeries(
			@Header("accept-language") String language,
			@Header("accessToken") String token);

	/**
	 * This is the same endpoint as getTvSeries, narrowed by a single subCategoryIds value.
	 */
	@GET("v2/series/get-tv-series")
	Call<TvSeriesResponse> getTvSeriesBySubCategory(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("subCategoryIds") int subCategoryIds);

	@GET("v2/wallet/wallet-details")
	Call<WalletResponse> getWalletDetails(
			@Header("accessToken") String token, @Query("userId") int userId);

	@GET("v2/terms/get-support-url")
	Call<SupportInfo> getSupportUrl(@Header("accessToken") String token,
			@Header("accept-language") String language);

	/**
	 * This is the get-video-on-demand path again, with groupBy, tags and userId instead of userId
	 * alone, parsed into SubCategoryResponse.
	 */
	@GET("v2/video-on-demand/get-video-on-demand")
	Call<SubCategoryResponse> getVideoOnDemandByTags(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("groupBy") String groupBy, @Query("tags") int tags,
			@Query("userId") int userId);

	/**
	 * For int path values, encoded = true changes nothing, since decimal digits and a minus sign
	 * need no escaping.
	 */
	@POST("v2/video-on-demand/subscribe/{userId}/{vodId}")
	Call<PackageListResponse> subscribeVideoOnDemandByPackage(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Path(value = "userId", encoded = true) int userId,
			@Path(value = "vodId", encoded = true) int vodId);

	/**
	 * Unlike the other endpoints, this one uses snake_case query names, user_id and series_id.
	 */
	@GET("v2/season/user-series")
	Call<SeriesWrapper> getUserSeries(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("user_id") int userId,
			@Query("series_id") int seriesId);

	@POST("v2/season/subscribe/{userId}/{seriesId}/{seasonId}")
	Call<PackageListResponse> subscribeSeason(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Path(value = "userId", encoded = true) int userId,
			@Path(value = "seriesId", encoded = true) int seriesId,
			@Path(value = "seasonId", encoded = true) int seasonId);

	@GET("v2/invoice")
	Call<InvoiceResponse> getInvoice(@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId,
			@Query("transactionId") String transactionId);

	@GET("v2/video-on-demand/get-movies")
	Call<SubCategoryResponse> getMoviesByGroup(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("userId") int userId,
			@Query("groupBy") String tags);

	/**
	 * This is getMoviesByGroup plus a subCategoryIds filter on the same path.
	 */
	@GET("v2/video-on-demand/get-movies")
	Call<SubCategoryResponse> getMoviesByGroupAndSubCategory(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("userId") int userId,
			@Query("groupBy") String tags, @Query("subCategoryIds") int subCategoryIds);

	@GET("v2/sports")
	Call<HomeContent> getSportsByGroup(
			@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId,
			@Query("groupBy") String tags, @Query("subCategoryIds") int subCategoryIds);

	@GET("v2/sports")
	Call<SubCategoryResponse> getSportsByTags(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("userId") int userId,
			@Query("tags") int tags,
			@Query("groupBy") String groupBy);

	@GET("v2/video-on-demand/get-movies")
	Call<SubCategoryResponse> getMoviesByTags(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("groupBy") String groupBy,
			@Query("tags") int tags, @Query("userId") int userId);

	@POST("v2/video-on-demand/subscribe/{userId}/{vodId}/{packageId}")
	Call<PackageListResponse> subscribeVideoOnDemand(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Path(value = "userId", encoded = true) int userId,
			@Path(value = "vodId", encoded = true) int vodId,
			@Path(value = "packageId", encoded = true) int packageId);

	@GET("v2/user/get-smart-cards")
	Call<SmartCardListResponse> getSmartCards(@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId);

	@POST("v2/user/delete-smart-card")
	Call<InvoiceResponse> deleteSmartCard(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Body Map<String, String> body);

	/**
	 * The body values are Objects, so numbers or nested maps are serialized by Gson according to
	 * their runtime type, not turned into strings.
	 */
	@POST("v2/user/create-smart-card")
	Call<InvoiceResponse> createSmartCard(@Header("accept-language") String language,
			@Header("accessToken") String token, @Body Map<String, Object> body);

	/**
	 * This is sent without an accessToken, like createUser and login.
	 */
	@POST("v2/user/forgot-password")
	Call<LoginResponse2> forgotPassword(
			@Header("accept-language") String language,
			@Body Map<String, String> params);

	@GET("v2/payments")
	Call<PaymentListResponse> getPayments(@Header("accept-language") String language,
			@Header("accessToken") String token, @Query("userId") int userId);

	@POST("v2/user/change-password")
	Call<ApiResponse> changePassword(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Body Map<String, String> params);

	/**
	 * Logout is a GET carrying only the language and token headers.
	 */
	@GET("v2/user/logout")
	Call<InvoiceResponse> logout(@Header("accept-language") String language,
			@Header("accessToken") String token);

	/**
	 * This v1 path takes no token; date and channel are sent as the caller formats them, and
	 * getPrograms calls the same path without channel.
	 */
	@GET("v1/api/programs")
	Call<ProgramScheduleResponse> getProgramsByDateAndChannel(
			@Header("accept-language") String language,
			@Query("date") String date, @Query("channel") String channel);

	@GET("v2/wallet/get-transactions")
	Call<WalletTransactionsResponse> getWalletTransactions(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("userId") int userId);

	/**
	 * This sends a deviceType header instead of accessToken; everything else travels in the body
	 * map.
	 */
	@POST("v2/verify/check-valid-token")
	Call<AccountResponse> verifyToken(@Header("accept-language") String language,
			@Header("deviceType") String deviceType,
			@Body Map<String, String> params);

	/**
	 * A path with a leading "/" makes Retrofit resolve it from the host root, so any path in the
	 * base URL is dropped; login, resendOtp and getNewsSubcategories behave the same way.
	 */
	@POST("/v2/user/create")
	Call<LoginResponse> createUser(@Body RegistrationRequest registrationRequest);

	@POST("/v2/user/login")
	Call<UserProfile2> login(@Header("accept-language") String language,
			@Body Map<String, String> params);

	@GET("v1/api/programs")
	Call<ProgramScheduleResponse> getPrograms(
			@Header("accept-language") String language,
			@Query("date") String date);

	/**
	 * This call sends no headers or parameters at all, as does getActiveVersion.
	 */
	@GET("v2/radio/list")
	Call<ChannelListResponse> getRadioList();

	@GET("v2/news")
	Call<SearchResponse> getNews(@Header("accept-language") String language,
			@Query("category") String category);

	@GET("/v2/news/subcategory-list")
	Call<CategoriesResponse> getNewsSubcategories(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Query("category_name") String category);

	/**
	 * This sends the token but no language header, as do resendOtp and resetPassword.
	 */
	@POST("v2/user/verify-otp")
	Call<UserProfile2> verifyOtp(@Header("accessToken") String token,
			@Body Map<String, String> params);

	@POST("/v2/user/resend-otp")
	Call<MessageResponse> resendOtp(@Header("accessToken") String token,
			@Body Map<String, String> params);

	@POST("v2/user/verify-forgot-user")
	Call<StatusResponse> verifyForgotUser(
			@Header("accept-language") String language,
			@Header("accessToken") String token,
			@Body Map<String, String> params);

	@POST("v2/user/reset-password")
	Call<SimpleResult> resetPassword(
			@Header("accessToken") String token,
			@Body Map<String, String> params);

	@GET("v2/terms/get-terms-url")
	Call<TermsInfo> getTermsUrl(@Header("accessToken") String token);

	@GET("v2/release/get-active-version")
	Call<VersionResponse> getActiveVersion();

	@GET("v2/mobile-categories/get-categories")
	Call<CategoryResponse> getCategories(
			@Header("accept-language") String language,
			@Header("accessToken") String token);

	/**
	 * A GET with the coupon as a query parameter, so the coupon code travels in the URL.
	 */
	@GET("v2/user/apply-coupon")
	Call<StatusPercentage> applyCoupon(
			@Header("accessToken") String token,
			@Query("coupon") String coupon);
}
