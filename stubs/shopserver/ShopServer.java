/*
 * Stand-in for the shop's web service: answers POST /MobileInterface/Mobile.aspx (query parameter
 * request_method names the call) for every request_method the app sends, keeping users, carts,
 * orders, addresses, coupons, messages and feedback in memory. The catalogue, home page, delivery
 * slots, cities, help, service info, refund reasons, coupons on offer, invitation gifts and rider
 * accounts come from shop-data.json beside it. It also serves the pictures its replies point at
 * (GET /img/<name>.png), the update package (GET /apk/update.apk) and the payment provider's
 * notice (POST /pay/notify?out_trade_no=<order_no>), which is how an order becomes paid.
 *
 * Run alone: java -cp <gson.jar>:<classes>:stubs shopserver.ShopServer [port]
 *
 * Order status codes (Strings, as the app compares them):
 *   "0"  待付款  created unpaid by add_new_order_nopay / liJiGouMaiOrderOrderCreate; again_order_nopay
 *               asks to pay it again; cancel_order -> "-1". MyOrderList tab "待付款".
 *   "-1" 已取消  cancelled before payment; stock and coupon are given back; delete_order hides it.
 *   "1"  待发货  paid (payment notice); handed to a rider at once, who lists it under 未派送 (type 1).
 *               MyOrderList tab "待发货"; refund_order -> "2".
 *   "2"  退款中  refund asked; the rider stops listing it; cancel_refund_order -> "1".
 *   "5"  待收货  the rider marked it delivered (rider_send_detail; rider tab 已派送, type 2);
 *               receipt_order -> "6".
 *   "6"  待评价  received; MyOrderList tab "待评价"; add_article_comment -> "4"; delete_order hides it.
 *   "4"  已完成  rated; delete_order hides it.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

import shopserver.ShopData.Address;
import shopserver.ShopData.CartLine;
import shopserver.ShopData.Category;
import shopserver.ShopData.Child;
import shopserver.ShopData.Code;
import shopserver.ShopData.Comment;
import shopserver.ShopData.CouponOffer;
import shopserver.ShopData.Feedback;
import shopserver.ShopData.Goods;
import shopserver.ShopData.Message;
import shopserver.ShopData.Order;
import shopserver.ShopData.OrderLine;
import shopserver.ShopData.Rider;
import shopserver.ShopData.User;
import shopserver.ShopData.UserCoupon;

public class ShopServer {

    private static final String API_PATH = "/MobileInterface/Mobile.aspx";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long CODE_VALID_MS = 10 * 60 * 1000L;
    private static final List<String> DELETABLE = Arrays.asList("-1", "4", "6");

    private final ServerSocket socket;
    private final ExecutorService pool;
    private final ShopData data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private final Map<Integer, Category> categoryOfChild = new HashMap<>();
    private final Map<String, int[]> imageSpecs = new HashMap<>();   // name -> rgb, width, height
    private final Map<String, byte[]> imageCache = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<UserCoupon> userCoupons = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<String> accessLog = new ArrayList<>();
    private int userSeq, addressSeq, cartSeq, orderSeq, couponSeq, messageSeq;

    // ---------------------------------------------------------------- life cycle

    public static ShopServer start(int port) {
        try {
            final ShopServer server = new ShopServer(port);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    server.accept();
                }
            }, "shopserver-accept").start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = start(port);
        System.out.println("[shopserver] " + server.data.shop.name + " running at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    /** The last SMS code issued to a phone, or null. */
    public synchronized String smsCode(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.code;
    }

    /** Each request line received so far (method and target, query included), as a web server's access log keeps them. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** A notice the shop sends one customer (message type "1"). */
    public synchronized void notice(int userId, String title, String content) {
        addMessage(userId, "1", title, content);
    }

    /** The payment provider's notice that an order was paid; false if no unpaid order has that number. */
    public synchronized boolean payNotify(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo) && "0".equals(o.status) && !o.deleted) {
                markPaid(o);
                return true;
            }
        }
        return false;
    }

    private ShopServer(int port) throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/shopserver/shop-data.json");
        if (in == null) {
            throw new IOException("/shopserver/shop-data.json is not on the classpath");
        }
        try {
            data = gson.fromJson(new InputStreamReader(in, UTF8), ShopData.class);
        } finally {
            in.close();
        }
        loadCatalogue();
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "shopserver");
                t.setDaemon(true);
                return t;
            }
        });
    }

    private void loadCatalogue() {
        for (Category c : data.categories) {
            image("cat_" + c.id, c.color, 120, 120);
            for (Child child : c.children) {
                categoryOfChild.put(child.id, c);
            }
        }
        for (Goods g : data.goods) {
            image("goods_" + g.id, g.color, 300, 300);
            image("goods_" + g.id + "_2", darker(g.color), 300, 300);
            Collections.sort(g.comments, new Comparator<Comment>() {
                @Override
                public int compare(Comment a, Comment b) {
                    return b.comments_time.compareTo(a.comments_time);
                }
            });
        }
        for (int i = 0; i < data.shop.carousel_colors.size(); i++) {
            image("banner_" + (i + 1), data.shop.carousel_colors.get(i), 720, 300);
        }
        for (int i = 0; i < data.shop.kefu_colors.size(); i++) {
            image("kefu_" + (i + 1), data.shop.kefu_colors.get(i), 300, 300);
        }
        image("coupon", data.shop.coupon_color, 720, 200);

        for (ShopData.Customer c : data.customers) {
            User u = newUser(c.phone, c.pass_word, c.nick_name);
            if (c.sex != null) u.sex = c.sex;
            if (c.birthday != null) u.birthday = c.birthday;
            if (c.email != null) u.email = c.email;
            for (ShopData.AddressSeed s : c.addresses) {
                Address a = new Address();
                a.id = ++addressSeq;
                a.userId = u.id;
                a.name = s.name;
                a.mobile = s.mobile;
                a.city = s.city;
                a.area = s.area;
                a.district = s.district;
                a.detail = s.detail;
                a.isDefault = defaultAddress(u) == null;
                addresses.add(a);
            }
        }
        for (ShopData.Customer c : data.customers) {
            User inviter = c.invited_by == null ? null : byPhone(c.invited_by);
            if (inviter != null) {
                User u = byPhone(c.phone);
                u.invitedBy = inviter.id;
                u.inviteTime = u.registerTime;
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                });
            } catch (IOException e) {
                // the socket was closed by stop()
            }
        }
    }

    /**
     * One request per connection. The request line is taken as it comes (the app sends characters
     * such as '|' unencoded in its query, which a strict URI parser refuses); a form body's
     * parameters (the passwords) join the query's.
     */
    private void serve(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String requestLine = line(in);
            synchronized (this) {
                accessLog.add(requestLine);
            }
            String[] request = requestLine.split(" ");
            long length = 0;
            // Only Content-Length sizes the body. A chunked request body, which every HTTP/1.1
            // server must be able to read, is left unread here, so its form parameters never reach
            // the call.
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Long.parseLong(header.substring(15).trim());
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; length > 0 && (b = in.read()) != -1; length--) {
                body.write(b);
            }
            String target = request.length > 1 ? request[1] : "/";
            int mark = target.indexOf('?');
            route(client.getOutputStream(), mark < 0 ? target : target.substring(0, mark),
                    mark < 0 ? null : target.substring(mark + 1), new String(body.toByteArray(), UTF8));
        } catch (IOException e) {
            // the app gave up on the connection
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    private void route(OutputStream out, String path, String rawQuery, String form) throws IOException {
        if (API_PATH.equals(path)) {
            Map<String, String> params = query(rawQuery);
            params.putAll(query(form));
            Map<String, Object> reply = api(params);
            send(out, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF8));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            byte[] png = png(path.substring(5, path.length() - 4));
            if (png == null) {
                send(out, 404, "text/plain", "not found".getBytes(UTF8));
            } else {
                send(out, 200, "image/png", png);
            }
        } else if ("/apk/update.apk".equals(path)) {
            send(out, 200, "application/vnd.android.package-archive", apk());
        } else if ("/pay/notify".equals(path)) {
            // Alipay's asynchronous notice posts signed form fields, among them trade_status and
            // sign, in the body. This stub takes only out_trade_no from the query string and
            // checks no signature or trade status. It does answer with the success or fail text
            // that Alipay expects.
            boolean paid = payNotify(query(rawQuery).get("out_trade_no"));
            send(out, 200, "text/plain", (paid ? "success" : "fail").getBytes(UTF8));
        } else {
            send(out, 404, "text/plain", "not found".getBytes(UTF8));
        }
    }

    private synchronized Map<String, Object> api(Map<String, String> params) {
        String method = params.get("request_method");
        try {
            return dispatch(method == null ? "" : method, new Q(params));
        } catch (Refused e) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("response_status", 0);
            reply.put("response_msg", e.getMessage());
            return reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("response_status", 0);
            reply.put("response_msg", "服务器繁忙，请稍后重试");
            return reply;
        }
    }

    private Map<String, Object> dispatch(String method, Q q) {
        switch (method) {
            // home and catalogue
            case "get_home_top_list": return home();
            case "get_home_top_article_list": return homeThemes();
            case "get_category_list": return categories();
            case "get_article_list": return goodsList(q);
            case "get_article_sp_list": return promotionList(q);
            case "get_search_article_list": return search(q);
            case "get_article_detail": return goodsDetail(q);
            case "get_article_comment": return goodsComments(q);
            // cart
            case "get_shopping_cart_count": return cartCount(q);
            case "add_user_shopping_cart_quantity": return cartAdd(q);
            case "get_user_shopping_cart_list": return cartList(q);
            case "delete_user_shopping_cart": return cartDelete(q);
            case "update_user_shopping_cart_quantity": return cartQuantity(q);
            // orders
            case "orderInfo": return preview(user(q), cartPicks(user(q), q.s("shopping_cart_ids")));
            case "liJiGouMaiOrderInfo": return preview(user(q), buyNowPick(q, "article_count"));
            case "get_delivery_time_point": return deliveryTimes();
            case "add_new_order_nopay": return orderFromCart(q);
            case "liJiGouMaiOrderOrderCreate": return orderBuyNow(q);
            case "again_order_nopay": return payAgain(q);
            case "get_user_order_list": return orderList(q);
            case "get_order_detail": return orderDetail(q);
            case "cancel_order":
            case "delete_order":
            case "receipt_order":
            case "cancel_refund_order": return operateOrder(method, q);
            case "refund_order": return refund(q);
            case "get_refund_reason_info": return ok("Refundreason", data.refund_reasons);
            case "add_article_comment": return rateOrder(q);
            // addresses
            case "get_user_address_list": return addressList(q);
            case "add_user_address": return addressSave(q, false);
            case "edit_user_address": return addressSave(q, true);
            case "delete_user_address": return addressDelete(q);
            case "get_delivery_address": return cities();
            // account
            case "send_user_codes": return sendCode(q);
            case "user_register": return register(q);
            case "user_login": return login(q);
            case "other_way_login": return otherWayLogin(q);
            case "user_get_password": return resetPassword(q);
            case "user_re_password": return changePassword(q);
            case "get_user_info": return userInfo(q);
            case "update_user_info": return updateUserInfo(q);
            // messages, feedback, help, service
            case "get_no_read_message_count": return unreadCount(q);
            case "get_message_list": return messageList(q);
            case "set_read_message": return readMessages(q);
            case "delete_message": return deleteMessage(q);
            case "add_user_feedback": return addFeedback(q);
            case "get_feedback_list": return feedbackList(q);
            case "get_buy_help_list": return help();
            case "get_kefu_info": return service();
            // coupons and invitations
            case "get_coupon_description": return ok("coupon_description", data.shop.coupon_description);
            case "get_invite_description": return ok("coupon_description", data.shop.invite_description);
            case "get_user_coupon_list": return userCouponList(q);
            case "get_user_receive_coupon_list": return couponOffers(q);
            case "add_new_user_coupon": return claimCoupon(q);
            case "get_invite_gift_list": return inviteGifts(q);
            case "get_invite_user_list": return invitedUsers(q);
            // riders
            case "rider_login": return riderLogin(q);
            case "get_rider_order_list": return riderOrders(q);
            case "get_rider_order_detail": return riderOrderDetail(q);
            case "rider_send_detail": return riderDelivered(q);
            // update check
            case "get_app_version": return appVersion(q);
            default: throw refuse("未知的请求: " + method);
        }
    }

    // ---------------------------------------------------------------- home and catalogue

    private Map<String, Object> home() {
        List<Object> carousel = new ArrayList<>();
        for (int i = 0; i < data.shop.carousel_colors.size(); i++) {
            carousel.add(obj("img_url", img("banner_" + (i + 1))));
        }
        List<Object> categories = new ArrayList<>();
        for (Category c : data.categories) {
            categories.add(obj("id", c.id, "img_url", img("cat_" + c.id), "title", c.title));
        }
        List<Object> spikes = new ArrayList<>();
        List<Object> specials = new ArrayList<>();
        for (Goods g : data.goods) {
            if (g.spike_limit != null) {
                spikes.add(obj("id", g.id, "title", "【秒杀】" + g.title + " ¥" + money(g.sales_price) + "/" + g.unit
                        + (g.stock > 0 ? "，每人每日限购" + g.spike_limit + g.unit : "，已抢光")));
            }
            if (g.special && specials.size() < 6) {
                specials.add(obj("id", g.id, "img_url", img("goods_" + g.id), "title", g.title,
                        "stock_quantity", g.stock, "sales_price", g.sales_price, "unit", g.unit));
            }
        }
        return ok("imgCoupon", offers().isEmpty() ? "" : img("coupon"), "carousel_list", carousel,
                "category_list", categories, "spike_list", spikes, "special_offer_list", specials);
    }

    private Map<String, Object> homeThemes() {
        List<Object> groups = new ArrayList<>();
        for (ShopData.Theme t : data.themes) {
            List<Goods> list = new ArrayList<>();
            for (Goods g : data.goods) {
                if (categoryOf(g).id == t.category_id) list.add(g);
            }
            sortGoods(list, "4");
            List<Object> items = new ArrayList<>();
            for (Goods g : list.subList(0, Math.min(6, list.size()))) {
                items.add(obj("id", g.id, "img_url", img("goods_" + g.id), "sales_price", g.sales_price,
                        "unit", g.unit, "title", g.title));
            }
            groups.add(obj("category_id", t.category_id, "leftTitle", t.left_title, "rightTitle", t.right_title,
                    "rightTitle2", t.right_title2, "article_list", items));
        }
        return ok("category_article_list", groups);
    }

    private Map<String, Object> categories() {
        List<Object> list = new ArrayList<>();
        for (Category c : data.categories) {
            String id = String.valueOf(c.id);
            List<Object> children = new ArrayList<>();
            // the first child is the whole category; the app hides the sort bar for it
            children.add(obj("child_category_id", "0", "child_category_title", "全部", "parent_id", id));
            for (Child child : c.children) {
                children.add(obj("child_category_id", String.valueOf(child.id), "child_category_title", child.title,
                        "parent_id", id));
            }
            list.add(obj("category_id", id, "category_title", c.title, "child_category_list", children));
        }
        return ok("category_list", list);
    }

    private Map<String, Object> goodsList(Q q) {
        String category = q.s("category_id");
        String child = q.s("child_category_id");
        boolean promotion = "1".equals(q.s("child_special_type"));
        List<Goods> list = new ArrayList<>();
        for (Goods g : data.goods) {
            if (!category.isEmpty() && !category.equals(String.valueOf(categoryOf(g).id))) continue;
            if (!child.isEmpty() && !"0".equals(child) && !child.equals(String.valueOf(g.child_category))) continue;
            if (promotion && !g.special && g.spike_limit == null) continue;
            list.add(g);
        }
        return goodsPage(list, q);
    }

    /** type "1" special offers, "2" flash sale. */
    private Map<String, Object> promotionList(Q q) {
        String type = q.s("type");
        if (!"1".equals(type) && !"2".equals(type)) throw refuse("未知的活动类型");
        List<Goods> list = new ArrayList<>();
        for (Goods g : data.goods) {
            if ("1".equals(type) ? g.special : g.spike_limit != null) list.add(g);
        }
        return goodsPage(list, q);
    }

    private Map<String, Object> search(Q q) {
        String keywords = q.s("keywords");
        if (keywords.isEmpty()) throw refuse("请输入搜索内容");
        List<Goods> list = new ArrayList<>();
        for (Goods g : data.goods) {
            String text = g.title + " " + categoryOf(g).title + " " + childTitle(g);
            for (String word : keywords.split("\\s+")) {
                if (text.contains(word)) {
                    list.add(g);
                    break;
                }
            }
        }
        return goodsPage(list, q);
    }

    private Map<String, Object> goodsPage(List<Goods> list, Q q) {
        sortGoods(list, q.s("orderNum"));
        List<Object> items = new ArrayList<>();
        for (Goods g : page(list, q, 40)) {
            items.add(obj("id", g.id, "img_url", img("goods_" + g.id), "sales_price", g.sales_price,
                    "market_price", g.market_price, "title", g.title, "unit", g.unit,
                    "sales_quantity", g.sales, "stock_quantity", g.stock));
        }
        return ok("pages", pages(list.size(), q, 40), "article_list", items);
    }

    /** orderNum: "1" shop order, "2" price up, "3" price down, "4" best sellers first. */
    private static void sortGoods(List<Goods> list, final String orderNum) {
        Collections.sort(list, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                switch (orderNum) {
                    case "2": return Double.compare(a.sales_price, b.sales_price);
                    case "3": return Double.compare(b.sales_price, a.sales_price);
                    case "4": return b.sales - a.sales;
                    default: return a.id - b.id;
                }
            }
        });
    }

    private Map<String, Object> goodsDetail(Q q) {
        Goods g = goods(q.s("article_id"));
        List<Object> albums = new ArrayList<>();
        albums.add(obj("thumb_path", img("goods_" + g.id)));
        albums.add(obj("thumb_path", img("goods_" + g.id + "_2")));
        String html = "<p>" + g.details + "</p><p><img src=\"" + img("goods_" + g.id + "_2")
                + "\" style=\"width:100%\"/></p>";
        return ok("id", g.id, "title", g.title, "sales_price", g.sales_price, "market_price", g.market_price,
                "free_shipping_price", data.shop.free_shipping_price, "sales_quantity", g.sales,
                "stock_quantity", g.stock, "unit", g.unit, "comment_count", g.comments.size(),
                "article_comment_list", commentItems(g.comments.subList(0, Math.min(3, g.comments.size()))),
                "article_albums", albums, "article_details", html);
    }

    private Map<String, Object> goodsComments(Q q) {
        Goods g = goods(q.s("article_id"));
        return ok("total_count", g.comments.size(), "article_Comment", commentItems(page(g.comments, q, 20)));
    }

    private static List<Object> commentItems(List<Comment> comments) {
        List<Object> items = new ArrayList<>();
        for (Comment c : comments) {
            items.add(obj("user_name", c.user_name, "comments_time", c.comments_time, "content", c.content,
                    "is_reply", c.is_reply, "reply_content", c.reply_content));
        }
        return items;
    }

    // ---------------------------------------------------------------- cart

    private Map<String, Object> cartCount(Q q) {
        return ok("shoppingCartCount", cartOf(user(q)).size());
    }

    private Map<String, Object> cartAdd(Q q) {
        User u = user(q);
        Goods g = goods(q.s("article_id"));
        int quantity = q.i("quantity", 0);
        if (quantity < 1) throw refuse("购买数量不能为空或零");
        if (g.stock <= 0) throw refuse("该商品已售罄");
        CartLine line = cartLine(u, g.id);
        int total = (line == null ? 0 : line.quantity) + quantity;
        if (total > g.stock) throw refuse("库存不足");
        if (line == null) {
            line = new CartLine();
            line.id = ++cartSeq;
            line.userId = u.id;
            line.articleId = g.id;
            cart.add(line);
        }
        line.quantity = total;
        return done("已加入购物车");
    }

    private Map<String, Object> cartList(Q q) {
        User u = user(q);
        List<Object> items = new ArrayList<>();
        for (CartLine line : cartOf(u)) {
            Goods g = goodsById(line.articleId);
            items.add(obj("id", line.id, "article_id", g.id, "img_url", img("goods_" + g.id),
                    "quantity", line.quantity, "title", g.title, "sales_price", g.sales_price, "unit", g.unit,
                    "stock_quantity", g.stock, "spike_quantity", spikeLeft(u, g)));
        }
        return ok("user_shopping_cart_count", items.size(), "user_shopping_cart_List", items);
    }

    private Map<String, Object> cartDelete(Q q) {
        User u = user(q);
        for (String id : q.s("shopping_cart_id").split(",")) {
            CartLine line = null;
            for (CartLine l : cart) {
                if (l.userId == u.id && String.valueOf(l.id).equals(id.trim())) line = l;
            }
            if (line == null) throw refuse("购物车中没有该商品");
            cart.remove(line);
        }
        return done("删除成功");
    }

    /** type "0" minus, "1" plus, "2" typed; quantity is the new quantity of the line. */
    private Map<String, Object> cartQuantity(Q q) {
        User u = user(q);
        Goods g = goods(q.s("article_id"));
        CartLine line = cartLine(u, g.id);
        if (line == null) throw refuse("购物车中没有该商品");
        int quantity = q.i("quantity", 0);
        if (quantity < 1) throw refuse("购买数量不能为空或零");
        if (quantity > g.stock) throw refuse("已经超过库存!");
        line.quantity = quantity;
        return ok();
    }

    private List<CartLine> cartOf(User u) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine l : cart) {
            if (l.userId == u.id) lines.add(l);
        }
        return lines;
    }

    private CartLine cartLine(User u, int articleId) {
        for (CartLine l : cart) {
            if (l.userId == u.id && l.articleId == articleId) return l;
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    private static class Pick {
        final Goods goods;
        final int quantity;
        final CartLine line;

        Pick(Goods goods, int quantity, CartLine line) {
            this.goods = goods;
            this.quantity = quantity;
            this.line = line;
        }
    }

    private List<Pick> cartPicks(User u, String ids) {
        List<Pick> picks = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (CartLine l : cart) {
                if (l.userId == u.id && String.valueOf(l.id).equals(id.trim())) {
                    picks.add(new Pick(goodsById(l.articleId), l.quantity, l));
                }
            }
        }
        if (picks.isEmpty()) throw refuse("请选择要购买的商品");
        return picks;
    }

    private List<Pick> buyNowPick(Q q, String quantityKey) {
        Goods g = goods(q.s("article_id"));
        int quantity = q.i(quantityKey, 0);
        if (quantity < 1) throw refuse("购买数量不能为空或零");
        return Collections.singletonList(new Pick(g, quantity, null));
    }

    /** orderInfo / liJiGouMaiOrderInfo: the goods, the default address and the coupons for the total. */
    private Map<String, Object> preview(User u, List<Pick> picks) {
        List<Object> goods = new ArrayList<>();
        double total = 0;
        for (Pick p : picks) {
            Goods g = p.goods;
            goods.add(obj("article_id", g.id, "img_url", img("goods_" + g.id), "title", g.title,
                    "sales_price", g.sales_price, "quantity", p.quantity, "unit", g.unit,
                    "spike_quantity", spikeLeft(u, g)));
            total += g.sales_price * p.quantity;
        }
        total = round2(total);
        List<Object> address = new ArrayList<>();
        Address a = defaultAddress(u);
        if (a != null) address.add(addressItem(a));
        List<Object> usable = new ArrayList<>();
        List<Object> unusable = new ArrayList<>();
        for (UserCoupon c : validCoupons(u)) {
            (total >= c.minConsumption ? usable : unusable).add(couponItem(c));
        }
        return ok("article_list", goods, "address_detail", address,
                "free_shipping_price", data.shop.free_shipping_price,
                "CouponList", obj("coupon_list_use", usable, "coupon_list_no_use", unusable));
    }

    private Map<String, Object> orderFromCart(Q q) {
        User u = user(q);
        List<Pick> picks = cartPicks(u, q.s("shopping_cart_ids"));
        Order o = placeOrder(u, picks, q);
        for (Pick p : picks) {
            cart.remove(p.line);
        }
        return payReply(o);
    }

    private Map<String, Object> orderBuyNow(Q q) {
        User u = user(q);
        return payReply(placeOrder(u, buyNowPick(q, "article_amount"), q));
    }

    private Order placeOrder(User u, List<Pick> picks, Q q) {
        Address address = null;
        for (Address a : addresses) {
            if (a.userId == u.id && String.valueOf(a.id).equals(q.s("addr_id"))) address = a;
        }
        if (address == null) throw refuse("请先填写收货地址");
        if (q.s("deliveryTime").isEmpty()) throw refuse("请选择收货时间");
        String payment = paymentType(q);
        double total = 0;
        for (Pick p : picks) {
            if (p.quantity > p.goods.stock) throw refuse(p.goods.title + "库存不足");
            String left = spikeLeft(u, p.goods);
            if (left != null && p.quantity > Integer.parseInt(left)) throw refuse("秒杀商品已达到每人每日上限!");
            total += p.goods.sales_price * p.quantity;
        }
        total = round2(total);
        UserCoupon coupon = null;
        int couponId = q.i("coupon_id", 0);
        if (couponId != 0) {
            for (UserCoupon c : userCoupons) {
                if (c.id == couponId) coupon = c;
            }
            if (coupon == null) throw refuse("优惠券不存在");
            if (coupon.userId != u.id) throw refuse("该优惠券不属于您");
            if (coupon.usedByOrder != null) throw refuse("该优惠券已使用");
            if (expired(coupon)) throw refuse("该优惠券已过期");
            if (total < coupon.minConsumption) {
                throw refuse("订单金额满" + money(coupon.minConsumption) + "元才能使用该优惠券");
            }
        }
        Order o = new Order();
        o.id = ++orderSeq;
        o.orderNo = now("yyyyMMdd") + String.format(Locale.ROOT, "%06d", o.id);
        o.userId = u.id;
        o.status = "0";
        o.paymentType = payment;
        o.deliveryTime = q.s("deliveryTime");
        o.message = q.s("message");
        o.acceptName = address.name;
        o.telphone = address.mobile;
        o.address = address.city + address.area + address.district + address.detail;
        o.goodsAmount = total;
        o.addTime = now("yyyy-MM-dd HH:mm:ss");
        for (Pick p : picks) {
            OrderLine line = new OrderLine();
            line.articleId = p.goods.id;
            line.title = p.goods.title;
            line.unit = p.goods.unit;
            line.price = p.goods.sales_price;
            line.quantity = p.quantity;
            o.lines.add(line);
            p.goods.stock -= p.quantity;
        }
        if (coupon != null) {
            coupon.usedByOrder = o.id;
            o.couponId = coupon.id;
            o.couponMoney = coupon.money;
        }
        orders.add(o);
        return o;
    }

    private Map<String, Object> payAgain(Q q) {
        Order o = null;
        for (Order each : orders) {
            if (each.orderNo.equals(q.s("order_no")) && !each.deleted) o = each;
        }
        if (o == null) throw refuse("订单不存在");
        if (!"0".equals(o.status)) throw refuse("该订单已支付或已取消");
        if (q.s("deliveryTime").isEmpty()) throw refuse("请选择收货时间");
        o.paymentType = paymentType(q);
        o.deliveryTime = q.s("deliveryTime");
        return payReply(o);
    }

    private static String paymentType(Q q) {
        String type = q.s("payment_type");
        if (!"1".equals(type) && !"2".equals(type)) throw refuse("请选择支付方式");
        return type;
    }

    /** The order's pay request: an Alipay order string ("2") or WeChat pay parameters ("1"). */
    private Map<String, Object> payReply(Order o) {
        Map<String, Object> reply = ok("order_no", o.orderNo, "order_id", o.id);
        String amount = money(amount(o));
        if ("2".equals(o.paymentType)) {
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", data.shop.alipay_app_id);
            p.put("biz_content", gson.toJson(obj("out_trade_no", o.orderNo, "total_amount", amount,
                    "subject", data.shop.name + "订单" + o.orderNo, "product_code", "QUICK_MSECURITY_PAY",
                    "timeout_express", "30m")));
            p.put("charset", "utf-8");
            p.put("format", "json");
            p.put("method", "alipay.trade.app.pay");
            p.put("notify_url", url() + "pay/notify");
            p.put("sign_type", "RSA2");
            p.put("timestamp", now("yyyy-MM-dd HH:mm:ss"));
            p.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
            }
            // The sign is a Base64 SHA-256 hash of the sorted, unencoded parameters. It is not the
            // RSA2 (SHA256withRSA) signature with the merchant's private key that sign_type names,
            // so Alipay would reject this order string.
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain.toString()));
            reply.put("AliPayInfo", encoded + "&sign=" + encode(sign));
        } else {
            Map<String, String> p = new TreeMap<>();
            p.put("appid", data.shop.wechat_app_id);
            p.put("noncestr", hex(digest("MD5", o.orderNo + random.nextLong())));
            p.put("package", "Sign=WXPay");
            p.put("partnerid", data.shop.wechat_partner_id);
            // The prepayid is built from the current time and the order number. With WeChat Pay it
            // comes back from the unified order call to WeChat's servers.
            p.put("prepayid", "wx" + now("yyyyMMddHHmmss") + o.orderNo);
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder plain = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            Map<String, Object> bean = new LinkedHashMap<String, Object>(p);
            // WeChat Pay signs the sorted parameters followed by "&key=" and the merchant's API
            // key, hashed with MD5 in upper case. This stub appends the amount as total_fee in
            // place of the key, so the sign does not match what WeChat checks.
            bean.put("sign", hex(digest("MD5", plain + "&total_fee=" + amount)).toUpperCase(Locale.ROOT));
            reply.put("JSSDKPayInfo", bean);
        }
        return reply;
    }

    private void markPaid(Order o) {
        o.status = "1";
        o.payTime = now("yyyy-MM-dd HH:mm:ss");
        for (OrderLine line : o.lines) {
            Goods g = goodsById(line.articleId);
            if (g != null) g.sales += line.quantity;
        }
        // the rider with the fewest undelivered orders takes it
        Rider rider = null;
        int fewest = Integer.MAX_VALUE;
        for (Rider r : data.riders) {
            int open = 0;
            for (Order each : orders) {
                if (each.riderId != null && each.riderId == r.rider_id && "1".equals(each.status)) open++;
            }
            if (open < fewest) {
                fewest = open;
                rider = r;
            }
        }
        String deliverer = "";
        if (rider != null) {
            o.riderId = rider.rider_id;
            o.riderAcceptTime = o.payTime;
            deliverer = "，骑手" + rider.nick_name + "将";
        }
        addMessage(o.userId, "2", "订单支付成功",
                "您的订单" + o.orderNo + "已支付¥" + money(amount(o)) + deliverer + "在" + o.deliveryTime + "送达。");
    }

    private Map<String, Object> orderList(Q q) {
        User u = user(q);
        String status = q.s("order_status");
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId == u.id && !o.deleted && (status.isEmpty() || status.equals(o.status))) list.add(o);
        }
        List<Object> items = new ArrayList<>();
        for (Order o : page(list, q, 30)) {
            List<Object> goods = new ArrayList<>();
            for (OrderLine line : o.lines) {
                goods.add(obj("article_id", line.articleId, "img_url", img("goods_" + line.articleId),
                        "goods_title", line.title, "quantity", line.quantity, "real_price", line.price));
            }
            items.add(obj("id", o.id, "order_no", o.orderNo, "status", o.status, "status_name", statusName(o.status),
                    "add_time", o.addTime, "real_amount", amount(o), "orders_good_List", goods));
        }
        return ok("pages", pages(list.size(), q, 30), "orders_List", items);
    }

    private Map<String, Object> orderDetail(Q q) {
        Order o = order(q.s("order_id"));
        return ok("id", o.id, "order_no", o.orderNo, "status", o.status, "status_name", statusName(o.status),
                "payment_type", o.paymentType, "message", o.message, "deliveryTime", o.deliveryTime,
                "accept_name", o.acceptName, "telphone", o.telphone, "address", o.address,
                "real_amount", amount(o), "coupon_money", o.couponId == null ? null : money(o.couponMoney),
                "add_time", o.addTime, "order_detail_good_list", orderGoods(o));
    }

    private List<Object> orderGoods(Order o) {
        List<Object> goods = new ArrayList<>();
        for (OrderLine line : o.lines) {
            goods.add(obj("article_id", line.articleId, "img_url", img("goods_" + line.articleId),
                    "goods_title", line.title, "real_price", line.price, "quantity", line.quantity, "unit", line.unit));
        }
        return goods;
    }

    private Map<String, Object> operateOrder(String method, Q q) {
        User u = user(q);
        Order o = order(q.s("order_id"));
        if (o.userId != u.id) throw refuse("订单不存在");
        if ("cancel_order".equals(method)) {
            if (!"0".equals(o.status)) throw refuse("订单已付款，不能取消");
            o.status = "-1";
            for (OrderLine line : o.lines) {
                Goods g = goodsById(line.articleId);
                if (g != null) g.stock += line.quantity;
            }
            for (UserCoupon c : userCoupons) {
                if (o.couponId != null && c.id == o.couponId) c.usedByOrder = null;
            }
            return done("订单已取消");
        } else if ("delete_order".equals(method)) {
            if (!DELETABLE.contains(o.status)) throw refuse("该订单不能删除");
            o.deleted = true;
            return done("订单已删除");
        } else if ("receipt_order".equals(method)) {
            if (!"5".equals(o.status)) throw refuse("订单尚未送达，不能确认收货");
            o.status = "6";
            return done("已确认收货");
        } else {
            if (!"2".equals(o.status)) throw refuse("该订单没有退款申请");
            o.status = "1";
            o.refundReason = null;
            o.refundContent = null;
            return done("已取消退款");
        }
    }

    private Map<String, Object> refund(Q q) {
        User u = user(q);
        Order o = order(q.s("order_id"));
        if (o.userId != u.id) throw refuse("订单不存在");
        if (!"1".equals(o.status)) throw refuse("该订单不能申请退货");
        if (q.s("refund_reason").isEmpty()) throw refuse("请选择退款原因");
        o.status = "2";
        o.refundReason = q.s("refund_reason");
        o.refundContent = q.s("refund_content");
        return done("退货申请已提交");
    }

    /** articles_ranting: [{"article_id":1,"rating":5,"content":"…"}, …] */
    private Map<String, Object> rateOrder(Q q) {
        User u = user(q);
        Order o = order(q.s("order_id"));
        if (o.userId != u.id) throw refuse("订单不存在");
        if (!"6".equals(o.status)) throw refuse("该订单不能评价");
        JsonArray ratings;
        try {
            ratings = new JsonParser().parse(q.s("articles_ranting")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw refuse("评价内容有误");
        }
        String time = now("yyyy-MM-dd HH:mm");
        for (JsonElement element : ratings) {
            JsonObject r = element.getAsJsonObject();
            int articleId = r.has("article_id") ? r.get("article_id").getAsInt() : 0;
            boolean inOrder = false;
            for (OrderLine line : o.lines) {
                if (line.articleId == articleId) inOrder = true;
            }
            Goods g = goodsById(articleId);
            if (!inOrder || g == null) continue;
            Comment c = new Comment();
            c.user_name = u.nickName;
            c.comments_time = time;
            c.rating = r.has("rating") ? r.get("rating").getAsInt() : 5;
            c.content = r.has("content") ? r.get("content").getAsString() : "";
            g.comments.add(0, c);
        }
        o.logistics = q.i("logistics", 0);
        o.services = q.i("services", 0);
        o.status = "4";
        return done("评价成功");
    }

    private Order order(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id) && !o.deleted) return o;
        }
        throw refuse("订单不存在");
    }

    private static double amount(Order o) {
        return round2(Math.max(0, o.goodsAmount - o.couponMoney));
    }

    private static String statusName(String status) {
        switch (status) {
            case "-1": return "已取消";
            case "0": return "待付款";
            case "1": return "待发货";
            case "2": return "退款中";
            case "4": return "已完成";
            case "5": return "待收货";
            case "6": return "待评价";
            default: return "";
        }
    }

    /** A flash-sale good's remaining quantity for the user today, or null for other goods. */
    private String spikeLeft(User u, Goods g) {
        if (g.spike_limit == null) return null;
        String today = now("yyyy-MM-dd");
        int bought = 0;
        for (Order o : orders) {
            if (o.userId != u.id || "-1".equals(o.status) || !o.addTime.startsWith(today)) continue;
            for (OrderLine line : o.lines) {
                if (line.articleId == g.id) bought += line.quantity;
            }
        }
        return String.valueOf(Math.max(0, g.spike_limit - bought));
    }

    /** Days from today with the slots still reachable (lead time); a day with none left comes with no children. */
    private Map<String, Object> deliveryTimes() {
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        long earliest = System.currentTimeMillis() + data.delivery.lead_minutes * 60000L;
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < data.delivery.days; d++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, d);
            List<Object> slots = new ArrayList<>();
            for (String slot : data.delivery.slots) {
                Calendar start = (Calendar) day.clone();
                start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(slot.substring(0, 2)));
                start.set(Calendar.MINUTE, Integer.parseInt(slot.substring(3, 5)));
                if (start.getTimeInMillis() >= earliest) slots.add(obj("text", slot));
            }
            String name = d == 0 ? "今天" : d == 1 ? "明天" : weekdays[day.get(Calendar.DAY_OF_WEEK) - 1];
            String text = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day.getTime()) + "(" + name + ")";
            days.add(obj("text", text, "children", slots));
        }
        return ok("delivery_time_list", days);
    }

    // ---------------------------------------------------------------- addresses

    private Map<String, Object> addressList(Q q) {
        User u = user(q);
        List<Object> items = new ArrayList<>();
        Address first = defaultAddress(u);
        if (first != null) items.add(addressItem(first));
        for (Address a : addresses) {
            if (a.userId == u.id && a != first) items.add(addressItem(a));
        }
        return ok("user_addressList", items);
    }

    /** addr_content is "city|area|village". */
    private Map<String, Object> addressSave(Q q, boolean edit) {
        User u = user(q);
        Address a = null;
        if (edit) {
            for (Address each : addresses) {
                if (each.userId == u.id && String.valueOf(each.id).equals(q.s("addr_id"))) a = each;
            }
            if (a == null) throw refuse("地址不存在");
        }
        String[] parts = q.s("addr_content").split("\\|", -1);
        if (q.s("addr_name").isEmpty()) throw refuse("请先填写姓名");
        if (q.s("addr_mobile").isEmpty()) throw refuse("请先填写手机号码");
        if (parts.length < 2 || parts[0].trim().isEmpty() || parts[1].trim().isEmpty()) throw refuse("请先选择区域");
        if (parts.length < 3 || parts[2].trim().isEmpty()) throw refuse("请先选择小区");
        if (q.s("addr_detail").isEmpty()) throw refuse("请先填写详细地址");
        if (a == null) {
            a = new Address();
            a.id = ++addressSeq;
            a.userId = u.id;
            addresses.add(a);
        }
        a.name = q.s("addr_name");
        a.mobile = q.s("addr_mobile");
        a.city = parts[0].trim();
        a.area = parts[1].trim();
        a.district = parts[2].trim();
        a.detail = q.s("addr_detail");
        a.isDefault = "1".equals(q.s("is_default"));
        if (a.isDefault) {
            for (Address other : addresses) {
                if (other.userId == u.id && other != a) other.isDefault = false;
            }
        }
        return done("保存成功");
    }

    private Map<String, Object> addressDelete(Q q) {
        for (Iterator<Address> it = addresses.iterator(); it.hasNext(); ) {
            if (String.valueOf(it.next().id).equals(q.s("addr_id"))) {
                it.remove();
                return done("删除成功");
            }
        }
        throw refuse("地址不存在");
    }

    /** The address marked default, else the user's first one, else null. */
    private Address defaultAddress(User u) {
        Address first = null;
        for (Address a : addresses) {
            if (a.userId != u.id) continue;
            if (a.isDefault) return a;
            if (first == null) first = a;
        }
        return first;
    }

    private static Map<String, Object> addressItem(Address a) {
        return obj("id", a.id, "addr_name", a.name, "addr_mobile", a.mobile, "addr_city", a.city,
                "addr_area", a.area, "addr_district", a.district, "addr_detail", a.detail,
                "is_default", a.isDefault ? 1 : 0);
    }

    private Map<String, Object> cities() {
        List<Object> cities = new ArrayList<>();
        for (ShopData.City c : data.cities) {
            List<Object> areas = new ArrayList<>();
            for (ShopData.Area a : c.areas) {
                List<Object> villages = new ArrayList<>();
                for (String v : a.villages) {
                    villages.add(obj("districtName", v));
                }
                areas.add(obj("areaName", a.name, "districtList", villages));
            }
            cities.add(obj("cityName", c.name, "areaList", areas));
        }
        return ok("cityList", cities);
    }

    // ---------------------------------------------------------------- account

    /** send_type "1" register, "2" find password. */
    private Map<String, Object> sendCode(Q q) {
        String phone = q.s("user_name");
        String type = q.s("send_type");
        if (!phone.matches("1\\d{10}")) throw refuse("请输入正确的手机号码");
        if ("1".equals(type) && byPhone(phone) != null) throw refuse("该手机号已注册");
        if ("2".equals(type) && byPhone(phone) == null) throw refuse("该手机号未注册");
        Code code = new Code();
        code.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        code.sendType = type;
        code.issuedAt = System.currentTimeMillis();
        codes.put(phone, code);
        // No SMS is sent: the code is only printed to standard output and kept for smsCode.
        System.out.println("[shopserver] 短信验证码 " + phone + ": " + code.code);
        return done("验证码已发送");
    }

    private void useCode(String phone, String given, String type) {
        Code code = codes.get(phone);
        if (code == null || !type.equals(code.sendType)) throw refuse("请先获取验证码");
        if (!code.code.equals(given)) throw refuse("验证码错误");
        if (code.issuedAt == 0 || System.currentTimeMillis() - code.issuedAt > CODE_VALID_MS) {
            throw refuse("验证码已失效，请重新获取");
        }
        code.issuedAt = 0;   // used once
    }

    private Map<String, Object> register(Q q) {
        String phone = q.s("user_name");
        if (!phone.matches("1\\d{10}")) throw refuse("请输入正确的手机号码");
        if (byPhone(phone) != null) throw refuse("该手机号已注册");
        if (q.s("pass_word").isEmpty()) throw refuse("请先填写密码");
        useCode(phone, q.s("random_num"), "1");
        return userReply(newUser(phone, q.s("pass_word"), "菜友" + phone.substring(7)), "注册成功");
    }

    /** user_name is the phone or the nickname. */
    private Map<String, Object> login(Q q) {
        String name = q.s("user_name");
        for (User u : users.values()) {
            if ((name.equals(u.phone) || name.equals(u.nickName)) && u.password != null
                    && u.password.equals(q.s("pass_word"))) {
                u.deviceId = q.s("deviceId");
                return userReply(u, "登录成功");
            }
        }
        throw refuse("用户名或密码错误");
    }

    /** user_name is the open id, type 1 WeChat, 2 QQ, 3 Sina. */
    private Map<String, Object> otherWayLogin(Q q) {
        String openId = q.s("user_name");
        String type = q.s("type");
        if (openId.isEmpty()) throw refuse("第三方登录失败");
        if (!Arrays.asList("1", "2", "3").contains(type)) throw refuse("不支持的登录方式");
        for (User u : users.values()) {
            if (type.equals(u.openType) && openId.equals(u.openId)) {
                u.deviceId = q.s("deviceId");
                return userReply(u, "登录成功");
            }
        }
        User u = newUser(null, null, q.s("nick_name").isEmpty() ? "菜友" : q.s("nick_name"));
        u.openType = type;
        u.openId = openId;
        u.deviceId = q.s("deviceId");
        return userReply(u, "登录成功");
    }

    private Map<String, Object> resetPassword(Q q) {
        String phone = q.s("user_name");
        User u = byPhone(phone);
        if (u == null) throw refuse("该手机号未注册");
        if (q.s("pass_word").isEmpty()) throw refuse("请先填写密码");
        useCode(phone, q.s("random_num"), "2");
        u.password = q.s("pass_word");
        return done("密码已重置");
    }

    private Map<String, Object> changePassword(Q q) {
        User u = byLoginName(q.s("user_name"));
        if (u == null) throw refuse("用户不存在");
        if (u.password == null) throw refuse("第三方登录账号不能修改密码");
        if (!u.password.equals(q.s("old_pass_word"))) throw refuse("原密码错误");
        if (q.s("pass_word").isEmpty()) throw refuse("请输入新密码");
        if (!q.s("pass_word").equals(q.s("rpass_word"))) throw refuse("两次密码输入不一致");
        u.password = q.s("pass_word");
        return done("修改成功");
    }

    private Map<String, Object> userInfo(Q q) {
        User u = user(q);
        return ok("user_name", loginName(u), "nick_name", u.nickName, "sex", u.sex, "birthday", u.birthday,
                "email", u.email, "coupon_count", validCoupons(u).size());
    }

    /** sex is the text shown ("男" / "女"). */
    private Map<String, Object> updateUserInfo(Q q) {
        User u = user(q);
        String nick = q.s("nick_name");
        if (nick.isEmpty()) throw refuse("请输入昵称");
        for (User other : users.values()) {
            if (other != u && nick.equals(other.nickName)) throw refuse("该昵称已被使用");
        }
        u.nickName = nick;
        if (!q.s("sex").isEmpty()) u.sex = q.s("sex");
        u.birthday = q.s("birthday");
        u.email = q.s("email");
        return done("编辑成功");
    }

    private User newUser(String phone, String password, String nick) {
        User u = new User();
        u.id = ++userSeq;
        u.phone = phone;
        u.password = password;
        u.nickName = nick;
        for (User other : users.values()) {
            if (nick.equals(other.nickName)) u.nickName = nick + u.id;
        }
        u.registerTime = now("yyyy-MM-dd HH:mm:ss");
        users.put(u.id, u);
        addMessage(u.id, "1", data.shop.welcome_title, data.shop.welcome_content);
        return u;
    }

    private static Map<String, Object> userReply(User u, String message) {
        Map<String, Object> reply = ok("user_id", String.valueOf(u.id), "user_name", loginName(u), "nick_name", u.nickName);
        reply.put("response_msg", message);
        return reply;
    }

    /** The name the app sends back as user_name: the phone, or the nickname of a third-party account. */
    private static String loginName(User u) {
        return u.phone != null ? u.phone : u.nickName;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    private User byLoginName(String name) {
        for (User u : users.values()) {
            if (name.equals(loginName(u))) return u;
        }
        return null;
    }

    private User user(Q q) {
        User u = users.get(q.i("user_id", -1));
        if (u == null) throw refuse("请先登录");
        return u;
    }

    // ---------------------------------------------------------------- messages, feedback, help, service

    private void addMessage(int userId, String type, String title, String content) {
        Message m = new Message();
        m.id = ++messageSeq;
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.postTime = now("yyyy-MM-dd HH:mm");
        messages.add(m);
    }

    private List<Message> messagesOf(User u) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).userId == u.id) list.add(messages.get(i));
        }
        return list;
    }

    private Map<String, Object> unreadCount(Q q) {
        int unread = 0;
        for (Message m : messagesOf(user(q))) {
            if (!m.read) unread++;
        }
        return ok("no_read_message_count", unread);
    }

    private Map<String, Object> messageList(Q q) {
        List<Message> list = messagesOf(user(q));
        List<Object> items = new ArrayList<>();
        for (Message m : page(list, q, 40)) {
            items.add(obj("id", m.id, "post_time", m.postTime, "title", m.title, "content", m.content, "type", m.type));
        }
        return ok("pages", pages(list.size(), q, 40), "message_List", items);
    }

    private Map<String, Object> readMessages(Q q) {
        for (Message m : messagesOf(user(q))) {
            m.read = true;
        }
        return ok();
    }

    private Map<String, Object> deleteMessage(Q q) {
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            if (String.valueOf(it.next().id).equals(q.s("id"))) {
                it.remove();
                return done("删除成功");
            }
        }
        throw refuse("消息不存在");
    }

    private Map<String, Object> addFeedback(Q q) {
        User u = user(q);
        if (q.s("feedback_content").isEmpty()) throw refuse("请输入反馈内容");
        Feedback f = new Feedback();
        f.userId = u.id;
        f.content = q.s("feedback_content");
        f.time = now("yyyy-MM-dd HH:mm");
        feedbacks.add(f);
        return done("感谢您的反馈");
    }

    private Map<String, Object> feedbackList(Q q) {
        User u = user(q);
        List<Object> items = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            Feedback f = feedbacks.get(i);
            if (f.userId == u.id) {
                items.add(obj("feedback_time", f.time, "feedback_content", f.content, "reply_content", f.reply));
            }
        }
        return ok("user_feedbackList", items);
    }

    private Map<String, Object> help() {
        List<Object> items = new ArrayList<>();
        for (ShopData.Help h : data.help) {
            items.add(obj("name", h.name, "created_time", h.created_time, "content", h.content));
        }
        return ok("buy_helpList", items);
    }

    private Map<String, Object> service() {
        Map<String, Object> reply = ok("kefuTel", data.shop.kefu_tel, "workTime", data.shop.work_time);
        for (int i = 1; i <= data.shop.kefu_colors.size(); i++) {
            reply.put("imgUrl" + i, img("kefu_" + i));
        }
        return reply;
    }

    // ---------------------------------------------------------------- coupons and invitations

    /** type "0" unused, "1" used, "2" expired. */
    private Map<String, Object> userCouponList(Q q) {
        User u = user(q);
        String type = q.s("type");
        String soon = day(2);
        List<Object> items = new ArrayList<>();
        for (UserCoupon c : userCoupons) {
            if (c.userId != u.id) continue;
            String state = c.usedByOrder != null ? "1" : expired(c) ? "2" : "0";
            if (!state.equals(type)) continue;
            Map<String, Object> item = couponItem(c);
            item.put("expired_status", c.end.compareTo(soon) <= 0 ? "1" : "0");   // "1": ends within two days
            items.add(item);
        }
        return ok("user_couponList", items);
    }

    /** user_id is "" when nobody is logged in. */
    private Map<String, Object> couponOffers(Q q) {
        User u = q.s("user_id").isEmpty() ? null : user(q);
        List<Object> items = new ArrayList<>();
        for (CouponOffer offer : offers()) {
            UserCoupon claimed = u == null ? null : claimed(u, offer);
            items.add(obj("id", offer.id, "money", offer.money, "min_consumption_money", offer.min_consumption_money,
                    "name", offer.name, "instructions_for_use", offer.instructions_for_use,
                    "receive_status", claimed == null ? 0 : 1, "valid_type", offer.valid_type,
                    "valid_month", offer.valid_days,
                    "valid_start_time", claimed != null ? claimed.begin : offer.valid_start_time,
                    "valid_end_time", claimed != null ? claimed.end : offer.valid_end_time));
        }
        return ok("user_receive_couponList", items);
    }

    private Map<String, Object> claimCoupon(Q q) {
        User u = user(q);
        CouponOffer offer = null;
        for (CouponOffer o : offers()) {
            if (String.valueOf(o.id).equals(q.s("coupon_id"))) offer = o;
        }
        if (offer == null) throw refuse("该优惠券不存在或已结束");
        if (claimed(u, offer) != null) throw refuse("您已经领取过该优惠券");
        UserCoupon c = new UserCoupon();
        c.id = ++couponSeq;
        c.userId = u.id;
        c.offerId = offer.id;
        c.name = offer.name;
        c.money = offer.money;
        c.minConsumption = offer.min_consumption_money;
        c.instructions = offer.instructions_for_use;
        c.begin = offer.valid_type == 1 ? offer.valid_start_time : day(0);
        c.end = offer.valid_type == 1 ? offer.valid_end_time : day(offer.valid_days);
        userCoupons.add(c);
        Map<String, Object> reply = ok("valid_start_time", c.begin, "valid_end_time", c.end);
        reply.put("response_msg", "领取成功");
        return reply;
    }

    /** The coupons on offer whose dates have not passed. */
    private List<CouponOffer> offers() {
        List<CouponOffer> list = new ArrayList<>();
        for (CouponOffer o : data.coupons) {
            if (o.valid_type != 1 || o.valid_end_time.compareTo(day(0)) >= 0) list.add(o);
        }
        return list;
    }

    private UserCoupon claimed(User u, CouponOffer offer) {
        for (UserCoupon c : userCoupons) {
            if (c.userId == u.id && c.offerId == offer.id) return c;
        }
        return null;
    }

    private List<UserCoupon> validCoupons(User u) {
        List<UserCoupon> list = new ArrayList<>();
        for (UserCoupon c : userCoupons) {
            if (c.userId == u.id && c.usedByOrder == null && !expired(c)) list.add(c);
        }
        return list;
    }

    private static boolean expired(UserCoupon c) {
        return c.end.compareTo(day(0)) < 0;
    }

    private static Map<String, Object> couponItem(UserCoupon c) {
        return obj("id", c.id, "money", c.money, "min_consumption_money", c.minConsumption, "name", c.name,
                "coupon_begin_time", c.begin, "coupon_end_time", c.end, "instructions_for_use", c.instructions);
    }

    private Map<String, Object> inviteGifts(Q q) {
        User u = user(q);
        List<Object> gifts = new ArrayList<>();
        for (ShopData.InviteGift g : data.invite_gifts) {
            gifts.add(obj("name", g.name, "instructions_for_use", g.instructions_for_use, "money", g.money,
                    "people_count", g.people_count));
        }
        return ok("invite_code", String.format(Locale.ROOT, "VG%05d", u.id), "invite_gift_List", gifts);
    }

    private Map<String, Object> invitedUsers(Q q) {
        User u = user(q);
        List<Object> items = new ArrayList<>();
        for (User invited : users.values()) {
            if (invited.invitedBy == null || invited.invitedBy != u.id) continue;
            boolean ordered = false;
            for (Order o : orders) {
                if (o.userId == invited.id && o.payTime != null) ordered = true;
            }
            items.add(obj("nick_name", invited.nickName, "invite_time", invited.inviteTime,
                    "statusName", ordered ? "已下单" : "已注册"));
        }
        return ok("invite_user_List", items);
    }

    // ---------------------------------------------------------------- riders

    private Map<String, Object> riderLogin(Q q) {
        for (Rider r : data.riders) {
            if (r.rider_name.equals(q.s("rider_name")) && r.pass_word.equals(q.s("pass_word"))) {
                Map<String, Object> reply = ok("rider_id", r.rider_id, "user_name", r.rider_name, "nick_name", r.nick_name);
                reply.put("response_msg", "登录成功");
                return reply;
            }
        }
        throw refuse("账号或密码错误");
    }

    /** type 1: paid and not yet delivered (未派送), 2: delivered (已派送). */
    private Map<String, Object> riderOrders(Q q) {
        Rider r = rider(q);
        boolean delivered = q.i("type", 1) == 2;
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.riderId == null || o.riderId != r.rider_id) continue;
            if (delivered ? o.riderSentTime != null : "1".equals(o.status)) list.add(o);
        }
        List<Object> items = new ArrayList<>();
        for (Order o : page(list, q, 20)) {
            items.add(obj("id", o.id, "order_no", o.orderNo, "accept_name", o.acceptName, "address", o.address,
                    "telphone", o.telphone, "deliveryTime", o.deliveryTime, "user_name", users.get(o.userId).nickName,
                    "order_count", itemCount(o)));
        }
        return ok("total_count", list.size(), "rider_orderList", items);
    }

    private Map<String, Object> riderOrderDetail(Q q) {
        Order o = null;
        for (Order each : orders) {
            if (String.valueOf(each.id).equals(q.s("order_id")) && each.riderId != null) o = each;
        }
        if (o == null) throw refuse("订单不存在");
        String remark = ("2".equals(o.paymentType) ? "支付宝支付" : "微信支付") + "，实付¥" + money(amount(o))
                + (o.couponId != null ? "，已用优惠券¥" + money(o.couponMoney) : "");
        return ok("accept_name", o.acceptName, "telphone", o.telphone, "address", o.address,
                "user_name", users.get(o.userId).nickName, "deliveryTime", o.deliveryTime, "message", o.message,
                "order_no", o.orderNo, "rider_accept_time", text(o.riderAcceptTime),
                "rider_sent_time", text(o.riderSentTime), "remark", remark, "article_count", itemCount(o),
                "rider_good_list", orderGoods(o));
    }

    private Map<String, Object> riderDelivered(Q q) {
        Rider r = rider(q);
        Order o = null;
        for (Order each : orders) {
            if (String.valueOf(each.id).equals(q.s("order_id"))) o = each;
        }
        if (o == null || o.riderId == null || o.riderId != r.rider_id) throw refuse("该订单不是您的配送单");
        if ("2".equals(o.status)) throw refuse("该订单已申请退款，请勿配送");
        if (!"1".equals(o.status)) throw refuse("该订单已送达");
        o.status = "5";
        o.riderSentTime = now("yyyy-MM-dd HH:mm:ss");
        addMessage(o.userId, "2", "订单已送达", "您的订单" + o.orderNo + "已由骑手" + r.nick_name + "送达，请确认收货。");
        return done("配送完成");
    }

    private Rider rider(Q q) {
        for (Rider r : data.riders) {
            if (r.rider_id == q.i("rider_id", -1)) return r;
        }
        throw refuse("骑手账号不存在，请重新登录");
    }

    private static int itemCount(Order o) {
        int count = 0;
        for (OrderLine line : o.lines) {
            count += line.quantity;
        }
        return count;
    }

    // ---------------------------------------------------------------- update check

    private Map<String, Object> appVersion(Q q) {
        boolean newer = compareVersions(data.shop.latest_version, q.s("version")) > 0;
        return ok("is_update", newer ? 1 : 0, "is_forced", newer ? data.shop.forced_update : 0,
                "android_url", url() + "apk/update.apk", "version", data.shop.latest_version);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(i < x.length ? x[i] : "0") - number(i < y.length ? y[i] : "0");
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private byte[] apk() {
        byte[] bytes = new byte[data.shop.apk_size];
        new Random(data.shop.latest_version.hashCode()).nextBytes(bytes);
        // Only these first two bytes match the start of a ZIP archive; the rest are random bytes
        // seeded by the version string. An Android package is a ZIP archive, so this download
        // cannot be installed.
        bytes[0] = 'P';
        bytes[1] = 'K';
        return bytes;
    }

    // ---------------------------------------------------------------- pictures

    private void image(String name, String color, int width, int height) {
        imageSpecs.put(name, new int[]{Integer.parseInt(color.substring(1), 16), width, height});
    }

    private String img(String name) {
        return url() + "img/" + name + ".png";
    }

    private synchronized byte[] png(String name) throws IOException {
        int[] spec = imageSpecs.get(name);
        if (spec == null) return null;
        byte[] cached = imageCache.get(name);
        if (cached == null) {
            BufferedImage image = new BufferedImage(spec[1], spec[2], BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[spec[1] * spec[2]];
            Arrays.fill(pixels, spec[0]);
            image.setRGB(0, 0, spec[1], spec[2], pixels, 0, spec[1]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            cached = out.toByteArray();
            imageCache.put(name, cached);
        }
        return cached;
    }

    private static String darker(String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int r = (rgb >> 16 & 0xff) * 4 / 5;
        int g = (rgb >> 8 & 0xff) * 4 / 5;
        int b = (rgb & 0xff) * 4 / 5;
        return String.format(Locale.ROOT, "#%02X%02X%02X", r, g, b);
    }

    // ---------------------------------------------------------------- helpers

    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static Refused refuse(String message) {
        return new Refused(message);
    }

    /** The query parameters of one request. */
    private static class Q {
        private final Map<String, String> params;

        Q(Map<String, String> params) {
            this.params = params;
        }

        String s(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int i(String key, int fallback) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> map = obj("response_status", 1, "response_msg", "成功");
        map.putAll(obj(keysAndValues));
        return map;
    }

    private static Map<String, Object> done(String message) {
        return obj("response_status", 1, "response_msg", message);
    }

    private static <T> List<T> page(List<T> all, Q q, int defaultSize) {
        int size = pageSize(q, defaultSize);
        int from = Math.min(all.size(), (Math.max(1, q.i("pageindex", 1)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int pages(int total, Q q, int defaultSize) {
        int size = pageSize(q, defaultSize);
        return Math.max(1, (total + size - 1) / size);
    }

    private static int pageSize(Q q, int defaultSize) {
        int size = q.i("pageSize", defaultSize);
        return size > 0 ? size : defaultSize;
    }

    private Goods goods(String id) {
        for (Goods g : data.goods) {
            if (String.valueOf(g.id).equals(id)) return g;
        }
        throw refuse("商品不存在");
    }

    private Goods goodsById(int id) {
        for (Goods g : data.goods) {
            if (g.id == id) return g;
        }
        return null;
    }

    private Category categoryOf(Goods g) {
        return categoryOfChild.get(g.child_category);
    }

    private String childTitle(Goods g) {
        for (Child c : categoryOf(g).children) {
            if (c.id == g.child_category) return c.title;
        }
        return "";
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** The date days from today, yyyy-MM-dd. */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(UTF8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** One header line, without its line end; empty at the end of the headers or the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') bytes.write(b);
        }
        return new String(bytes.toByteArray(), UTF8);
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        // Every reply closes the connection, whereas an HTTP/1.1 server keeps it open by default
        // for further requests. Any status other than 200 is labelled Not Found.
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(UTF8));
        out.write(body);
        out.flush();
    }
}
