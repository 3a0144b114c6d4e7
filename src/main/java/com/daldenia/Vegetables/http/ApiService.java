/*
 * Declares the Retrofit contract for the shop backend, which Retrofit turns into HTTP calls that
 * each return an RxJava 1 Observable. Every method except downloadApp POSTs to the same relative
 * endpoint, UrlConstant.POST_URL. The request_method query value picks the server operation, and
 * the other arguments also travel in the query string. Password values go in a form-encoded body
 * through @Field instead. The interface keeps no state, so callers pass user, order and rider ids
 * on every call, and responses map either to BaseEntity for plain acknowledgements or to a
 * dedicated entity type.
 */
package com.daldenia.Vegetables.http;

import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.main.ArticleCommentEntity;
import com.daldenia.Vegetables.http.entity.main.GoodsCategoryEntity;
import com.daldenia.Vegetables.http.entity.main.GoodsDetailEntity;
import com.daldenia.Vegetables.http.entity.main.GoodsListEntity;
import com.daldenia.Vegetables.http.entity.main.HomeCategoryEntity;
import com.daldenia.Vegetables.http.entity.main.HomeEntity;
import com.daldenia.Vegetables.http.entity.main.RiderOrderDetailEntity;
import com.daldenia.Vegetables.http.entity.main.UpdateAppEntity;
import com.daldenia.Vegetables.http.entity.my.AddressListEntity;
import com.daldenia.Vegetables.http.entity.my.CartListEntity;
import com.daldenia.Vegetables.http.entity.my.CityListEntity;
import com.daldenia.Vegetables.http.entity.my.CouponDescriptionEntity;
import com.daldenia.Vegetables.http.entity.my.CouponListEntity;
import com.daldenia.Vegetables.http.entity.my.DeliveryTimeEntity;
import com.daldenia.Vegetables.http.entity.my.HelpEntity;
import com.daldenia.Vegetables.http.entity.my.InvitationEntity;
import com.daldenia.Vegetables.http.entity.my.InviteUserEntity;
import com.daldenia.Vegetables.http.entity.my.MessageEntity;
import com.daldenia.Vegetables.http.entity.my.MyFeedBackEntity;
import com.daldenia.Vegetables.http.entity.my.NoReadMessageEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.http.entity.my.OrderListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureReturnEntity;
import com.daldenia.Vegetables.http.entity.my.ReceiveCouponListEntity;
import com.daldenia.Vegetables.http.entity.my.RefundreasonEntity;
import com.daldenia.Vegetables.http.entity.my.ReturnReceiveCouponEntity;
import com.daldenia.Vegetables.http.entity.my.RiderOrderListEntity;
import com.daldenia.Vegetables.http.entity.my.ServiceEntity;
import com.daldenia.Vegetables.http.entity.my.ShoppingCartCountEntity;
import com.daldenia.Vegetables.http.entity.my.UserDetailEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit's create() implements this interface at runtime. The Retrofit instance needs an RxJava
 * 1 call adapter for the Observable return types and a converter for the entity classes, or
 * building a call fails. A returned Observable sends its request only on subscription, and each
 * new subscription sends it again.
 */
public interface ApiService {

    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> addArticleComment(@Query("request_method") String request_method,
                                             @Query("user_id") String user_id,
                                             @Query("order_id") int order_id,
                                             @Query("logistics") int logistics,
                                             @Query("services") int services,
                                             @Query("articles_ranting") String articles_ranting
    );

    /**
     * Arguments are positional and all Strings, so the compiler cannot catch a swap of quantity,
     * user_id and article_id. Note that quantity comes before user_id here.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> addCart(@Query("request_method") String request_method,
                                   @Query("quantity") String quantity,
                                   @Query("user_id") String user_id,
                                   @Query("article_id") String article_id
    );

    /**
     * Address text is URL-encoded into the query string by Retrofit. is_default is a String, so
     * the caller chooses its textual form.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> addDeliveryAddress(@Query("request_method") String request_method,
                                              @Query("user_id") String user_id,
                                              @Query("addr_name") String addr_name,
                                              @Query("addr_mobile") String addr_mobile,
                                              @Query("addr_detail") String addr_detail,
                                              @Query("is_default") String is_default,
                                              @Query("addr_content") String addr_content
    );

    /**
     * shopping_cart_ids is one string, so several cart ids must already be joined by the caller.
     * coupon_id is a primitive int and is therefore always sent. "No coupon" has to be expressed
     * as some number rather than by leaving the value out.
     */
    @POST(UrlConstant.POST_URL)
    Observable<OrderSureReturnEntity> addNewOrderNopay(@Query("request_method") String request_method,
                                                       @Query("shopping_cart_ids") String shopping_cart_ids,
                                                       @Query("user_id") String user_id,
                                                       @Query("user_name") String user_name,
                                                       @Query("deliveryTime") String deliveryTime,
                                                       @Query("addr_id") String addr_id,
                                                       @Query("message") String message,
                                                       @Query("payment_type") String payment_type,
                                                       @Query("coupon_id") int coupon_id
    );

