package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.daldenia.Vegetables.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class VillageActivityTest extends OrderSteps {

    @Test
    public void choosingNeedsAVillage() {
        loggedInUser();
        Bundle bundle = new Bundle();
        bundle.putString("type", "add");
        SaveAddressActivity form = start(SaveAddressActivity.class, bundle);
        idle();
        form.findViewById(R.id.city_tv).performClick();
        pick(0, 1);
        form.findViewById(R.id.village_tv).performClick();
        VillageActivity villages = (VillageActivity) next(form);
        assertEquals("拱墅区", ((TextView) villages.findViewById(R.id.title_tv)).getText().toString());
        villages.findViewById(R.id.bt_edit).performClick();
        assertEquals("请选择小区", toast());
        assertFalse(villages.isFinishing());
    }
}
