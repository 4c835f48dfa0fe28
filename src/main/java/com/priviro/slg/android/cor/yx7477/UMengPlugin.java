/*
 * Static Umeng analytics wrappers for the game. Most methods log their arguments and forward them
 * unchanged to UMGameAgent, covering payments, purchases, item use, bonuses, player level and
 * stages, or to MobclickAgent for custom events. Custom events use MainActivity.s_instance as
 * their context, so they need the activity to exist first.
 */
package com.priviro.slg.android.cor.yx7477;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class UMengPlugin {
    public static final String TAG = "UMengPlugin";

    //游戏内货币兑换
    public static void pay(float money, float coin, int source) {
        Log.d(TAG, "pay money:" + money + ", coin:" + coin + ",source:" + source);
        // Money, coin amount and source are passed on exactly as given, with no checking or
        // rounding.
        UMGameAgent.pay(money, coin, source);
    }
    /**
     * Overload for buying an item with real money: the item name, count and unit price are sent
     * along with the amount.
     */
    public static void pay(float money, String item, int num, float unitPrice, int source) {
        Log.d(TAG, "pay money:" + money + ", item:" + item + ",num:" + num + ",price:" + unitPrice + ",source:" + source);
        UMGameAgent.pay(money, item, num, unitPrice, source);
    }

    // 游戏内购买道具
    public static void buy(String item, int num, float unitPrice) {
        Log.d(TAG, "buy item:" + item + ",num:" + num + ",price:" + unitPrice);
        UMGameAgent.buy(item, num, unitPrice);
    }

    // 游戏内使用道具
    public static void use(String item, int num, float unitPrice) {
        Log.d(TAG, "use item:" + item + ",num:" + num + ",price:" + unitPrice);
        UMGameAgent.use(item, num, unitPrice);
    }

    // 游戏内金币赠送
    public static void bonus(int coin, int trigger) {
        Log.d(TAG, "bonus coin:" + coin + ",trigger:" + trigger);
        UMGameAgent.bonus(coin, trigger);
    }

    /**
     * Item form of bonus; trigger is passed through untouched, as in the coin form.
     */
    public static void bonus(String item, int num, float unitPrice, int trigger) {
        Log.d(TAG, "bonus item:" + item + ",num:" + num + ",price:" + unitPrice + ",trigger:" + trigger);
        UMGameAgent.bonus(item, num, unitPrice, trigger);
    }

    //setPlayerLevel  设置玩家等级
    public static void setPlayerLevel(int level) {
        Log.d(TAG, "setPlayerLevel level:" + level);
        UMGameAgent.setPlayerLevel(level);
    }

    //开始关卡
    public static void startLevel(String level) {
        Log.d(TAG, "startLevel level:" + level);
        UMGameAgent.startLevel(level);
    }
    //失败关卡
    public static void failLevel(String level) {
        Log.d(TAG, "failLevel level:" + level);
        UMGameAgent.failLevel(level);
    }
    //完成关卡
    public static void finishLevel(String level) {
        Log.d(TAG, "finishLevel level:" + level);
        UMGameAgent.finishLevel(level);
    }

    //onEvent  自定义事件
    public static void onEvent(final String eventId) {
        Log.d(TAG, "onEvent eventId:" + eventId);
        // MainActivity.s_instance is the context handed to Umeng, so it must already be set.
        MobclickAgent.onEvent(MainActivity.s_instance, eventId);
    }
    //此方法目前为空方法
    public static void onEventBegin(final String eventId) {
    }
    //此方法目前为空方法
    public static void onEventEnd(final String eventId) {
    }

    public static void onEvent(final String eventId, String key, String value) {
        Log.d(TAG, "onEvent eventId:" + eventId + ",key:" + key + ",value:" + value);

        // Builds a one-entry map, so onEvent("shop", "item", "sword") sends event shop with
        // {item=sword}.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        MobclickAgent.onEvent(MainActivity.s_instance, eventId, map);
    }
}
