/*
 * Checks that the shopping help screen, opened from the my tab, lists its topics once they have
 * loaded.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HelpActivityTest extends AppTest {

    @Test
    public void listsTheShoppingHelp() {
        MainActivity main = launchOnMyTab();
        tap(main, "购物帮助");
        Activity help = next(main);
        awaitText(help, "如何下单");
        assertTrue(shows(help, "配送范围和时间") && shows(help, "如何退货退款"));
    }
}
