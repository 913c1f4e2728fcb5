/*
 * Collects the thirteen views of the book_rr layout, including a DrawerLayout, a NavigationView, a
 * MenuView and a ReaderView, under a RelativeLayout root. inflate builds the view tree and passes
 * it to bind, and bind can also wrap a tree built elsewhere. bind resolves the ids one by one in a
 * fixed order and stops at the first absent one with an exception, so a constructed binding never
 * holds a null field.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.glong.reader.widget.ReaderView;
import com.google.android.material.navigation.NavigationView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.MenuView;

public final class BookRrBinding implements ViewBinding {
  /**
   * The enclosing RelativeLayout; the DrawerLayout below is a descendant of it, not the root, so
   * getRoot never returns the drawer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aName;

  @NonNull
  public final TextView bookCataName;

  @NonNull
  public final TextView bookCataNum;

  /**
   * Found by id inside the root rather than being the root itself, which is why it is a separate
   * field.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView imgName;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final RelativeLayout pagePaper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button seekImg;

  @NonNull
  public final RelativeLayout seekImgs;

  @NonNull
  public final ReaderView simpleReaderView;

  @NonNull
  public final TextView textName;

  /**
   * Private, so an instance only comes from bind, after each of the thirteen lookups has returned
   * a view.
   */
  private BookRrBinding(@NonNull RelativeLayout rootView, @NonNull TextView aName,
      @NonNull TextView bookCataName, @NonNull TextView bookCataNum, @NonNull DrawerLayout drawer,
      @NonNull ImageView imgName, @NonNull MenuView menuView, @NonNull NavigationView navigation,
      @NonNull RelativeLayout pagePaper, @NonNull RecyclerView recyclerView,
      @NonNull Button seekImg, @NonNull RelativeLayout seekImgs,
      @NonNull ReaderView simpleReaderView, @NonNull TextView textName) {
    this.rootView = rootView;
    this.aName = aName;
    this.bookCataName = bookCataName;
    this.bookCataNum = bookCataNum;
    this.drawer = drawer;
    this.imgName = imgName;
    this.menuView = menuView;
    this.navigation = navigation;
    this.pagePaper = pagePaper;
    this.recyclerView = recyclerView;
    this.seekImg = seekImg;
    this.seekImgs = seekImgs;
    this.simpleReaderView = simpleReaderView;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the book_rr root comes back; the optional parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.book_rr, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRrBinding bind(@NonNull View rootView) {
    // Updated before every lookup; when a lookup fails, this value reaches getResourceName on the
    // error path.
    int id;
    // The first null result breaks here and skips every later lookup. For example, if a_name,
    // book_cata_name and book_cata_num are found but drawer is not, the exception names drawer,
    // and img_name through text_name are never searched.
    missingId: {
      id = R.id.a_name;
      TextView aName = ViewBindings.findChildViewById(rootView, id);
      if (aName == null) {
        break missingId;
      }

      id = R.id.book_cata_name;
      TextView bookCataName = ViewBindings.findChildViewById(rootView, id);
      if (bookCataName == null) {
        break missingId;
      }

      id = R.id.book_cata_num;
      TextView bookCataNum = ViewBindings.findChildViewById(rootView, id);
      if (bookCataNum == null) {
        break missingId;
      }

      id = R.id.drawer;
      DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.img_name;
      ImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.menu_view;
      MenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.page_paper;
      RelativeLayout pagePaper = ViewBindings.findChildViewById(rootView, id);
      if (pagePaper == null) {
        break missingId;
      }

      // This id is spelled recyclerView, in camel case among snake_case ids; the spelling must
      // match the layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_img;
      Button seekImg = ViewBindings.findChildViewById(rootView, id);
      if (seekImg == null) {
        break missingId;
      }

      id = R.id.seek_imgs;
      RelativeLayout seekImgs = ViewBindings.findChildViewById(rootView, id);
      if (seekImgs == null) {
        break missingId;
      }

      id = R.id.simple_reader_view;
      // Typed to ReaderView; a view with this id of another type throws ClassCastException at the
      // assignment rather than reaching the null check.
      ReaderView simpleReaderView = ViewBindings.findChildViewById(rootView, id);
      if (simpleReaderView == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException only after all thirteen views were found.
      return new BookRrBinding((RelativeLayout) rootView, aName, bookCataName, bookCataNum, drawer,
          imgName, menuView, navigation, pagePaper, recyclerView, seekImg, seekImgs,
          simpleReaderView, textName);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
