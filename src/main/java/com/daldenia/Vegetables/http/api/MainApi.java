/*
 * Static wrappers that start each server call the app makes and deliver the result to a
 * caller-supplied RxJava Subscriber. Most wrappers follow one path: ask
 * BuildService.getApiService() for the call's Observable, map its emission through a new
 * HttpResultFunc of the entity type the subscriber expects, and hand both to
 * BuildService.toSubscribe. The first argument of each API call is a method string, either taken
 * from the caller as request_method or fixed in the wrapper, such as "rider_login". Many wrappers
 * read the current user or rider from UserSharedPreferences instead of taking it as a parameter,
 * so their requests depend on what that store holds at call time. The APK download takes its own
 * route: the body is saved by a FileCallBack on an IO thread before a FileSubscriber sees it on
 * the Android main thread.
 */
package com.daldenia.Vegetables.http.api;

import com.google.gson.Gson;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.BuildService;
import com.daldenia.Vegetables.http.downLoadFile.FileCallBack;
import com.daldenia.Vegetables.http.downLoadFile.FileSubscriber;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.HttpResultFunc;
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
import com.daldenia.Vegetables.http.entity.my.EvaluateSubmitEntity;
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
import com.daldenia.Vegetables.utils.DeviceUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds no fields and has only static methods, so callers use it as MainApi.requestHome(...)
 * without an instance, and calls share no state through this class.
 */
