package com.daldenia.Vegetables;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/**
 * Stocks the running replacement server with more of one goods item (or more comments on it) for
 * one test, so that the lists and the comments run past their first page, or with a city that has
 * no areas yet; close() takes them off again. deliveryLead() sets how early the delivery slots
 * close. The server has no back office call for this, so its data is reached by reflection.
 */
public class Shelf implements AutoCloseable {

    /**
     * Copy ids start here and only grow for the whole process, so copies made by different tests
     * never share an id.
     */
    private static int nextId = 9000;

    private final List<Object> list;
    private final List<Object> added = new ArrayList<>();

    private Shelf(List<Object> list) {
        this.list = list;
    }

    /** Adds count copies of goods goodsId, each with a new id and the title followed by a number. */
    public static Shelf copiesOf(int goodsId, int count) {
        ShopServer server = AppTest.server;
        // Every change to the server's data here holds the server object's lock, as close() and
        // deliveryLead() do.
        synchronized (server) {
            Shelf shelf = new Shelf(goodsList());
            Object original = goods(goodsId);
            Gson gson = new Gson();
            for (int i = 1; i <= count; i++) {
                // A Gson round trip gives a separate object of the same class, so the copy's id
                // and title change without touching the original.
                Object copy = gson.fromJson(gson.toJson(original), original.getClass());
                set(copy, "id", nextId++);
                set(copy, "title", get(original, "title") + " " + i);
                shelf.added.add(copy);
            }
            shelf.list.addAll(shelf.added);
            return shelf;
        }
    }

    /** Adds count more comments to goods goodsId, copies of its first one. */
    public static Shelf commentsOn(int goodsId, int count) {
        ShopServer server = AppTest.server;
        synchronized (server) {
            @SuppressWarnings("unchecked")
            List<Object> comments = (List<Object>) get(goods(goodsId), "comments");
            Shelf shelf = new Shelf(comments);
            // The goods must already have at least one comment, or this get(0) throws.
            Object original = comments.get(0);
            Gson gson = new Gson();
            for (int i = 1; i <= count; i++) {
                Object copy = gson.fromJson(gson.toJson(original), original.getClass());
                set(copy, "content", "评价 " + i);
                shelf.added.add(copy);
            }
            comments.addAll(shelf.added);
            return shelf;
        }
    }

    /** Puts a city that has no areas yet before the shop's cities. */
    public static Shelf cityWithoutAreas(String name) {
        ShopServer server = AppTest.server;
        synchronized (server) {
            @SuppressWarnings("unchecked")
            List<Object> cities = (List<Object>) get(get(server, "data"), "cities");
            Shelf shelf = new Shelf(cities);
            // The new city takes the class of the first city, so the shop needs at least one. Its
            // areas are an empty list, not null.
            Object city = new Gson().fromJson("{\"areas\": []}", cities.get(0).getClass());
            set(city, "name", name);
            shelf.added.add(city);
            // Index 0 puts it before every existing city.
            cities.add(0, city);
            return shelf;
        }
    }

    /** Sets how many minutes before its start a delivery slot closes (60 in the shop's data) and returns the old value. */
    public static int deliveryLead(int minutes) {
        synchronized (AppTest.server) {
            Object delivery = get(get(AppTest.server, "data"), "delivery");
            int old = (Integer) get(delivery, "lead_minutes");
            set(delivery, "lead_minutes", minutes);
            return old;
        }
    }

    @Override
    public void close() {
        synchronized (AppTest.server) {
            // This only undoes what this shelf added; the originals stay in the list.
            list.removeAll(added);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> goodsList() {
        return (List<Object>) get(get(AppTest.server, "data"), "goods");
    }

    private static Object goods(int id) {
        for (Object g : goodsList()) {
            // The cast unboxes the id, so this compares numbers, not Integer references.
            if ((Integer) get(g, "id") == id) return g;
        }
        throw new AssertionError("no goods " + id);
    }

    private static Object get(Object target, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
