/*
 * Checks that the village list, opened from a new address form after an area is picked, is titled
 * with that area and refuses to confirm until a village is chosen.
 */
package com.daldenia.Vegetables.activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class VillageActivityTest extends ShopSteps {

    @Test
    public void choosingNeedsAVillage() {
        loggedInUser();
        SaveAddressActivity form = newAddressForm();
        tap(form, R.id.city_tv);
        // pick(0, 1) takes the first city and its second area, whose name becomes the village
        // list's title.
        pick(0, 1);
        tap(form, R.id.village_tv);
        VillageActivity villages = (VillageActivity) next(form);
        assertEquals("拱墅区", text(villages, R.id.title_tv));
        tap(villages, R.id.bt_edit);
        // With no row tapped, the confirm shows a toast and the screen stays open.
        assertEquals("请选择小区", toast());
        assertFalse(villages.isFinishing());
    }
}
