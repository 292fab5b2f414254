/*
 * Turns each method's arguments into a JSON object of field names and values plus an Action, posts
 * it with OkHttp, and maps the answer's Data into the requested type. post checks the envelope and
 * throws JsonException with the server's code when it fails; execute throws ApiException on a
 * non-2xx status. postList and postPaging reshape Data into a List or a Paging. mainApi, the line
 * most calls go to, starts as the constructor's URL and moves to any line on which getVersion
 * succeeds. getUrl and getVersion take their own URL, and report posts plain text to any URL.
 */
package com.dralaNia.api;

import com.app.resources.model.LiveInfo;
import com.app.resources.model.comic.ComicDetail;
import com.app.resources.model.comic.ComicHotTagObj;
import com.app.resources.model.comic.ComicListObj;
import com.app.resources.model.comic.ComicRemoveFavoriteResultObj;
import com.app.resources.model.comic.ComicSysInfo;
import com.dralaNia.error.ApiException;
import com.dralaNia.error.JsonException;
import com.dralaNia.model.Actor;
import com.dralaNia.model.Category;
import com.dralaNia.model.Channel;
import com.dralaNia.model.DownloadInfo;
import com.dralaNia.model.PaymentHistory;
import com.dralaNia.model.ProductGroup;
import com.dralaNia.model.Promotion;
import com.dralaNia.model.PromotionReport;
import com.dralaNia.model.PurchaseHistory;
import com.dralaNia.model.PurchasePackage;
import com.dralaNia.model.ExternalSource;
import com.dralaNia.model.Feedback;
import com.dralaNia.model.FeedbackType;
import com.dralaNia.model.Highlight;
import com.dralaNia.model.Movie;
import com.dralaNia.model.NewsHtmlObj;
import com.dralaNia.model.Paging;
import com.dralaNia.model.Url;
import com.dralaNia.model.User;
import com.dralaNia.model.Version;
import com.dralaNia.service.api_g.result.ResultObject;
import com.dralaNia.utils.StringUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's API client. Every call posts a JSON request that names its `Action` to the API line in use,
 * and reads the answer's envelope (`Result`, `Code`, `Err`, `Data`) through ResultObject.
 */
public final class ApiService {

    public enum ApiAction {
        ADD_DOWNLOAD, ADD_FAVORITE_COMIC, COMIC02_GET_COMIC, ADD_FAVORITE_MOVIE, BIND_ACCOUNT, BIND_PHONE, CHANGE_PASSWORD,
        CREATE_PAYMENT2, DOWNLOAD_APK, GENERATE_QRCODE, GET_AD, GET_API_URL, GET_CONFIG, GET_DOWNLOAD_INFO, GET_DOWNLOAD_STATEMENT,
        GET_PRODUCT_GROUPS, GET_PROMOTION, GET_PROMOTIONS, GET_PURCHASE_PACKAGES, GET_VERSION, GUEST_LOGIN, LOAD_ACTORS, LOAD_CATEGORIES,
        LOAD_CHANNELS, LOAD_COMIC, LOAD_COMICS, LOAD_COMIC_HOT_TAGS, LOAD_COMIC_RANKING, LOAD_COMIC_RECORDS,
        LOAD_DOWNLOAD_RECORD, LOAD_DOWNLOAD_RECORDS, LOAD_FAVORITE_COMICS, LOAD_FEEDBACKS, LOAD_FEEDBACK_TYPES, LOAD_FAVORITE_MOVIES, LOAD_LIVE_ROOMS,
        LOAD_MOVIE, LOAD_MOVIES, LOAD_MOVIE_URL, LOAD_PAYMENT_HISTORY, LOAD_PROMOTION_LIST, LOAD_PROMOTION_RESULT, LOAD_PURCHASE_HISTORY, LOAD_USER, LOGIN,
        LOGOUT, MOVE_DOWNLOAD, PAUSE_DOWNLOAD, PURCHASE_MOVIE, QUICK_LOGIN, REGISTER, REMOVE_COMIC_RECORD,
        REMOVE_DOWNLOAD, REMOVE_FAVORITE_COMIC, REMOVE_FAVORITE_MOVIE, REPORT_SERVER, RESET_PASSWORD, SEARCH_COMICS,
        SEND_CODE, SEND_MAIL, START_DOWNLOAD, SUBMIT_FEEDBACK, UPDATE_DOWNLOAD, WITHDRAW
    }