    /**
     * Unlike most methods here, user_id is an int. A caller holding the String id used elsewhere
     * must parse it first, and a non-numeric id throws NumberFormatException before any request is
     * made.
     */
    @POST(UrlConstant.POST_URL)
    Observable<ReturnReceiveCouponEntity> addNewUserCoupon(@Query("request_method") String request_method,
                                                           @Query("coupon_id") int coupon_id,
                                                           @Query("user_id") int user_id
    );

    /**
     * Identifies the order by order_no rather than order_id and sends no user id. It returns the
     * same OrderSureReturnEntity as the two order-creating calls, so one response handler can
     * serve all three.
     */
    @POST(UrlConstant.POST_URL)
    Observable<OrderSureReturnEntity> againOrderNopay(@Query("request_method") String request_method,
                                                      @Query("deliveryTime") String deliveryTime,
                                                      @Query("order_no") String order_no,
                                                      @Query("payment_type") String payment_type
    );

    /**
     * Takes the same values as addCart plus a type string that selects the cart operation. All
     * five are Strings in this order, so argument order matters at each call site.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> cartOperate(@Query("request_method") String request_method,
                                       @Query("type") String type,
                                       @Query("quantity") String quantity,
                                       @Query("user_id") String user_id,
                                       @Query("article_id") String article_id
    );

    /**
     * Takes the same joined shopping_cart_ids string as addNewOrderNopay. It returns
     * OrderSureEntity, the same type as liJiGouMaiOrderInfo.
     */
    @POST(UrlConstant.POST_URL)
    Observable<OrderSureEntity> cartOrderInfo(@Query("request_method") String request_method,
                                              @Query("shopping_cart_ids") String shopping_cart_ids,
                                              @Query("user_id") String user_id
    );

    /**
     * Sends only the address id, with no user id, so the server must resolve ownership from
     * addr_id alone.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> delDeliveryAddress(@Query("request_method") String request_method,
                                              @Query("addr_id") String addr_id
    );

    /**
     * Deletes by a single id string; a null id is dropped from the query rather than sent empty.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> delMessage(@Query("request_method") String request_method,
                                      @Query("id") String id
    );

    /**
     * Removes one cart row, named by the singular shopping_cart_id key, unlike the joined
     * shopping_cart_ids used for ordering.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> deleteCartItem(@Query("request_method") String request_method,
                                          @Query("shopping_cart_id") String shopping_cart_id,
                                          @Query("user_id") String user_id
    );

    //下载安装包，url为完整地址
    @GET
    Observable<ResponseBody> downloadApp(@Url() String url
    );

    /**
     * Has the same parameters as addDeliveryAddress, with addr_id inserted after user_id. Code
     * moving between the two calls must shift every later argument by one place.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> editDeliveryAddress(@Query("request_method") String request_method,
                                               @Query("user_id") String user_id,
                                               @Query("addr_id") String addr_id,
                                               @Query("addr_name") String addr_name,
                                               @Query("addr_mobile") String addr_mobile,
                                               @Query("addr_detail") String addr_detail,
                                               @Query("is_default") String is_default,
                                               @Query("addr_content") String addr_content
    );

    /**
     * article_id and both paging values are ints and always sent. Here pageindex comes before
     * pageSize, the opposite order to getMessageList and getSearchArticleList, so positional
     * arguments must follow this signature.
     */
    @POST(UrlConstant.POST_URL)
    Observable<ArticleCommentEntity> getArticleComment(@Query("request_method") String request_method,
                                                       @Query("article_id") int article_id,
                                                       @Query("pageindex") int pageindex,
                                                       @Query("pageSize") int pageSize
    );

    /**
     * Every value, including the paging numbers, is a String. The result type GoodsListEntity is
     * shared with getGoodsList and getSearchArticleList.
     */
    @POST(UrlConstant.POST_URL)
    Observable<GoodsListEntity> getArticleSpList(@Query("request_method") String request_method,
                                                 @Query("type") String type,
                                                 @Query("orderNum") String orderNum,
                                                 @Query("pageSize") String pageSize,
                                                 @Query("pageindex") String pageindex);

