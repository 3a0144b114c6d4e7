package com.daldenia.Vegetables.http.entity.my;

/**
 * One invitation gift: its coupon and how many invited people it needs.
 */
public class ItemInvitationEntity {
    private String name;
    private String instructions_for_use;
    private double money;
    /**
     * Held as an int; zero or negative counts get no special handling in this class.
     */
    private int people_count;

    public String getName() {
        return name;
    }

    public String getInstructions_for_use() {
        return instructions_for_use;
    }

    public double getMoney() {
        return money;
    }

    public int getPeople_count() {
        return people_count;
    }
}