    /**
     * Content type of every envelope request, JSON in UTF-8; report sends plain text instead.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client;
    /**
     * Unknown properties are ignored, so fields the server adds do not make reads into the model
     * classes fail.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /**
     * volatile because getVersion may switch it on one thread while calls on other threads read
     * it; they see the new line on their next read.
     */
    private volatile String mainApi;

    /**
     * baseUrl is the line used until a getVersion call succeeds on another one.
     */
    public ApiService(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.mainApi = baseUrl;
    }

    /**
     * Posted to the given configuration URL rather than to mainApi, so it works before any line
     * has been chosen.
     */
    public Url getUrl(String configUrl) throws Exception {
        return post(configUrl, "Api/GetUrl", Url.class);
    }

    // Checks the version on an API line; the line answered, so the calls that follow go to it.
    public Version getVersion(String url) throws Exception {
        // mainApi moves only after post returns; a failing line throws first and leaves the
        // current one in place.
        Version version = post(url, "Api/GetVersion", Version.class);
        mainApi = url;
        return version;
    }

    public String getMainApi() {
        return mainApi;
    }

    public ComicSysInfo getComicSysInfo() throws Exception {
        return post(mainApi, "Comic/GetSysInfo", ComicSysInfo.class);
    }

    // A page of a channel's comics (its tag), all or only the serial (0) or ended (1) ones (filter -1 for all).
    public ComicListObj getComics(int type, int key, String tag, int filter, int page) throws Exception {
        // getComics(1, 5, "x", -1, 2) sends
        // {"Action":"Comic/GetList","Type":1,"Key":5,"Tag":"x","Ended":-1,"Page":2}.
        return post(mainApi, "Comic/GetList", ComicListObj.class, "Type", type, "Key", key, "Tag", tag, "Ended", filter, "Page", page);
    }

    public ComicListObj getComicRanking(int rankingType) throws Exception {
        // Ranking goes out as a number, and the answer has the same list shape as getComics.
        return post(mainApi, "Comic/GetRanking", ComicListObj.class, "Ranking", rankingType);
    }

    public ComicHotTagObj getComicHotTags() throws Exception {
        // No user fields are sent, only the Action.
        return post(mainApi, "Comic/GetHotTags", ComicHotTagObj.class);
    }

    // By a word of the title (TITLE) or by a tag (TAG).
    public ComicListObj searchComics(String type, String keyword, int page, int pageSize) throws Exception {
        // Type goes out as a string here, unlike the numeric Type of getComics.
        return post(mainApi, "Comic/Search", ComicListObj.class, "Type", type, "Keyword", keyword, "Page", page, "PageSize", pageSize);
    }

    /**
     * Like the other signed-in calls, this sends the user as UID and Token.
     */
    public ComicDetail getComicDetail(String userId, String token, int comicId) throws Exception {
        return post(mainApi, "Comic/Get", ComicDetail.class, "UID", userId, "Token", token, "ComicId", comicId);
    }

    public ComicListObj addComicFavorite(String userId, String token, int comicId) throws Exception {
        return post(mainApi, "Comic/AddFavorite", ComicListObj.class, "UID", userId, "Token", token, "ComicId", comicId);
    }

    public ComicRemoveFavoriteResultObj removeComicFavorite(String userId, String token, int comicId) throws Exception {
        return post(mainApi, "Comic/RemoveFavorite", ComicRemoveFavoriteResultObj.class, "UID", userId, "Token", token,
                "ComicId", comicId);
    }