    /**
     * Sends only the operation selector, so the result depends only on the server side.
     */
    @POST(UrlConstant.POST_URL)
    Observable<HelpEntity> getBuyHelpList(@Query("request_method") String request_method
    );

    /**
     * Returns the whole cart for one user id; no paging values are sent.
     */
    @POST(UrlConstant.POST_URL)
    Observable<CartListEntity> getCartList(@Query("request_method") String request_method,
                                           @Query("user_id") String user_id
    );

    /**
     * Needs no user id; the category tree comes back as GoodsCategoryEntity.
     */
    @POST(UrlConstant.POST_URL)
    Observable<GoodsCategoryEntity> getCategoryList(@Query("request_method") String request_method
    );

    /**
     * Shares its return type with getInviteDescription; only the request_method value tells the
     * two apart.
     */
    @POST(UrlConstant.POST_URL)
    Observable<CouponDescriptionEntity> getCouponDescription(@Query("request_method") String request_method
    );

    /**
     * Overloaded by arity. This one-argument form yields a CityListEntity, while adding a user id
     * selects the other overload and an AddressListEntity, so the argument count decides the
     * response type.
     */
    @POST(UrlConstant.POST_URL)
    Observable<CityListEntity> getDeliveryAddress(@Query("request_method") String request_method
    );

    /**
     * Two-argument overload: the user id is what makes Java bind to this AddressListEntity
     * variant.
     */
    @POST(UrlConstant.POST_URL)
    Observable<AddressListEntity> getDeliveryAddress(@Query("request_method") String request_method,
                                                     @Query("user_id") String user_id
    );

    /**
     * Sends only request_method. The server returns DeliveryTimeEntity, and order calls take
     * deliveryTime as a plain String.
     */
    @POST(UrlConstant.POST_URL)
    Observable<DeliveryTimeEntity> getDeliveryTimeList(@Query("request_method") String request_method
    );

    /**
     * Lists the feedback one user sent; pairs with submitFeedBack, which takes the same user_id
     * string.
     */
    @POST(UrlConstant.POST_URL)
    Observable<MyFeedBackEntity> getFeedBackList(@Query("request_method") String request_method,
                                                 @Query("user_id") String user_id
    );

    /**
     * article_id is a String here but an int in getArticleComment, so callers convert between the
     * two.
     */
    @POST(UrlConstant.POST_URL)
    Observable<GoodsDetailEntity> getGoodsDetail(@Query("request_method") String request_method,
                                                 @Query("article_id") String article_id
    );

    /**
     * Seven String arguments in a fixed order. A swapped category_id and child_category_id still
     * compiles and silently filters by the wrong key.
     */
    @POST(UrlConstant.POST_URL)
    Observable<GoodsListEntity> getGoodsList(@Query("request_method") String request_method,
                                             @Query("child_special_type") String child_special_type,
                                             @Query("category_id") String category_id,
                                             @Query("child_category_id") String child_category_id,
                                             @Query("orderNum") String orderNum,
                                             @Query("pageSize") String pageSize,
                                             @Query("pageindex") String pageindex
    );

    /**
     * Description call that returns the same CouponDescriptionEntity type as getCouponDescription.
     */
    @POST(UrlConstant.POST_URL)
    Observable<CouponDescriptionEntity> getInviteDescription(@Query("request_method") String request_method
    );

    /**
     * user_id is an int, like the other invitation and coupon calls.
     */
    @POST(UrlConstant.POST_URL)
    Observable<InvitationEntity> getInviteGiftList(@Query("request_method") String request_method,
                                                   @Query("user_id") int user_id
    );

    /**
     * Same int user_id form as getInviteGiftList, but it maps to InviteUserEntity.
     */
    @POST(UrlConstant.POST_URL)
    Observable<InviteUserEntity> getInviteUserList(@Query("request_method") String request_method,
                                                   @Query("user_id") int user_id
    );

    /**
     * pageSize precedes pageindex, and both are ints that are always sent.
     */
    @POST(UrlConstant.POST_URL)
    Observable<MessageEntity> getMessageList(@Query("request_method") String request_method,
                                             @Query("user_id") String user_id,
                                             @Query("pageSize") int pageSize,
                                             @Query("pageindex") int pageindex
    );

    /**
     * Only the count of unread messages is returned; setReadMessage clears them for the same
     * user_id.
     */
    @POST(UrlConstant.POST_URL)
    Observable<NoReadMessageEntity> getNoReadMessageCount(@Query("request_method") String request_method,
                                                          @Query("user_id") String user_id
    );

    /**
     * order_id is a String here, while initRiderOrderDetail takes it as an int.
     */
    @POST(UrlConstant.POST_URL)
    Observable<OrderDetailEntity> getOrderDetail(@Query("request_method") String request_method,
                                                 @Query("order_id") String order_id
    );

