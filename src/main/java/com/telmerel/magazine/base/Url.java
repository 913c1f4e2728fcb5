/*
 * Keeps the live-room server endpoints as static strings, all under one host, port and mag/panLive
 * path, plus the text of a camera-permission prompt.
 */
package com.telmerel.magazine.base;

/**
 * The fields are public and not final, so any code can reassign them, and moving to another host
 * means editing every endpoint string.
 */
public class Url {
    public static String get_live_room = "http://203.0.113.10:8002/mag/panLive/getLiveRoom";//直播房间列表
    public static String get_into_live = "http://203.0.113.10:8002/mag/panLive/getIntoLive";//进入直播间
    public static String set_room_like = "http://203.0.113.10:8002/mag/panLive/setRoomLike";//直播间点赞
    public static String set_live_content = "http://203.0.113.10:8002/mag/panLive/setLiveContent";//发送直播评论
    public static String get_live_content = "http://203.0.113.10:8002/mag/panLive/getLiveContent";//直播评论列表
    public static String get_goods_sl = "http://203.0.113.10:8002/mag/panLive/getGoodsSl";//房间已送出的物品
    public static String get_goods_list = "http://203.0.113.10:8002/mag/panLive/getGoodsList";//商品列表
    public static String get_goods_list3 = "http://203.0.113.10:8002/mag/panLive/getGoodsList3";//用户已有的物品
    public static String for_goods = "http://203.0.113.10:8002/mag/panLive/forGoods";//购买并送出物品
    public static String reduce_user_goods = "http://203.0.113.10:8002/mag/panLive/reduceUserGoods";//送出已有的物品
    public static String user_add_goods = "http://203.0.113.10:8002/mag/panLive/userAddGoods";//兑换商品

    /**
     * Chinese text asking the user to confirm opening camera permission for privacy's sake.
     */
    public static String DIALOG_PHOTO_EDIT = "需要访问您的相机，为了保护您的隐私，请您确认是否放开权限。";
}