    public ComicListObj getFavoriteComics(String userId, String token, int page, int pageSize) throws Exception {
        // Page and PageSize choose the window of favourites; Data maps to ComicListObj.
        return post(mainApi, "Comic/GetFavorites", ComicListObj.class, "UID", userId, "Token", token, "Page", page,
                "PageSize", pageSize);
    }

    // The comics the user has opened, the last first.
    public ComicListObj getComicRecords(String userId, String token, int page, int pageSize) throws Exception {
        return post(mainApi, "Comic/GetRecords", ComicListObj.class, "UID", userId, "Token", token, "Page", page,
                "PageSize", pageSize);
    }

    public void removeComicRecord(String userId, String token, int comicId) throws Exception {
        // Object.class because the answer's Data is not used; post still throws when the envelope
        // fails.
        post(mainApi, "Comic/RemoveRecord", Object.class, "UID", userId, "Token", token, "ComicId", comicId);
    }

    public List<LiveInfo> getLiveRooms(String userId, String token) throws Exception {
        // Data's List field becomes a List<LiveInfo> through postList.
        return postList("Live/GetRooms", LiveInfo.class, "UID", userId, "Token", token);
    }

    // The products that money buys, VIP and points, each with its ways to pay.
    public List<ProductGroup> getProductGroups(String userId, String token, String language) throws Exception {
        // Language goes along with the user fields, and Data's List becomes ProductGroup items.
        return postList("Payment/GetProductGroups", ProductGroup.class, "UID", userId, "Token", token, "Language", language);
    }

    // Creates an unpaid payment by the method; gives the address of its payment page.
    public String createPayment2(String userId, String token, int methodId, String language) throws Exception {
        // Reads Data as a tree and returns its Url field as text.
        return post(mainApi, "Payment/Create", JsonNode.class, "UID", userId, "Token", token, "MethodId", methodId,
                "Language", language).get("Url").asText();
    }

    public List<PaymentHistory> getPaymentHistory(String userId, String token) throws Exception {
        // All of the user's payments come in one list; no paging fields are sent.
        return postList("Payment/GetHistory", PaymentHistory.class, "UID", userId, "Token", token);
    }

    // The purchases of one kind (1: made outside the app), all of them.
    public List<PurchaseHistory> getPurchaseHistory(String userId, String token, int type) throws Exception {
        // Unlike getPurchaseHistoryPage, this sends no paging fields, and the list comes whole
        // through postList.
        return postList("Purchase/GetHistory", PurchaseHistory.class, "UID", userId, "Token", token, "Type", type);
    }

    public Paging<PurchaseHistory> getPurchaseHistoryPage(String userId, String token, int page, int pageSize) throws Exception {
        // Data here is a Paging object rather than a {"List": ...} wrapper, so postPaging converts
        // it whole.
        return postPaging("Purchase/GetHistoryPage", PurchaseHistory.class, "UID", userId, "Token", token, "Page", page,
                "PageSize", pageSize);
    }

    // What points buy (VIP days), anyone may see them.
    public List<PurchasePackage> getPurchasePackages() throws Exception {
        // Sends only the Action; postList always posts to mainApi.
        return postList("Purchase/GetPackages", PurchasePackage.class);
    }

    public Highlight getHighlight() throws Exception {
        // Highlight and news take no fields and map Data straight to their types.
        return post(mainApi, "Movie/GetHighlight", Highlight.class);
    }

    public NewsHtmlObj getNews() throws Exception {
        return post(mainApi, "Api/GetNews", NewsHtmlObj.class);
    }

    // The user's questions to the customer service, the last first, a page of them.
    public Paging<Feedback> getFeedbacks(String userId, String token, int page, int pageSize) throws Exception {
        // Data converts whole into Paging<Feedback>.
        return postPaging("Feedback/GetList", Feedback.class, "UID", userId, "Token", token, "Page", page, "PageSize", pageSize);
    }

