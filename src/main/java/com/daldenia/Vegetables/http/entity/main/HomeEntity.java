/*
 * Response wrapper for the home payload: a coupon image string plus four independent lists of
 * carousel, category, spike and special-offer entries. Each getter returns the stored reference
 * without copying it or substituting an empty list. Any list may be null when it was never set.
 */
package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class HomeEntity extends BaseEntity {
    /**
     * Stored as a plain string, with no format check.
     */
    private String imgCoupon;
    /**
     * The four lists are independent, so one being empty or null says nothing about the others.
     */
    private List<ItemHomeCarouselEntity> carousel_list;
    private List<ItemHomeCategoryEntity> category_list;
    private List<ItemHomeSpikeEntity> spike_list;
    private List<ItemHomeSpecialOfferEntity> special_offer_list;

    public String getImgCoupon() {
        return imgCoupon;
    }

    public void setImgCoupon(String imgCoupon) {
        this.imgCoupon = imgCoupon;
    }

    public List<ItemHomeCarouselEntity> getCarousel_list() {
        return carousel_list;
    }

    public void setCarousel_list(List<ItemHomeCarouselEntity> carousel_list) {
        this.carousel_list = carousel_list;
    }

    public List<ItemHomeCategoryEntity> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<ItemHomeCategoryEntity> category_list) {
        this.category_list = category_list;
    }

    public List<ItemHomeSpikeEntity> getSpike_list() {
        return spike_list;
    }

    public void setSpike_list(List<ItemHomeSpikeEntity> spike_list) {
        this.spike_list = spike_list;
    }

    public List<ItemHomeSpecialOfferEntity> getSpecial_offer_list() {
        return special_offer_list;
    }

    public void setSpecial_offer_list(List<ItemHomeSpecialOfferEntity> special_offer_list) {
        this.special_offer_list = special_offer_list;
    }
}
