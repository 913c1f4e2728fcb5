/*
 * Shows the user's saved magazines as a three-column grid and lets them select items and delete
 * them on the server. The grid data is fetched over HTTP with a token read from shared
 * preferences. OkHttp callbacks run off the main thread, so results pass through Handlers, and
 * only the handler code replaces list_week and rebuilds the grid. A long press switches between
 * normal mode and a selection mode in which real items show check boxes. The delete button opens a
 * confirmation dialog, and confirming collects the checked ids, posts them, and reloads the shelf
 * on success. A My2Handler registered on the application object also reloads the shelf when it
 * receives a message with what 101.
 */
package com.telmerel.magazine.pages.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.ReViewAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.WeeksInfoBean;
import com.telmerel.magazine.databinding.ActivityShelfBinding;
import com.telmerel.magazine.dialog.deleteDialog;
import com.telmerel.magazine.pages.mainpage.SearchActivity;
import com.telmerel.magazine.utils.NewGridLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.RefreshListener;
import com.telmerel.magazine.utils.ScrollBottomScrollView;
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

/**
 * Keeps the shelf state that the click listeners, the grid callbacks and the three Handlers share;
 * network threads only read the url fields and token.
 */
public class ShelfActivity extends BaseActivity<ActivityShelfBinding> {
    /**
     * reViewAdpter drives the magazine grid built in initR; reViewAdpter2 is null-checked before
     * every use.
     */
    ReViewAdpter reViewAdpter, reViewAdpter2;
    NewGridLayoutManager gridLayoutManager, gridLayoutManagera;
    RefreshListener refreshListener;
    /**
     * In each list the first booksNum (or cartoonsNum) entries are real items, followed by one
     * add-more placeholder and any padding cells with id "-1".
     */
    List<WeeksInfoBean> list_week = new ArrayList<>(), list_cartoon = new ArrayList<>();
    List<WeeksInfoBean> listw = new ArrayList<>(), listc = new ArrayList<>();