    public List<FeedbackType> getFeedbackTypes() throws Exception {
        // Sends no user fields; the types come as a plain list.
        return postList("Feedback/GetTypes", FeedbackType.class);
    }

    public void submitFeedback(String userId, String token, int type, String content) throws Exception {
        // No answer data is used; a failure surfaces as JsonException or ApiException.
        post(mainApi, "Feedback/Submit", Object.class, "UID", userId, "Token", token, "Type", type, "Content", content);
    }

    // The banners of the promotion tab, anyone may see them.
    public List<Promotion> getPromotions(String promotionQuery) throws Exception {
        // promotionQuery goes out as Query, with no user fields.
        return postList("Promotion/GetBanners", Promotion.class, "Query", promotionQuery);
    }

    // The user's own promotion: the referral link that its QR code holds.
    public Promotion getPromotion(String userId, String token, String promotionQuery) throws Exception {
        // The same Query field as getPromotions, plus the user.
        return post(mainApi, "Promotion/Get", Promotion.class, "UID", userId, "Token", token, "Query", promotionQuery);
    }

    public List<Promotion> getPromotionList(String userId, String token) throws Exception {
        return postList("Promotion/GetList", Promotion.class, "UID", userId, "Token", token);
    }

    public List<PromotionReport> getPromotionReports(String userId, String token) throws Exception {
        return postList("Promotion/GetReports", PromotionReport.class, "UID", userId, "Token", token);
    }

    // Asks to withdraw the bonus of a report's kind to the bank account; gives the server's word on it.
    public String requestWithdraw(String userId, String token, int type, String qq, String bankName, String bankBranch,
                                  String bankUsername, String bankAccount, String province, String city) throws Exception {
        // Returns Data's Message field as text.
        return post(mainApi, "Promotion/Withdraw", JsonNode.class, "UID", userId, "Token", token, "Type", type, "QQ", qq,
                "BankName", bankName, "BankBranch", bankBranch, "BankUsername", bankUsername, "BankAccount", bankAccount,
                "Province", province, "City", city).get("Message").asText();
    }

    public User login(String account, String password) throws Exception {
        return post(mainApi, "User/Login", User.class, "Account", account, "Password", password);
    }

    public void register(String account, String nickname, String password) throws Exception {
        // Nothing is returned; a rejected registration surfaces as JsonException carrying the
        // server's code.
        post(mainApi, "User/Register", Object.class, "Account", account, "Nickname", nickname, "Password", password);
    }

    // Sends a verification code to a phone (by SMS) or to an e-mail address.
    public void sendCode(String target) throws Exception {
        // The one field, Target, carries a phone number or an e-mail address alike.
        post(mainApi, "User/SendCode", Object.class, "Target", target);
    }

    public User quickLogin(String phone, String code) throws Exception {
        // phone and code go out as Phone and Code; Data maps to a User.
        return post(mainApi, "User/QuickLogin", User.class, "Phone", phone, "Code", code);
    }

    /**
     * Sends only the Action, with no credentials.
     */
    public User guestLogin() throws Exception {
        return post(mainApi, "User/GuestLogin", User.class);
    }

    // Mails a password reset code to the account's e-mail address.
    public void sendMail(String email) throws Exception {
        post(mainApi, "User/SendMail", Object.class, "Email", email);
    }

    public void resetPassword(String email, String code, String password) throws Exception {
        // Email, Code and the new Password go in one request.
        post(mainApi, "User/ResetPassword", Object.class, "Email", email, "Code", code, "Password", password);
    }

    public void changePassword(String userId, String token, String password) throws Exception {
        post(mainApi, "User/ChangePassword", Object.class, "UID", userId, "Token", token, "Password", password);
    }

    public void logout(String userId, String token) throws Exception {
        // The answer's data is ignored; a failure is reported only by an exception.
        post(mainApi, "User/Logout", Object.class, "UID", userId, "Token", token);
    }