    /**
     * Parameterless lookup; refundOrder then takes the chosen reason as a free String.
     */
    @POST(UrlConstant.POST_URL)
    Observable<RefundreasonEntity> getRefundReasonInfo(@Query("request_method") String request_method
    );

    /**
     * rider_id and type are ints, with pageindex before pageSize. All four numbers are always
     * sent, so 0 is a real value, not an absent one.
     */
    @POST(UrlConstant.POST_URL)
    Observable<RiderOrderListEntity> getRiderOrderList(@Query("request_method") String request_method,
                                                       @Query("rider_id") int rider_id,
                                                       @Query("type") int type,
                                                       @Query("pageindex") int pageindex,
                                                       @Query("pageSize") int pageSize
    );

    /**
     * keywords is URL-encoded by Retrofit. Paging order is pageSize then pageindex, both ints.
     */
    @POST(UrlConstant.POST_URL)
    Observable<GoodsListEntity> getSearchArticleList(@Query("request_method") String request_method,
                                                     @Query("keywords") String keywords,
                                                     @Query("orderNum") String orderNum,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageindex") int pageindex
    );

    /**
     * Sends only request_method; ServiceEntity carries whatever the server returns for it.
     */
    @POST(UrlConstant.POST_URL)
    Observable<ServiceEntity> getServiceInfo(@Query("request_method") String request_method
    );

    /**
     * Returns only a count, lighter than fetching the full cart with getCartList.
     */
    @POST(UrlConstant.POST_URL)
    Observable<ShoppingCartCountEntity> getShoppingCartCount(@Query("request_method") String request_method,
                                                             @Query("user_id") String user_id
    );

    /**
     * user_id is an int while type is a String that filters the coupon list.
     */
    @POST(UrlConstant.POST_URL)
    Observable<CouponListEntity> getUserCouponList(@Query("request_method") String request_method,
                                                   @Query("user_id") int user_id,
                                                   @Query("type") String type
    );

    /**
     * Fetches one user's profile by a String user_id.
     */
    @POST(UrlConstant.POST_URL)
    Observable<UserDetailEntity> getUserInfo(@Query("request_method") String request_method,
                                             @Query("user_id") String user_id
    );

    /**
     * order_status is a String filter. pageSize comes before pageindex, as in getMessageList.
     */
    @POST(UrlConstant.POST_URL)
    Observable<OrderListEntity> getUserOrderList(@Query("request_method") String request_method,
                                                 @Query("user_id") String user_id,
                                                 @Query("order_status") String order_status,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("pageindex") int pageindex
    );

    /**
     * Unlike getUserCouponList, user_id here is a String.
     */
    @POST(UrlConstant.POST_URL)
    Observable<ReceiveCouponListEntity> getUserReceiveCouponList(@Query("request_method") String request_method,
                                                                 @Query("user_id") String user_id
    );

    /**
     * order_id is an int here, matching riderSendDetail but not the user-side order calls.
     */
    @POST(UrlConstant.POST_URL)
    Observable<RiderOrderDetailEntity> initRiderOrderDetail(@Query("request_method") String request_method,
                                                            @Query("order_id") int order_id
    );

    /**
     * Previews a single-article purchase. article_count is an int and always sent, and the result
     * shares OrderSureEntity with cartOrderInfo.
     */
    @POST(UrlConstant.POST_URL)
    Observable<OrderSureEntity> liJiGouMaiOrderInfo(@Query("request_method") String request_method,
                                                    @Query("article_id") String article_id,
                                                    @Query("article_count") int article_count,
                                                    @Query("user_id") String user_id
    );

    /**
     * Creates the single-article order. The quantity key here is article_amount, sent as a String,
     * whereas the preview call uses article_count as an int. coupon_id is always sent.
     */
    @POST(UrlConstant.POST_URL)
    Observable<OrderSureReturnEntity> liJiGouMaiOrderOrderCreate(@Query("request_method") String request_method,
                                                                 @Query("article_id") String article_id,
                                                                 @Query("article_amount") String article_amount,
                                                                 @Query("user_id") String user_id,
                                                                 @Query("user_name") String user_name,
                                                                 @Query("deliveryTime") String deliveryTime,
                                                                 @Query("addr_id") String addr_id,
                                                                 @Query("message") String message,
                                                                 @Query("payment_type") String payment_type,
                                                                 @Query("coupon_id") int coupon_id
    );

