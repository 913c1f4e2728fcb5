/*
 * Connects the views of the activity_live layout to typed public fields, so callers reach them
 * without their own lookups. Both inflate overloads read the layout and pass its root to bind.
 * bind looks up each of the 35 required child views by id in the order written and hands them all
 * to the private constructor. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException naming it, so every binding it returns has all fields set. The root must be
 * a RelativeLayout, because bind casts it to that type.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.BambooLayout;
import com.telmerel.magazine.utils.LiveVideoView;

public final class ActivityLiveBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, already cast to RelativeLayout; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view type under this id without a narrowing cast.
   */
  @NonNull
  public final View back;

  @NonNull
  public final LinearLayout bamboo;

  @NonNull
  public final ImageView birch;

  @NonNull
  public final ImageView cypress;

  @NonNull
  public final RelativeLayout floatView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout gg;

  @NonNull
  public final TextView gn;

  @NonNull
  public final ImageView good;

  @NonNull
  public final RelativeLayout goods;

  @NonNull
  public final RoundImageView hideLevel;

  @NonNull
  public final RelativeLayout icoLevel;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final LinearLayout init;

  @NonNull
  public final RelativeLayout levelArea;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final RelativeLayout nowIcoLevel;

  @NonNull
  public final ImageView nowImgLevel;

  @NonNull
  public final TextView nowLevel;

  @NonNull
  public final TextView nowTextLevel;

  @NonNull
  public final RelativeLayout panda;

  /**
   * Typed as the app's own LiveVideoView. A view with the player id that is not of this class
   * fails bind with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LiveVideoView player;

  @NonNull
  public final ImageView question;

  @NonNull
  public final BambooLayout rL;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rg;

  @NonNull
  public final LinearLayout roomDown;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView score;

  @NonNull
  public final ImageView silkwood;

  @NonNull
  public final ImageView swing;

  @NonNull
  public final TextView textL;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final ImageView xxx;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded. It just stores the references; it does not inflate or check anything
   * itself.
   */
  private ActivityLiveBinding(@NonNull RelativeLayout rootView, @NonNull View back,
      @NonNull LinearLayout bamboo, @NonNull ImageView birch, @NonNull ImageView cypress,
      @NonNull RelativeLayout floatView, @NonNull FrameLayout frame, @NonNull LinearLayout gg,
      @NonNull TextView gn, @NonNull ImageView good, @NonNull RelativeLayout goods,
      @NonNull RoundImageView hideLevel, @NonNull RelativeLayout icoLevel,
      @NonNull ImageView imgLevel, @NonNull LinearLayout init, @NonNull RelativeLayout levelArea,
      @NonNull TextView likeNum, @NonNull TextView nextLevel, @NonNull RelativeLayout nowIcoLevel,
      @NonNull ImageView nowImgLevel, @NonNull TextView nowLevel, @NonNull TextView nowTextLevel,
      @NonNull RelativeLayout panda, @NonNull LiveVideoView player, @NonNull ImageView question,
      @NonNull BambooLayout rL, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rg,
      @NonNull LinearLayout roomDown, @NonNull TextView roomName, @NonNull TextView score,
      @NonNull ImageView silkwood, @NonNull ImageView swing, @NonNull TextView textL,
      @NonNull TextView textLevel, @NonNull ImageView xxx) {
    this.rootView = rootView;
    this.back = back;
    this.bamboo = bamboo;
    this.birch = birch;
    this.cypress = cypress;
    this.floatView = floatView;
    this.frame = frame;
    this.gg = gg;
    this.gn = gn;
    this.good = good;
    this.goods = goods;
    this.hideLevel = hideLevel;
    this.icoLevel = icoLevel;
    this.imgLevel = imgLevel;
    this.init = init;
    this.levelArea = levelArea;
    this.likeNum = likeNum;
    this.nextLevel = nextLevel;
    this.nowIcoLevel = nowIcoLevel;
    this.nowImgLevel = nowImgLevel;
    this.nowLevel = nowLevel;
    this.nowTextLevel = nowTextLevel;
    this.panda = panda;
    this.player = player;
    this.question = question;
    this.rL = rL;
    this.recyclerView = recyclerView;
    this.rg = rg;
    this.roomDown = roomDown;
    this.roomName = roomName;
    this.score = score;
    this.silkwood = silkwood;
    this.swing = swing;
    this.textL = textL;
    this.textLevel = textLevel;
    this.xxx = xxx;
  }

  /**
   * Returns the root stored by the constructor, which is the view given to bind, not a parent it
   * may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without a parent to attach to and is
   * left for the caller to place, for example with setContentView.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView. When it is false, parent may be null or non-null and is never changed.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the call returns the layout's own root rather
    // than the parent, and bind gets the right view. The parent, when given, is still passed so
    // the inflater can size the root for that container.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // Attaching is done here with addView instead of through the inflater. The root is in the
    // parent before bind runs, but bind only searches below the root, so this order does not
    // change the lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block below is left early it still holds the id
    // that failed.
    int id;
    // Every failed check breaks out of this labeled block to the throw after it; only the final
    // return, reached when all 35 views are found, leaves the method normally. Because lookups run
    // in sequence, only the first missing id is reported. For example, if back and bamboo are
    // found but birch is absent, id is R.id.birch at the break, and cypress and the later ids are
    // never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById returns a generic type, so the assignment casts it to the declared field
      // type. A view found under this id but of a different class throws ClassCastException here.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bamboo;
      LinearLayout bamboo = ViewBindings.findChildViewById(rootView, id);
      if (bamboo == null) {
        break missingId;
      }

      id = R.id.birch;
      ImageView birch = ViewBindings.findChildViewById(rootView, id);
      if (birch == null) {
        break missingId;
      }

      id = R.id.cypress;
      ImageView cypress = ViewBindings.findChildViewById(rootView, id);
      if (cypress == null) {
        break missingId;
      }

      id = R.id.floatView;
      RelativeLayout floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.gg;
      LinearLayout gg = ViewBindings.findChildViewById(rootView, id);
      if (gg == null) {
        break missingId;
      }

      id = R.id.gn;
      TextView gn = ViewBindings.findChildViewById(rootView, id);
      if (gn == null) {
        break missingId;
      }

      id = R.id.good;
      ImageView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.goods;
      RelativeLayout goods = ViewBindings.findChildViewById(rootView, id);
      if (goods == null) {
        break missingId;
      }

      id = R.id.hide_level;
      RoundImageView hideLevel = ViewBindings.findChildViewById(rootView, id);
      if (hideLevel == null) {
        break missingId;
      }

      id = R.id.ico_level;
      RelativeLayout icoLevel = ViewBindings.findChildViewById(rootView, id);
      if (icoLevel == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.init;
      LinearLayout init = ViewBindings.findChildViewById(rootView, id);
      if (init == null) {
        break missingId;
      }

      id = R.id.level_area;
      RelativeLayout levelArea = ViewBindings.findChildViewById(rootView, id);
      if (levelArea == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.next_level;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.now_ico_level;
      RelativeLayout nowIcoLevel = ViewBindings.findChildViewById(rootView, id);
      if (nowIcoLevel == null) {
        break missingId;
      }

      id = R.id.now_img_level;
      ImageView nowImgLevel = ViewBindings.findChildViewById(rootView, id);
      if (nowImgLevel == null) {
        break missingId;
      }

      id = R.id.now_level;
      TextView nowLevel = ViewBindings.findChildViewById(rootView, id);
      if (nowLevel == null) {
        break missingId;
      }

      id = R.id.now_text_level;
      TextView nowTextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nowTextLevel == null) {
        break missingId;
      }

      id = R.id.panda;
      RelativeLayout panda = ViewBindings.findChildViewById(rootView, id);
      if (panda == null) {
        break missingId;
      }

      id = R.id.player;
      LiveVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.r_l;
      // BambooLayout is an app class, so the same cast rule applies: the view found under r_l must
      // be that class or a subclass.
      BambooLayout rL = ViewBindings.findChildViewById(rootView, id);
      if (rL == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg;
      RecyclerView rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.room_down;
      LinearLayout roomDown = ViewBindings.findChildViewById(rootView, id);
      if (roomDown == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.silkwood;
      ImageView silkwood = ViewBindings.findChildViewById(rootView, id);
      if (silkwood == null) {
        break missingId;
      }

      id = R.id.swing;
      ImageView swing = ViewBindings.findChildViewById(rootView, id);
      if (swing == null) {
        break missingId;
      }

      id = R.id.text_l;
      TextView textL = ViewBindings.findChildViewById(rootView, id);
      if (textL == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.xxx;
      ImageView xxx = ViewBindings.findChildViewById(rootView, id);
      if (xxx == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityLiveBinding((RelativeLayout) rootView, back, bamboo, birch, cypress,
          floatView, frame, gg, gn, good, goods, hideLevel, icoLevel, imgLevel, init, levelArea,
          likeNum, nextLevel, nowIcoLevel, nowImgLevel, nowLevel, nowTextLevel, panda, player,
          question, rL, recyclerView, rg, roomDown, roomName, score, silkwood, swing, textL,
          textLevel, xxx);
    }
    // Turns the failed id back into its resource name, in the form package:id/entry, such as
    // ...:id/birch, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat from the resource name. A NullPointerException is thrown
    // instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