    public User bindPhone(String userId, String token, String phone, String code) throws Exception {
        // Returns the User from Data, read the same way as after login.
        return post(mainApi, "User/BindPhone", User.class, "UID", userId, "Token", token, "Phone", phone, "Code", code);
    }

    public User bindAccount(String userId, String token, String account, String code, String password) throws Exception {
        return post(mainApi, "User/BindAccount", User.class, "UID", userId, "Token", token, "Account", account,
                "Code", code, "Password", password);
    }

    public List<Channel> getChannels() throws Exception {
        return postList("Movie/GetChannels", Channel.class);
    }

    public List<Category> getCategories() throws Exception {
        return postList("Movie/GetCategories", Category.class);
    }

    public Paging<Actor> getActors(int page, int pageSize) throws Exception {
        // Actors come as a Paging page, not as a plain list.
        return postPaging("Movie/GetActors", Actor.class, "Page", page, "PageSize", pageSize);
    }

    // The movies of one actor, category, channel or source (the list type), a page of them.
    public Paging<Movie> getMovies(String listType, int id, int page, int pageSize) throws Exception {
        // listType goes out as the string field Type, and id as Id.
        return postPaging("Movie/GetList", Movie.class, "Type", listType, "Id", id, "Page", page, "PageSize", pageSize);
    }

    public Paging<Movie> getRankingMovies(int rankingType) throws Exception {
        // Sends no page fields, yet the answer is read as a Paging.
        return postPaging("Movie/GetRanking", Movie.class, "Ranking", rankingType);
    }

    public Paging<Movie> searchMovies(String query, int page, int pageSize) throws Exception {
        // query goes out as Keyword, the same field name that comic search uses.
        return postPaging("Movie/Search", Movie.class, "Keyword", query, "Page", page, "PageSize", pageSize);
    }

    public Movie getMovie(String userId, String token, int movieId, int sourceId) throws Exception {
        // Sends MovieId and SourceId along with the user.
        return post(mainApi, "Movie/Get", Movie.class, "UID", userId, "Token", token, "MovieId", movieId, "SourceId", sourceId);
    }

    public void addFavorite(String userId, String token, int movieId) throws Exception {
        post(mainApi, "Movie/AddFavorite", Object.class, "UID", userId, "Token", token, "MovieId", movieId);
    }

    public void removeFavorite(String userId, String token, int movieId) throws Exception {
        post(mainApi, "Movie/RemoveFavorite", Object.class, "UID", userId, "Token", token, "MovieId", movieId);
    }

    public Paging<Movie> getFavoriteMovies(String userId, String token, int page, int limit) throws Exception {
        // The limit parameter goes out as PageSize.
        return postPaging("Movie/GetFavorites", Movie.class, "UID", userId, "Token", token, "Page", page, "PageSize", limit);
    }

    // The address to play the movie at; refused for a priced movie the user has not bought.
    public String getMovieUrl(String userId, String token, int movieId, int line, int sourceId) throws Exception {
        // Returns Data's Url field as text.
        return post(mainApi, "Movie/GetUrl", JsonNode.class, "UID", userId, "Token", token, "MovieId", movieId,
                "Line", line, "SourceId", sourceId).get("Url").asText();
    }

    // Spends the user's points on a movie (or on a package when there is no movie, -1).
    public void purchaseMovie(String userId, String token, int movieId, int type, int sourceId) throws Exception {
        // Nothing is returned; a refused purchase surfaces as an exception.
        post(mainApi, "Movie/Purchase", Object.class, "UID", userId, "Token", token, "MovieId", movieId, "Type", type,
                "SourceId", sourceId);
    }

    // What to download a movie with: its file, size and expiry; refused for a priced movie the user has not bought.
    public DownloadInfo getDownloadInfo(String userId, String token, int movieId) throws Exception {
        return post(mainApi, "Movie/GetDownloadInfo", DownloadInfo.class, "UID", userId, "Token", token, "MovieId", movieId);
    }

