package com.daldenia.Vegetables.activity;

import com.daldenia.Vegetables.AppTest;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheHomeTabWithTheServersGoods() {
        final MainActivity main = start(MainActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() { return texts(main.getWindow().getDecorView()).contains("首页"); }
        });
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