public class MainApi {
    /**
     * 首页
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void requestHome(Subscriber<HomeEntity> subscriber, String request_method) {
        // The try covers both the service lookup and the subscription, so an Exception from
        // getApiService(), the service method or toSubscribe is caught below.
        try {
            // The Observable is declared raw, which drops its generic type, so the compiler does
            // not check that HttpResultFunc<HomeEntity> matches the Subscriber<HomeEntity> given
            // to toSubscribe; every wrapper below keeps these two type arguments in step by hand.
            Observable observable = BuildService.getApiService()
                    .requestHome(request_method)
                    .map(new HttpResultFunc<HomeEntity>());
            // Results and errors reach the caller only through the subscriber handed to
            // toSubscribe; the method itself returns void and gives nothing back directly.
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            // The string from e.toString() is discarded, so an Exception caught here leaves no log
            // and produces no call to the subscriber from this block; the same holds for every
            // catch in this class.
            e.toString();
        }
    }

    /**
     * 首页商品数据
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void requestGoodsData(Subscriber<HomeCategoryEntity> subscriber, String request_method) {
        try {
            // Same shape as requestHome; only the service method and the entity type given to
            // HttpResultFunc change, and that type must agree with the subscriber's
            // HomeCategoryEntity.
            Observable observable = BuildService.getApiService()
                    .requestGoodsData(request_method)
                    .map(new HttpResultFunc<HomeCategoryEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取商品分类结果集
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void getCategoryList(Subscriber<GoodsCategoryEntity> subscriber, String request_method) {
        try {
            // Only the method string is sent, so the category set is the same for every user.
            Observable observable = BuildService.getApiService()
                    .getCategoryList(request_method)
                    .map(new HttpResultFunc<GoodsCategoryEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 根据分类 获取商品列表 信息
     *
     * @param subscriber
     * @param request_method     获取请求地址
     * @param child_special_type 特殊类型
     * @param category_id        分类ID
     * @param child_category_id  子分类ID
     * @param orderNum           排序方式
     * @param pageSize           每页显示条数
     * @param pageindex          页码
     */
    public static void getGoodsList(Subscriber<GoodsListEntity> subscriber, String request_method, String child_special_type, String category_id, String child_category_id, String orderNum, int pageSize, int pageindex) {
        try {
            // pageSize and pageindex are turned into decimal strings before the call, so pageSize
            // 20 and pageindex 3 go out as "20" and "3"; the four String filters are passed
            // through unchanged, null included.
            Observable observable = BuildService.getApiService()
                    .getGoodsList(request_method, child_special_type, category_id, child_category_id, orderNum, String.valueOf(pageSize), String.valueOf(pageindex))
                    .map(new HttpResultFunc<GoodsListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 根据商品ID获取商品详情
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param article_id     商品ID
     */
    public static void getGoodsDetail(Subscriber<GoodsDetailEntity> subscriber, String request_method, int article_id) {
        try {
            // article_id is converted with String.valueOf, so 105 becomes "105"; no range check is
            // made, and zero or a negative id is sent as is.
            Observable observable = BuildService.getApiService()
                    .getGoodsDetail(request_method, String.valueOf(article_id))
                    .map(new HttpResultFunc<GoodsDetailEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 发送验证码
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_name      手机号
     * @param send_type      -1:注册、找回密码 1：登录
     */
    public static void sendCode(Subscriber<BaseEntity> subscriber, String request_method, String user_name,
                                String send_type) {
        try {
            // send_type is forwarded as given; the wrapper does not compare it against the values
            // listed in the Javadoc.
            Observable observable = BuildService.getApiService()
                    .sendCode(request_method, user_name, send_type)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 注册
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_name      手机号
     * @param pass_word      密码
     * @param random_num     验证码
     */
    public static void userRegister(Subscriber<UserEntity> subscriber, String request_method, String user_name,
                                    String pass_word, String random_num) {
        try {
            // The three strings go out in the order name, password, code; since all are String,
            // swapping pass_word and random_num would compile and send each value in the other's
            // slot.
            Observable observable = BuildService.getApiService()
                    .userRegister(request_method, user_name, pass_word, random_num)
                    .map(new HttpResultFunc<UserEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 重置密码
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_name      手机号
     * @param random_num     验证码
     * @param pass_word      新密码
     */
    public static void userGetPassword(Subscriber<BaseEntity> subscriber, String request_method, String user_name,
                                       String random_num, String pass_word) {
        try {
            // Here the code precedes the new password, the reverse of userRegister, so the
            // argument order follows this service method and not the registration one.
            Observable observable = BuildService.getApiService()
                    .userGetPassword(request_method, user_name, random_num, pass_word)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 手机密码登录
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_name      手机号
     * @param pass_word      密码
     */
    public static void login(Subscriber<UserEntity> subscriber, String request_method, String user_name, String pass_word) {
        try {
            // Besides the credentials, the call appends DeviceUtil.deviceCode() and the fixed
            // string "2", so callers supply neither; the device code is fetched anew on each login
            // call.
            Observable observable = BuildService.getApiService()
                    .login(request_method, user_name, pass_word, DeviceUtil.deviceCode(), "2")
                    .map(new HttpResultFunc<UserEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 第三方登录
     *
     * @param subscriber
     * @param user_name  第三方登录id
     * @param nickName   昵称
     * @param type       第三方登录方式 1：微信，2：qq,3:sina
     */
    public static void otherWayLogin(Subscriber<UserEntity> subscriber, String user_name, String nickName, String type) {
        try {
            // The method string is fixed to "other_way_login" instead of coming from the caller,
            // and the same device code and fixed "2" as in login are appended after type.
            Observable observable = BuildService.getApiService()
                    .otherWayLogin("other_way_login", user_name, nickName, type, DeviceUtil.deviceCode(), "2")
                    .map(new HttpResultFunc<UserEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 加入或更新购物车
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param quantity       当前商品数量
     * @param user_id        用户id
     * @param article_id     商品id 如果存在 就表示更新 反之添加
     */
    public static void cartOperate(Subscriber<BaseEntity> subscriber, String request_method, String type, String quantity, String user_id, String article_id) {
        try {
            // type sits between request_method and quantity and is not covered by the Javadoc; it
            // is passed through unchecked, as is quantity, which stays a String.
            Observable observable = BuildService.getApiService()
                    .cartOperate(request_method, type, quantity, user_id, article_id)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 添加购物车
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param quantity       当前商品数量
     * @param user_id        用户id
     * @param article_id     商品id 如果存在 就表示更新 反之添加
     */
    public static void addCart(Subscriber<BaseEntity> subscriber, String request_method, String quantity, String user_id, String article_id) {
        try {
            // Same request as cartOperate without the type argument; quantity is a String, so
            // callers format the count themselves, for example 2 as "2".
            Observable observable = BuildService.getApiService()
                    .addCart(request_method, quantity, user_id, article_id)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取购物车内容
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     */
    public static void getCartList(Subscriber<CartListEntity> subscriber, String request_method, String user_id) {
        try {
            // Only the caller's user_id selects the cart; nothing is read from
            // UserSharedPreferences here.
            Observable observable = BuildService.getApiService()
                    .getCartList(request_method, user_id)
                    .map(new HttpResultFunc<CartListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 删除购物车中的某项
     *
     * @param subscriber
     * @param request_method   获取请求地址
     * @param shopping_cart_id 购物车id
     * @param user_id          用户id
     */
    public static void deleteCartItem(Subscriber<BaseEntity> subscriber, String request_method, String shopping_cart_id, String user_id) {
        try {
            // Both the cart entry id and the user id are sent; this method does not check that the
            // entry belongs to that user.
            Observable observable = BuildService.getApiService()
                    .deleteCartItem(request_method, shopping_cart_id, user_id)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取配送址信息
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     */
    public static void getDeliveryAddress(Subscriber<AddressListEntity> subscriber, String request_method, String user_id) {
        try {
            // This overload, with user_id, yields AddressListEntity; the one-argument
            // getDeliveryAddress further down yields CityListEntity, so the argument count alone
            // decides which entity the subscriber receives.
            Observable observable = BuildService.getApiService()
                    .getDeliveryAddress(request_method, user_id)
                    .map(new HttpResultFunc<AddressListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取订单确认界面实体
     * 今日新鲜
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param article_id     商品id
     * @param article_count  商品数量
     */
    public static void liJiGouMaiOrderInfo(Subscriber<OrderSureEntity> subscriber, String request_method, String article_id, int article_count, String user_id) {
        try {
            // article_count is passed as an int rather than converted with String.valueOf, unlike
            // the page values in getGoodsList; user_id comes from the caller, not from
            // UserSharedPreferences.
            Observable observable = BuildService.getApiService()
                    .liJiGouMaiOrderInfo(request_method, article_id, article_count, user_id)
                    .map(new HttpResultFunc<OrderSureEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取订单确认界面实体
     *
     * @param subscriber
     * @param request_method    获取请求地址
     * @param shopping_cart_ids 商品id组合
     * @param user_id
     */
    public static void cartOrderInfo(Subscriber<OrderSureEntity> subscriber, String request_method, String shopping_cart_ids, String user_id) {
        try {
            // shopping_cart_ids is a single String that already holds every id; the wrapper does
            // no splitting or joining, so the caller builds it in the form the service takes.
            Observable observable = BuildService.getApiService()
                    .cartOrderInfo(request_method, shopping_cart_ids, user_id)
                    .map(new HttpResultFunc<OrderSureEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取配送区域列表
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void getDeliveryAddress(Subscriber<CityListEntity> subscriber, String request_method) {
        try {
            // Only the method string is sent, with no user id, which is what separates this
            // overload from the one above that takes user_id.
            Observable observable = BuildService.getApiService()
                    .getDeliveryAddress(request_method)
                    .map(new HttpResultFunc<CityListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 新增一条配送址
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     * @param addr_name      联系人
     * @param addr_mobile    联系电话
     * @param addr_detail    详细地址
     * @param is_default     是否是默认配送址 0不是，1是
     * @param addr_content
     */
    public static void addDeliveryAddress(Subscriber<BaseEntity> subscriber, String request_method, String user_id, String addr_name, String addr_mobile
            , String addr_detail, String is_default, String addr_content) {
        try {
            // is_default is sent as the String given, with "0" and "1" the documented values and
            // nothing here rejecting others; addr_content follows is_default in the call.
            Observable observable = BuildService.getApiService()
                    .addDeliveryAddress(request_method, user_id, addr_name, addr_mobile, addr_detail, is_default, addr_content)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 编辑一条配送址
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     * @param addr_id        配送地址id
     * @param addr_name      联系人
     * @param addr_mobile    联系电话
     * @param addr_detail    详细地址
     * @param is_default     是否是默认配送址 0不是，1是
     * @param addr_content
     */
    public static void editDeliveryAddress(Subscriber<BaseEntity> subscriber, String request_method, String user_id, String addr_id, String addr_name, String addr_mobile
            , String addr_detail, String is_default, String addr_content) {
        try {
            // Carries the same fields as addDeliveryAddress with addr_id inserted after user_id;
            // all eight values are Strings passed by position, so their order must match the
            // service method exactly.
            Observable observable = BuildService.getApiService()
                    .editDeliveryAddress(request_method, user_id, addr_id, addr_name, addr_mobile, addr_detail, is_default, addr_content)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 删除一条配送址
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param addr_id        配送地址id
     */
    public static void delDeliveryAddress(Subscriber<BaseEntity> subscriber, String request_method, String addr_id) {
        try {
            // Only the address id is sent, with no user id alongside it.
            Observable observable = BuildService.getApiService()
                    .delDeliveryAddress(request_method, addr_id)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取配送时间列表
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void getDeliveryTimeList(Subscriber<DeliveryTimeEntity> subscriber, String request_method) {
        try {
            // Takes no user or order input, so the list does not vary with the caller.
            Observable observable = BuildService.getApiService()
                    .getDeliveryTimeList(request_method)
                    .map(new HttpResultFunc<DeliveryTimeEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 新建订单
     *
     * @param subscriber
     * @param request_method    请求方法
     * @param shopping_cart_ids 商品加入购物车后的ids
     */
    public static void addNewOrderNopay(Subscriber<OrderSureReturnEntity> subscriber, String request_method, String shopping_cart_ids, String deliveryTime, String addr_id, String message, String payment_type, int coupon_id) {
        try {
            // The user id and user name are read from UserSharedPreferences at this moment and
            // placed right after shopping_cart_ids, so the caller passes no user details;
            // coupon_id goes out last as an int.
            Observable observable = BuildService.getApiService()
                    .addNewOrderNopay(request_method, shopping_cart_ids, UserSharedPreferences.userId(), UserSharedPreferences.userNane(),
                            deliveryTime, addr_id, message, payment_type, coupon_id)
                    .map(new HttpResultFunc<OrderSureReturnEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 立即购买 商品下单
     * 今日新鲜
     *
     * @param subscriber
     * @param request_method 请求方法
     */
    public static void liJiGouMaiOrderOrderCreate(Subscriber<OrderSureReturnEntity> subscriber, String request_method, String article_id, String article_amount, String deliveryTime, String addr_id, String message, String payment_type, int coupon_id) {
        try {
            // Mirrors addNewOrderNopay but sends article_id and article_amount in place of cart
            // ids; the user id and name again come from UserSharedPreferences rather than from
            // parameters.
            Observable observable = BuildService.getApiService()
                    .liJiGouMaiOrderOrderCreate(request_method, article_id, article_amount, UserSharedPreferences.userId(), UserSharedPreferences.userNane(),
                            deliveryTime, addr_id, message, payment_type, coupon_id)
                    .map(new HttpResultFunc<OrderSureReturnEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取当前用户的相关订单
     *
     * @param subscriber
     * @param request_method 请求方法
     * @param order_status   订单状态 0:未付款，1已付款待发货，2，已发货待收货，3已收货待评价
     * @param pageSize       每页显示条数
     * @param pageindex      页码
     */
    public static void getUserOrderList(Subscriber<OrderListEntity> subscriber, String request_method, String order_status, int pageSize, int pageindex) {
        try {
            // The user comes from UserSharedPreferences.userId(), and pageSize and pageindex stay
            // ints here, whereas getGoodsList converts its page values to strings first.
            Observable observable = BuildService.getApiService()
                    .getUserOrderList(request_method, UserSharedPreferences.userId(), order_status, pageSize, pageindex)
                    .map(new HttpResultFunc<OrderListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取订单详情信息
     *
     * @param subscriber
     * @param request_method 请求方法
     * @param order_id       订单id
     */
    public static void getOrderDetail(Subscriber<OrderDetailEntity> subscriber, String request_method, String order_id) {
        try {
            // Only the order id is sent; no user id goes with it.
            Observable observable = BuildService.getApiService()
                    .getOrderDetail(request_method, order_id)
                    .map(new HttpResultFunc<OrderDetailEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 对订单进行操作 取消订单，确认收货
     *
     * @param subscriber
     * @param request_method 请求方法
     * @param order_id       订单id
     * @param user_id        用户id
     */
    public static void operationOrder(Subscriber<BaseEntity> subscriber, String request_method, String order_id, String user_id) {
        try {
            // The arguments are the same for every kind of order operation, so request_method
            // alone decides whether the order is cancelled, confirmed or otherwise changed.
            Observable observable = BuildService.getApiService()
                    .operationOrder(request_method, order_id, user_id)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 支付未支付的订单订单
     *
     * @param subscriber
     * @param request_method 请求方法
     * @param deliveryTime   配送时间
     * @param order_no       订单号
     */
    public static void againOrderNopay(Subscriber<OrderSureReturnEntity> subscriber, String request_method, String deliveryTime, String order_no, String payment_type) {
        try {
            // No user id is sent; the order is named by order_no, and deliveryTime and
            // payment_type go with it for this payment attempt.
            Observable observable = BuildService.getApiService()
                    .againOrderNopay(request_method, deliveryTime, order_no, payment_type)
                    .map(new HttpResultFunc<OrderSureReturnEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 修改密码
     *
     * @param subscriber
     * @param request_method 请求方法
     * @param user_name      手机号
     * @param old_pass_word  旧密码
     * @param pass_word      新密码
     * @param rpass_word     确认新密码
     */
    public static void userRePassword(Subscriber<BaseEntity> subscriber, String request_method, String user_name,
                                      String old_pass_word, String pass_word, String rpass_word) {
        try {
            // pass_word and rpass_word are both forwarded unchanged; this method does no equality
            // check between them.
            Observable observable = BuildService.getApiService()
                    .userRePassword(request_method, user_name, old_pass_word, pass_word, rpass_word)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 根据关键字搜索商品信息
     *
     * @param subscriber
     * @param request_method 请求方法
     * @param keywords       关键字
     * @param orderNum       //排序方式 ： 1，按价格升序；0，按价格降序；
     * @param pageindex      //页码
     */
    public static void getSearchArticleList(Subscriber<BaseEntity> subscriber, String request_method, String keywords, String orderNum, int pageindex) {
        try {
            // The page size is fixed at 30 and passed as an int, so callers choose only keywords,
            // order and page; the result is mapped with HttpResultFunc<BaseEntity>, matching the
            // BaseEntity subscriber rather than a goods list type.
            Observable observable = BuildService.getApiService()
                    .getSearchArticleList(request_method, keywords, orderNum, 30, pageindex)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 对订单申请退货或者退款
     *
     * @param subscriber
     * @param request_method 请求方法
     * @param order_id       订单id
     * @param user_id        用户id
     * @param refund_reason  退款原因
     * @param refund_content 其他原因说明
     */
    public static void refundOrder(Subscriber<BaseEntity> subscriber, String request_method, String order_id, String user_id, String refund_reason, String refund_content) {
        try {
            // refund_reason and refund_content are separate fields and both are sent even when one
            // is empty; user_id comes from the caller.
            Observable observable = BuildService.getApiService()
                    .refundOrder(request_method, order_id, user_id, refund_reason, refund_content)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 根据类型获取专题商品列表
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param type           专题类型
     */
    public static void getArticleSpList(Subscriber<GoodsListEntity> subscriber, String request_method, String type, String orderNum, int pageSize, int pageindex) {
        try {
            // Like getGoodsList but filtered by type alone; page values are again converted with
            // String.valueOf, so pageSize 10 goes out as "10".
            Observable observable = BuildService.getApiService()
                    .getArticleSpList(request_method, type, orderNum, String.valueOf(pageSize), String.valueOf(pageindex))
                    .map(new HttpResultFunc<GoodsListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取用户相关信息
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     */
    public static void getUserInfo(Subscriber<UserDetailEntity> subscriber, String request_method, String user_id) {
        try {
            // user_id comes from the caller here, not from UserSharedPreferences, so any id can be
            // passed.
            Observable observable = BuildService.getApiService()
                    .getUserInfo(request_method, user_id)
                    .map(new HttpResultFunc<UserDetailEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 提交修改个人信息
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     * @param nick_name      昵称
     * @param sex            性别 0保密，1女，2男
     * @param birthday       生日 格式2017-3-12
     * @param email          邮箱
     */
    public static void submitModify(Subscriber<BaseEntity> subscriber, String request_method, String user_id, String nick_name, String sex, String birthday,
                                    String email) {
        try {
            // birthday is sent as the caller's string; no date parsing or format check happens
            // here, and sex is forwarded unchecked as well.
            Observable observable = BuildService.getApiService()
                    .submitModify(request_method, user_id, nick_name, sex, birthday, email)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 购物帮助
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void getBuyHelpList(Subscriber<HelpEntity> subscriber, String request_method) {
        try {
            // Only the method string is sent, so the help list does not depend on the user.
            Observable observable = BuildService.getApiService()
                    .getBuyHelpList(request_method)
                    .map(new HttpResultFunc<HelpEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取客服相关信息
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void getServiceInfo(Subscriber<ServiceEntity> subscriber, String request_method) {
        try {
            // Takes no user input; the same request is built on every call.
            Observable observable = BuildService.getApiService()
                    .getServiceInfo(request_method)
                    .map(new HttpResultFunc<ServiceEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 根据用户id获取消息列表
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     */
    public static void getMessageList(Subscriber<MessageEntity> subscriber, String request_method, String user_id, int pageSize, int pageindex) {
        try {
            // user_id comes from the caller while pageSize and pageindex stay ints, with no
            // conversion to strings.
            Observable observable = BuildService.getApiService()
                    .getMessageList(request_method, user_id, pageSize, pageindex)
                    .map(new HttpResultFunc<MessageEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 根据用户id获取未读消息条数
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     */
    public static void getNoReadMessageCount(Subscriber<NoReadMessageEntity> subscriber, String request_method, String user_id) {
        try {
            // The count is fetched for the given user_id only; nothing here caches or reuses an
            // earlier result.
            Observable observable = BuildService.getApiService()
                    .getNoReadMessageCount(request_method, user_id)
                    .map(new HttpResultFunc<NoReadMessageEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 设置消息已读
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     */
    public static void setReadMessage(Subscriber<BaseEntity> subscriber, String request_method, String user_id) {
        try {
            // Sends only the user id, with no message id, so the request names no single message.
            Observable observable = BuildService.getApiService()
                    .setReadMessage(request_method, user_id)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 删除消息
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param id             消息id
     */
    public static void delMessage(Subscriber<BaseEntity> subscriber, String request_method, String id) {
        try {
            // id is the message id; no user id goes with it.
            Observable observable = BuildService.getApiService()
                    .delMessage(request_method, id)
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取购物车数量
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param user_id        用户id
     */
    public static void getShoppingCartCount(Subscriber<ShoppingCartCountEntity> subscriber, String request_method, String user_id) {
        try {
            // Returns its result through ShoppingCartCountEntity, separate from the full cart
            // fetched by getCartList.
            Observable observable = BuildService.getApiService()
                    .getShoppingCartCount(request_method, user_id)
                    .map(new HttpResultFunc<ShoppingCartCountEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 更新APK
     *
     * @param subscriber
     * @param request_method 获取请求地址
     * @param version        当前版本号
     */
    public static void updateApp(Subscriber<UpdateAppEntity> subscriber, String request_method, String version) {
        try {
            // version is the caller's string and is sent as given, with no parsing or comparison
            // in this method.
            Observable observable = BuildService.getApiService()
                    .updateApp(request_method, version)
                    .map(new HttpResultFunc<UpdateAppEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取退款退货原因列表
     *
     * @param subscriber
     * @param request_method 获取请求地址
     */
    public static void getRefundReasonInfo(Subscriber<RefundreasonEntity> subscriber, String request_method) {
        try {
            // Takes no input beyond the method string.
            Observable observable = BuildService.getApiService()
                    .getRefundReasonInfo(request_method)
                    .map(new HttpResultFunc<RefundreasonEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 下载APK
     */
    public static void downLoadApk(String url, final FileCallBack<ResponseBody> callBack) {
        // Unlike the other wrappers, this one uses neither HttpResultFunc nor
        // BuildService.toSubscribe; it sets its threads itself and subscribes directly, and url is
        // passed to downloadApp unchanged.
        try {
            // subscribeOn(Schedulers.io()) starts the download off the main thread, and the first
            // observeOn(Schedulers.io()) keeps the body on an IO thread so the saveFile step below
            // writes there.
            BuildService.getApiService()
                    .downloadApp(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Action1<ResponseBody>() {
                        // Overrides Action1.call; the callBack parameter is final so this
                        // anonymous class can capture it.
                        @Override
                        public void call(ResponseBody responseBody) {
                            // saveFile runs before the switch to AndroidSchedulers.mainThread();
                            // moving this doOnNext after that observeOn would write the file on
                            // the UI thread, while FileSubscriber, built with the application
                            // instance and the same callBack, receives its events on the main
                            // thread.
                            callBack.saveFile(responseBody);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FileSubscriber(VegetablesApplication.getInstance(), callBack));
        } catch (Exception e) {
            // An Exception from building or subscribing the download chain ends here, and callBack
            // is not told of it by this block.
            e.toString();
        }
    }

    /**
     * 优惠券说明（详情）
     *
     * @param subscriber
     */
    public static void getCouponDescription(Subscriber<CouponDescriptionEntity> subscriber) {
        try {
            // The method string is fixed to "get_coupon_description", so callers pass only the
            // subscriber.
            Observable observable = BuildService.getApiService()
                    .getCouponDescription("get_coupon_description")
                    .map(new HttpResultFunc<CouponDescriptionEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取当前用户的可用，已使用，已过期  优惠券
     *
     * @param subscriber
     */
    public static void getUserCouponList(Subscriber<CouponListEntity> subscriber, String type) {
        try {
            // Uses userIdInt(), the int form of the stored user id, while most other wrappers send
            // userId() as a String; type is forwarded unchecked.
            Observable observable = BuildService.getApiService()
                    .getUserCouponList("get_user_coupon_list", UserSharedPreferences.userIdInt(), type)
                    .map(new HttpResultFunc<CouponListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取可领取的优惠券列表
     *
     * @param subscriber
     */
    public static void getUserReceiveCouponList(Subscriber<ReceiveCouponListEntity> subscriber) {
        try {
            // When UserSharedPreferences.isLogin() is false an empty string is sent in place of
            // the user id, so the request is still made without a logged-in user; when it is true,
            // userId() is sent.
            Observable observable = BuildService.getApiService()
                    .getUserReceiveCouponList("get_user_receive_coupon_list", UserSharedPreferences.isLogin() ? UserSharedPreferences.userId() : "")
                    .map(new HttpResultFunc<ReceiveCouponListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 新增一条用户优惠券记录
     *
     * @param subscriber
     */
    public static void addNewUserCoupon(Subscriber<ReturnReceiveCouponEntity> subscriber, int coupon_id) {
        try {
            // coupon_id comes before the user id in this call, and both are ints, the user id
            // taken from userIdInt().
            Observable observable = BuildService.getApiService()
                    .addNewUserCoupon("add_new_user_coupon", coupon_id, UserSharedPreferences.userIdInt())
                    .map(new HttpResultFunc<ReturnReceiveCouponEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 意见反馈
     * @param subscriber
     * @param content
     */
    public static void submitFeedBack(Subscriber<BaseEntity> subscriber,String content) {
        try {
            // content is sent before the stored user id; no length or empty check is made on it
            // here.
            Observable observable = BuildService.getApiService()
                    .submitFeedBack("add_user_feedback",content,UserSharedPreferences.userId())
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取自己的意见反馈信息
     * @param subscriber
     */
    public static void getFeedBackList(Subscriber<MyFeedBackEntity> subscriber) {
        try {
            // The user id is read from UserSharedPreferences, so the list belongs to whoever is
            // stored there at call time.
            Observable observable = BuildService.getApiService()
                    .getFeedBackList("get_feedback_list",UserSharedPreferences.userId())
                    .map(new HttpResultFunc<MyFeedBackEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 对订单进行添加评论操作
     * @param subscriber
     * @param evaluateSubmitEntity
     */
    public static void addArticleComment(Subscriber<BaseEntity> subscriber,EvaluateSubmitEntity evaluateSubmitEntity) {
        try {
            // Scalar fields are read from evaluateSubmitEntity, and the list from
            // getSubmitEntities() is serialized by a new Gson into one JSON string, so all
            // per-item comments travel as a single parameter; a null evaluateSubmitEntity throws
            // NullPointerException inside the try and ends in the catch below.
            Observable observable = BuildService.getApiService()
                    .addArticleComment("add_article_comment",UserSharedPreferences.userId(),evaluateSubmitEntity.getOrder_id(),
                            evaluateSubmitEntity.getLogistics(),evaluateSubmitEntity.getServices(),new Gson().toJson(evaluateSubmitEntity.getSubmitEntities()))
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取某个商品评论列表
     * @param subscriber
     * @param article_id 商品id
     * @param pageindex 当前页数
     */
    public static void getArticleComment(Subscriber<ArticleCommentEntity> subscriber,int article_id,int pageindex) {
        try {
            // The page size is fixed at 20; article_id and pageindex are sent as ints, after the
            // fixed method string.
            Observable observable = BuildService.getApiService()
                    .getArticleComment("get_article_comment",article_id,pageindex,20)
                    .map(new HttpResultFunc<ArticleCommentEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }



    /**
     * 骑手登入
     * @param subscriber
     * @param rider_name
     * @param pass_word
     */
    public static void riderLogin(Subscriber<UserEntity> subscriber,String rider_name, String pass_word) {
        try {
            // Unlike login, no device code or fixed "2" is appended; only the rider name and
            // password go out, and the result is mapped to the same UserEntity type.
            Observable observable = BuildService.getApiService()
                    .riderLogin("rider_login",rider_name,pass_word)
                    .map(new HttpResultFunc<UserEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     *骑手获取订单列表
     * @param subscriber
     * @param type 0:正在配送，其他值是配送完成
     * @param pageindex 当前页数
     */
    public static void getRiderOrderList(Subscriber<RiderOrderListEntity> subscriber,int type,int pageindex) {
        try {
            // The rider id is read through returnUserEntity().getRider_id(); if returnUserEntity()
            // returns null, the NullPointerException is caught below and no request is made. The
            // page size is fixed at 20.
            Observable observable = BuildService.getApiService()
                    .getRiderOrderList("get_rider_order_list", UserSharedPreferences.returnUserEntity().getRider_id(),type,pageindex,20)
                    .map(new HttpResultFunc<RiderOrderListEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 对订单进行确认收货
     * @param subscriber
     * @param order_id
     */
    public static void riderSendDetail(Subscriber<BaseEntity> subscriber,int order_id) {
        try {
            // Sends the order id together with the stored rider id, read the same way as in
            // getRiderOrderList, so it has the same dependence on the stored UserEntity.
            Observable observable = BuildService.getApiService()
                    .riderSendDetail("rider_send_detail",order_id,UserSharedPreferences.returnUserEntity().getRider_id())
                    .map(new HttpResultFunc<BaseEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     *骑手查看订单详情
     * @param subscriber
     * @param order_id
     */
    public static void initRiderOrderDetail(Subscriber<RiderOrderDetailEntity> subscriber,int order_id) {
        try {
            // Only the order id is sent; no rider id goes with this request.
            Observable observable = BuildService.getApiService()
                    .initRiderOrderDetail("get_rider_order_detail", order_id)
                    .map(new HttpResultFunc<RiderOrderDetailEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取邀请好友中的礼品列表
     * @param subscriber
     */
    public static void getInviteGiftList(Subscriber<InvitationEntity> subscriber) {
        try {
            // Uses the int user id from userIdInt(), as the coupon wrappers do.
            Observable observable = BuildService.getApiService()
                    .getInviteGiftList("get_invite_gift_list",UserSharedPreferences.userIdInt())
                    .map(new HttpResultFunc<InvitationEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 获取邀请的好友列表
     * @param subscriber
     */
    public static void getInviteUserList(Subscriber<InviteUserEntity> subscriber) {
        try {
            // Also keyed by userIdInt(), so this list and the gift list above always name the same
            // stored user.
            Observable observable = BuildService.getApiService()
                    .getInviteUserList("get_invite_user_list",UserSharedPreferences.userIdInt())
                    .map(new HttpResultFunc<InviteUserEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * 获取邀请说明
     * @param subscriber
     */
    public static void getInviteDescription(Subscriber<CouponDescriptionEntity> subscriber) {
        try {
            // The result is mapped to CouponDescriptionEntity, the same type getCouponDescription
            // uses, so both descriptions share one entity class.
            Observable observable = BuildService.getApiService()
                    .getInviteDescription("get_invite_description")
                    .map(new HttpResultFunc<CouponDescriptionEntity>());
            BuildService.toSubscribe(observable, subscriber);
        } catch (Exception e) {
            e.toString();
        }
    }
}