    public String getStatement() throws Exception {
        // Posts only the Action and returns Data's Statement field as text.
        return post(mainApi, "Movie/GetDownloadStatement", JsonNode.class).get("Statement").asText();
    }

    // Tells the server that the download it gave is whole on the device.
    public void confirmDownload(String userId, String token, int movieId, String downloadId, String verifyId) throws Exception {
        // Sends DownloadId and VerifyId along with the movie and the user.
        post(mainApi, "Movie/ConfirmDownload", Object.class, "UID", userId, "Token", token, "MovieId", movieId,
                "DownloadId", downloadId, "VerifyId", verifyId);
    }

    public ExternalSource getExternalSource(String region, String language) throws Exception {
        // Sends Region and Language with no user fields; Data maps to one ExternalSource.
        return post(mainApi, "Ad/GetSource", ExternalSource.class, "Region", region, "Language", language);
    }

    public List<ExternalSource> getExternalSources() throws Exception {
        // Sends no fields; Data's List becomes ExternalSource items.
        return postList("Ad/GetSources", ExternalSource.class);
    }

    public void report(String url, String body) throws Exception {
        // Skips the envelope: the body goes as plain text to the given URL and the answer is
        // closed unread, so only a non-2xx status makes it fail.
        execute(new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.get("text/plain; charset=utf-8"))).build()).close();
    }

    // A list answers as {"List": [...]} (the envelope's Data is an object).
    private <T> List<T> postList(String action, Class<T> item, Object... fields) throws Exception {
        // A Data of {"List":[{...},{...}]} gives a two-item List<T>; without a List field,
        // convertValue gets null and returns null.
        JsonNode data = post(mainApi, action, JsonNode.class, fields);
        return mapper.convertValue(data.get("List"), mapper.getTypeFactory().constructCollectionType(List.class, item));
    }

    private <T> Paging<T> postPaging(String action, Class<T> item, Object... fields) throws Exception {
        JsonNode data = post(mainApi, action, JsonNode.class, fields);
        // A parametric type keeps the item class, so the page's items are read as T instead of
        // plain maps.
        return mapper.convertValue(data, mapper.getTypeFactory().constructParametricType(Paging.class, item));
    }

    private <T> T post(String url, String action, Class<T> type, Object... fields) throws Exception {
        // Action goes first, then the fields in pairs. fields must alternate a String name and a
        // value, so an odd count throws ArrayIndexOutOfBoundsException and a non-String name
        // throws ClassCastException.
        ObjectNode request = mapper.createObjectNode().put("Action", action);
        for (int i = 0; i < fields.length; i += 2) {
            // valueToTree turns each value, lists and objects included, into JSON; a repeated name
            // keeps the last value.
            request.set((String) fields[i], mapper.valueToTree(fields[i + 1]));
        }
        // try-with-resources closes the response even when the envelope check throws.
        try (Response response = execute(new Request.Builder().url(url)
                .post(RequestBody.create(mapper.writeValueAsString(request), JSON)).build())) {
            // The whole body is read into a String before parsing.
            ResultObject result = new ResultObject(response.body().string());
            if (!result.isSuccess()) {
                // The message is Err, or the Code when Err is empty, so a blank Err still yields a
                // message.
                throw new JsonException(result.getCode(),
                        StringUtils.isEmpty(result.getErr()) ? result.getCode() : result.getErr());
            }
            // Data is written back to JSON text and read into the requested type; a success with
            // no Data returns null.
            return result.getData() == null ? null : mapper.readValue(result.getData().toString(), type);
        }
    }

    private Response execute(Request request) throws IOException, ApiException {
        // A network failure throws IOException from OkHttp here.
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            // Closed before throwing, since the caller never receives this response to close it.
            response.close();
            // The message is the status code followed by the request URL, such as "404 " and then
            // the URL.
            throw new ApiException(response.code() + " " + request.url());
        }
        return response;
    }
}