    /**
     * 会员登录
     */
    @FormUrlEncoded
    @POST(UrlConstant.POST_URL)
    Observable<UserEntity> login(@Query("request_method") String request_method,
                                 @Query("user_name") String user_name,
                                 @Field("pass_word") String pass_word,
                                 @Query("deviceId") String deviceId,
                                 @Query("phone_type") String phoneType
    );

    /**
     * The request_method value alone picks what is done to the order; the same order_id and
     * user_id shape serves each such operation.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> operationOrder(@Query("request_method") String request_method,
                                          @Query("order_id") String order_id,
                                          @Query("user_id") String user_id
    );

    /**
     * Sends no password. The type value distinguishes the login source, and, like login, it
     * returns UserEntity along with deviceId and phone_type.
     */
    @POST(UrlConstant.POST_URL)
    Observable<UserEntity> otherWayLogin(@Query("request_method") String request_method,
                                         @Query("user_name") String user_name,
                                         @Query("nick_name") String nickName,
                                         @Query("type") String type,
                                         @Query("deviceId") String deviceId,
                                         @Query("phone_type") String phoneType
    );

    /**
     * refund_reason and refund_content both travel in the URL query, so long text makes the URL
     * longer.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> refundOrder(@Query("request_method") String request_method,
                                       @Query("order_id") String order_id,
                                       @Query("user_id") String user_id,
                                       @Query("refund_reason") String refund_reason,
                                       @Query("refund_content") String refund_content
    );

    /**
     * Sends only request_method; it returns HomeCategoryEntity rather than GoodsCategoryEntity.
     */
    @POST(UrlConstant.POST_URL)
    Observable<HomeCategoryEntity> requestGoodsData(@Query("request_method") String request_method
    );

    /**
     * Sends only request_method and returns the home screen data as HomeEntity.
     */
    @POST(UrlConstant.POST_URL)
    Observable<HomeEntity> requestHome(@Query("request_method") String request_method
    );

    @FormUrlEncoded
    @POST(UrlConstant.POST_URL)
    Observable<UserEntity> riderLogin(@Query("request_method") String request_method,
                                      @Query("rider_name") String rider_name,
                                      @Field("pass_word") String pass_word
    );

    /**
     * Both ids are ints, so they are always present in the query.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> riderSendDetail(@Query("request_method") String request_method,
                                           @Query("order_id") int order_id,
                                           @Query("rider_id") int rider_id
    );

    /**
     * 发送验证码
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> sendCode(@Query("request_method") String request_method,
                                    @Query("user_name") String user_name,
                                    @Query("send_type") String send_type
    );

    /**
     * Marks messages as read for a whole user, since no message id is sent.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> setReadMessage(@Query("request_method") String request_method,
                                          @Query("user_id") String user_id
    );

    /**
     * feedback_content comes before user_id. Both are Strings, so swapping them still compiles.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> submitFeedBack(@Query("request_method") String request_method,
                                          @Query("feedback_content") String feedback_content,
                                          @Query("user_id") String user_id
    );

    /**
     * Every profile value is a String, including birthday, so the date format is whatever the
     * caller builds.
     */
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> submitModify(@Query("request_method") String request_method,
                                        @Query("user_id") String user_id,
                                        @Query("nick_name") String nickName,
                                        @Query("sex") String sex,
                                        @Query("birthday") String birthday,
                                        @Query("email") String email
    );

    /**
     * Sends the client's version string and gets back UpdateAppEntity.
     */
    @POST(UrlConstant.POST_URL)
    Observable<UpdateAppEntity> updateApp(@Query("request_method") String request_method,
                                          @Query("version") String version
    );

    /**
     * random_num goes in the query before the password, while pass_word goes in the body.
     */
    @FormUrlEncoded
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> userGetPassword(@Query("request_method") String request_method,
                                              @Query("user_name") String user_name,
                                              @Query("random_num") String random_num,
                                              @Field("pass_word") String pass_word

    );

    @FormUrlEncoded
    @POST(UrlConstant.POST_URL)
    Observable<BaseEntity> userRePassword(@Query("request_method") String request_method,
                                             @Query("user_name") String user_name,
                                             @Field("old_pass_word") String old_pass_word,
                                             @Field("pass_word") String pass_word,
                                             @Field("rpass_word") String rpass_word
    );

    /**
     * Unlike userGetPassword, pass_word comes before random_num here, so positional arguments
     * differ between the two calls.
     */
    @FormUrlEncoded
    @POST(UrlConstant.POST_URL)
    Observable<UserEntity> userRegister(@Query("request_method") String request_method,
                                        @Query("user_name") String user_name,
                                        @Field("pass_word") String pass_word,
                                        @Query("random_num") String random_num
    );


}
