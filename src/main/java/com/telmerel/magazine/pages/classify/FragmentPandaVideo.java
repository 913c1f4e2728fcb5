/*
 * Shows a paged video feed in a snapping RecyclerView, filtered by type entries shown in
 * horizontal rows above it. Type lists are fetched with OkHttp off the main thread and handed to
 * the main-thread handler. That handler builds the top rows for the root request (typeId 0) and
 * the r2 row for any other typeId. Video pages arrive from VideoViewModel's LiveData in initRX,
 * which either rebuilds the list through initR on page 1 or appends to it; initR's scroll listener
 * asks for the next page at the bottom. The selected item's player is kept in liveView, and the
 * lifecycle callbacks pause, resume and release it.
 */
package com.telmerel.magazine.pages.classify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.BookTypeAdpter;
import com.telmerel.magazine.adapter.ItemVideo2Adp;
import com.telmerel.magazine.adapter.ItemVideoAdp;
import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.FragmentPandaVideoBinding;
import com.telmerel.magazine.mvvm.MagazineResponse;
import com.telmerel.magazine.mvvm.VideoItem;
import com.telmerel.magazine.mvvm.VideoViewModel;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.utils.LiveVideoView;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.OnClickInAdp;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class FragmentPandaVideo extends BaseFragment<FragmentPandaVideoBinding> {
    private String url_panda_type="http://203.0.113.10:8002/mag/type/pandaVideoType";
    private  String url_panda_video="http://203.0.113.10:8002/mag/type/pandaVideoList";
    /**
     * vype is the type id sent with every postVideoList call, and it also picks the adapter in
     * initR and initRX (10 or 12 use ItemVideo2Adp). page is the next page to request; it is reset
     * to 1 on each selection and incremented after every page is applied.
     */
    private int vype,page;
    private BookTypeAdpter bookTypeAdpter,bookTypeAdpter1,bookTypeAdpter2;
    private String token;
    private Context context;
    private VideoViewModel mVideoViewModel;
    protected ItemVideoAdp mAdapter;
    protected List<VideoItem> mVideos=new ArrayList<>();
    protected List<VideoItem> nVideos=new ArrayList<>();
    protected List<BookInfoBean> nnnVideos=new ArrayList<>();
    protected NewLinearLayoutManager mLinearLayoutManager;
    protected List<BookInfoBean> mTypes=new ArrayList<>();
    protected List<BookInfoBean> mType=new ArrayList<>();
    protected ItemVideo2Adp m2Adapter;
    private NewLinearLayoutManager layoutManager,layoutManager1,layoutManager2;
    /**
     * checkContinue is 1 when a load-more request may be sent and -1 while one is pending;
     * viewPosition is the adapter position whose player liveView holds.
     */
    private int checkContinue=1,viewPosition=0;
    /**
     * Turns false once a page returns fewer than 5 items, stopping load-more until a new selection
     * sets it back to true.
     */
    private boolean isContinue=true;
    protected int mCurPos = -1;
    protected int mLastPos = -1;
    private MainpageActivity.MyHandler myHandler;
    /**
     * Runs on the main looper so that type lists posted from OkHttp callback threads can be bound
     * to views here.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 101:
                    break;
                case 102:
                    // arg1 carries the typeId that was requested: the root request getMNum(0)
                    // fills the first rows, and any other id fills the r2 row.
                    if (msg.arg1==0) {
                        mTypes=(List<BookInfoBean>) msg.obj;
                        initType();
                    }else{
                        mType=(List<BookInfoBean>) msg.obj;
                        initType2();
                    }
                    break;
            }
        }
    };

    private PagerSnapHelper snapHelper;
    /**
     * Starts at 0 and becomes -1 once the first video's URL has been sent to the activity, so that
     * happens only once per fragment.
     */
    private int x=0;
    private boolean isVertical=false;

    public FragmentPandaVideo(){

    }
    public FragmentPandaVideo(int index){
    }
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;

    }




    @Override
    protected void initData() {

    }




    @Override
    protected void initView(){
        // The token must be read before the requests below, since both getMNum and postVideoList
        // send it.
        tokenSth();
        snapHelper=new PagerSnapHelper();
        // Requests the root type list; the reply comes later through handler case 102, which calls
        // initType.
        getMNum(0);
        vype=10;page=1;
        mVideoViewModel=new ViewModelProvider(this).get(VideoViewModel.class);
        // Each response's data is expected to be a Gson LinkedTreeMap whose "panVideoList" entry
        // holds one page of videos; other shapes are ignored.
        mVideoViewModel.getUsersLiveData().observe(this, new Observer<MagazineResponse>() {
            @Override
            public void onChanged(MagazineResponse bookInfoBean) {
                if (bookInfoBean.getData() instanceof LinkedTreeMap){
                    Object videoList= ((LinkedTreeMap<?, ?>) bookInfoBean.getData()).get("panVideoList");
                    initRX(videoList);
                }
            }
        });
        // First page for the default type 10, which initR shows with ItemVideo2Adp.
        mVideoViewModel.postVideoList(vype,page,token);

    }

    @Override
    protected void initListener() {
        viewBinding.govisible.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                viewBinding.exportArea.setVisibility(View.VISIBLE);
            }
        });
        viewBinding.gogone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                viewBinding.exportArea.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Binds the same mTypes list to two rows, recyclerviewa and r1, so a selection in either
     * changes the sub flags both rows show, and both are refreshed after a click. A click marks
     * the entry with sub 1 and the rest with 0, sets vype to its id, restarts paging at page 1 and
     * asks getMNum for that id's entries, which land in r2.
     */
    private void initType() {
        layoutManager = new NewLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewBinding.recyclerviewa.setLayoutManager(layoutManager);
        bookTypeAdpter = new BookTypeAdpter(mTypes);
        viewBinding.recyclerviewa.setAdapter(bookTypeAdpter);
        // The first entry starts selected; mTypes must not be empty here or get(0) throws.
        mTypes.get(0).setSub(1);
        bookTypeAdpter.setOnItemClickListener(new BookTypeAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                for (int i = 0; i < mTypes.size(); i++) {
                    mTypes.get(i).setSub(0);
                    if (i == position) {
                        mTypes.get(i).setSub(1);
                    }

                    vype = mTypes.get(position).getMId();

                    getMNum(mTypes.get(position).getMId());
                }
                BookInfoBean clickType = mTypes.get(position);

                page=1;
                isContinue=true;
                mVideoViewModel.postVideoList(vype,page,token);
                bookTypeAdpter.notifyDataSetChanged();
                if (bookTypeAdpter1!= null) {
                    bookTypeAdpter1.notifyDataSetChanged();
                }
            }
        });
        layoutManager1 = new NewLinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        viewBinding.r1.setLayoutManager(layoutManager1);
        bookTypeAdpter1 = new BookTypeAdpter(mTypes);
        viewBinding.r1.setAdapter(bookTypeAdpter1);
        mTypes.get(0).setSub(1);
        // Loads the entries for the first type at once, so r2 is filled without a click.
        getMNum(mTypes.get(0).getMId());
        bookTypeAdpter1.setOnItemClickListener(new BookTypeAdpter.OnItemClickListener() {
            @Override

            public void onItemClick(View view, int position) {

                for (int i = 0; i < mTypes.size(); i++) {
                    mTypes.get(i).setSub(0);
                    if (i == position) {
                        mTypes.get(i).setSub(1);
                        vype = mTypes.get(position).getMId();
                        page=1;
                        isContinue=true;
                        mVideoViewModel.postVideoList(vype,page,token);
                        getMNum(mTypes.get(position).getMId());
                    }
                }
                BookInfoBean clickType = mTypes.get(position);

                bookTypeAdpter1.notifyDataSetChanged();
                bookTypeAdpter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Fills r2 from mType; a click there selects the entry and reloads page 1 for its id, without
     * fetching a further row.
     */
    private void initType2(){


        layoutManager2 = new NewLinearLayoutManager(getActivity());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        viewBinding.r2.setLayoutManager(layoutManager2);
        bookTypeAdpter2 = new BookTypeAdpter(mType);
        viewBinding.r2.setAdapter(bookTypeAdpter2);
        mType.get(0).setSub(1);
        isContinue=true;
        bookTypeAdpter2.setOnItemClickListener(new BookTypeAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < mType.size(); i++) {
                    mType.get(i).setSub(0);
                    if (i == position) {
                        mType.get(i).setSub(1);
                        vype = mType.get(position).getMId();
                        page=1;
                        isContinue=true;
                        mVideoViewModel.postVideoList(vype,page,token);

                    }
                }
                bookTypeAdpter2.notifyDataSetChanged();

            }
        });


    }
    /**
     * Lets callers stop the current player; it does nothing before any item has been clicked,
     * since liveView is still null.
     */
    public void StopVideo(){
        if (liveView!=null){
            liveView.releaseInThread();
        }
    }

    /**
     * Turns the raw Gson list into VideoItems, then replaces or extends mVideos depending on page.
     */
    private void initRX(Object videoList) {


        List<VideoItem> videoExample=new ArrayList<>();
        {
            ArrayList<LinkedTreeMap> avc = (ArrayList<LinkedTreeMap>)videoList;
            for (LinkedTreeMap v:avc
            ) {
                VideoItem post1=new VideoItem();
                post1.setVideoUrl((String)v.get("videoUrl"));
                post1.setCoverUrl((String)v.get("coverUrl"));
                post1.setName((String)v.get("name"));
                // Gson reads JSON numbers as Double, so the id is formatted with no decimals and
                // parsed back; for example 7.0 becomes "7" and then 7.
                post1.setId(Integer.valueOf(String.format("%.0f", (Double)v.get("id"))));


                videoExample.add(post1);
            }
        }

        // Page 1 means a new selection: the list and the player position restart, and initR builds
        // a fresh adapter.
        if (page==1){
            viewPosition=0;

            // clear() empties the list object the previous adapter holds, before mVideos is
            // pointed at the new page.
            mVideos.clear();
            mVideos=videoExample;

            if (videoExample.size()<5){isContinue=false;}
            // Sends the first video's URL, as message what 102, to the activity's handler, only
            // for the first non-empty page.
            if (x==0&&!mVideos.isEmpty()){
                x=-1;
                myHandler=(MainpageActivity.MyHandler)((ProApplication)getActivity().getApplication()).getHandler();
                Message msg1 = new Message();
                msg1.obj=mVideos.get(0).getVideoUrl();//播放第一个视频
                msg1.what=102;
                myHandler.sendMessage(msg1);
            }
            initR();
            // After page 1 is applied, page becomes 2, so the next load-more asks for the second
            // page.
            page++;

        }else{

            // Uses the same vype test as initR, so the adapter notified here is the one initR
            // created for this type.
            if (vype!=10&&vype!=12) {
                nVideos.clear();
                nVideos=videoExample;
                // Reopens load-more now that the pending request has been answered.
                checkContinue=1;
                if (videoExample.size()<5){isContinue=false;}
                mVideos.addAll(nVideos);
                mAdapter.notifyDataSetChanged();
                page++;
            }else{

                nVideos.clear();
                nVideos=videoExample;
                checkContinue=1;
                if (videoExample.size()<5){isContinue=false;}
                mVideos.addAll(nVideos);

                m2Adapter.notifyDataSetChanged();
                page++;

            }


        }



    }


    private void initR() {
        // Types 10 and 12 use ItemVideo2Adp and all others use ItemVideoAdp; both branches attach
        // the same click logic.
        if (vype==10 || vype==12){
            m2Adapter =new ItemVideo2Adp (mVideos);
            // Clears any fling listener first, because PagerSnapHelper will not attach to a
            // RecyclerView that already has one; the helper makes each fling settle on a single
            // item.
            viewBinding.recyclerview.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(viewBinding.recyclerview);
            viewBinding.recyclerview.setAdapter(m2Adapter);
            m2Adapter.setOnClickInAdp(new OnClickInAdp() {
                @Override
                public void onItemClick(View v, int position) {
                    // Clicking a different item releases the old player and adopts the clicked
                    // item's live_player. viewPosition starts at 0, so clicking item 0 takes the
                    // second branch and just adopts its player without a release.
                    if (position != viewPosition) {
                        if (liveView != null) {
                            liveView.release();
                        }
                        liveView = v.findViewById(R.id.live_player);
                        viewPosition = position;


                    } else if (position == 0 && viewPosition == 0) {
                        liveView = v.findViewById(R.id.live_player);
                        viewPosition = position;



                    }
                }
            });




        }else{
            viewBinding.recyclerview.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(viewBinding.recyclerview);
            mAdapter=new ItemVideoAdp(mVideos);
            viewBinding.recyclerview.setAdapter(mAdapter);
            mAdapter.setOnClickInAdp(new OnClickInAdp() {
                @Override
                public void onItemClick(View v, int position) {
                    if (position != viewPosition) {
                        if (liveView != null) {
                            liveView.release();
                        }
                        liveView = v.findViewById(R.id.live_player);
                        viewPosition = position;



                    }  else if (position == 0 && viewPosition == 0) {
                        liveView = v.findViewById(R.id.live_player);
                        viewPosition = position;


                    }
                }
            });
        }
        // This manager is the one the scroll listener below queries for the last visible position.
        mLinearLayoutManager =new NewLinearLayoutManager(getContext());
        viewBinding.recyclerview.setLayoutManager(mLinearLayoutManager);


        viewBinding.recyclerview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Releases the player of any item that scrolls out of the window, so only attached
                // items keep a player running.
                LiveVideoView jzVideo = view.findViewById(R.id.live_player);
                if (jzVideo != null) {

                    jzVideo.release();
                }
            }
        });
        viewBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);




                // Loads the next page only when scrolling stops with the last item visible, more
                // pages are expected and no request is pending. With 10 items, a last visible
                // position of 9 is >= 9 and triggers the request.
                if (newState==RecyclerView.SCROLL_STATE_IDLE&&mLinearLayoutManager.findLastVisibleItemPosition()>=mLinearLayoutManager.getItemCount()-1&&isContinue&&checkContinue==1){
                    // Blocks repeat triggers until initRX sets checkContinue back to 1.
                    checkContinue=-1;
                    mVideoViewModel.postVideoList(vype,page,token);
                }

            }

        });
    }


    private void tokenSth(){
        SharedPreferences s=getActivity().getSharedPreferences("tokens", Context.MODE_PRIVATE);
        // Gives an empty string if no token has been stored.
        token=s.getString("token", "");
    }
    /**
     * Fetches the type list under typeId and posts it to handler as what 102 with arg1 set to
     * typeId, so the handler knows which row to build. Network failures and a non-"0" errno post
     * nothing.
     */
    private void getMNum(int typeId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,Integer> bodymap=new HashMap<>();
                bodymap.put("typeId",typeId);
                JSONObject jsonobj=new JSONObject(bodymap);
                OkhttpUtil.getInstance().post1(url_panda_type,jsonobj.toString(),token).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {


                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        String body =  response.body().string();
                        Map<String,Object> map=jsonmapUtil.jsonToMap(body);
                        // errno is compared as the string "0", in the form jsonmapUtil returns it.
                        if (map.get("errno").equals("0")) {
                            Map<String,Object> dataMap=(Map<String, Object>) map.get("data");
                            Map<String, Object> data = (Map<String, Object>) dataMap.get("videoType");

                            List<BookInfoBean> newTypeList = new ArrayList<>();

                            // videoType is a map keyed by index strings, so entries are read as
                            // "0", "1", … up to its size. For {"0":{…},"1":{…}} this yields two
                            // types in that order.
                            for (int i = 0; i < data.size(); i++) {
                                Map<String, Object> u=(Map<String, Object>) data.get(String.valueOf(i));
                                BookInfoBean addType = new BookInfoBean();
                                addType.setMId(Integer.parseInt(u.get("id").toString()));
                                addType.setBook_name(u.get("name").toString());
                                newTypeList.add(addType);
                            }
                            Message h=new Message();
                            h.what=102;
                            h.arg1=typeId;
                            h.obj=newTypeList;
                            handler.sendMessage(h);
                        }

                    }


                });
            }
        }).start();

    }
    private Handler handlerx = new Handler();

    @Override
    public void onResume() {
        // playFlag is taken from isPlaying in onPause, so only a player that was running when
        // paused is restarted.
        super.onResume();
        //回到播放界面时需要resume播放
        if (playFlag)
            liveView.play();
        // Drops any pending save-and-release task.
        handlerx.removeCallbacks(runnable);
        // A saved position above 0 is restored once and then cleared.
        if (position > 0) {
            liveView.seekTo(position);
            position = 0;
        }

    }

    // 记录播放进度并释放播放器
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The position is saved only when the player state is not 5; the player is released
            // either way.
            if (liveView.getCurrentState() != 5) {
                position = liveView.getPosition();
            }
            liveView.release();
        }
    };
    @Override
    public void onPause() {
        super.onPause();
        if (liveView != null) {
            // In system float mode the player is left running while the fragment is paused.
            if (liveView.isSystemFloatMode()) {
                return;
            }
            playFlag = liveView.isPlaying();
            liveView.pause();
        }

    }

    private int position;
    private boolean playFlag;

    @Override
    public void onStop() {
        super.onStop();
        if (liveView != null) {
            // Float mode is left before the release, both here and in onDestroy.
            if (liveView.isSystemFloatMode()) {
                liveView.quitWindowFloat();
            }
            liveView.release();
            handlerx.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveView != null) {
            if (liveView.isSystemFloatMode()) {
                liveView.quitWindowFloat();
            }
            liveView.release();
            handlerx.removeCallbacks(runnable);
        }
    }

    /**
     * Player view of the selected item. It is set only by the adapter click listeners, is used by
     * all the lifecycle callbacks, and stays null until the first click.
     */
    private LiveVideoView liveView;




}
