/*
 * Builds a vertical list of recommendation sections: row 0 shows magazines, row 1 shows cartoons,
 * and every later row shows a single placeholder entry through NoPreparedAdpter. For rows 0 and 1,
 * binding starts a count request. Its Handler stores the total and fetches the current page in
 * pages of 3, and a second Handler installs a BookIntroAdpter on the row's inner RecyclerView.
 * Replies arrive on OkHttp threads and reach the main thread only through these Handler fields.
 * The row's "change" label moves to the next page and wraps back to 1 after the last one.
 */
package com.telmerel.magazine.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class TopPickAdp extends RecyclerView.Adapter<TopPickAdp.CommentViewHolder> {
    /**
     * Only its size is used, to decide how many sections appear.
     */
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Holds the last magazine page delivered to handlerL. A later row's bind replaces it with a
     * one-entry placeholder list.
     */
    List<BookInfoBean> list_book = new ArrayList<>();
    /**
     * After a cartoon reply this is the same object as list_ca1, because handlerLc stores msg.obj,
     * which is that field.
     */
    List<BookInfoBean> list_ca = new ArrayList<>();
    /**
     * Cleared and refilled on the network thread by every cartoon page reply instead of being
     * replaced by a new list.
     */
    List<BookInfoBean> list_ca1 = new ArrayList<>();
    /**
     * Read from the "tokens" SharedPreferences on every bind and sent with each request; it is the
     * empty string when nothing is stored.
     */
    String token;
    /**
     * Replaced by a new instance whenever a page arrives for either section.
     */
    BookIntroAdpter bookIntroAdpter;
    NoPreparedAdpter noPreparedAdpter;


    public TopPickAdp(List<BookInfoBean> mList) {
        this.list = mList;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_pick,null);
        return new CommentViewHolder(view);
    }
    /**
     * Totals from the count endpoints, used to work out how many pages of 3 exist.
     */
    int numC;
    int numM;
    /**
     * The four Handlers are created in onBindViewHolder on the main thread, so their handleMessage
     * runs there. The network callbacks read these fields only when a reply arrives, so each reply
     * goes to the Handler assigned most recently.
     */
    Handler handlerNum;
    Handler handlerNumc;
    Handler handlerL;
    Handler handlerLc;

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
    SharedPreferences sp = holder.itemView.getContext().
            getSharedPreferences("tokens", Context.MODE_PRIVATE);
    // Read again on each bind, so requests pick up a token stored after the adapter was created.
    token = sp.getString("token","");
       if (position == 0) {
            holder.viewName.setText("精选杂志");
            // handlerNum is assigned just below. The callback reads the field only once the reply
            // comes back on another thread.
            getMNum();
            handlerNum = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The count travels in msg.what as an int. The current page is then requested
                    // with a page size of 3.
                    numM = msg.what;
                    getM(3, page);
                }
            };
           handlerL = new Handler(){
              @Override
              public void handleMessage(Message msg) {
                  super.handleMessage(msg);
                  // Each arriving page gets a fresh layout manager and adapter, replacing the
                  // previous page's adapter.
                  list_book = (List<BookInfoBean>) msg.obj;
                  holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext());
                  holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
                  bookIntroAdpter = new BookIntroAdpter((List<BookInfoBean>) msg.obj);
                  holder.recyclerView.setAdapter(bookIntroAdpter);

              }
          };
           holder.textView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // This is ceiling division. For example, numM = 7 gives 7 / 3 = 2 with
                   // remainder 1, so there are 3 pages. With page at 3, the increment makes it 4,
                   // which is greater than 3 and wraps to 1. If numM is 0, pageRest is 0 and the
                   // page is reset to 1 on every tap.
                   int pageRest = numM / 3;
                   int i = numM % 3;
                   if(i != 0){
                       pageRest++;
                   }
                       page++;
                       if (page > pageRest) {
                           page = 1;
                       }

                       getM(3, page);

               }
           });
          // A left padding of 32 dp, converted to pixels, is set only in the magazine branch.
          holder.rr.setPadding(Dp2dxUtil.getDp2dx().
                  dp2px(holder.itemView.getContext(), 32),0,0,0);
        }else if(position == 1){
            holder.viewName.setText("精选漫画");
            // Follows the same steps as row 0, using the cartoon count and list endpoints.
            getCNum();
           handlerNumc = new Handler(){
               @Override
               public void handleMessage(Message msg) {
                   super.handleMessage(msg);
                   numC = msg.what;
                   // getC reads the same page field as the magazine row, so paging in one section
                   // carries over into the other.
                   getC(3, page);
               }
           };
            handlerLc = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                     // The list from getC is the shared list_ca1 itself, and BookIntroAdpter is
                     // built on that object.
                     list_ca = (List<BookInfoBean>) msg.obj;
                    holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext());
                    holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
                    bookIntroAdpter = new BookIntroAdpter((List<BookInfoBean>) msg.obj);
                    holder.recyclerView.setAdapter(bookIntroAdpter);

                }
            };
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same page arithmetic as the magazine row, using numC.
                    int pageRest = numC / 3;
                    int i = numC % 3;
                    if(i != 0){
                        pageRest++;
                    }
                    page++;
                    if (page > pageRest) {
                        page = 1;
                    }

                    getC(3, page);
                }
            });
          } else{
           // Placeholder content: a one-entry list whose only bean has sub set to 1, shown by
           // NoPreparedAdpter with the no_function image.
           list_book = new ArrayList<>();
           BookInfoBean info = new BookInfoBean();
           info.setSub(1);
            list_book.add(info);
            holder.linearLayoutManager = new NewLinearLayoutManager(holder.itemView.getContext());
            holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
            noPreparedAdpter = new NoPreparedAdpter( list_book,R.mipmap.no_function);
            holder.recyclerView.setAdapter(noPreparedAdpter);
           // Hidden because the placeholder has no pages to step through.
           holder.textView.setVisibility(View.GONE);

           holder.viewName.setText("精选书籍");

       }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Each section row owns an inner RecyclerView. Its layout manager is replaced whenever a page
     * is installed.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView textView,viewName;
        LinearLayout ll;
        RelativeLayout rr;
        RecyclerView recyclerView;
        NewLinearLayoutManager linearLayoutManager;
        public CommentViewHolder(View view){
            super(view);
            ll = view.findViewById(R.id.view_area);
            rr = view.findViewById(R.id.rrr);
            recyclerView = view.findViewById(R.id.recyclerview_v);
            textView  = view.findViewById(R.id.change);
            viewName = view.findViewById(R.id.view_name);
        }
    }
   //私刊进行
    private void getMNum() {
        // Sends a GET with the token. Only on errno "0" is data.number parsed and sent to
        // handlerNum as msg.what. Any other errno sends nothing, so numM keeps its previous value
        // and no page is requested.
        String url_get = "http://203.0.113.10:8002/mag/magazine/count";
        // The Thread only enqueues the call. OkHttp runs the request and both callbacks on its own
        // threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_get,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure a toast using the toast_view layout appears after 800 ms.
                        // Nothing is retried, and the section stays as it was.
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String,Object> mapNum = jsonmapUtil.jsonToMap(response.body().string());
                        // errno is compared with the String "0", so a numeric value for that field
                        // would not match.
                        if (mapNum.get("errno").equals("0")) {
                        Map<String, Object> map_order = (Map<String, Object>) mapNum.get("data");
                        Message message = new Message();
                        message.what = Integer.parseInt(map_order.get("number").toString());
                            handlerNum.sendMessage(message);
                        }
                    }
                });

            }
        }).start();


    }
      /**
       * Current 1-based page index, shared by rows 0 and 1 and sent in every page request.
       */
      int page = 1;
      /**
       * The page parameter shadows the field, so the value passed at the call is the one sent.
       */
      private void getM(int size,int page) {
        String url_get = "http://203.0.113.10:8002/mag/magazine/magazineRecommend";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The body is a JSON object with size and page, posted together with the token.
                Map<String,Object> map = new HashMap<>();
                map.put("size",size);
                map.put("page",page);
                JSONObject jsonObject = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_get,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
//                      开启循环遍历
                        Map<String,Object> linkedTreeMap = jsonmapUtil.jsonToMap(response.body().string());
                        if (linkedTreeMap.get("errno").equals("0")) {
                            Map<String, Object> linkedTreeMap_list = (Map<String, Object>) linkedTreeMap.get("data");
                            // magazineList is read as a map keyed "0", "1", … rather than as an
                            // array. The loop builds each key from its index and runs size()
                            // times, so the keys have to be contiguous from 0.
                            Map<String, Object> linkedTreeMap_real = (Map<String, Object>) linkedTreeMap_list.get("magazineList");
                            // A new list per reply, so an adapter built from an earlier page keeps
                            // its own data.
                            List<BookInfoBean> list_book1 = new ArrayList<>();
                            for (int j = 0; j < linkedTreeMap_real.size(); j++) {
                                BookInfoBean bean = new BookInfoBean();
                                Map<String, Object> map = (Map<String, Object>) linkedTreeMap_real.get("" + j);
                                Map<String, Object> map1 = (Map<String, Object>) map.get("panMagazine");
                                Map<String, Object> map2 = (Map<String, Object>) map.get("panUser");
                                // The first 7 characters of periodical are appended to the title
                                // before the suffix character. A periodical shorter than 7
                                // characters throws StringIndexOutOfBoundsException.
                                String time_m = map1.get("periodical").toString().substring(0,7);
                                bean.setBook_url(map1.get("titleUrl").toString());
                                bean.setBook_name(map1.get("title").toString()+time_m+"月");
                                bean.setMId(Integer.parseInt(map1.get("id").toString()));
                                bean.setContent(map1.get("introduction").toString());
                                bean.setBook_name1(map2.get("nickname").toString());
                                // headUrl is taken from the outer entry, not from panUser. The tag
                                // "b" marks magazine entries, and the cartoon path uses "c".
                                bean.setLike(map.get("headUrl").toString());
                                bean.setNum_looked("b");

                                list_book1.add(bean);
                            }
                            Message message = new Message();
                            message.obj = list_book1;
                            // Hands the finished list to the main thread, where handlerL installs
                            // it.
                            handlerL.sendMessage(message);

                        }

                    }
                });
            }
        }).start();
    }
    //漫画进行
    private void getCNum() {
        String url_get = "http://203.0.113.10:8002/mag/cartoon/recommendCount";
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_get,token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Map<String,Object> mapNumC = jsonmapUtil.jsonToMap(response.body().string());
                        if (mapNumC.get("errno").equals("0")) {
                            Map<String, Object> map_orderC = (Map<String, Object>) mapNumC.get("data");
                            Message message = new Message();
                            message.what = Integer.parseInt(map_orderC.get("number").toString());
                            handlerNumc.sendMessage(message);
                        }
                    }
                });

            }
        }).start();


    }
    private void getC(int size,int page) {
        String url_get = "http://203.0.113.10:8002/mag/cartoon/recommendList";
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map = new HashMap<>();
                map.put("size",size);
                map.put("page",page);
                JSONObject jsonObject = new JSONObject(map);
                OkhttpUtil.getInstance().post1(url_get,jsonObject.toString(),token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
//                      开启循环遍历
                        Map<String,Object> linkedTreeMap = jsonmapUtil.jsonToMap(response.body().string());
                        if (linkedTreeMap.get("errno").equals("0")) {
                            Map<String, Object> linkedTreeMap_list = (Map<String, Object>) linkedTreeMap.get("data");
                            Map<String, Object> linkedTreeMap_real = (Map<String, Object>) linkedTreeMap_list.get("cartoonList");
                            // Unlike getM, this reuses the list_ca1 field, emptying it before the
                            // new entries are added.
                            list_ca1.clear();
                            for (int j = 0; j < linkedTreeMap_real.size(); j++) {
                                BookInfoBean bean = new BookInfoBean();
                                Map<String, Object> map = (Map<String, Object>) linkedTreeMap_real.get("" + j);
                                Map<String, Object> map1 = (Map<String, Object>) map.get("panCartoon");
                                Map<String, Object> map2 = (Map<String, Object>) map.get("panUser");
                                bean.setBook_url(map1.get("titleUrl").toString());
                                // Cartoon titles are used as they are, without the periodical
                                // suffix that magazine titles get.
                                bean.setBook_name(map1.get("title").toString());
                                bean.setMId(Integer.parseInt(map1.get("id").toString()));
                                bean.setContent(map1.get("introduction").toString());
                                bean.setBook_name1(map2.get("nickname").toString());
                                bean.setLike(map.get("headUrl").toString());
                                bean.setNum_looked("c");
                                list_ca1.add(bean);
                            }

                            Message message = new Message();
                            message.obj = list_ca1;
                            handlerLc.sendMessage(message);

                        }

                    }
                });
            }
        }).start();
    }
}
