/*
 * Describes one receivable coupon: id, name, usage text, minimum spend, value, a receive status
 * and validity fields. It holds data only: nothing checks the validity fields or ties them to each
 * other.
 */
package com.daldenia.Vegetables.http.entity.my;

public class ItemReceiveCouponEntity {
    private int id;
    private String instructions_for_use;
    /**
     * Both money amounts are doubles, so a value like 0.1 is not exact. Round before display or
     * before comparing for equality.
     */
    private double min_consumption_money;
    private double money;
    /**
     * An int with no meaning fixed in this class; it defaults to 0 when unset.
     */
    private int receive_status;
    private String name;
    /**
     * valid_type and valid_month are ints defaulting to 0, while the start and end times stay
     * unparsed strings that may be null.
     */
    private int valid_type;
    private int valid_month;
    private String valid_start_time;
    private String valid_end_time;

    public int getValid_type() {
        return valid_type;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public int getValid_month() {
        return valid_month;
    }

    public void setValid_month(int valid_month) {
        this.valid_month = valid_month;
    }

    public String getValid_start_time() {
        return valid_start_time;
    }

    public void setValid_start_time(String valid_start_time) {
        this.valid_start_time = valid_start_time;
    }

    public String getValid_end_time() {
        return valid_end_time;
    }

    public void setValid_end_time(String valid_end_time) {
        this.valid_end_time = valid_end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstructions_for_use() {
        return instructions_for_use;
    }

    public void setInstructions_for_use(String instructions_for_use) {
        this.instructions_for_use = instructions_for_use;
    }

    public double getMin_consumption_money() {
        return min_consumption_money;
    }

    public void setMin_consumption_money(double min_consumption_money) {
        this.min_consumption_money = min_consumption_money;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
