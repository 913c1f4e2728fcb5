/*
 * Fetches magazine data from a remote HTTP service and turns the JSON replies into beans for the
 * reader screens. getChapterList posts the magazine id with a token, picks the Chinese or English
 * catalog, and reports the chapters, the PDF URL and the like and collect state through
 * OnResponseCallback. syncDownloadContent returns a bean at once, filled with placeholder text. A
 * later reply is joined into one string and handed to the static handler, which overwrites the
 * bean's content on the thread that created the handler. Callers must treat the returned content
 * as provisional until that replacement lands.
 */
package com.telmerel.magazine.utils;

import android.os.Handler;
import android.os.Message;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.ChapterContentBean;
import com.telmerel.magazine.bean.ChapterItemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 数据层的封装
 */
public class LocalServer {

    /**
     * 获取章节列表
     * @param bookId
     * @param onResponseCallback
     * @param token
     * @param isChinese
     */
    public static void  getChapterList(final int bookId,
                                          final OnResponseCallback onResponseCallback,
                                          final String token,
                                          final int isChinese){

        // 章节列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("magazineId", bookId);
                JSONObject jsonObject = new JSONObject(params);

                // The request runs through enqueue, so the outer thread ends right after queuing
                // it. Only this endpoint receives the token, passed through post1.
                OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/magazine/magazineInfo", jsonObject.toString(),token).
                        enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // The failure path shows a toast after an 800 ms delay and prints
                                // the trace; the callback receives nothing on this path.
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                                e.printStackTrace();

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                //网络请容后的返回的数据为response
                                Map<String,Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                // Only an errno whose value equals the string "0" counts as
                                // success, and any other reply ends without a callback. A numeric
                                // 0 would not match, since equals compares against a String.
                                if(map.get("errno").equals("0")){
                                    Map<String,Object> data = (Map<String,Object>)map.get("data");
                                    Map<String,Object> content1 = (Map<String,Object>)data.get("catalogList");
                                    // Both catalogs are read whatever the language, because the
                                    // English one also decides the flag below. Each catalog is a
                                    // map keyed by the index strings "0", "1", and so on.
                                    Map<String,Object> content2 = (Map<String,Object>)data.get("englishCatalogList");
                                    //得到pdf的url链接
                                    String url_pdfUrl = data.get("pdfUrl").toString();
                                    //得到点赞、收藏状态
                                    boolean isLikes = Boolean.valueOf(data.get("isLikes").toString());
                                    // Boolean.valueOf on the string form gives true only for
                                    // "true", ignoring case; anything else, including "1", gives
                                    // false.
                                    boolean isCollection = Boolean.valueOf(data.get("isCollection").toString());

                                    List<ChapterItemBean> lst = new ArrayList<ChapterItemBean>();
                                    // isChinese selects the catalog: 0 reads catalogList, 1 reads
                                    // englishCatalogList, and any other value leaves the list
                                    // empty.
                                    if(isChinese==0){   //如果是中文
                                        for(int i = 0;i < content1.size();i++){
                                            // Entries are fetched by string index, so the keys
                                            // must run without gaps from "0" to size-1. For i = 0
                                            // the key is "0" and the title becomes "第1章 " followed
                                            // by the entry's name.
                                            Map<String,Object> map2 = (Map<String,Object>)content1.get(String.valueOf(i));
                                            ChapterItemBean chapterItemBean = new ChapterItemBean();
                                            chapterItemBean.setChapterId(map2.get("id").toString());
                                            chapterItemBean.setChapterName("第" + (i+1) + "章 " + map2.get("name").toString());
                                            lst.add(chapterItemBean);
                                        }
                                    }else if(isChinese==1){ //如果是英文
                                        // Numbering matches the Chinese branch: in both, chapter
                                        // numbers start at 1.
                                        for(int i = 0;i < content2.size();i++){
                                            Map<String,Object> map2 = (Map<String,Object>)content2.get(String.valueOf(i));
                                            ChapterItemBean chapterItemBean = new ChapterItemBean();
                                            chapterItemBean.setChapterId(map2.get("id").toString());
                                            chapterItemBean.setChapterName("第" + (i+1) + "章 " + map2.get("name").toString());
                                            lst.add(chapterItemBean);
                                        }
                                    }

                                    //如果content2.size()为0，说明没有英文版杂志,设置flag为0，有的话为1
                                    int flag = 1;
                                    // flag tells the caller whether an English edition exists. An
                                    // empty English catalog gives 0 and any other gives 1,
                                    // whichever language was requested.
                                    if(content2.size() == 0){
                                        flag = 0;
                                    }

                                    // The three callbacks fire in this order on OkHttp's callback
                                    // thread, not the main thread, so UI work inside them has to
                                    // be posted back.
                                    onResponseCallback.onSuccess(lst);
                                    onResponseCallback.onPdfUrl(url_pdfUrl);
                                    onResponseCallback.onLike2Collect(isLikes,isCollection,flag);
                                }

                            }
                        });
            }
        }).start();
    }

    /**
     * Shared by every call to syncDownloadContent and replaced on each call. A reply sends through
     * whatever handler the field holds when it arrives.
     */
    static Handler handler;

    /**
     * 章节内容，从服务端异步获取，到达前先填充占位文本，到达后替换
     * @param chapterItemBean
     * @return
     */
    public static ChapterContentBean syncDownloadContent(ChapterItemBean chapterItemBean){
        // The bean is returned before the download finishes; its id and name are copied from the
        // item right away.
        final ChapterContentBean chapterContentBean = new ChapterContentBean();
        chapterContentBean.setChapterId(chapterItemBean.getChapterId());
        chapterContentBean.setChapterName(chapterItemBean.getChapterName());

        // Holds only the placeholder; the downloaded text never passes through this builder.
        final StringBuilder contentBuilder = new StringBuilder();

        //章节内容
        handler = new Handler(){
            // The no-argument Handler binds to the Looper of the thread running
            // syncDownloadContent, so that thread must have one, such as the main thread, and
            // handleMessage then runs there.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //接受message信息
                String msgStr = msg.obj.toString();
                // Replaces the placeholder in the bean that was already returned; views that read
                // the content earlier are not refreshed by this.
                chapterContentBean.setChapterContent(msgStr);
            }
        };
        //得到章节内容
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("chapterId", chapterItemBean.getChapterId());
                JSONObject jsonObject = new JSONObject(params);

                // Unlike the chapter list request, this one carries no token.
                OkhttpUtil.getInstance().post("http://203.0.113.10:8002/mag/bookChapter/magazineContent", jsonObject.toString()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境",800);
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String,Object> map = jsonmapUtil.jsonToMap(response.body().string());
                        Map<String,Object> data = (Map<String,Object>)map.get("data");
                        // A reply without data returns quietly, so the bean keeps its placeholder.
                        if(data == null){
                            return;
                        }
                        Map<String,Object> magazineContent = (Map<String,Object>)data.get("magazineContent");
                        String content = "";
                        // Pieces keyed "0", "1" and onward are joined in index order; with two
                        // pieces "ab" and "cd" the result is "abcd".
                        for(int i = 0; i < magazineContent.size(); i++) {
                            Map<String,Object> map3 = (Map<String,Object>)magazineContent.get(String.valueOf(i));
                            content += map3.get("content").toString();
                        }
                        Message msg = new Message();
                        msg.obj = content;
                        // sendMessage hands the string to the handler's thread, which keeps the
                        // bean update off OkHttp's thread.
                        handler.sendMessage(msg);
                    }
                });
            }
        }).start();

        //内容不足80个字符时填充占位文本
        while(contentBuilder.length()<80){
            // The placeholder is far longer than 80 characters, so the loop appends it once and
            // exits.
            contentBuilder.append("196.SM诗涵\n"+
                    "元旦后，国家新的经济政策开始实施，象银安集团这种杂货公司，没有自己的品牌产品，日子开始不太好过了，小雄和舅舅想尽了一切方法，但是没有太大的效果。\n"+
                    "是小方，“少爷，有个姓向的老先生要见你？”\n"+
                    "“姓向？”小雄一时想不起自己认识姓向的老先生，清姐提醒道：“是不是向老汉啊？”\n"+
                    "“他？可能吧！”吩咐小方让他进来，进来的果然是向老汉，由于清姐在小雄双腿之间，被桌子挡住，他看不到。\n"+
                    "小雄请他坐下，“最近还好吗？”\n"+
                    "“谢谢少爷！我们一家真不知道怎么感谢少爷的大恩大德！元旦的时候本想去看看少爷，但是，又不能两手空空的去，我们实在是……阿玫说发了工资去看少爷！”\n"+
                    "“不用了，向大叔和两位姐姐好好的，我就放心了！”\n"+
                    "“要的！要的！少爷，你很忙，我就有话直说了！”\n"+
                    "“向大叔有什么话就说吧！”\n"+
                    "向老汉从口袋里掏出一张发了黄的小本子说：“少爷看看这个！”双手递给小雄。\n"+
                    "小雄接过来看是这个小本子上面印着“工作日记”四个字，翻开第一页，是毛主席语录，在翻开下一页，“宫廷玉液”，接着的几页记录了一些中草药的名字、用量以及功效，这是一个改善女子内分泌的保健饮品。\n"+
                    "“我祖上是清朝乾隆皇帝的御医，这个房子传了不知道多少代了，文革的时候被抄家，原本丢失，是我父亲凭记忆重新抄录的，我们家祖祖辈辈的女人都按这个方子熬制的水喝，效果非常的好。”\n"+
                    "“向大叔的意思……”\n"+
                    "“我昨天才听我的两个女儿说，公司现在有困难，没有自己的拳头产品，我想这个方子对公司或许会有用的。”\n"+
                    "“谢谢向大叔！真的要谢谢你！”说句实话小雄对这些民间的什么祖传秘方根本不相信，“你的好意，集团非常的感谢！你把家传的宝贝献给集团，我还要考证一下，一旦采用，集团会尊重大叔的知识产权，会给大叔一定的钱的！”\n"+
                    "“少爷，您这么说，是让我老头无地自容啊，你对我们一家的再造之恩，是什么金钱也报答不了的！”\n"+
                    "“那好！大叔，我就谢谢你了！”\n"+
                    "向老汉告辞而去，小雄把小本子放在桌子上说：“这老头挺有意思！”\n"+
                    "刚才清姐一直不干出气，此刻长长喘了口气，从下面钻了出来，拾起小本子看了几眼说：“或许真的有用啊！这里面有几味药材我知道，我当初学武的时候，每天的运动量特别的大，有时候内分泌就失\ufffd\ufffd\ufffd，我们教练的老婆，也就是我们的师母，长长熬制一种汤水给我们这些女孩子喝，很有效的，我就记住了几味草药！”\n"+
                    "“哦？”小雄不得不重新考虑这个小本子的价值了。\n"+
                    "小雄当即给舅妈打手机，说要见她，舅妈说，正好没有事，半小时后到公司来。\n"+
                    "然后小雄让清姐先出去，用电话告诉小方，让王副总到办公室来，小方说：“少爷，你忘了啊，王副总去北京了！”\n"+
                    "半小时后，舅妈来了，小雄把小本子给她看了，她说：“我对中医稍有了解，这里的几味药材，有些我知道功效，有些我不知道，就我知道的几味，的确对改善女子的内分泌有好处！”\n"+
                    "“这是人家祖传的宫廷秘方，我不能大张旗鼓的找人验证，一旦泄漏出去，对向家，对本集团都是损失！”\n"+
                    "“这样吧！我认识一个非常有名的老中医，\"")
;
        }
        // The bean leaves with the placeholder; the real content arrives later through the
        // handler.
        chapterContentBean.setChapterContent(contentBuilder.toString());

        return chapterContentBean;
    }
    /**
     * onLike2Collect's flag is 1 when the magazine has an English catalog and 0 when it does not.
     */
    public interface OnResponseCallback{
        public void onSuccess(List<ChapterItemBean> lst);
        public void onError(Exception e);
        public void onPdfUrl(String url);
        public void onLike2Collect(boolean isLikes,boolean isCollection,int flag);


    }
    /**
     * An instance field, so the static methods here cannot read it without an object.
     */
    String url_get_content = "http://203.0.113.10:8002/mag/collection/cancelCollection";

}