    deleteDialog deleteDialog;
    /**
     * isonclick is true in normal mode and false while selection mode is active; the grid's
     * long-press listener flips it.
     */
    boolean isonclick = true, isChoose = false;
    My2Handler my2Handler;
    /**
     * booksNum and cartoonsNum count only real items and bound every selection loop, so
     * placeholder cells never get check boxes; chooseBooks is the checked total shown in
     * bookAllChoose.
     */
    int bookN = 0, cartoonN = 0, booksNum, chooseBooks, cartoonsNum;
    /**
     * Filled by tokenSth and sent with every request below.
     */
    String token;
    /**
     * The two list endpoints are fetched with get1; url_del takes a JSON POST from deleteBook.
     */
    String url_car = "http://203.0.113.10:8002/mag/bookshelf/cartoonList";
    String url_mag = "http://203.0.113.10:8002/mag/bookshelf/magazineList";
    String url_del = "http://203.0.113.10:8002/mag/bookshelf/delete";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity; only
     * getBook sends to it, always with a List<WeeksInfoBean> in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Replacing list_week with the freshly built list means initR appends its placeholder
            // and padding to a new list, so they never pile up across reloads.
            list_week = (List<WeeksInfoBean>) msg.obj;
            initR();
        }
    };
    /**
     * Receives the counts from determineR; a new Message has arg1 and arg2 at 0, so each reply
     * carries only the count its request sets.
     */
    Handler handlerH = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            bookN = msg.arg1;
            cartoonN = msg.arg2;
            // reload when the server count differs from the local one
            if (bookN != booksNum) {
                getBook();
            }
        }
    };

    // reloads the shelf after a successful delete
    Handler handlerr = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getBook();
            }
        }
    };

    /**
     * Wires the toolbar and selection-mode buttons; deleteDialog must already exist, as initView
     * creates it, or registering its listener at the end throws a NullPointerException.
     */
    @Override
    protected void initListener() {
        viewBinding.search.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(ShelfActivity.this, SearchActivity.class);
            startActivity(intent);
        });
        // Cancel leaves selection mode: hides and clears the check boxes of real items only,
        // restores the normal toolbar, and resets the selected count and its label to 0.
        viewBinding.bookAllCancel.setOnClickListener(v -> {
            for (int i = 0; i < booksNum; i++) {
                list_week.get(i).setCheckVisible(-1);
                list_week.get(i).setIsCheck(0);
            }
            for (int i = 0; i < cartoonsNum; i++) {
                list_cartoon.get(i).setCheckVisible(-1);
                list_cartoon.get(i).setIsCheck(0);
            }
            viewBinding.shelfDelete.setVisibility(View.GONE);
            viewBinding.bookShelf.setVisibility(View.VISIBLE);
            viewBinding.back.setVisibility(View.VISIBLE);
            viewBinding.search.setVisibility(View.VISIBLE);
            viewBinding.ded.setVisibility(View.GONE);
            isonclick = true;
            chooseBooks = 0;
            // The label is a fixed prefix, the count, then a fixed suffix, so it always reflects
            // chooseBooks at the moment it is set.
            viewBinding.bookAllChoose.setText("\u5df2\u9009\u62e9" + chooseBooks + "\u672c");
            if (reViewAdpter != null) {
                reViewAdpter.notifyDataSetChanged();
            }
            if (reViewAdpter2 != null) {
                reViewAdpter2.notifyDataSetChanged();
            }
        });
        viewBinding.back.setOnClickListener(view -> {
            finish();
        });
        // Select-all checks every real item and then recounts instead of assigning the sum; with 4
        // magazines and 2 cartoons the recount gives chooseBooks 6.
        viewBinding.bookAllDelete.setOnClickListener(v -> {
            chooseBooks = 0;
            for (int i = 0; i < booksNum; i++) {
                list_week.get(i).setIsCheck(1);
            }
            for (int i = 0; i < cartoonsNum; i++) {
                list_cartoon.get(i).setIsCheck(1);
            }
            if (reViewAdpter != null) {
                reViewAdpter.notifyDataSetChanged();
            }
            if (reViewAdpter2 != null) {
                reViewAdpter2.notifyDataSetChanged();
            }
            for (int j = 0; j < booksNum; j++) {
                if (list_week.get(j).getIsCheck() == 1) {
                    chooseBooks++;
                }
            }
            for (int k = 0; k < cartoonsNum; k++) {
                if (list_cartoon.get(k).getIsCheck() == 1) {
                    chooseBooks++;
                }
            }
            viewBinding.bookAllChoose.setText("\u5df2\u9009\u62e9" + chooseBooks + "\u672c");
        });
        // Only opens the confirmation; the deletion itself runs in the dialog's item listener
        // below.
        viewBinding.shelfDelete.setOnClickListener(view -> {
            deleteDialog.show();
        });
        // deleteBooks must run before the loops below clear the checks, because it reads
        // getIsCheck to collect ids; reversing the order would collect none and only show the
        // empty-selection toast.
        deleteDialog.setOnItemClickListener((view, position) -> {
            deleteBooks();
            deleteDialog.dismiss();
            for (int i = 0; i < booksNum; i++) {
                list_week.get(i).setCheckVisible(-1);
                list_week.get(i).setIsCheck(0);
            }
            for (int i = 0; i < cartoonsNum; i++) {
                list_cartoon.get(i).setCheckVisible(-1);
                list_cartoon.get(i).setIsCheck(0);
            }
            viewBinding.shelfDelete.setVisibility(View.GONE);
            viewBinding.bookShelf.setVisibility(View.VISIBLE);
            viewBinding.back.setVisibility(View.VISIBLE);
            viewBinding.search.setVisibility(View.VISIBLE);
            viewBinding.ded.setVisibility(View.GONE);
            isonclick = true;
            if (reViewAdpter != null) {
                reViewAdpter.notifyDataSetChanged();
            }
            if (reViewAdpter2 != null) {
                reViewAdpter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates the dialog, then reads the token before getBook starts its request thread, since
     * that thread reads the token field when it runs.
     */
    @Override
    protected void initView() {
        deleteDialog = new deleteDialog(ShelfActivity.this);
        tokenSth();
        getBook();
        refreshListener = new RefreshListener();
        // Shows the isBottom view once the scroll view reaches its end; nothing here hides it
        // again.
        viewBinding.scrollview.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                viewBinding.isBottom.setVisibility(View.VISIBLE);
            }
        });
        // Built on the main thread, so this Handler delivers on the main looper; the application
        // object keeps a reference to it.
        my2Handler = new My2Handler();
        ((ProApplication) getApplication()).setHandler(my2Handler);
    }

    /**
     * Fetches the magazine and cartoon counts on the server and passes them to handlerH.
     */
    private void determineR() {
        // Each thread only enqueues one call and then ends, so the magazine and cartoon replies
        // can reach handlerH in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_mag, token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("\u7f51\u7edc\u8fde\u63a5\u6545\u969c\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u73af\u5883", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                // equals("0") is true only when jsonToMap returns errno as the
                                // String "0".
                                if (map.get("errno").equals("0")) {
                                    Map<String, Object> data = (Map<String, Object>) map.get("data");
                                    // data.list is read as a JSON object, so its size is the
                                    // number of entries it holds.
                                    Map<String, Object> list = (Map<String, Object>) data.get("list");
                                    Message message = new Message();
                                    // Only arg1 is set here; the cartoon request below sets only
                                    // arg2.
                                    message.arg1 = list.size();
                                    handlerH.sendMessage(message);
                                }
                            }
                        });
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_car, token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("\u7f51\u7edc\u8fde\u63a5\u6545\u969c\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u73af\u5883", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                if (map.get("errno").equals("0")) {
                                    Map<String, Object> data = (Map<String, Object>) map.get("data");
                                    Map<String, Object> list = (Map<String, Object>) data.get("list");
                                    Message message = new Message();
                                    message.arg2 = list.size();
                                    handlerH.sendMessage(message);
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Sets booksNum before any placeholder is added, so it counts only fetched magazines. With 4
     * magazines, the add-more tile makes 5, 5 % 3 is 2, so k is 1 and one padding cell gives two
     * full rows of 3; with 2 magazines the tile makes 3 and no padding is added.
     */
    private void initR() {
        booksNum = list_week.size();
        // setBooksNum(0) matches the value getBook gives magazine items, while the cartoon
        // placeholder in deleteBooks uses 1; setCount passes the real item count to each cell.
        WeeksInfoBean weeksInfoBean = new WeeksInfoBean("-1", "\u53bb\u6dfb\u52a0\u66f4\u591a\u6742\u5fd7", "", 1);
        weeksInfoBean.setBooksNum(0);
        weeksInfoBean.setCount(booksNum);
        list_week.add(weeksInfoBean);
        // pad the grid with empty cells to fill the last row of 3
        if (list_week.size() % 3 != 0) {
            int k = 3 - list_week.size() % 3;
            for (int m = 0; m < k; m++) {
                WeeksInfoBean weeksInfoBean2 = new WeeksInfoBean("-1", "", "", 1);
                weeksInfoBean2.setCount(booksNum);
                list_week.add(weeksInfoBean2);
            }
        }
        gridLayoutManager = new NewGridLayoutManager(this, 3);
        gridLayoutManager.setScrollEnabled(false);
        viewBinding.recyclerview.setLayoutManager(gridLayoutManager);
        // The adapter also receives booksNum, the count of real items before the padding.
        reViewAdpter = new ReViewAdpter(list_week, booksNum);
        viewBinding.recyclerview.setAdapter(reViewAdpter);
        // A long press on any cell toggles selection mode: entering shows check boxes on real
        // items and swaps the toolbar for the delete bar; leaving clears all checks and resets the
        // count, as Cancel does.
        reViewAdpter.setOnItemLongClickListener((view, position) -> {
            if (isonclick) {
                for (int i = 0; i < booksNum; i++) {
                    list_week.get(i).setCheckVisible(1);
                }
                for (int i = 0; i < cartoonsNum; i++) {
                    list_cartoon.get(i).setCheckVisible(1);
                }
                viewBinding.shelfDelete.setVisibility(View.VISIBLE);
                // bookShelf and back become INVISIBLE and keep their space, while search is GONE
                // and gives its space up.
                viewBinding.bookShelf.setVisibility(View.INVISIBLE);
                viewBinding.back.setVisibility(View.INVISIBLE);
                viewBinding.search.setVisibility(View.GONE);
                viewBinding.ded.setVisibility(View.VISIBLE);
                isonclick = false;
            } else {
                for (int i = 0; i < booksNum; i++) {
                    list_week.get(i).setCheckVisible(-1);
                    list_week.get(i).setIsCheck(0);
                }
                for (int i = 0; i < cartoonsNum; i++) {
                    list_cartoon.get(i).setCheckVisible(-1);
                    list_cartoon.get(i).setIsCheck(0);
                }
                chooseBooks = 0;
                viewBinding.bookAllChoose.setText("\u5df2\u9009\u62e9" + chooseBooks + "\u672c");
                viewBinding.shelfDelete.setVisibility(View.GONE);
                viewBinding.bookShelf.setVisibility(View.VISIBLE);
                viewBinding.back.setVisibility(View.VISIBLE);
                viewBinding.search.setVisibility(View.VISIBLE);
                viewBinding.ded.setVisibility(View.GONE);
                isonclick = true;
            }
            if (reViewAdpter != null) {
                reViewAdpter.notifyDataSetChanged();
            }
            if (reViewAdpter2 != null) {
                reViewAdpter2.notifyDataSetChanged();
            }
        });

        // Each click toggles the clicked item and then recounts all checked real items in both
        // lists from zero, so chooseBooks never drifts from the actual checks.
        reViewAdpter.setOnItemClickListener(new ReViewAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseBooks = 0;
                // toggle the check state of the clicked item
                if (list_week.get(position).getIsCheck() == 1) {
                    list_week.get(position).setIsCheck(0);
                } else {
                    list_week.get(position).setIsCheck(1);
                }
                if (reViewAdpter != null) {
                    reViewAdpter.notifyDataSetChanged();
                }
                // Example: two checked magazines and one checked cartoon give chooseBooks 3;
                // checks on cells at positions booksNum and beyond are not counted.
                for (int j = 0; j < booksNum; j++) {
                    if (list_week.get(j).getIsCheck() == 1) {
                        chooseBooks++;
                    }
                }
                for (int k = 0; k < cartoonsNum; k++) {
                    if (list_cartoon.get(k).getIsCheck() == 1) {
                        chooseBooks++;
                    }
                }
                viewBinding.bookAllChoose.setText("\u5df2\u9009\u62e9" + chooseBooks + "\u672c");
            }
        });
    }

    /**
     * Collects the checked magazine and cartoon ids and sends them for deletion.
     */
    private void deleteBooks() {
        // Magazine and cartoon ids go into separate lists because deleteBook sends them under
        // separate keys.
        ArrayList<Integer> idMag = new ArrayList<>(), idCar = new ArrayList<>();
        idMag.clear();
        idCar.clear();
        int m = 0, n = 0;
        m = list_week.size();
        n = list_cartoon.size();
        // Scans the whole list, placeholders included, and takes the server id of every checked
        // entry.
        for (int j = 0; j < list_week.size(); j++) {
            if (list_week.get(j).getIsCheck() == 1) {
                idMag.add(list_week.get(j).getMId());
                m--;
            }
        }
        // Here booksNum becomes the current list size before a new add-more tile and padding are
        // appended, using the same remainder rule as initR.
        booksNum = list_week.size();
        WeeksInfoBean weeksInfoBean = new WeeksInfoBean("-1", "\u53bb\u6dfb\u52a0\u66f4\u591a\u6742\u5fd7", "", 1);
        weeksInfoBean.setBooksNum(0);
        weeksInfoBean.setCount(booksNum);
        list_week.add(weeksInfoBean);
        if (list_week.size() % 3 != 0) {
            int k = 3 - list_week.size() % 3;
            for (int p = 0; p < k; p++) {
                WeeksInfoBean weeksInfoBean2 = new WeeksInfoBean("-1", "", "", 1);
                weeksInfoBean.setBooksNum(0);
                weeksInfoBean2.setCount(booksNum);
                list_week.add(weeksInfoBean2);
            }
        }
        for (int j = 0; j < list_cartoon.size(); j++) {
            if (list_cartoon.get(j).getIsCheck() == 1) {
                idCar.add(list_cartoon.get(j).getMId());
                n--;
            }
        }
        cartoonsNum = list_cartoon.size();
        WeeksInfoBean weeksInfoBeanc = new WeeksInfoBean("-1", "\u53bb\u6dfb\u52a0\u66f4\u591a\u6f2b\u753b", "", 1);
        weeksInfoBeanc.setBooksNum(1);
        weeksInfoBeanc.setCount(cartoonsNum);
        list_cartoon.add(weeksInfoBeanc);
        if (list_cartoon.size() % 3 != 0) {
            int k = 3 - list_cartoon.size() % 3;
            for (int p = 0; p < k; p++) {
                WeeksInfoBean weeksInfoBean2 = new WeeksInfoBean("-1", "", "", 1);
                weeksInfoBeanc.setBooksNum(1);
                weeksInfoBean2.setCount(cartoonsNum);
                list_cartoon.add(weeksInfoBean2);
            }
        }
        // With nothing checked, a centred toast is shown and no request is sent; otherwise the ids
        // go to deleteBook, whose success reply reloads the list through handlerr and getBook.
        if (idMag.size() == 0 && idCar.size() == 0) {
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("\u8bf7\u9009\u62e9");
        } else {
            deleteBook(idMag, idCar);
        }
    }

    /**
     * Builds a dialog from dialog_delete_books with MyDialog style, sized to fill the screen and
     * anchored to the bottom; only the view with id back has a listener, and it dismisses the
     * dialog.
     */
    private void DialogDelete() {
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_books, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        TextView cancelButton = (TextView) view.findViewById(R.id.choose_all);
        TextView voucher = (TextView) view.findViewById(R.id.choose_num);
        TextView ok = (TextView) view.findViewById(R.id.back);
        LinearLayout delete_choose = (LinearLayout) view.findViewById(R.id.delete_choose);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        // Touching outside does not close it, and the soft keyboard is requested visible when it
        // opens.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Reads the "tokens" preferences in private mode; the empty-string default is used when no
     * token is stored.
     */
    private void tokenSth() {
        token = getSharedPreferences("tokens", MODE_PRIVATE).getString("token", "");
    }

    /**
     * Fetches the magazine list, builds one WeeksInfoBean per entry on the OkHttp thread, and
     * hands the finished list to handler, which replaces list_week and rebuilds the grid.
     */
    private void getBook() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_mag, token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("\u7f51\u7edc\u8fde\u63a5\u6545\u969c\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u73af\u5883", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                // On any errno other than "0", a toast is shown with the errno
                                // value appended and the grid is left unchanged.
                                if (map.get("errno").equals("0")) {
                                    Map<String, Object> data = (Map<String, Object>) map.get("data");
                                    Map<String, Object> mag = (Map<String, Object>) data.get("list");
                                    List<WeeksInfoBean> listw = new ArrayList<>();
                                    for (int j = 0; j < mag.size(); j++) {
                                        // Entries are looked up by the keys "0", "1" and so on up
                                        // to size - 1, so the server's list keys must run
                                        // contiguously from 0; a missing key gives a null item and
                                        // the next get call throws.
                                        Map<String, Object> item = (Map<String, Object>) mag.get(String.valueOf(j));
                                        String periodical = "";
                                        // Keeps the first 7 characters of periodical and adds a
                                        // fixed suffix; for "abcdefghij" the title gets "abcdefg"
                                        // plus the suffix, and a value shorter than 7 characters
                                        // or a missing one adds nothing.
                                        if (item.get("periodical") != null && item.get("periodical").toString().length() >= 7) {
                                            periodical = item.get("periodical").toString().substring(0, 7) + "\u6708";
                                        }
                                        WeeksInfoBean weeksInfoBean = new WeeksInfoBean(
                                                item.get("titleUrl").toString(),
                                                item.get("title").toString() + periodical,
                                                item.get("hits").toString(), 1);
                                        // The id is parsed with Integer.parseInt, so a non-integer
                                        // id throws; every item gets the total entry count through
                                        // setCount.
                                        weeksInfoBean.setMId(Integer.parseInt(item.get("id").toString()));
                                        weeksInfoBean.setBooksNum(0);
                                        weeksInfoBean.setCount(mag.size());
                                        listw.add(weeksInfoBean);
                                    }
                                    // The list travels in Message.obj so that list_week is
                                    // replaced only on the handler's thread.
                                    Message message = new Message();
                                    message.obj = listw;
                                    handler.sendMessage(message);
                                } else {
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.delayedShow("\u670d\u52a1\u5668\u5f00\u4e86\u70b9\u5c0f\u5dee\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff08" + map.get("errno").toString() + "\uff09", 800);
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Sends the checked ids to the delete endpoint as JSON; an empty id list is put into the map
     * as null under its key.
     */
    private void deleteBook(ArrayList<Integer> m, ArrayList<Integer> c) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                if (m.size() == 0) {
                    map.put("magazineIds", null);
                } else {
                    map.put("magazineIds", m);
                }
                if (c.size() == 0) {
                    map.put("cartoonIds", null);
                } else {
                    map.put("cartoonIds", c);
                }
                JSONObject myJsonObject = new JSONObject(map);
                // Sends the token with the JSON body; on errno "0" a what 1 message goes to
                // handlerr, which refetches the shelf.
                OkhttpUtil.getInstance().post1(url_del, myJsonObject.toString(), token)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("\u7f51\u7edc\u8fde\u63a5\u6545\u969c\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u73af\u5883", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                Map<String, Object> map = jsonmapUtil.jsonToMap(response.body().string());
                                if (map.get("errno").equals("0")) {
                                    Map<String, Object> data = (Map<String, Object>) map.get("data");
                                    Message message = new Message();
                                    message.what = 1;
                                    handlerr.sendMessage(message);
                                } else {
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.delayedShow("\u670d\u52a1\u5668\u5f00\u4e86\u70b9\u5c0f\u5dee\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff08" + map.get("errno").toString() + "\uff09", 800);
                                }
                            }
                        });
            }
        }).start();
    }


    /**
     * The inner class can call getBook on this activity; only a message with what 101 triggers a
     * reload, and any other what is ignored.
     */
    public class My2Handler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                getBook();
            }
        }
    }
}
