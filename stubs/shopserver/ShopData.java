/*
 * Stand-in for the shop's back office data: the catalogue read from shop-data.json (field names
 * are the file's keys) and the records the replacement shop server keeps in memory.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;

class ShopData {

    // ---- the data file ----

    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Theme> themes = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<Help> help = new ArrayList<>();
    List<String> refund_reasons = new ArrayList<>();
    List<CouponOffer> coupons = new ArrayList<>();
    List<InviteGift> invite_gifts = new ArrayList<>();
    List<Rider> riders = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    Shop shop;
    Delivery delivery;

    static class Shop {
        String name;
        String free_shipping_price;
        String kefu_tel;
        String work_time;
        List<String> kefu_colors = new ArrayList<>();
        List<String> carousel_colors = new ArrayList<>();
        String coupon_color;
        String coupon_description;
        String invite_description;
        String welcome_title;
        String welcome_content;
        String latest_version;
        int forced_update;
        int apk_size;
        String wechat_app_id;
        String wechat_partner_id;
        String alipay_app_id;
    }

    static class Category {
        int id;
        String title;
        String color;
        List<Child> children = new ArrayList<>();
    }

    static class Child {
        int id;
        String title;
    }

    static class Goods {
        int id;
        String title;
        int child_category;
        String unit;
        double sales_price;
        double market_price;
        int stock;
        int sales;
        boolean special;
        Integer spike_limit;    // 秒杀: per person per day; null = not a flash-sale good
        String color;
        String details;
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String user_name;
        String comments_time;
        String content;
        int is_reply;
        String reply_content;
        int rating;
    }

    static class Theme {
        int category_id;
        String left_title;
        String right_title;
        String right_title2;
    }

    static class Delivery {
        int days;
        int lead_minutes;
        List<String> slots = new ArrayList<>();
    }

    static class City {
        String name;
        List<Area> areas = new ArrayList<>();
    }

    static class Area {
        String name;
        List<String> villages = new ArrayList<>();
    }

    static class Help {
        String name;
        String created_time;
        String content;
    }

    static class CouponOffer {
        int id;
        String name;
        double money;
        double min_consumption_money;
        String instructions_for_use;
        int valid_type;         // 1 = fixed dates, 2 = valid_days after claiming
        int valid_days;
        String valid_start_time;
        String valid_end_time;
    }

    static class InviteGift {
        String name;
        String instructions_for_use;
        double money;
        int people_count;
    }

    static class Rider {
        int rider_id;
        String rider_name;
        String pass_word;
        String nick_name;
    }

    static class Customer {
        String phone;
        String pass_word;
        String nick_name;
        String sex;
        String birthday;
        String email;
        String invited_by;
        List<AddressSeed> addresses = new ArrayList<>();
    }

    static class AddressSeed {
        String name;
        String mobile;
        String city;
        String area;
        String district;
        String detail;
    }

    // ---- records kept in memory ----

    static class User {
        int id;
        String phone;           // null for a third-party account
        String password;        // null for a third-party account
        String nickName;
        String sex = "保密";
        String birthday = "";
        String email = "";
        String openType;        // third-party login: 1 WeChat, 2 QQ, 3 Sina
        String openId;
        Integer invitedBy;
        String inviteTime;
        String deviceId;
        String registerTime;
    }

    static class Address {
        int id;
        int userId;
        String name;
        String mobile;
        String city;
        String area;
        String district;
        String detail;
        boolean isDefault;
    }

    static class CartLine {
        int id;
        int userId;
        int articleId;
        int quantity;
    }

    static class UserCoupon {
        int id;
        int userId;
        int offerId;
        String name;
        double money;
        double minConsumption;
        String instructions;
        String begin;
        String end;
        Integer usedByOrder;
    }

    static class Order {
        int id;
        String orderNo;
        int userId;
        String status;
        String paymentType;
        String deliveryTime;
        String message;
        String acceptName;
        String telphone;
        String address;
        double goodsAmount;
        double couponMoney;
        Integer couponId;
        String addTime;
        String payTime;
        Integer riderId;
        String riderAcceptTime;
        String riderSentTime;
        String refundReason;
        String refundContent;
        int logistics;
        int services;
        boolean deleted;
        List<OrderLine> lines = new ArrayList<>();
    }

    static class OrderLine {
        int articleId;
        String title;
        String unit;
        double price;
        int quantity;
    }

    static class Message {
        int id;
        int userId;
        String type;            // "1" notice, "2" order news
        String title;
        String content;
        String postTime;
        boolean read;
    }

    static class Feedback {
        int userId;
        String content;
        String time;
        String reply;
    }

    static class Code {
        String code;
        String sendType;
        long issuedAt;
    }
}
